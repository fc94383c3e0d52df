// Stand-in server for the app's REST API (APInterface): stock levels and the product catalogue,
// computed from the stored inward lines and the movements (sales, returns, purchase returns).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Balance of an inward line = the balance last set on it (BalanceQty on POST/PUT, else
 * Accepted - Issued, else Received) minus what moved out of it since then: sold quantity of live
 * sale lines less refunds, purchase returns. No counters are kept, so nothing drifts.
 */
final class Stock {
    private final StubServer srv;
    private final Store st;

    Stock(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
        for (String p : new String[] {"productcardlist", "productcardlistbulk/android"}) srv.on("GET", p, r -> J.list(catalogue(r)));
        srv.on("GET", "productcat", this::categories);
        srv.on("GET", "productsubcat", this::subCategories);
        // PageNumber's page of the products: the product lists count ten a page (ProductMasterMainMobileScreen, ProductMaster)
        srv.on("GET", "product", r -> J.list(Routes.page(products(r), r, 10)));
        srv.on("GET", "productmastersearch", r -> J.list(products(r)));
        srv.on("GET", "inwardhdr", r -> J.list(stockLines(r, null)));
        srv.on("GET", "inwarddtl", r -> J.list(stockLines(r, r.q("prodId"))));
        srv.on("GET", "inwardpriceupdate", this::priceList);
        srv.on("GET", "product/lowstockalert", r -> alerts(r, true));
        srv.on("GET", "product/expirynotificationalert", r -> alerts(r, false));
        srv.on("GET", "product/productid", this::nextProductId);
        srv.on("GET", "productconsumptiondetails", this::production);
        srv.on("GET", "productbillofmaterialsdetails", this::bomDetails);
        srv.on("POST", "product", this::postProducts);
        srv.on("GET", "supplierproductmapping/supplierproducts", this::supplierProducts);
        srv.on("POST", "supplierproductmapping", this::mapSupplierProducts);
        srv.on("POST", "productbulkupload", this::postProducts);
        srv.on("PUT", "product", this::putProduct);
        srv.on("PUT", "imagebulkupload", this::imageBulk);
        srv.on("POST", "purchase", this::purchase);
        srv.on("POST", "purchasereturn", r -> srv.routes.post(r, srv.routes.route("purchasereturn")));
        srv.on("POST", "productproductionusage", this::productionUsage);
    }

    // ---- balances ----

    /** Stock moved out of each inward line: {time, qty} pairs, qty positive = out. */
    private Map<String, List<String[]>> moves() {
        Map<String, List<String[]>> m = new HashMap<>();
        for (JsonObject o : srv.sales.orders()) {
            if (!Sales.live(o)) continue;
            for (JsonObject l : Sales.lines(o)) {
                if (!Sales.liveLine(l)) continue;
                String id = J.s(l, "InwardDtlId");
                if (id.isEmpty()) continue;
                double q = Sales.qty(l) - J.d(l, "RefundQty");
                m.computeIfAbsent(id, k -> new ArrayList<>()).add(new String[] {J.s(o, "CreatedDate"), J.fmt(q)});
            }
        }
        for (JsonObject pr : st.all("PurchaseReturn")) {
            if (!J.eq(J.s(pr, "ActiveStatus"), "A")) continue;
            for (JsonObject l : J.objs(J.arr(pr, "ReturnDetails", "ProdDetails"))) {
                String id = J.s(l, "InwardDtlId");
                if (!id.isEmpty()) {
                    m.computeIfAbsent(id, k -> new ArrayList<>()).add(new String[] {J.s(pr, "CreatedDate"), J.fmt(J.d(l, "ReturnQty", "Qty"))});
                }
            }
        }
        return m;
    }

    private static double base(JsonObject in) {
        if (J.present(J.get(in, "BalanceQty"))) return J.d(in, "BalanceQty");
        if (J.present(J.get(in, "AcceptedQty"))) return J.d(in, "AcceptedQty") - J.d(in, "IssuedQty");
        return J.d(in, "ReceivedQty", "OpeningQty");
    }

