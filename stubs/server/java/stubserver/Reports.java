// Stand-in server for the app's REST API (APInterface): reports, dashboards, ledgers and
// settlements, all computed from the stored orders, purchases, customers and masters.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Orders are selected by scope (CompId/BranchId/AppId), date range (OrderFromDate/OrderToDate,
 * fromDate/toDate, Fromdate/Todate, monthYear, Year), user (UserId &gt; 0 = created by) and
 * estimate flag (type "E"/"PE"); cancelled orders never count. Pre-orders are reported apart.
 */
final class Reports {
    private static final String[] CLASSES = {"DineIn", "TakeAway", "DineIn_TakeAway"};
    private static final String[] PAY = {"Cash", "Card", "Upi", "Credit"};

    private final StubServer srv;
    private final Store st;

    Reports(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.on("GET", "datewisereport", this::dateWise);
        srv.on("GET", "itemwisereport", this::itemWise);
        srv.on("GET", "revenueitemwise", this::revenue);
        srv.on("GET", "product/topsellingproducts", this::topSelling);
        srv.on("GET", "dashboardreport", this::dashboard);
        srv.on("GET", "preorder/dashboardreportdtl", this::preOrderDashboard);
        srv.on("GET", "saleshdr/dashboarddtl", this::salesDashboard);
        srv.on("GET", "ledger", this::ledger);
        srv.on("GET", "customer/pendingbalance", this::pending);
        srv.on("GET", "tipssettlement", this::tips);
        srv.on("GET", "incentivesettlement", this::incentives);
        srv.on("GET", "bookingclosingbalance", this::closingBalance);
        srv.on("GET", "bookingscreenstatus", this::screenStatus);
        srv.on("GET", "customer", r -> srv.routes.get(r, srv.routes.route("customer"), rows -> {
            for (JsonObject c : rows) {
                double b = balanceOf(J.s(c, "CustId"), r);
                J.set(c, "CreditBal", b);
                J.set(c, "OutStandingAmount", b);
            }
            return rows;
        }));
    }

    // ---- selection and classification ----

    private static String from(StubServer.Req r) {
        return J.day(r.q("OrderFromDate", "fromDate", "Fromdate", "orderFromDate"));
    }

    private static String to(StubServer.Req r) {
        return J.day(r.q("OrderToDate", "toDate", "Todate", "orderToDate"));
    }

