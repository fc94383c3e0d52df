// Stand-in server for the app's REST API (APInterface): the generic store methods (class (a) of
// server.md §5) driven by one table: path -> resource, id field, extra generated ids.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * POST stores (id assigned, ActiveStatus "A", CreatedDate), PUT merges by the id field (or, for
 * bulk patches, each nested object that carries it), DELETE sets ActiveStatus (never removes),
 * GET lists with display-name joins and filters on the query parameters the app sends.
 */
final class Routes {

    /** One resource: the table, its id field (alternatives after '|'), extra generated ids. */
    record Route(String table, String[] ids, String[] extra) {
        String id() { return ids[0]; }
    }

    // path[,alias...] ; table ; id[|alt] ; extra ids
    private static final String TABLE = String.join("\n",
            "supplier;supplier;SuppId;AddId",
            "customer;customer;CustId;AddId",
            "employee,transaction/employee;employee;UniqueId;AddId",
            "configtype;configType;TypeId;",
            "configmaster,displayproductcat,displayproductsubcat;configMaster;ConfigId;",
            "tax;tax;TaxId;",
            "product,productbulkdelete,imagebulkupload,displayproduct,productbulkupload,cancelapplicableproducts;product;ProdId;UniqueId",
            "inwardhdr,inwarddtl,inwardpriceupdate;inward;InwardDtlId;InwardId",
            "shift;shift;ShiftId;",
            "diningtable,booking/diningtype;diningTable;TableId;",
            "combohdr,combonamechange,deletecombo,combostock;comboHdr;ComboId;ComboInwardDtlId",
            "offer;Offer;OfferId;",
            "bundleoffer;BundleOffer;UniqueId;",
            "buyxgetxoffer;BuyXGetXOffer;UniqueId;",
            "coupons;Coupons;UniqueId;",
            "loyaltypoints;LoyaltyPoints;UniqueId;",
            "offercode;OfferCode;UniqueId;",
            "promocode;PromoCode;UniqueId;",
            "cancelreshrules;CancelReshRules;UniqueId;",
            "saleswiseoffer;SalesWiseOffer;UniqueId;",
            "itemwiseoffer;ItemWiseOffer;UniqueId;",
            "prodqtywiseprice;ProdQtywisePrice;UniqueId;",
            "extracharges;ExtraCharges;UniqueId;",
            "employeerelieveinfo,userrelievinfo,userrelievenotification;EmployeeRelieveInfo;UniqueId;",
            "supplierproductmapping,supplierproductmapping/supplierproducts;SupplierProductMapping;UniqueId;",
            "ticketmaster;TicketMaster;UniqueId;TicketId",
            "settings;settings;UniqueId;",
            "employeeincentive;EmployeeIncentive;IncentiveId;",
            "otherservices,otherservicescardlist;OtherServices;ServiceId;",
            "paymentdeviceaccess;PaymentDeviceAccess;AccessId;",
            "empaccess;empAccess;AccessId|EmpId;",
            "upi;upi;UPIDetailId;",
            "returnexchangepolicy;ReturnExchangePolicy;PolicyId;",
            "returnexchangepolicymapping,returnexchangepolicymapping/overalldelete,returnexchangepolicymapping/products;ReturnExchangePolicyMapping;PolicyId;",
            "productbillofmaterials,productbillofmaterialsdetails;ProductBillOfMaterials;RecProdId;UniqueId",
            "paymentoptions;PaymentOptions;FlowId;",
            "barcodetemplate;BarcodeTemplate;SessionId|OptionId;",
            "barcodecomponent;BarcodeComponent;ComponentId;",
            "template;template;ComponentId;",
            "uikiosktemplatepreference;UIKioskTemplatePreference;ComponentId;",
            "uikioskcomponent;UIKioskComponent;ComponentId;",
            "component;component;ComponentId;",
            "color;color;ColorId;",
            "font;font;FontId;",
            "countertoken;CounterToken;CounterId;",
            "allitem;AllItem;UniqueId;",
            "deletetoken;DeleteToken;UniqueId;",
            "bookingclose;BookingClose;UniqueId;",
            "bookingtransaction;BookingTransaction;UniqueId;",
            "branch;Branch;BrId;",
            "application;application;AppId;",
            "applicationpreferencemapping;ApplicationPreferenceMapping;UniqueId;",
            "appsettings;AppSettings;UniqueId;",
            "deviceinfo;DeviceInfo;UniqueId;",
            "printtemplate;PrintTemplate;UniqueId;",
            "image;image;UniqueId;",
            "notificationlogs;NotificationLogs;UniqueId;",
            "paymentdeviceconfig;PaymentDeviceConfig;UniqueId;",
            "paymentgatewayconfig;PaymentGatewayConfig;UniqueId;",
            "paymentupidetails;paymentUpiDetails;UniqueId;",
            "ccavenuepaymentdetails;ccavenuePaymentDetails;MethodId;",
            "pricingtype,pricingappfeatmap;pricingType;PricingId;",
            "incentivesettlement;IncentiveSettlement;UniqueId;",
            "tipssettlement;TipsSettlement;UniqueId;",
            "creditcustomer;CreditCustomer;UniqueId;",
            "quotation;Quotation;UniqueId;QuotationNo",
            "reprint,reprinthistory;rePrint;UniqueId;",
            "purchase;Purchase;UniqueId;InvoiceNo",
            "purchaseorder;PurchaseOrder;PurOrderId;",
            "purchasereturn;PurchaseReturn;PurReturnId;",
            "salesreturn;SalesReturn;UniqueId;",
            "dctoinvoice;DCtoInvoice;InvoiceNo;",
            "appversionmanagement/android;AppVersionManagement;UniqueId;",
            "login,user,user/updateuserprofile;user;UserId;");