    /** Current balance of every inward line, by InwardDtlId. */
    Map<String, Double> balances() {
        Map<String, List<String[]>> mv = moves();
        Map<String, Double> out = new LinkedHashMap<>();
        for (JsonObject in : st.all("inward")) {
            String id = J.s(in, "InwardDtlId");
            String since = J.s(in, Routes.BASE_DATE, "CreatedDate");
            double b = base(in);
            for (String[] x : mv.getOrDefault(id, List.of())) if (x[0].compareTo(since) >= 0) b -= J.num(x[1]);
            out.put(id, b);
        }
        return out;
    }

    /** The inward line a sale line without one takes its stock from: oldest line of the product with stock. */
    String pick(String prodId, Map<String, Double> bal) {
        String any = "";
        for (JsonObject in : st.all("inward")) {
            if (!J.eq(J.s(in, "ProdId"), prodId) || !J.eq(J.s(in, "ActiveStatus"), "A")) continue;
            String id = J.s(in, "InwardDtlId");
            if (any.isEmpty()) any = id;
            if (bal.getOrDefault(id, 0.0) > 0) return id;
        }
        return any;
    }

    static String expStatus(JsonObject in, double notifyDays) {
        String exp = J.day(J.s(in, "ExpDate"));
        if (exp.isEmpty()) return "Active";
        LocalDate e = LocalDate.parse(exp);
        if (e.isBefore(LocalDate.now())) return "Expired";
        if (notifyDays > 0 && !e.isAfter(LocalDate.now().plusDays((long) notifyDays))) return "Expiring";
        return "Active";
    }

    /** An inward line as the app reads it: prices, supplier, product name, live BalanceQty. */
    JsonObject stockLine(JsonObject in, Map<String, Double> bal) {
        JsonObject v = srv.routes.view(in);
        v.remove(Routes.BASE_DATE);
        JsonObject p = st.find("product", "ProdId", J.s(in, "ProdId"));
        double bq = bal.getOrDefault(J.s(in, "InwardDtlId"), 0.0);
        J.set(v, "BalanceQty", bq);
        J.set(v, "OverAllExpStatus", expStatus(in, p == null ? 0 : J.d(p, "ExpiryNotificationDays")));
        J.set(v, "OverAllPcs", (long) Math.floor(bq * Math.max(1, J.d(in, "NoOfPcs"))));
        if (p != null) {
            for (String k : new String[] {"ProdName", "Size", "UomName", "StockAvailable", "ProdLogo", "QRCode", "TaxId"}) {
                if (!J.present(J.get(v, k)) && J.present(J.get(p, k))) J.set(v, k, J.get(p, k));
            }
        }
        return v;
    }

    private List<JsonObject> inwardOf(String prodId) {
        return st.where("inward", in -> J.eq(J.s(in, "ProdId"), prodId));
    }

    // ---- catalogue: product -> ProductDetail[] -> ProdVariantDetails[] -> StockDetails[] ----