    /** Live orders of the scope, user and estimate kind; dates [from, to] when given (inclusive). */
    private List<JsonObject> orders(StubServer.Req r, String from, String to) {
        String user = r.q("UserId", "userId");
        String type = r.q("type");
        boolean est = type.toUpperCase().endsWith("E");
        String month = r.q("monthYear");
        String year = r.q("Year");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : srv.sales.orders()) {
            if (!Sales.live(o) || !Stock.scope(o, r)) continue;
            if (Sales.isEstimate(o) != est) continue;
            if (J.isNum(user) && J.num(user) > 0 && !J.eq(J.s(o, "CreatedBy"), user)) continue;
            String day = J.day(J.s(o, "CreatedDate"));
            if (!J.inRange(day, from, to)) continue;
            if (!month.isEmpty() && !monthMatches(day, month)) continue;
            if (!year.isEmpty() && !day.startsWith(year.trim())) continue;
            out.add(o);
        }
        return out;
    }

    /** monthYear as MM-yyyy, yyyy-MM or MM/yyyy. */
    private static boolean monthMatches(String day, String monthYear) {
        String m = monthYear.trim().replace('/', '-');
        if (m.length() >= 7 && m.charAt(4) == '-') return day.startsWith(m.substring(0, 7));
        String[] p = m.split("-");
        if (p.length == 2 && p[1].length() == 4) return day.startsWith(p[1] + "-" + (p[0].length() == 1 ? "0" + p[0] : p[0]));
        return true;
    }

    private String configName(String id) {
        return st.name("configMaster", "ConfigId", id, "ConfigName");
    }

    /** Cash / Card / Upi / Credit from the payment type's config name. */
    private String payClass(JsonObject p) {
        String n = configName(J.s(p, "PaymentType")).toLowerCase();
        if (n.isEmpty()) n = J.s(p, "PaymentTypeName", "ModeOfPayment").toLowerCase();
        if (n.contains("upi")) return "Upi";
        if (n.contains("card")) return "Card";
        if (n.contains("credit")) return "Credit";
        return "Cash";
    }

    /** DineIn / TakeAway / DineIn_TakeAway from the order's booking type name. */
    private String bookingClass(JsonObject o) {
        String n = (configName(J.s(o, "BookingType")) + " " + J.s(o, "BookingTypeName")).toLowerCase().replace(" ", "");
        boolean dine = n.contains("dinein");
        boolean take = n.contains("takeaway");
        if (dine && take) return "DineIn_TakeAway";
        return dine ? "DineIn" : "TakeAway";
    }

    private static boolean self(JsonObject o) {
        return J.eq(J.s(o, "BookingMedia"), "KW") || J.s(o, "BookingTypeName").toLowerCase().contains("self");
    }

    private static boolean service(JsonObject o) { return J.eq(J.s(o, "OrderType"), "OS"); }

    private static double extra(JsonObject o) {
        double e = 0;
        for (JsonObject x : J.objs(J.arr(o, "ExtraChargeDetails"))) e += J.d(x, "Amount", "ExtraChargeAmount", "TotalAmount", "TotalAmt");
        return e;
    }

    private static double offer(JsonObject o) {
        double v = J.d(o, "OverallDisc", "OfferAmount");
        for (JsonObject l : Sales.lines(o)) if (Sales.liveLine(l)) v += J.d(l, "OfferAmt");
        return v;
    }

    private JsonArray address(StubServer.Req r) {
        JsonArray a = new JsonArray();
        JsonObject br = st.find("Branch", "BrId", r.q("BranchId"));
        if (br != null) {
            JsonObject v = srv.routes.view(br);
            J.set(v, "BranchName", J.s(br, "BrName"));
            J.set(v, "BrMobileNo", J.s(br, "BrMobile"));
            J.set(v, "CompLogo", J.s(st.find("company", "CompId", J.s(br, "CompId")), "CompLogo"));
            a.add(v);
        }
        return a;
    }

    // ---- date-wise ----

    private JsonObject dateWise(StubServer.Req r) {
        List<JsonObject> all = orders(r, from(r), to(r));
        List<JsonObject> sales = new ArrayList<>();
        List<JsonObject> pre = new ArrayList<>();
        for (JsonObject o : all) (Sales.isPreOrder(o) ? pre : sales).add(o);
        double bill = 0, net = 0, tax = 0, disc = 0, off = 0, extra = 0, refund = 0, preNet = 0;
        int extraCount = 0;
        for (JsonObject o : sales) {
            bill += J.d(o, "BillAmount");
            net += J.d(o, "NetAmount");
            tax += J.d(o, "TaxAmount");
            disc += J.d(o, "OverallDisc");
            off += offer(o);
            extra += extra(o);
            extraCount += J.arr(o, "ExtraChargeDetails").size();
            refund += J.d(o, "RefundAmount");
        }
        for (JsonObject o : pre) preNet += J.d(o, "NetAmount");
        JsonObject row = J.obj("TotalBillAmount", bill, "TotalNetAmount", net, "TaxAmount", tax, "Orders", sales.size(),
                "TotalOverallDisc", disc, "TotalOfferAmount", off, "TotalExtraChargeAmount", extra,
                "TotalExtraChargeCount", extraCount, "RefundAmount", refund, "PreOrderNetAmount", preNet,
                "PreOrderCount", Integer.toString(pre.size()), "PreOrderDetails", perDay(pre),
                "WholeSaleExpenseNetAmount", 0, "WholeSaleExpenseCount", "0", "WholeSaleExpenseOrderDetails", new JsonArray(),
                "AddressDetails", address(r));
        row.add("OrderDetails", r.has("filterType") ? perDay(sales) : perPaymentType(sales));
        return sales.isEmpty() && pre.isEmpty() ? J.list(List.of()) : J.list(List.of(row));
    }

    /** Per day: count and amount of each payment class (unpaid balance counts as credit). */
    private JsonArray perDay(List<JsonObject> orders) {
        Map<String, JsonObject> days = new TreeMap<>();
        for (JsonObject o : orders) {
            String day = J.day(J.s(o, "CreatedDate"));
            JsonObject d = days.computeIfAbsent(day, k -> {
                JsonObject x = J.obj("Date", k);
                for (String p : PAY) { J.put(x, p + "Count", 0); J.put(x, p + "Amount", 0); }
                return x;
            });
            double paid = 0;
            for (JsonObject p : Sales.payments(o)) {
                if (!J.eq(J.s(p, "PaymentStatus"), "S")) continue;
                String c = payClass(p);
                J.set(d, c + "Count", J.d(d, c + "Count") + 1);
                J.set(d, c + "Amount", J.d(d, c + "Amount") + J.d(p, "Amount"));
                paid += J.d(p, "Amount");
            }
            double due = J.d(o, "NetAmount") - paid;
            if (due > 0.005) {
                J.set(d, "CreditCount", J.d(d, "CreditCount") + 1);
                J.set(d, "CreditAmount", J.d(d, "CreditAmount") + due);
            }
        }
        return J.toArr(days.values());
    }

    private JsonArray perPaymentType(List<JsonObject> orders) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            for (JsonObject p : Sales.payments(o)) {
                if (!J.eq(J.s(p, "PaymentStatus"), "S")) continue;
                String id = J.s(p, "PaymentType");
                JsonObject t = types.computeIfAbsent(id, k -> J.obj("PaymentType", J.num(k), "PaymentMethod",
                        configName(k).isEmpty() ? payClass(p) : configName(k), "BillAmount", 0, "NetAmount", 0,
                        "CountOfPaymentType", 0, "TotalOrders", "0"));
                J.set(t, "BillAmount", J.d(t, "BillAmount") + J.d(p, "Amount"));
                J.set(t, "NetAmount", J.d(t, "NetAmount") + J.d(p, "Amount"));
                J.set(t, "CountOfPaymentType", J.d(t, "CountOfPaymentType") + 1);
                J.set(t, "TotalOrders", J.fmt(J.num(J.s(t, "TotalOrders")) + 1));
            }
        }
        return J.toArr(types.values());
    }

    // ---- item-wise, category-wise, revenue, top selling ----

    private interface Key {
        String of(JsonObject line);
    }

    /** Sold lines of non-pre-orders grouped by a key: qty, refunds, amounts, purchase cost. */
    private Map<String, JsonObject> group(List<JsonObject> orders, Key key) {
        Map<String, JsonObject> g = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            if (Sales.isPreOrder(o)) continue;
            for (JsonObject l : Sales.lines(o)) {
                if (!Sales.liveLine(l)) continue;
                JsonObject row = g.computeIfAbsent(key.of(l), k -> J.obj("SalesQty", 0, "RefundQty", 0, "TotalAmt", 0, "TaxAmt", 0, "Cost", 0));
                if (!J.present(J.get(row, "ProdId"))) J.put(row, "ProdId", J.s(l, "ProdId"));
                double q = Sales.qty(l);
                J.set(row, "SalesQty", J.d(row, "SalesQty") + q);
                J.set(row, "RefundQty", J.d(row, "RefundQty") + J.d(l, "RefundQty"));
                double amount = J.d(l, "TotalAmt") * (q > 0 ? (q - J.d(l, "RefundQty")) / q : 1);
                J.set(row, "TotalAmt", J.d(row, "TotalAmt") + amount);
                J.set(row, "TaxAmt", J.d(row, "TaxAmt") + J.d(l, "TaxAmt"));
                JsonObject in = st.find("inward", "InwardDtlId", J.s(l, "InwardDtlId"));
                J.set(row, "Cost", J.d(row, "Cost") + (q - J.d(l, "RefundQty")) * (in == null ? 0 : J.d(in, "InwardPrice")));
            }
        }
        return g;
    }

    private JsonObject productRow(JsonObject row) {
        JsonObject p = st.find("product", "ProdId", J.s(row, "ProdId"));
        JsonObject pv = p == null ? new JsonObject() : srv.routes.view(p);
        for (String k : new String[] {"ProdName", "Brand", "BrandName", "ProdType", "ProdTypeName", "Size", "ProdLogo",
                "ProdCat", "ProdCatName", "CompId", "BranchId", "AppId"}) {
            if (J.present(J.get(pv, k)) && !J.present(J.get(row, k))) row.add(k, J.get(pv, k));
        }
        J.put(row, "UOMName", J.s(pv, "UomName"));
        J.put(row, "Type", J.s(pv, "Type").isEmpty() ? "P" : J.s(pv, "Type"));
        double q = J.d(row, "SalesQty");
        J.set(row, "Rate", q > 0 ? J.d(row, "TotalAmt") / (q - J.d(row, "RefundQty") == 0 ? q : q - J.d(row, "RefundQty")) : 0);
        // a line's TotalAmt holds its tax; the report screens add TaxAmt to BillAmount
        J.set(row, "BillAmount", J.d(row, "TotalAmt") - J.d(row, "TaxAmt"));
        return row;
    }

    private double preOrderNet(StubServer.Req r) {
        double v = 0;
        for (JsonObject o : orders(r, from(r), to(r))) if (Sales.isPreOrder(o)) v += J.d(o, "NetAmount");
        return v;
    }

    private double extraCharges(List<JsonObject> orders) {
        double v = 0;
        for (JsonObject o : orders) if (!Sales.isPreOrder(o)) v += extra(o);
        return v;
    }

    private JsonObject itemWise(StubServer.Req r) {
        List<JsonObject> os = orders(r, from(r), to(r));
        // ItemWiseReport (getCatWiseReport) groups by category; itemWisereport by product
        boolean byCategory = r.rawPath.equals("ItemWiseReport");
        Map<String, JsonObject> g = group(os, byCategory
                ? l -> J.s(st.find("product", "ProdId", J.s(l, "ProdId")), "ProdCat")
                : l -> J.s(l, "ProdId"));
        double pre = preOrderNet(r);
        double extra = extraCharges(os);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : g.entrySet()) {
            JsonObject row = productRow(e.getValue());
            row.remove("Cost");
            if (byCategory) {
                J.set(row, "ProdCat", J.num(e.getKey()));
                J.set(row, "ProdCatName", configName(e.getKey()));
                J.set(row, "OverAllAmount", J.d(row, "TotalAmt") + J.d(row, "TaxAmt"));
                for (String k : new String[] {"ProdId", "ProdName", "ProdLogo", "Brand", "BrandName", "ProdType", "ProdTypeName", "Size"}) row.remove(k);
            }
            J.set(row, "PreOrderNetAmount", pre);
            J.set(row, "ExtrachargeAmount", rows.isEmpty() ? extra : 0);
            J.set(row, "TotalNetAmount", J.d(row, "TotalAmt") + J.d(row, "TaxAmt"));
            rows.add(row);
        }
        return J.list(rows);
    }

    private JsonObject revenue(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : group(orders(r, from(r), to(r)), l -> J.s(l, "ProdId")).values()) {
            productRow(row);
            double net = J.d(row, "SalesQty") - J.d(row, "RefundQty");
            J.set(row, "SalesQty", net);
            // rates per unit: the gross-margin screen multiplies them by SalesQty
            J.set(row, "ProductSalesRate", net > 0 ? J.d(row, "TotalAmt") / net : 0);
            J.set(row, "ProductPurchaseRate", net > 0 ? J.d(row, "Cost") / net : 0);
            row.remove("Cost");
            row.add("AddressDetails", address(r));
            rows.add(row);
        }
        return J.list(rows);
    }

    private JsonObject topSelling(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : group(orders(r, from(r), to(r)), l -> J.s(l, "ProdId")).values()) {
            productRow(row);
            rows.add(J.obj("ProdId", J.s(row, "ProdId"), "ProdName", J.s(row, "ProdName"), "ProdLogo", J.s(row, "ProdLogo"),
                    "TotalSoldQty", J.d(row, "SalesQty") - J.d(row, "RefundQty")));
        }
        rows.sort(Comparator.comparingDouble((JsonObject x) -> -J.d(x, "TotalSoldQty")));
        return J.list(rows.size() > 10 ? rows.subList(0, 10) : rows);
    }

    // ---- dashboards ----

    /** The dashboard measures of a set of orders (POS, Self = kiosk, OverAll = both). */
    private JsonObject measures(List<JsonObject> orders) {
        JsonObject m = new JsonObject();
        for (String pre : new String[] {"", "Self", "OverAll"}) {
            for (String c : CLASSES) { J.put(m, pre + c + "Amount", 0); J.put(m, pre + c + "OrderCount", 0); }
            J.put(m, pre + "OrderCount", 0);
        }
        double sales = 0, all = 0, refund = 0, extra = 0, offer = 0, disc = 0, services = 0, preAmt = 0;
        int extraCount = 0, preCount = 0;
        for (JsonObject o : orders) {
            if (Sales.isPreOrder(o)) { preCount++; preAmt += J.d(o, "NetAmount"); continue; }
            double net = J.d(o, "NetAmount");
            refund += J.d(o, "RefundAmount");
            extra += extra(o);
            extraCount += J.arr(o, "ExtraChargeDetails").size();
            disc += J.d(o, "OverallDisc");
            if (service(o)) { services += net; continue; }
            String c = bookingClass(o);
            String pre = self(o) ? "Self" : "";
            for (String p : new String[] {pre, "OverAll"}) {
                J.set(m, p + c + "Amount", J.d(m, p + c + "Amount") + net);
                J.set(m, p + c + "OrderCount", J.d(m, p + c + "OrderCount") + 1);
                J.set(m, p + "OrderCount", J.d(m, p + "OrderCount") + 1);
            }
            J.set(m, "OverAll" + c.replace("_TakeAway", "") + "OfferAmount",
                    J.d(m, "OverAll" + c.replace("_TakeAway", "") + "OfferAmount") + offer(o));
            offer += offer(o);
            if (pre.isEmpty()) sales += net;
            all += net;
        }
        J.set(m, "SalesAmt", sales);
        J.set(m, "OverAllSalesAmt", all);
        J.set(m, "RefundAmt", refund);
        J.set(m, "ExtrachargeAmount", extra);
        J.set(m, "ExtrachargeCount", extraCount);
        J.set(m, "OverAllOfferAmount", offer);
        J.set(m, "OverallDisc", disc);
        J.set(m, "OtherServicesBillAmt", services);
        J.set(m, "ServiceTicketAmount", services);
        J.set(m, "PreOrderCount", preCount);
        J.set(m, "PreOrderAmount", preAmt);
        J.set(m, "TotalNetAmount", all + services + preAmt - refund);
        if (!m.has("OverAllDineInOfferAmount")) J.put(m, "OverAllDineInOfferAmount", 0);
        if (!m.has("OverAllTakeAwayOfferAmount")) J.put(m, "OverAllTakeAwayOfferAmount", 0);
        return m;
    }

    private JsonObject dashboard(StubServer.Req r) {
        boolean dated = r.has("fromDate") || r.has("toDate");
        String today = J.today();
        String from = dated ? from(r) : LocalDate.now().minusDays(6).toString();
        String to = dated ? to(r) : today;
        List<JsonObject> range = orders(r, from, to);
        JsonObject row = dated ? measures(range) : measures(orders(r, today, today));
        // today against yesterday
        String yday = LocalDate.now().minusDays(1).toString();
        JsonObject t = measures(orders(r, today, today));
        JsonObject y = measures(orders(r, yday, yday));
        for (String pre : new String[] {"", "Self", "OverAll"}) {
            J.set(row, pre + "TodaySales", pre.equals("OverAll") ? J.d(t, "OverAllSalesAmt") : pre.isEmpty() ? J.d(t, "SalesAmt") : J.d(t, "OverAllSalesAmt") - J.d(t, "SalesAmt"));
            J.set(row, pre + "YesterdaySales", pre.equals("OverAll") ? J.d(y, "OverAllSalesAmt") : pre.isEmpty() ? J.d(y, "SalesAmt") : J.d(y, "OverAllSalesAmt") - J.d(y, "SalesAmt"));
            J.set(row, pre + "PercentageIncrease", pct(J.d(row, pre + "TodaySales"), J.d(row, pre + "YesterdaySales")));
            for (String c : new String[] {"DineIn", "TakeAway"}) {
                J.set(row, pre + "Today" + c + "Sales", J.d(t, pre + c + "Amount"));
                J.set(row, pre + "Yesterday" + c + "Sales", J.d(y, pre + c + "Amount"));
                J.set(row, pre + c + "PercentageIncrease", pct(J.d(t, pre + c + "Amount"), J.d(y, pre + c + "Amount")));
            }
        }
        // one chart point per day of the range
        Map<String, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonObject o : range) byDay.computeIfAbsent(J.day(J.s(o, "CreatedDate")), k -> new ArrayList<>()).add(o);
        JsonArray chart = new JsonArray();
        byDay.forEach((day, os) -> {
            JsonObject c = measures(os);
            J.set(c, "SalesDate", day);
            chart.add(c);
        });
        JsonObject br = st.find("Branch", "BrId", r.q("BranchId"));
        J.set(row, "SalesDate", dated ? to : today);
        J.set(row, "CompId", J.num(r.q("CompId")));
        J.set(row, "BranchId", J.num(r.q("BranchId")));
        J.set(row, "AppId", J.num(r.q("AppId")));
        J.set(row, "BrName", J.s(br, "BrName"));
        J.set(row, "CompName", st.name("company", "CompId", r.q("CompId"), "CompName"));
        J.set(row, "AppName", st.name("application", "AppId", r.q("AppId"), "AppName"));
        row.add("ChartDtl", chart);
        return J.list(List.of(row));
    }

    private static double pct(double now, double before) {
        if (before == 0) return now > 0 ? 100 : 0;
        return (now - before) * 100.0 / before;
    }

    private JsonObject preOrderDashboard(StubServer.Req r) {
        int total = 0, pending = 0, done = 0, cancelled = 0;
        for (JsonObject o : srv.sales.orders()) {
            if (!Sales.isPreOrder(o) || !Stock.scope(o, r)) continue;
            if (!J.inRange(J.day(J.s(o, "CreatedDate")), from(r), to(r))) continue;
            total++;
            if (!Sales.live(o)) cancelled++;
            else if (J.eq(J.s(o, "DeliveryStatus"), "D")) done++;
            else pending++;
        }
        return J.list(List.of(J.obj("TotalOrders", total, "PendingOrders", pending, "CompletedOrders", done, "CancelledOrders", cancelled)));
    }

    private JsonObject salesDashboard(StubServer.Req r) {
        String from = from(r);
        String to = to(r);
        int customers = 0;
        for (JsonObject c : st.all("customer")) {
            if (Stock.scope(c, r) && J.inRange(J.day(J.s(c, "CreatedDate")), from, to)) customers++;
        }
        int noStock = 0;
        Map<String, Double> bal = srv.stock.balances();
        for (JsonObject p : st.all("product")) {
            if (!Stock.scope(p, r) || !J.eq(J.s(p, "ActiveStatus"), "A") || J.eq(J.s(p, "StockAvailable"), "N")) continue;
            double q = 0;
            for (JsonObject in : st.all("inward")) if (J.eq(J.s(in, "ProdId"), J.s(p, "ProdId"))) q += bal.getOrDefault(J.s(in, "InwardDtlId"), 0.0);
            if (q <= 0) noStock++;
        }
        int pendingBills = 0;
        for (JsonObject o : orders(r, from, to)) if (!J.eq(J.s(o, "PaymentStatus"), "S")) pendingBills++;
        double purchase = 0;
        for (JsonObject p : st.all("Purchase")) {
            if (Stock.scope(p, r) && J.eq(J.s(p, "ActiveStatus"), "A")
                    && J.inRange(J.day(J.s(p, "InvoiceDate", "CreatedDate")), from, to)) purchase += J.d(p, "TotalAmount", "BillAmount");
        }
        return J.list(List.of(J.obj("NewCustomers", customers, "NoStockProduct", noStock, "PendingBill", pendingBills,
                "PurchaseAmount", purchase)));
    }

    // ---- customer ledger: sales are debits, payments credits, with a running balance ----

    private List<JsonObject> entries(StubServer.Req r, String custId) {
        List<JsonObject> e = new ArrayList<>();
        for (JsonObject o : orders(r, "", "")) {
            String c = J.s(o, "CustSuppId");
            if (c.isEmpty() || (!custId.isEmpty() && !J.eq(c, custId))) continue;
            e.add(J.obj("Date", J.s(o, "CreatedDate"), "CustId", c, "TypeName", "Sales", "Reference", J.s(o, "SalesId"),
                    "PaymentTypeName", "", "Debit", J.d(o, "NetAmount"), "Credit", 0));
            for (JsonObject p : Sales.payments(o)) {
                if (!J.eq(J.s(p, "PaymentStatus"), "S") || payClass(p).equals("Credit")) continue;
                e.add(J.obj("Date", J.s(p, "CreatedDate"), "CustId", c, "TypeName", "Payment", "Reference", J.s(o, "SalesId"),
                        "PaymentTypeName", configName(J.s(p, "PaymentType")), "Debit", 0, "Credit", J.d(p, "Amount")));
            }
            if (J.d(o, "RefundAmount") > 0) {
                e.add(J.obj("Date", J.s(o, "UpdatedDate", "CreatedDate"), "CustId", c, "TypeName", "Sales Return",
                        "Reference", J.s(o, "SalesId"), "PaymentTypeName", "", "Debit", 0, "Credit", J.d(o, "RefundAmount")));
            }
            for (JsonObject p : J.objs(J.arr(o, "RefundPaymentDtl"))) {
                e.add(J.obj("Date", J.s(p, "CreatedDate"), "CustId", c, "TypeName", "Refund", "Reference", J.s(o, "SalesId"),
                        "PaymentTypeName", configName(J.s(p, "PaymentType")), "Debit", J.d(p, "Amount"), "Credit", 0));
            }
        }
        for (JsonObject a : st.all("CreditCustomer")) {
            String c = J.s(a, "CustId", "CustSuppId");
            if (!Stock.scope(a, r) || c.isEmpty() || (!custId.isEmpty() && !J.eq(c, custId)) || !J.eq(J.s(a, "ActiveStatus"), "A")) continue;
            e.add(J.obj("Date", J.s(a, "CreatedDate"), "CustId", c, "TypeName", "Advance", "Reference", J.s(a, "UniqueId"),
                    "PaymentTypeName", configName(J.s(a, "PaymentType")), "Debit", 0, "Credit", J.d(a, "AdvanceAmount", "Amount")));
        }
        e.sort(Comparator.comparing((JsonObject x) -> J.s(x, "Date")));
        return e;
    }

    /** Outstanding balance of a customer (debits less credits); 0 for none. */
    double balanceOf(String custId, StubServer.Req r) {
        if (custId.isEmpty()) return 0;
        double b = 0;
        for (JsonObject x : entries(r, custId)) b += J.d(x, "Debit") - J.d(x, "Credit");
        return b;
    }

    private JsonObject ledger(StubServer.Req r) {
        String from = J.day(r.q("Fromdate", "fromDate"));
        String to = J.day(r.q("Todate", "toDate"));
        String month = r.q("monthYear");
        String year = r.q("Year");
        Map<String, Double> run = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : entries(r, r.q("CustId"))) {
            String c = J.s(x, "CustId");
            double b = run.getOrDefault(c, 0.0) + J.d(x, "Debit") - J.d(x, "Credit");
            run.put(c, b);
            String day = J.day(J.s(x, "Date"));
            if (!J.inRange(day, from, to) || (!month.isEmpty() && !monthMatches(day, month)) || (!year.isEmpty() && !day.startsWith(year.trim()))) continue;
            JsonObject cust = st.find("customer", "CustId", c);
            J.put(x, "CustName", J.s(cust, "CustName"));
            J.put(x, "MobileNo", J.s(cust, "CustMobile", "MobileNo"));
            J.put(x, "Address1", J.s(cust, "Address1"));
            J.put(x, "BalDebit", Math.max(0, b));
            J.put(x, "BalCredit", Math.max(0, -b));
            rows.add(x);
        }
        return J.list(rows);
    }

    private JsonObject pending(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.all("customer")) {
            if (!Stock.scope(c, r)) continue;
            double b = balanceOf(J.s(c, "CustId"), r);
            if (b <= 0.005) continue;
            JsonObject v = srv.routes.view(c);
            J.set(v, "PendingAmount", b);
            J.set(v, "CreditBal", b);
            J.set(v, "OutStandingAmount", b);
            rows.add(v);
        }
        return J.list(rows);
    }

    // ---- tips, incentives, day close ----

    private JsonObject tips(StubServer.Req r) {
        Map<String, JsonObject> waiters = new LinkedHashMap<>();
        for (JsonObject o : orders(r, from(r), to(r))) {
            double tip = J.d(o, "TipsAmount", "TipAmount", "Tips");
            String w = J.s(o, "WaiterId");
            if (w.isEmpty()) for (JsonObject l : J.objs(J.arr(o, "SalesTableLinkDetails"))) if (w.isEmpty()) w = J.s(l, "WaiterId");
            if (tip <= 0 || w.isEmpty() || (r.has("waiterId") && !J.eq(w, r.q("waiterId")))) continue;
            String wid = w;
            JsonObject row = waiters.computeIfAbsent(w, k -> J.obj("WaiterId", wid, "WaiterName", employeeName(wid),
                    "TotalTipsAmount", 0, "TipsDetails", new JsonArray()));
            J.set(row, "TotalTipsAmount", J.d(row, "TotalTipsAmount") + tip);
            row.getAsJsonArray("TipsDetails").add(J.obj("SalesId", J.s(o, "SalesId"), "SalesDate", J.s(o, "CreatedDate"), "TipsAmount", tip));
        }
        for (JsonObject row : waiters.values()) {
            // a settlement posts the waiter's tips (TipsDetails by SalesId): those tips count as settled
            java.util.Set<String> paid = new java.util.HashSet<>();
            for (JsonObject s : st.all("TipsSettlement")) {
                if (!J.eq(J.s(s, "ActiveStatus"), "A")) continue;
                for (JsonObject w : J.objs(J.arr(s, "WaiterDetails"))) {
                    if (!J.eq(J.s(w, "EmployeeId", "WaiterId"), J.s(row, "WaiterId"))) continue;
                    for (JsonObject t : J.objs(J.arr(w, "TipsDetails"))) paid.add(J.s(t, "SalesId"));
                }
            }
            double settled = 0;
            for (JsonObject t : J.objs(row.getAsJsonArray("TipsDetails"))) if (paid.contains(J.s(t, "SalesId"))) settled += J.d(t, "TipsAmount");
            J.set(row, "SettledAmount", settled);
            J.set(row, "BalanceAmount", J.d(row, "TotalTipsAmount") - settled);
        }
        // TipsSettlementMain: data[0].WaiterDetails[]
        if (waiters.isEmpty()) return J.list(List.of());
        return J.list(List.of(J.obj("WaiterDetails", J.toArr(waiters.values()))));
    }

    private String employeeName(String id) {
        JsonObject e = st.find("employee", "UniqueId", id);
        if (e == null) e = st.find("employee", "UserId", id);
        if (e == null) return st.name("user", "UserId", id, "UserName");
        return (J.s(e, "EmpFirstName") + " " + J.s(e, "EmpLastName")).trim();
    }

    private JsonObject incentives(StubServer.Req r) {
        JsonObject rule = null;
        for (JsonObject x : st.all("EmployeeIncentive")) if (Stock.scope(x, r) && J.eq(J.s(x, "ActiveStatus"), "A")) rule = x;
        JsonArray emps = new JsonArray();
        String today = J.today();
        for (JsonObject e : st.all("employee")) {
            if (!Stock.scope(e, r) || !J.eq(J.s(e, "ActiveStatus"), "A")) continue;
            String empId = J.s(e, "UniqueId");
            String lastSettled = "";
            for (JsonObject s : st.all("IncentiveSettlement")) {
                for (JsonObject d : J.objs(J.arr(s, "EmployeeDetails"))) {
                    if (J.eq(J.s(d, "EmployeeId"), empId) && J.day(J.s(d, "SettledPeriodDate")).compareTo(lastSettled) > 0) {
                        lastSettled = J.day(J.s(d, "SettledPeriodDate"));
                    }
                }
            }
            String start = lastSettled.isEmpty() ? "" : LocalDate.parse(lastSettled).plusDays(1).toString();
            StubServer.Req q = new StubServer.Req();
            q.query.putAll(r.query);
            q.query.put("UserId", J.s(e, "UserId").isEmpty() ? "-1" : J.s(e, "UserId"));
            double total = 0;
            String first = "";
            for (JsonObject o : orders(q, start, today)) {
                if (Sales.isPreOrder(o)) continue;
                total += J.d(o, "NetAmount") - J.d(o, "RefundAmount");
                String d = J.day(J.s(o, "CreatedDate"));
                if (first.isEmpty() || d.compareTo(first) < 0) first = d;
            }
            double amount = 0;
            if (rule != null && total > 0 && total >= J.d(rule, "MinimumSalesAmt")) {
                // a percentage rule is posted as its amount at the minimum sale (4 % of 500 as 20)
                double min = J.d(rule, "MinimumSalesAmt");
                amount = J.eq(J.s(rule, "IncentiveType"), "F") ? J.d(rule, "IncentiveAmt") : min > 0 ? total * J.d(rule, "IncentiveAmt") / min : 0;
            }
            String settled = !lastSettled.isEmpty() && total == 0 ? "Y" : "N";
            JsonArray det = new JsonArray();
            det.add(J.obj("TotalSalesAmount", total, "IncentiveAmount", amount,
                    "SalesStartDate", start.isEmpty() ? (first.isEmpty() ? today : first) : start, "SalesEndDate", today));
            emps.add(J.obj("EmployeeId", empId, "EmployeeName", employeeName(empId), "EmpFirstName", J.s(e, "EmpFirstName"),
                    "SettledStatus", settled, "IncentiveDetails", det));
        }
        if (emps.isEmpty()) return J.obj("statusCode", 0, "response", "No Data Found", "data", J.obj("EmployeeDetails", emps));
        return J.obj("statusCode", 1, "response", "Success", "data", J.obj("EmployeeDetails", emps, "SettledStatus", "N"));
    }

    /** The last day-close of this branch (and user when given); "" when none. */
    private String lastClose(StubServer.Req r) {
        String last = "";
        for (JsonObject c : st.all("BookingClose")) {
            if (!Stock.scope(c, r) || !J.eq(J.s(c, "ActiveStatus"), "A")) continue;
            if (r.has("UserId") && J.present(J.get(c, "CreatedBy")) && !J.eq(J.s(c, "CreatedBy"), r.q("UserId"))) continue;
            if (J.s(c, "CreatedDate").compareTo(last) > 0) last = J.s(c, "CreatedDate");
        }
        return last;
    }

    private JsonObject closingBalance(StubServer.Req r) {
        String since = lastClose(r);
        double net = 0, received = 0;
        Map<String, Double> byClass = new LinkedHashMap<>();
        for (String p : PAY) byClass.put(p, 0.0);
        for (JsonObject o : orders(r, "", "")) {
            if (J.s(o, "CreatedDate").compareTo(since) <= 0) continue;
            net += J.d(o, "NetAmount");
            for (JsonObject p : Sales.payments(o)) {
                if (!J.eq(J.s(p, "PaymentStatus"), "S")) continue;
                received += J.d(p, "Amount");
                byClass.merge(payClass(p), J.d(p, "Amount"), Double::sum);
            }
        }
        return J.list(List.of(J.obj("NetAmount", net, "ReceivedAmount", received, "OverAllCashAmount", byClass.get("Cash"),
                "OverAllUpiAmount", byClass.get("Upi"), "OverAllCardAmount", byClass.get("Card"))));
    }

    private JsonObject screenStatus(StubServer.Req r) {
        boolean closedToday = J.day(lastClose(r)).equals(J.today());
        JsonObject row = J.obj("BookingStatus", closedToday ? "C" : "O", "Status", closedToday ? "Closed" : "Open",
                "LastClosedDate", lastClose(r));
        JsonObject out = J.list(List.of(row));
        J.set(out, "response", closedToday ? "Booking closed for today" : "Booking open");
        return out;
    }
}