    // field on a record -> display name added from another table: field, name, table, table id, table name
    private static final String[][] JOINS = {
            {"CompId", "CompName", "company", "CompId", "CompName"},
            {"BranchId", "BrName", "Branch", "BrId", "BrName"},
            {"TypeId", "TypeName", "configType", "TypeId", "TypeName"},
            {"TaxName", "TaxIdName", "configMaster", "ConfigId", "ConfigName"},
            {"TaxId", "TaxPercentage", "tax", "TaxId", "TaxPercentage"},
            {"TaxId", "TaxIdName", "tax", "TaxId", "TaxIdName"},
            {"UOM", "UomName", "configMaster", "ConfigId", "ConfigName"},
            {"ProdCat", "ProdCatName", "configMaster", "ConfigId", "ConfigName"},
            {"ProdCat", "CategoryName", "configMaster", "ConfigId", "ConfigName"},
            {"ProdSubCat", "ProdSubCatName", "configMaster", "ConfigId", "ConfigName"},
            {"ProdSubCat", "SubCategoryName", "configMaster", "ConfigId", "ConfigName"},
            {"Brand", "BrandName", "configMaster", "ConfigId", "ConfigName"},
            {"ProdType", "ProdTypeName", "configMaster", "ConfigId", "ConfigName"},
            {"EmpType", "EmpTypeName", "configMaster", "ConfigId", "ConfigName"},
            {"EmpDesig", "EmpDesignationName", "configMaster", "ConfigId", "ConfigName"},
            {"EmpDept", "EmpDeptName", "configMaster", "ConfigId", "ConfigName"},
            {"EmpShiftId", "ShiftName", "shift", "ShiftId", "ShiftName"},
            {"Mode", "ModeName", "configMaster", "ConfigId", "ConfigName"},
            {"CateId", "CateName", "configMaster", "ConfigId", "ConfigName"},
            {"DineInType", "DineInTypeName", "configMaster", "ConfigId", "ConfigName"},
            {"PaymentType", "PaymentTypeName", "configMaster", "ConfigId", "ConfigName"},
            {"PaymentMode", "PaymentModeName", "configMaster", "ConfigId", "ConfigName"},
            {"BookingType", "BookingTypeName", "configMaster", "ConfigId", "ConfigName"},
            {"SettingId", "SettingIdName", "configMaster", "ConfigId", "ConfigName"},
            {"SuppId", "SuppName", "supplier", "SuppId", "SuppName"},
            {"CustId", "CustName", "customer", "CustId", "CustName"},
            {"AppId", "AppName", "application", "AppId", "AppName"},
            {"UserId", "UserName", "user", "UserId", "UserName"},
            {"ProdId", "ProdName", "product", "ProdId", "ProdName"},
            {"XProdId", "XProdName", "product", "ProdId", "ProdName"},
            {"YProdId", "YProdName", "product", "ProdId", "ProdName"},
            {"EmpId", "EmpFirstName", "employee", "UniqueId", "EmpFirstName"},
            {"PolicyId", "PolicyName", "ReturnExchangePolicy", "PolicyId", "PolicyName"},
    };

    /** Paths APInterface only reads (reference data, plan and payment configuration, users): no writes. */
    private static final Set<String> READ_ONLY = Set.of("application", "applicationpreferencemapping", "appsettings",
            "barcodecomponent", "booking/diningtype", "branch", "ccavenuepaymentdetails", "component", "deviceinfo", "image",
            "login", "user", "notificationlogs", "otherservicescardlist", "paymentdeviceconfig", "paymentgatewayconfig",
            "paymentupidetails", "pricingappfeatmap", "pricingtype", "printtemplate", "productbillofmaterialsdetails",
            "reprinthistory", "returnexchangepolicymapping/products", "supplierproductmapping/supplierproducts",
            "transaction/employee", "uikioskcomponent", "userrelievenotification");