    /**
     * One card a product name (and kind): products of the same name are its sizes, one ProductDetail each (the card
     * shows the first; ProductQuantityAdapter picks among them, the kiosk lists their units).
     */
    List<JsonObject> catalogue(StubServer.Req r) {
        Map<String, Double> bal = balances();
        Map<String, JsonObject> out = new LinkedHashMap<>();
        String inwardId = r.q("InwardDtlId");
        for (JsonObject p : displayed(st.all("product"), x -> x)) {
            if (!scope(p, r) || !J.eq(J.s(p, "ActiveStatus"), "A")) continue;
            if (r.has("ProdName") && !J.s(p, "ProdName").toLowerCase().contains(r.q("ProdName").toLowerCase())) continue;
            // products without a category are listed under ProdCat 0 (categories), so 0 finds them
            if (r.has("ProdCat") && !J.eq(J.s(p, "ProdCat").isEmpty() ? "0" : J.s(p, "ProdCat"), r.q("ProdCat"))) continue;
            if (r.has("ProdSubCat") && !J.eq(J.s(p, "ProdSubCat"), r.q("ProdSubCat"))) continue;
            JsonObject pv = srv.routes.view(p);
            Map<String, List<JsonObject>> byVariant = new LinkedHashMap<>();
            double total = 0;
            String exp = "Active";
            for (JsonObject in : inwardOf(J.s(p, "ProdId"))) {
                if (!J.eq(J.s(in, "ActiveStatus"), "A")) continue;
                if (!inwardId.isEmpty() && !J.eq(J.s(in, "InwardDtlId"), inwardId)) continue;
                JsonObject line = stockLine(in, bal);
                byVariant.computeIfAbsent(J.s(in, "ProdVariantName"), k -> new ArrayList<>()).add(line);
                total += J.d(line, "BalanceQty");
                exp = worse(exp, J.s(line, "OverAllExpStatus"));
            }
            if (!inwardId.isEmpty() && byVariant.isEmpty()) continue;
            JsonArray variants = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byVariant.entrySet()) {
                double q = 0;
                String ve = "Active";
                for (JsonObject l : e.getValue()) { q += J.d(l, "BalanceQty"); ve = worse(ve, J.s(l, "OverAllExpStatus")); }
                variants.add(J.obj("ProdId", J.s(p, "ProdId"), "ProdVariantName", e.getKey(), "OverAllQty", (long) Math.floor(q),
                        "OverAllPcs", (long) Math.floor(q), "OverAllExpStatus", ve, "StockDetails", J.toArr(e.getValue())));
            }
            JsonObject detail = pv.deepCopy();
            detail.remove("ProdVariantPriceDetails");
            detail.add("ProdVariantDetails", variants);
            detail.add("ProdQtywisePriceList", J.arr(p, "ProdQtywisePriceDetails", "ProdQtywisePriceList"));
            // whether the product has stock to sell (the sales cards read it; a product's own flag stands)
            if (!J.present(J.get(detail, "StockAvailable"))) J.set(detail, "StockAvailable", total > 0 ? "Y" : "N");
            JsonObject g = J.obj("AppId", J.num(J.s(p, "AppId")), "CompId", J.num(J.s(p, "CompId")), "BranchId", J.num(J.s(p, "BranchId")),
                    "ProdId", J.s(p, "ProdId"), "ProdName", J.s(p, "ProdName"), "Type", J.s(p, "Type").isEmpty() ? "P" : J.s(p, "Type"),
                    "OverAllQty", (long) Math.floor(total), "OverAllPcs", (long) Math.floor(total), "OverAllExpStatus", exp,
                    "OnePcsAvailable", J.s(p, "OnePcsAvailable").isEmpty() ? "N" : J.s(p, "OnePcsAvailable"),
                    "ProductDetail", J.toArr(List.of(detail)));
            for (String k : new String[] {"ProdType", "ProdCat", "ProdCatName", "ProdSubCat", "Size", "UOM", "CounterName", "CancelAvailable"}) {
                if (J.present(J.get(pv, k))) g.add(k, J.get(pv, k));
            }
            if (J.present(J.get(pv, "UomName"))) g.add("UOMName", J.get(pv, "UomName"));
            JsonObject card = out.putIfAbsent(J.s(g, "Type") + "|" + J.s(p, "ProdName"), g);
            if (card == null) continue;
            card.getAsJsonArray("ProductDetail").add(detail);
            for (String k : new String[] {"OverAllQty", "OverAllPcs"}) J.set(card, k, (long) J.d(card, k) + (long) Math.floor(total));
            J.set(card, "OverAllExpStatus", worse(J.s(card, "OverAllExpStatus"), exp));
        }
        return new ArrayList<>(out.values());
    }

    private static String worse(String a, String b) {
        if (a.equals("Expired") || b.equals("Expired")) return "Expired";
        if (a.equals("Expiring") || b.equals("Expiring")) return "Expiring";
        return "Active";
    }

    /** Company / branch / app scope: a query value the record lacks does not filter. */
    static boolean scope(JsonObject o, StubServer.Req r) {
        for (String k : new String[] {"CompId", "BranchId", "AppId"}) {
            String want = r.q(k);
            String have = J.s(o, k);
            if (!want.isEmpty() && !have.isEmpty() && !J.eq(want, have)) return false;
        }
        return true;
    }

    private JsonObject categories(StubServer.Req r) {
        List<JsonObject> cat = catalogue(r);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject g : cat) {
            String id = J.s(g, "ProdCat");
            JsonObject c = groups.computeIfAbsent(id, k -> J.obj("ProdCat", J.isNum(id) ? J.num(id) : 0,
                    "ProdCatName", st.name("configMaster", "ConfigId", id, "ConfigName"),
                    "SmallIcon", st.name("configMaster", "ConfigId", id, "SmallIcon"), "CompId", g.get("CompId"),
                    "BranchId", g.get("BranchId"), "AppId", g.get("AppId"), "ProductDetail", new JsonArray()));
            c.getAsJsonArray("ProductDetail").add(g);
        }
        return J.list(displayed(groups.values(), c -> st.find("configMaster", "ConfigId", J.s(c, "ProdCat"))));
    }

    /**
     * In the order the sales screen's reorder saved (DisplayOrder: PUT DisplayProductCat / DisplayProductSubCat on the
     * category's configMaster record, PUT DisplayProduct on the product); those never reordered keep their order, after.
     */
    private static List<JsonObject> displayed(Collection<JsonObject> rows, Function<JsonObject, JsonObject> record) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble(o -> {
            JsonObject rec = record.apply(o);
            return rec != null && J.isNum(J.s(rec, "DisplayOrder")) ? J.d(rec, "DisplayOrder") : Double.MAX_VALUE;
        }));
        return out;
    }

    private JsonObject subCategories(StubServer.Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject p : st.all("product")) {
            if (!scope(p, r) || !J.eq(J.s(p, "ActiveStatus"), "A") || J.s(p, "ProdSubCat").isEmpty()) continue;
            if (r.has("ProdCat") && !J.eq(J.s(p, "ProdCat"), r.q("ProdCat"))) continue;
            String id = J.s(p, "ProdSubCat");
            groups.computeIfAbsent(id, k -> J.obj("ProdCat", J.num(J.s(p, "ProdCat")), "ProdSubCat", J.num(id),
                    "ProdSubCatName", st.name("configMaster", "ConfigId", id, "ConfigName")));
        }
        return J.list(displayed(groups.values(), c -> st.find("configMaster", "ConfigId", J.s(c, "ProdSubCat"))));
    }

    // ---- product rows with their latest stock line and variants (SalesScreenMobProdMainRes) ----

    // ---- supplier-product mapping (Supplierprodmapmain) ----

    /** The products not yet mapped (active) to the supplier, for the mapping dialog: data[0].ProductDetails[]. */
    private JsonObject supplierProducts(StubServer.Req r) {
        String supp = r.q("SuppId");
        JsonArray out = new JsonArray();
        for (JsonObject p : st.all("product")) {
            if (!J.eq(J.s(p, "ActiveStatus"), "A") || mapped(supp, J.s(p, "ProdId"))) continue;
            JsonObject v = srv.routes.view(p);
            out.add(J.obj("ProdId", J.s(v, "ProdId"), "ProdName", J.s(v, "ProdName"), "Size", J.s(v, "Size"),
                    "UomName", J.s(v, "UomName", "UOMName"), "BrandName", J.s(v, "BrandName")));
        }
        return J.list(List.of(J.obj("ProductDetails", out)));
    }

    private boolean mapped(String supp, String prod) {
        for (JsonObject m : st.all("SupplierProductMapping")) {
            if (J.eq(J.s(m, "ActiveStatus"), "A") && J.eq(J.s(m, "SuppId"), supp) && J.eq(J.s(m, "ProdId"), prod)) return true;
        }
        return false;
    }

    /** The dialog posts one supplier with ProductDetails[{ProdId}]: one mapping row per product. */
    private JsonObject mapSupplierProducts(StubServer.Req r) {
        JsonObject b = r.obj();
        if (b == null || J.objs(J.arr(b, "ProductDetails")).isEmpty()) return srv.routes.generic(r);
        for (JsonObject d : J.objs(J.arr(b, "ProductDetails"))) {
            JsonObject rec = J.obj("CompId", J.get(b, "CompId"), "BranchId", J.get(b, "BranchId"), "AppId", J.get(b, "AppId"),
                    "SuppId", J.s(b, "SuppId"), "ProdId", J.s(d, "ProdId"), "CreatedBy", J.get(b, "CreatedBy"),
                    "ActiveStatus", "A", "CreatedDate", J.now());
            st.insert("SupplierProductMapping", rec, "UniqueId");
        }
        return J.ok("Inserted Successfully");
    }

    List<JsonObject> products(StubServer.Req r) {
        Map<String, Double> bal = balances();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.all("product")) {
            JsonObject v = srv.routes.view(p);
            // the offer screens' product drop-down (productdropdownRec) reads the unit as "UOMName"
            if (J.present(J.get(v, "UomName"))) v.add("UOMName", J.get(v, "UomName"));
            JsonArray lines = new JsonArray();
            JsonObject latest = null;
            double total = 0;
            for (JsonObject in : inwardOf(J.s(p, "ProdId"))) {
                if (!J.eq(J.s(in, "ActiveStatus"), "A")) continue;
                JsonObject l = stockLine(in, bal);
                lines.add(l);
                total += J.d(l, "BalanceQty");
                latest = l;
            }
            if (latest != null) {
                for (String k : latest.keySet()) {
                    if (!J.present(J.get(v, k)) && !k.equals("BalanceQty")) v.add(k, latest.get(k));
                }
            }
            J.set(v, "BalanceQty", total);
            J.set(v, "OverAllQty", total);
            // a product not sold by the piece has no one-piece price: 0 (ProductMasterAdapter's edit reads a number)
            if (!J.present(J.get(v, "OnePcsPrice"))) J.set(v, "OnePcsPrice", 0.0);
            v.add("ProdVariantPriceDetails", lines);
            rows.add(v);
        }
        StubServer.Req f = new StubServer.Req();
        f.query.putAll(r.query);
        f.query.keySet().removeIf(k -> k.equalsIgnoreCase("prodName"));
        // ProdType=P (a letter) asks for the product kind, the "Type" the catalogue shows, not the ProdType config id
        String kind = r.q("ProdType");
        if (!kind.isEmpty() && !kind.chars().allMatch(Character::isDigit)) {
            f.query.keySet().removeIf(k -> k.equalsIgnoreCase("ProdType"));
            rows.removeIf(v -> !J.eq(J.s(v, "Type").isEmpty() ? "P" : J.s(v, "Type"), kind));
        }
        rows = srv.routes.filter(rows, f);
        String name = r.q("prodName");
        // the search box takes a name or a scanned barcode
        if (!name.isEmpty()) rows.removeIf(v -> !J.s(v, "ProdName").toLowerCase().contains(name.toLowerCase()) && !J.eq(J.s(v, "QRCode"), name));
        return rows;
    }

    private List<JsonObject> stockLines(StubServer.Req r, String prodId) {
        Map<String, Double> bal = balances();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject in : st.all("inward")) {
            if (prodId != null && !J.eq(J.s(in, "ProdId"), prodId)) continue;
            JsonObject l = stockLine(in, bal);
            if (J.eq(r.q("StockAvailable"), "Y") && J.d(l, "BalanceQty") <= 0) continue;
            rows.add(l);
        }
        StubServer.Req f = new StubServer.Req();
        f.query.putAll(r.query);
        f.query.keySet().removeIf(k -> k.equalsIgnoreCase("StockAvailable") || k.equalsIgnoreCase("Type") || k.equalsIgnoreCase("prodId"));
        return srv.routes.filter(rows, f);
    }

    private JsonObject priceList(StubServer.Req r) {
        Map<String, Double> bal = balances();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.all("product")) {
            if (!scope(p, r) || !J.eq(J.s(p, "ActiveStatus"), "A")) continue;
            JsonArray lines = new JsonArray();
            for (JsonObject in : inwardOf(J.s(p, "ProdId"))) if (J.eq(J.s(in, "ActiveStatus"), "A")) lines.add(stockLine(in, bal));
            if (lines.isEmpty()) continue; // prices are set on stock lots: a product with none has nothing to change
            rows.add(J.obj("ProdId", J.s(p, "ProdId"), "ProdName", J.s(p, "ProdName"), "StockDetails", lines));
        }
        return J.list(rows);
    }

    private JsonObject alerts(StubServer.Req r, boolean lowStock) {
        Map<String, Double> bal = balances();
        List<JsonObject> rows = new ArrayList<>();
        int low = 0;
        for (JsonObject in : st.all("inward")) {
            if (!scope(in, r) || !J.eq(J.s(in, "ActiveStatus"), "A")) continue;
            JsonObject p = st.find("product", "ProdId", J.s(in, "ProdId"));
            double threshold = p == null ? 0 : J.d(p, "LowStockQty", "MinStockQty", "ReorderLevel");
            JsonObject l = stockLine(in, bal);
            boolean isLow = J.d(l, "BalanceQty") <= threshold;
            boolean expiring = !J.s(l, "OverAllExpStatus").equals("Active");
            if (isLow) low++;
            if (lowStock ? isLow : expiring) {
                J.set(l, "Mrp", J.d(l, "MRP"));
                J.set(l, "ExpiryNotificationDays", p == null ? 0 : J.d(p, "ExpiryNotificationDays"));
                rows.add(l);
            }
        }
        for (JsonObject l : rows) J.set(l, "LowStockCount", low);
        return J.list(rows);
    }

    private JsonObject nextProductId(StubServer.Req r) {
        long max = 0;
        for (JsonObject p : st.all("product")) if (J.isNum(J.s(p, "ProdId"))) max = Math.max(max, (long) J.d(p, "ProdId"));
        return J.list(List.of(J.obj("ProdId", Long.toString(max + 1))));
    }

    private JsonObject production(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : st.all("ProductBillOfMaterials")) {
            if (!scope(b, r) || !J.eq(J.s(b, "ActiveStatus"), "A")) continue;
            if (r.has("UserId") && J.present(J.get(b, "UserId")) && !J.eq(J.s(b, "UserId"), r.q("UserId"))) continue;
            double done = 0;
            double waste = 0;
            for (JsonObject u : st.all("ProductProductionUsage")) {
                if (J.eq(J.s(u, "RecProdId"), J.s(b, "RecProdId"))) { done += J.d(u, "CompletedQty"); waste += J.d(u, "WastageQty"); }
            }
            JsonObject v = srv.routes.view(b);
            J.set(v, "CompletedQty", done);
            J.set(v, "WastageQty", waste);
            J.set(v, "PendingQty", Math.max(0, J.d(b, "Quantity", "PlannedQty", "Qty") - done - waste));
            // the count the finished goods lists show: the run's planned quantity of the recipe
            if (!J.present(J.get(v, "RecipeQty"))) J.set(v, "RecipeQty", J.d(b, "Quantity", "PlannedQty", "Qty"));
            rows.add(v);
        }
        return J.list(rows);
    }

    // ---- writes that create stock lines ----

    /** POST product: the variant/price rows it carries become inward lines. */
    private JsonObject postProducts(StubServer.Req r) {
        Routes.Route rt = srv.routes.route("product");
        List<JsonObject> in = r.objs();
        if (in.isEmpty()) return J.fail("Request body is empty");
        JsonObject last = null;
        // ProductDetails: one row a stock line made, as the sales screen's quick add and "others" read it
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject body : in) {
            JsonObject b = body.deepCopy();
            JsonArray variants = J.arr(b, "ProdVariantDetails", "ProdVariantPriceDetails");
            b.remove(J.key(b, "ProdVariantDetails") == null ? "ProdVariantPriceDetails" : J.key(b, "ProdVariantDetails"));
            last = srv.routes.create(rt, b);
            for (JsonObject v : J.objs(variants)) {
                JsonObject line = addInward(last, v);
                JsonObject row = srv.routes.view(last);
                for (String k : new String[] {"InwardDtlId", "ProdVariantName", "MRP", "SellPrice", "WhSalePrice"}) {
                    if (J.present(J.get(line, k))) J.set(row, k, J.get(line, k));
                }
                details.add(row);
            }
        }
        JsonObject out = J.ok("Inserted Successfully");
        J.put(out, "ProdId", J.s(last, "ProdId"));
        out.add("ProductDetails", J.toArr(details));
        return out;
    }

    private JsonObject putProduct(StubServer.Req r) {
        Routes.Route rt = srv.routes.route("product");
        int n = 0;
        for (JsonObject body : r.objs()) {
            JsonObject b = body.deepCopy();
            JsonArray variants = J.arr(b, "ProdVariantDetails", "ProdVariantPriceDetails");
            for (String k : new String[] {"ProdVariantDetails", "ProdVariantPriceDetails"}) if (J.key(b, k) != null) b.remove(J.key(b, k));
            n += srv.routes.merge(rt, b, new JsonObject());
            JsonObject p = st.find("product", "ProdId", J.s(b, "ProdId"));
            if (p == null) continue;
            for (JsonObject v : J.objs(variants)) {
                JsonObject line = st.find("inward", "InwardDtlId", J.s(v, "InwardDtlId"));
                if (line == null) { addInward(p, v); continue; }
                for (String k : v.keySet()) {
                    if (k.equalsIgnoreCase("BalanceQty") && J.d(v, k) == J.d(line, "BalanceQty")) continue;
                    J.set(line, k, v.get(k).deepCopy());
                    if (k.equalsIgnoreCase("BalanceQty")) J.set(line, Routes.BASE_DATE, J.now());
                }
            }
        }
        return n == 0 ? J.fail("No record found to update") : J.ok("Updated Successfully");
    }

    /** Image bulk upload: ProductImages[{ProdId, ImageUrl}] become the products' ProdLogo. */
    private JsonObject imageBulk(StubServer.Req r) {
        int n = 0;
        for (JsonObject body : r.objs()) {
            for (JsonObject i : J.objs(J.arr(body, "ProductImages"))) {
                JsonObject p = st.find("product", "ProdId", J.s(i, "ProdId"));
                if (p == null || !J.present(J.get(i, "ImageUrl"))) continue;
                J.set(p, "ProdLogo", J.get(i, "ImageUrl").deepCopy());
                if (J.present(J.get(body, "UpdatedBy"))) J.set(p, "UpdatedBy", J.get(body, "UpdatedBy").deepCopy());
                n++;
            }
        }
        return n == 0 ? J.fail("No record found to update") : J.ok("Updated Successfully");
    }

    JsonObject addInward(JsonObject product, JsonObject v) {
        JsonObject line = v.deepCopy();
        for (String k : new String[] {"CompId", "BranchId", "AppId", "ProdId", "CreatedBy"}) {
            if (!J.present(J.get(line, k)) && J.present(J.get(product, k))) J.set(line, k, J.get(product, k));
        }
        if (!J.present(J.get(line, "AcceptedQty")) && !J.present(J.get(line, "BalanceQty"))) {
            J.set(line, "AcceptedQty", J.d(line, "ReceivedQty", "OpeningQty", "Qty", "Quantity"));
        }
        if (!J.present(J.get(line, "InwardDate"))) J.set(line, "InwardDate", J.today());
        return srv.routes.create(srv.routes.route("inwardhdr"), line);
    }

    private JsonObject purchase(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject rec = srv.routes.create(srv.routes.route("purchase"), b);
        if (!J.present(J.get(rec, "InvoiceDate"))) J.set(rec, "InvoiceDate", J.now());
        // the supplier as the purchase-return screen reads the invoice back
        JsonObject supp = st.find("supplier", "SuppId", J.s(b, "CustSuppId", "SuppId"));
        if (supp != null) {
            J.set(rec, "SuppId", J.s(supp, "SuppId"));
            for (String[] k : new String[][] {{"CustSuppName", "SuppName"}, {"CustSuppMobile", "SuppMobile"}, {"SuppGSTIN", "SuppGSTIN"}}) J.set(rec, k[0], J.s(supp, k[1]));
        }
        List<JsonObject> recLines = J.objs(J.arr(rec, "ProdDetails", "ProductDetails"));
        int n = 0;
        for (JsonObject l : J.objs(J.arr(b, "ProdDetails", "ProductDetails"))) {
            JsonObject p = st.find("product", "ProdId", J.s(l, "ProdId"));
            JsonObject line = l.deepCopy();
            for (String k : new String[] {"CompId", "BranchId", "AppId", "CreatedBy"}) if (!J.present(J.get(line, k))) J.set(line, k, J.get(b, k));
            J.set(line, "SuppId", J.s(b, "CustSuppId", "SuppId"));
            J.set(line, "Reference", J.s(b, "SuppInvoiceNo", "InvoiceNo"));
            String day = J.day(J.s(b, "InvoiceDate", "SuppInvoiceDate"));
            J.set(line, "InwardDate", day.isEmpty() ? J.today() : day);
            if (!J.present(J.get(line, "InwardPrice"))) J.set(line, "InwardPrice", J.d(l, "PurchasePrice", "PurchaseRate", "Rate", "Price"));
            J.set(line, "PurchaseId", J.s(rec, "UniqueId"));
            // the stock of a purchase line is what was received, unless an accepted count is sent
            if (J.d(line, "AcceptedQty") == 0) for (String k : new String[] {"AcceptedQty", "BalanceQty"}) if (J.key(line, k) != null) line.remove(J.key(line, k));
            JsonObject in = addInward(p == null ? line : p, line);
            // each invoice line points at the stock lot it made (returns move stock out of it)
            if (n < recLines.size()) {
                JsonObject rl = recLines.get(n);
                for (String k : new String[] {"InwardDtlId", "InwardId"}) J.set(rl, k, J.get(in, k));
                if (!J.present(J.get(rl, "IssuedQty"))) J.set(rl, "IssuedQty", J.d(in, "IssuedQty"));
                // a received line carries the count received (the tablet receipt sends it as its quantity), its value and its tax
                String received = J.s(l, "Qty", "Quantity");
                if (!J.present(J.get(rl, "ReceivedQty"))) J.set(rl, "ReceivedQty", received.isEmpty() ? J.d(l, "AcceptedQty") + J.d(l, "RejectedQty") : J.num(received));
                if (!J.present(J.get(rl, "Amount"))) J.set(rl, "Amount", J.d(rl, "ReceivedQty") * J.d(line, "InwardPrice"));
                double rate = J.present(J.get(l, "TaxPercentage")) ? J.d(l, "TaxPercentage") : J.num(st.name("tax", "TaxId", J.s(l, "TaxId"), "TaxPercentage"));
                if (!J.isNum(J.s(rl, "TaxAmt"))) J.set(rl, "TaxAmt", J.d(rl, "Amount") * rate / 100);
            }
            n++;
        }
        JsonObject out = J.ok("Inserted Successfully");
        J.put(out, "UniqueId", J.s(rec, "UniqueId"));
        return out;
    }

    /** A bill of materials as the material-issue screen reads it: the made product with its materials' product records. */
    private JsonObject bomDetails(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bom : st.all("ProductBillOfMaterials")) {
            if (!scope(bom, r) || !J.eq(J.s(bom, "RecProdId"), r.q("recProdId")) || !J.eq(J.s(bom, "ActiveStatus"), "A")) continue;
            JsonObject made = st.find("product", "ProdId", J.s(bom, "RecProdId"));
            JsonObject v = srv.routes.view(made == null ? bom : made);
            JsonArray materials = new JsonArray();
            for (JsonObject m : J.objs(J.arr(bom, "ProductDetails"))) {
                JsonObject p = st.find("product", "ProdId", J.s(m, "ProdId"));
                JsonObject mv = srv.routes.view(p == null ? m : p);
                if (J.present(J.get(m, "ProdQty"))) J.set(mv, "ProdQty", J.get(m, "ProdQty"));
                materials.add(mv);
            }
            v.add("ProductDetail", materials);
            rows.add(v);
        }
        return J.list(rows);
    }

    private JsonObject productionUsage(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject rec = srv.routes.create(new Routes.Route("ProductProductionUsage", new String[] {"UniqueId"}, new String[0]), b);
        JsonObject bom = st.find("ProductBillOfMaterials", "RecProdId", J.s(b, "RecProdId"));
        double made = J.d(b, "CompletedQty");
        if (made > 0) {
            JsonObject line = b.deepCopy();
            for (String k : new String[] {"MaterialDetails", "UniqueId", "ActiveStatus", "CreatedDate"}) line.remove(k);
            J.set(line, "ProdId", J.s(bom == null ? b : bom, "ProdId", "RecProdId"));
            J.set(line, "AcceptedQty", made);
            J.set(line, "Reference", "Production " + J.s(rec, "UniqueId"));
            J.set(line, "SuppId", J.s(b, "CustSuppId"));
            addInward(line, line);
        }
        return J.ok("Inserted Successfully");
    }
}