    private static final Set<String> NOT_FILTERS = Set.of("pagenumber", "deviceid", "calltype", "filtertype",
            "fromdate", "todate", "orderfromdate", "ordertodate", "date", "updatedby", "updateby", "anotherwindow");
    /** Query names that the records spell differently. */
    private static final Map<String, String[]> ALIASES = Map.of("mobileno", new String[] {"CustMobile", "SuppMobile"});
    private static final Set<String> CONTAINS = Set.of("prodname", "name", "searchtext");
    static final int PAGE = 50;
    /** Time the balance of a stock line was last set (see Stock). */
    static final String BASE_DATE = "StockBaseDate";

    private final StubServer srv;
    private final Store st;
    private final Map<String, Route> byPath = new HashMap<>();

    Routes(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
        for (String line : TABLE.split("\n")) {
            String[] f = line.split(";", -1);
            Route r = new Route(f[1], f[2].split("\\|"), f[3].isEmpty() ? new String[0] : f[3].split(","));
            for (String p : f[0].split(",")) byPath.put(p, r);
        }
        srv.on("GET", "settings", this::settings);
        srv.on("GET", "appversionmanagement/android", this::latestVersion);
        srv.on("GET", "returnexchangepolicymapping/products", this::policyProducts);
        srv.on("PUT", "cancelapplicableproducts", this::cancelApplicable);
        srv.on("GET", "empaccess", this::empAccess);
        srv.on("GET", "configmaster", this::configMaster);
        srv.on("POST", "saleswiseoffer", this::salesWisePost);
        srv.on("GET", "saleswiseoffer", r -> get(r, byPath.get("saleswiseoffer"), this::withOffer));
        srv.on("GET", "bookingtransaction", this::paymentsRecorded);
        for (String p : new String[] {"itemwiseoffer", "prodqtywiseprice", "buyxgetxoffer"}) {
            srv.on("POST", p, this::offerRows);
            srv.on("PUT", p, this::offerRows);
        }
    }

    Route route(String path) { return byPath.get(path); }

    /** The generic answer for a path of the table; null (404) for a path the app never uses. */
    JsonObject generic(StubServer.Req r) {
        Route rt = byPath.get(r.path);
        if (rt == null || (!r.method.equals("GET") && READ_ONLY.contains(r.path))) return null;
        switch (r.method) {
            case "GET": return get(r, rt, !ITEM_ROWS.containsKey(rt.table()) ? rows -> rows
                    : KINDS.contains(rt.table()) ? rows -> ofKind(rows, ROW_LIST.get(rt.table()), r.q("Type")) : this::withOffer);
            case "POST": return post(r, rt);
            case "PUT": return put(r, rt);
            case "DELETE": return delete(r, rt);
            default: return null;
        }
    }

    interface Shape {
        List<JsonObject> apply(List<JsonObject> rows);
    }

    JsonObject get(StubServer.Req r, Route rt, Shape shape) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : st.all(rt.table())) rows.add(view(rec));
        rows = filter(rows, r);
        return J.list(page(shape.apply(rows), r, PAGE));
    }

    /** A copy of the record with display names joined in (nested objects too); secrets never leave. */
    JsonObject view(JsonObject rec) {
        JsonObject v = rec.deepCopy();
        join(v, 0);
        return v;
    }

    private void join(JsonObject v, int depth) {
        for (String[] j : JOINS) {
            String id = J.s(v, j[0]);
            if (id.isEmpty() || J.present(J.get(v, j[1]))) continue;
            String name = lookup(j[2], j[3], id, j[4], depth);
            if (!name.isEmpty()) J.put(v, j[1], J.isNum(name) && j[1].endsWith("Percentage") ? (Object) J.num(name) : name);
        }
        if (depth > 3) return;
        for (String k : v.keySet()) {
            JsonElement e = v.get(k);
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) join(x.getAsJsonObject(), depth + 1);
            if (e.isJsonObject()) join(e.getAsJsonObject(), depth + 1);
        }
    }

    /** A name field of another record; when that record has no such field, its own joined view's. */
    private String lookup(String table, String idField, String id, String nameField, int depth) {
        JsonObject o = st.find(table, idField, id);
        if (o == null) return "";
        String v = J.s(o, nameField);
        if (!v.isEmpty() || depth > 1) return v;
        JsonObject w = o.deepCopy();
        join(w, depth + 2);
        return J.s(w, nameField);
    }

    /** Keeps rows matching every query parameter the row has (by name, any case); others are ignored. */
    List<JsonObject> filter(List<JsonObject> rows, StubServer.Req r) {
        String from = J.day(r.q("fromDate", "OrderFromDate", "Fromdate", "date"));
        String to = J.day(r.q("toDate", "OrderToDate", "Todate", "date"));
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonObject row : rows) {
            for (Map.Entry<String, String> q : r.query.entrySet()) {
                String name = q.getKey().toLowerCase();
                String want = q.getValue();
                if (want == null || want.isEmpty() || NOT_FILTERS.contains(name)) continue;
                String k = J.key(row, q.getKey());
                for (String alias : ALIASES.getOrDefault(name, new String[0])) if (k == null) k = J.key(row, alias);
                if (k == null) continue;
                String have = J.str(row.get(k));
                if (CONTAINS.contains(name)) {
                    if (!have.toLowerCase().contains(want.toLowerCase())) continue rows;
                } else if (!J.eq(have, want)) {
                    continue rows;
                }
            }
            if (!from.isEmpty() || !to.isEmpty()) {
                String day = J.day(J.s(row, "SalesDate", "InwardDate", "InvoiceDate", "OrderDate", "CreatedDate"));
                if (!J.inRange(day, from, to)) continue;
            }
            out.add(row);
        }
        return out;
    }

    static List<JsonObject> page(List<JsonObject> rows, StubServer.Req r, int size) {
        String p = r.q("PageNumber");
        if (!J.isNum(p) || J.num(p) < 1) return rows;
        int start = (int) (J.num(p) - 1) * size;
        if (start >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + size)));
    }

    // ---- writes ----

    JsonObject post(StubServer.Req r, Route rt) {
        List<JsonObject> in = r.objs();
        if (in.isEmpty()) return J.fail("Request body is empty");
        JsonObject last = null;
        for (JsonObject o : in) {
            last = existing(rt, o);
            if (last == null) {
                last = create(rt, o);
            } else {
                for (String k : o.keySet()) J.set(last, k, o.get(k).deepCopy());
                J.set(last, "UpdatedDate", J.now());
            }
            // each access row gets its own AccessId, as a server assigns it (the phone access edit reads it)
            if (rt.table().equals("empAccess")) for (JsonObject row : J.objs(J.arr(last, "EmpAccessDetails"))) {
                if (!J.present(J.get(row, "AccessId"))) J.set(row, "AccessId", st.next("empAccess", "AccessId"));
            }
        }
        JsonObject out = J.ok("Inserted Successfully");
        J.put(out, rt.id(), last.get(J.key(last, rt.id())));
        if (rt.table().equals("customer")) out.add("CustomerDetails", J.toArr(List.of(view(last))));
        if (rt.table().equals("PurchaseOrder")) J.put(out, "OrderId", J.s(last, "PurOrderId"));
        return out;
    }

    /**
     * Records kept once per key: a second POST replaces the first (preferences, employee access, kiosk
     * and sales-screen templates, a policy's product mapping: its edit page posts again).
     */
    private static final Map<String, String[]> ONE_PER = Map.of(
            "settings", new String[] {"CompId", "BranchId", "AppId"},
            "empAccess", new String[] {"EmpId", "CompId", "BranchId", "AppId"},
            "ReturnExchangePolicyMapping", new String[] {"PolicyId", "CompId", "BranchId", "AppId"},
            "UIKioskTemplatePreference", new String[] {"CompId", "BranchId", "AppId"},
            "template", new String[] {"CompId", "BranchId", "AppId"});

    private JsonObject existing(Route rt, JsonObject o) {
        String[] keys = ONE_PER.get(rt.table());
        if (keys == null) return null;
        for (JsonObject rec : st.all(rt.table())) {
            boolean same = true;
            for (String k : keys) same &= J.eq(J.s(rec, k), J.s(o, k));
            if (same) return rec;
        }
        return null;
    }

    JsonObject create(Route rt, JsonObject body) {
        JsonObject rec = body.deepCopy();
        if (!J.present(J.get(rec, "ActiveStatus"))) J.set(rec, "ActiveStatus", "A");
        if (!J.present(J.get(rec, "CreatedDate"))) J.set(rec, "CreatedDate", J.now());
        if (rt.table().equals("inward")) J.set(rec, BASE_DATE, J.now());
        if (rt.table().equals("Quotation") && !J.present(J.get(rec, "QuotationDate"))) J.set(rec, "QuotationDate", J.now());
        if (rt.table().equals("PurchaseReturn") && !J.present(J.get(rec, "PurReturnDate"))) J.set(rec, "PurReturnDate", J.now());
        // a new payment setup's options and modes are active (the app sends their ActiveStatus only on update)
        if (rt.table().equals("PaymentOptions")) {
            for (JsonObject flow : J.objs(J.arr(rec, "PaymentDetails"))) {
                for (JsonObject option : J.objs(J.arr(flow, "OptionDetails"))) {
                    if (!J.present(J.get(option, "ActiveStatus"))) J.set(option, "ActiveStatus", "A");
                    for (JsonObject mode : J.objs(J.arr(option, "ModeDetails"))) if (!J.present(J.get(mode, "ActiveStatus"))) J.set(mode, "ActiveStatus", "A");
                }
            }
        }
        if (rt.table().equals("TicketMaster")) {
            // a raised ticket is pending unless sent with a status (the phone raises it with Status 0 and lists it under
            // "Pending"), and its time carries the fraction of a second the ticket lists read (…ss.SS)
            if (!J.present(J.get(body, "CreatedDate"))) J.set(rec, "CreatedDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SS")));
            if (!J.present(J.get(rec, "Status"))) J.set(rec, "Status", 0);
            if (!J.present(J.get(rec, "StatusName")) && J.d(rec, "Status") == 0) J.set(rec, "StatusName", "Pending");
        }
        return itemRows(rt, st.insert(rt.table(), rec, rt.id(), rt.extra()));
    }

    /** Offers whose item lists are kept one row an item: table -> the row's field naming its offer. */
    private static final Map<String, String> ITEM_ROWS = Map.of("OfferCode", "OfferCodeId", "LoyaltyPoints", "PointId",
            "Coupons", "CouponId", "PromoCode", "PromoId", "BundleOffer", "BundleOfferId", "ItemWiseOffer", "ItemWiseOfferId",
            "ProdQtywisePrice", "ProdQtywisePriceId", "BuyXGetXOffer", "BuyXGetXOfferId");
    /** The one item list of the offers that hold a single one (the others: among, reward and reward-order items). */
    private static final Map<String, String> ROW_LIST = Map.of("BundleOffer", "OfferDetails", "ItemWiseOffer", "OfferDetails",
            "ProdQtywisePrice", "ProdQtywisePriceDetails", "BuyXGetXOffer", "ProdDetails");
    /** Offers whose rows are each of a kind (Type) the screens list apart and each name their offer. */
    private static final Set<String> KINDS = Set.of("ItemWiseOffer", "ProdQtywisePrice", "BuyXGetXOffer");

    /**
     * An offer's item lists as its edit screen reads them back: a posted {"ProdId": [..], "ProdCat": [..]}
     * entry becomes one row a category and one a product (with the product's size and unit); each row
     * gets its own UniqueId and its offer's id. Rows an edit sends again keep theirs; those it sends
     * with ActiveStatus "D" (removed on the screen) are no longer the offer's. A list not posted is empty.
     */
    private JsonObject itemRows(Route rt, JsonObject rec) {
        String parent = ITEM_ROWS.get(rt.table());
        if (parent == null) return rec;
        String[] lists = ROW_LIST.containsKey(rt.table()) ? new String[] {ROW_LIST.get(rt.table())}
                : new String[] {"AmongDetails", "RewardTypeDetails", "RewardOrderTypeDetails"};
        for (String k : lists) {
            String key = J.key(rec, k);
            if (key == null || !rec.get(key).isJsonArray()) rec.add(key = k, new JsonArray());
            JsonArray rows = new JsonArray();
            for (JsonObject x : J.objs(rec.getAsJsonArray(key))) {
                if (J.eq(J.s(x, "ActiveStatus"), "D")) continue;
                JsonObject common = new JsonObject();
                for (String f : x.keySet()) if (!f.equalsIgnoreCase("ProdCat") && !f.equalsIgnoreCase("ProdId")) common.add(f, x.get(f));
                boolean listed = false;
                for (String f : new String[] {"ProdCat", "ProdId"}) {
                    // a list, or a list the app's JSONObject wrote as its text ("[3, 5]")
                    JsonElement v = J.get(x, f);
                    if (v == null || !(v.isJsonArray() || J.str(v).trim().startsWith("["))) continue;
                    listed = true;
                    for (JsonElement id : J.arr(x, f)) {
                        JsonObject row = common.deepCopy();
                        row.add(f, id);
                        rows.add(row);
                    }
                }
                if (!listed) rows.add(x);
            }
            for (JsonObject row : J.objs(rows)) {
                String uid = J.s(row, "UniqueId");
                if (uid.isEmpty() || J.num(uid) == 0) J.set(row, "UniqueId", st.next(rt.table() + "Items", "UniqueId"));
                J.set(row, parent, rec.get(J.key(rec, rt.id())));
                if (!J.present(J.get(row, "ActiveStatus"))) J.set(row, "ActiveStatus", "A");
                JsonObject p = st.find("product", "ProdId", J.s(row, "ProdId"));
                if (p == null) continue;
                if (!J.present(J.get(row, "Size"))) J.set(row, "Size", J.get(p, "Size"));
                if (!J.present(J.get(row, "UOMName"))) J.set(row, "UOMName", st.name("configMaster", "ConfigId", J.s(p, "UOM"), "ConfigName"));
            }
            rec.add(key, rows);
        }
        return rec;
    }

    /** Offer codes, loyalty rules, coupons, promo codes and bundles (and the rows of the offers of KINDS) as listed: with their offer's terms and reward type's name. */
    private List<JsonObject> withOffer(List<JsonObject> rows) {
        for (JsonObject row : rows) {
            JsonObject offer = st.find("Offer", "OfferId", J.s(row, "OfferId"));
            if (offer != null) {
                for (String f : new String[] {"OfferName", "OfferType", "OfferAmt", "OfferFrom", "OfferTo", "WeekWiseOffer", "LimitUsage", "AppliesTo"}) {
                    if (!J.present(J.get(row, f)) && J.get(offer, f) != null) J.set(row, f, J.get(offer, f).deepCopy());
                }
            }
            String reward = st.name("configMaster", "ConfigId", J.s(row, "RewardType"), "ConfigName");
            if (!reward.isEmpty() && !J.present(J.get(row, "RewardTypeName"))) J.set(row, "RewardTypeName", reward);
        }
        return rows;
    }

    /**
     * Sales-wise (bill value) offers: the add screens post {AppId, CompId, BranchId, CreatedBy,
     * OfferDetails[{AmountFrom, AmountTo, OfferId}]}; each band is kept as a row of its own (with the
     * header's ids), which the lists read one a band with its offer's terms and an edit sends back by
     * its UniqueId in OfferDetails.
     */
    private JsonObject salesWisePost(StubServer.Req r) {
        Route rt = byPath.get("saleswiseoffer");
        JsonObject b = r.obj();
        JsonObject last = null;
        for (JsonObject band : J.objs(J.arr(b, "OfferDetails"))) {
            JsonObject rec = band.deepCopy();
            for (String k : b.keySet()) if (b.get(k).isJsonPrimitive() && J.key(rec, k) == null) rec.add(k, b.get(k));
            last = create(rt, rec);
        }
        if (last == null) return post(r, rt);
        JsonObject out = J.ok("Inserted Successfully");
        J.put(out, rt.id(), last.get(J.key(last, rt.id())));
        return out;
    }

    /**
     * Item-wise, quantity-wise and buy X get Y offers: rows of one kind (Type) as their lists ask for
     * them, each with its offer's terms; a record without rows of that kind is not listed.
     */
    private List<JsonObject> ofKind(List<JsonObject> rows, String list, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : rows) {
            JsonArray kept = new JsonArray();
            for (JsonObject x : withOffer(J.objs(J.arr(rec, list)))) if (type.isEmpty() || J.eq(kind(x), type)) kept.add(x);
            rec.add(J.key(rec, list) == null ? list : J.key(rec, list), kept);
            if (type.isEmpty() || kept.size() > 0) out.add(rec);
        }
        return out;
    }

    /** A row's kind: buy X get X or get another Y; else product-wise, category-wise or all products. */
    private static String kind(JsonObject row) {
        if (J.key(row, "XProdId") != null) {
            String y = J.s(row, "YProdId");
            return y.isEmpty() || J.eq(y, J.s(row, "XProdId")) ? "X" : "XY";
        }
        if (!J.s(row, "ProdId").isEmpty() && !J.eq(J.s(row, "ProdId"), "0")) return "P";
        return !J.s(row, "ProdCat").isEmpty() && !J.eq(J.s(row, "ProdCat"), "0") ? "C" : "A";
    }

    /**
     * Item-wise, quantity-wise and buy X get Y offers are kept in one record a company, branch and
     * app. Their screens send all the rows of the kind shown, those listed (an edited one as a new
     * row) and those added: a POST or PUT takes them as that kind's rows.
     */
    private JsonObject offerRows(StubServer.Req r) {
        Route rt = byPath.get(r.path);
        JsonObject b = r.obj();
        JsonObject rec = null;
        for (JsonObject x : st.all(rt.table())) {
            boolean same = true;
            for (String k : new String[] {"CompId", "BranchId", "AppId"}) same &= J.eq(J.s(x, k), J.s(b, k));
            if (same && rec == null) rec = x;
        }
        if (rec == null) return r.method.equals("POST") ? post(r, rt) : J.fail("No record found to update");
        String list = ROW_LIST.get(rt.table());
        List<JsonObject> in = J.objs(J.arr(b, list));
        Set<String> kinds = new java.util.HashSet<>();
        for (JsonObject x : in) kinds.add(kind(x));
        JsonArray rows = new JsonArray();
        for (JsonObject row : J.objs(J.arr(rec, list))) if (!kinds.contains(kind(row))) rows.add(row);
        for (JsonObject x : in) rows.add(x.deepCopy());
        rec.add(J.key(rec, list) == null ? list : J.key(rec, list), rows);
        for (String k : b.keySet()) if (b.get(k).isJsonPrimitive()) J.set(rec, k, b.get(k).deepCopy());
        J.set(rec, "UpdatedDate", J.now());
        itemRows(rt, rec);
        return J.ok(r.method.equals("POST") ? "Inserted Successfully" : "Updated Successfully");
    }

    JsonObject put(StubServer.Req r, Route rt) {
        // a payment setup names no record id (the FlowIds it sends are its flows'): an update replaces the setup of its company, branch and app
        JsonObject b = r.obj();
        for (JsonObject rec : rt.table().equals("PaymentOptions") ? st.all(rt.table()) : List.<JsonObject>of()) {
            if (!J.eq(J.s(rec, "CompId"), J.s(b, "CompId")) || !J.eq(J.s(rec, "BranchId"), J.s(b, "BranchId")) || !J.eq(J.s(rec, "AppId"), J.s(b, "AppId"))) continue;
            for (String k : b.keySet()) J.set(rec, k, b.get(k).deepCopy());
            J.set(rec, "UpdatedDate", J.now());
            return J.ok("Updated Successfully");
        }
        int n = 0;
        for (JsonObject o : r.objs()) {
            // a combo sent to DeleteCombo is deleted: kept with ActiveStatus "D", as a DELETE keeps a record
            if (r.path.equals("deletecombo")) o.addProperty("ActiveStatus", "D");
            n += merge(rt, o, new JsonObject());
        }
        if (n == 0) return J.fail("No record found to update");
        JsonObject out = J.ok("Updated Successfully");
        if (rt.table().equals("customer")) {
            JsonObject c = st.find("customer", "CustId", J.s(r.obj(), "CustId"));
            if (c != null) out.add("CustomerDetails", J.toArr(List.of(view(c))));
        }
        return out;
    }

    /** Merges one object into the record with its id; without an id, each nested object that has one. */
    int merge(Route rt, JsonObject o, JsonObject inherited) {
        for (String idField : rt.ids()) {
            String id = J.s(o, idField);
            if (id.isEmpty()) continue;
            int n = 0;
            for (JsonObject rec : st.all(rt.table())) {
                if (!J.eq(J.s(rec, idField), id)) continue;
                for (String k : inherited.keySet()) J.set(rec, k, inherited.get(k));
                for (String k : o.keySet()) J.set(rec, k, o.get(k).deepCopy());
                itemRows(rt, rec);
                J.set(rec, "UpdatedDate", J.now());
                // a stock line whose balance is set anew counts later movements from now on
                if (rt.table().equals("inward") && J.key(o, "BalanceQty") != null) J.set(rec, BASE_DATE, J.now());
                n++;
            }
            return n;
        }
        JsonObject scalars = new JsonObject();
        for (String k : o.keySet()) if (o.get(k).isJsonPrimitive()) scalars.add(k, o.get(k));
        int n = 0;
        for (String k : o.keySet()) {
            JsonElement e = o.get(k);
            if (e.isJsonArray()) for (JsonObject x : J.objs(e.getAsJsonArray())) n += merge(rt, x, scalars);
        }
        return n;
    }

    JsonObject delete(StubServer.Req r, Route rt) {
        int n = 0;
        for (String idField : rt.ids()) {
            String id = r.q(idField);
            if (id.isEmpty()) continue;
            for (JsonObject rec : st.all(rt.table())) {
                if (!J.eq(J.s(rec, idField), id)) continue;
                J.set(rec, "ActiveStatus", r.has("ActiveStatus") ? r.q("ActiveStatus") : "D");
                if (r.has("UpdatedBy") || r.has("UpdateBy")) J.set(rec, "UpdatedBy", r.q("UpdatedBy", "UpdateBy"));
                if (r.has("OrderStatus")) J.set(rec, "OrderStatus", r.q("OrderStatus"));
                J.set(rec, "UpdatedDate", J.now());
                n++;
            }
            break;
        }
        return n == 0 ? J.fail("No record found") : J.ok("Updated Successfully");
    }

    /**
     * CancelApplicableProducts: AllProducts "Y" / "N" marks every product of the branch as cancellable
     * or not (CancelAvailable); "P" marks the listed applicable products "Y" and the not applicable "N".
     */
    private JsonObject cancelApplicable(StubServer.Req r) {
        JsonObject b = r.obj();
        String all = J.s(b, "AllProducts");
        for (JsonObject p : st.all("product")) {
            if (!J.eq(J.s(p, "CompId"), J.s(b, "CompId")) || !J.eq(J.s(p, "BranchId"), J.s(b, "BranchId"))) continue;
            String flag = all.equals("P") ? "" : all;
            for (JsonObject x : J.objs(J.arr(b, "ProductApplicableDetails"))) if (J.eq(J.s(x, "ProdId"), J.s(p, "ProdId"))) flag = "Y";
            for (JsonObject x : J.objs(J.arr(b, "ProductNotApplicableDetails"))) if (J.eq(J.s(x, "ProdId"), J.s(p, "ProdId"))) flag = "N";
            if (flag.isEmpty()) continue;
            J.set(p, "CancelAvailable", flag);
            J.set(p, "UpdatedDate", J.now());
        }
        return J.ok("Updated Successfully");
    }

    /**
     * ReturnExchangePolicyMapping/Products: the products a policy can take, as one entry whose
     * ProductDetails are the branch's active products not mapped (active) to another policy.
     */
    private JsonObject policyProducts(StubServer.Req r) {
        String policy = r.q("policyId");
        java.util.Set<String> taken = new java.util.HashSet<>();
        for (JsonObject m : st.all("ReturnExchangePolicyMapping")) {
            if (!J.eq(J.s(m, "ActiveStatus"), "A") || J.eq(J.s(m, "PolicyId"), policy)) continue;
            for (JsonObject p : J.objs(J.arr(m, "ProductDetails"))) taken.add(J.s(p, "ProdId"));
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : st.all("product")) {
            if (J.eq(J.s(p, "ActiveStatus"), "A") && J.eq(J.s(p, "BranchId"), r.q("BranchId"))
                    && J.eq(J.s(p, "CompId"), r.q("CompId")) && !taken.contains(J.s(p, "ProdId"))) {
                products.add(J.obj("ProdId", J.s(p, "ProdId"), "ProdName", J.s(p, "ProdName")));
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("ProductDetails", J.toArr(products));
        return J.list(List.of(entry));
    }

    /**
     * Employee access: asked with EmpId and AppId (the sign-in's access check, EmpAccessMainGet) the
     * rights come flat, one row a menu item; other asks (EmployeeMain) get the saved records.
     */
    private JsonObject empAccess(StubServer.Req r) {
        if (!r.has("EmpId") || !r.has("AppId")) return get(r, byPath.get("empaccess"), rows -> rows);
        return get(r, byPath.get("empaccess"), rows -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : rows) for (JsonElement e : J.arr(x, "EmpAccessDetails")) if (e.isJsonObject()) out.add(e.getAsJsonObject());
            return out;
        });
    }

    /**
     * Config rows; asked with Type "SubCategory" and a sub-category's ConfigId (the purchase entry's brands),
     * the rows the products of that sub-category name (their Brand).
     */
    private JsonObject configMaster(StubServer.Req r) {
        if (!J.eq(r.q("Type"), "SubCategory")) return get(r, byPath.get("configmaster"), rows -> rows);
        Set<String> named = new java.util.HashSet<>();
        for (JsonObject p : st.all("product")) if (J.eq(J.s(p, "ProdSubCat"), r.q("ConfigId"))) named.add(J.s(p, "Brand"));
        r.query.keySet().removeIf(k -> k.equalsIgnoreCase("Type") || k.equalsIgnoreCase("ConfigId"));
        return get(r, byPath.get("configmaster"), rows -> {
            rows.removeIf(c -> !named.contains(J.s(c, "ConfigId")));
            return rows;
        });
    }

    /**
     * Payment Updates lists by the signed-in user's UserId: the payments that user recorded
     * (CreatedBy); a payment's own UserId is the user it was received from.
     */
    private JsonObject paymentsRecorded(StubServer.Req r) {
        String user = r.q("UserId");
        r.query.keySet().removeIf("UserId"::equalsIgnoreCase);
        return get(r, byPath.get("bookingtransaction"), rows -> {
            if (!user.isEmpty()) rows.removeIf(x -> !J.eq(J.s(x, "CreatedBy"), user));
            return rows;
        });
    }

    // ---- the two lists behind settings/Settings (the path differs only in case) ----

    private JsonObject settings(StubServer.Req r) {
        if (r.has("Type")) {
            // getApps / getEditSpinData: the applications a preference can belong to
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.all("application")) {
                if (J.eq(J.s(a, "ActiveStatus"), r.q("Type"))) rows.add(view(a));
            }
            return J.list(rows);
        }
        return get(r, byPath.get("settings"), rows -> rows);
    }

    /** The newest version record posted for the app (the client sends its own version to compare). */
    private JsonObject latestVersion(StubServer.Req r) {
        JsonObject last = null;
        for (JsonObject v : st.all("AppVersionManagement")) {
            if (!J.eq(J.s(v, "ActiveStatus"), "A")) continue;
            if (r.has("appId") && J.present(J.get(v, "AppId")) && !J.eq(J.s(v, "AppId"), r.q("appId"))) continue;
            if (r.has("appTypeName") && J.present(J.get(v, "AppTypeName")) && !J.eq(J.s(v, "AppTypeName"), r.q("appTypeName"))) continue;
            last = v;
        }
        return J.list(last == null ? List.of() : List.of(view(last)));
    }
}
