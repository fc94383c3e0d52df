// Stand-in server for the app's REST API (APInterface): the order engine (sales, pre-orders,
// kiosk orders, payments, kitchen status, cancellation, returns) and the views built from orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Every order is one record of table "sales": the posted header, its lines under OrderDtlDetails
 * and its payments under OrderPaymentDtl. OrderId is a number; SalesId is
 * "<branch>-<yyMMdd>-<n>" with n counting the branch's orders of the day (the kiosk shows n as
 * the token). PaymentStatus becomes "S" once the paid payments cover NetAmount.
 */
final class Sales {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The kitchen's steps, in order. */
    private static final List<String> STEPS = List.of("O", "P", "S");
    private final StubServer srv;
    private final Store st;

    Sales(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
        for (String p : new String[] {"preorder", "booking", "kioskbooking", "otherservicesticket"}) srv.on("POST", p, this::create);
        srv.on("PUT", "preorder", this::update);
        srv.on("PUT", "booking", this::update);
        srv.on("DELETE", "preorder", this::cancelOrder);
        srv.on("PUT", "splitpaymentstatus", this::pay);
        srv.on("PUT", "paymentstatus", this::paymentStatus);
        srv.on("PUT", "paymentmode", this::paymentMode);
        srv.on("PUT", "kot/singleorderstatus", this::lineStatus);
        srv.on("PUT", "kot/overallorderstatus", this::orderStatus);
        srv.on("PUT", "hold", this::dropHeld);
        srv.on("PUT", "salescancellation", this::cancelSale);
        srv.on("POST", "salesreturn", this::salesReturn);
        srv.on("POST", "creditcustomer", this::advance);
        srv.on("POST", "dctoinvoice", this::dcToInvoice);
        srv.on("POST", "customercoupon", r -> codes(r, "C"));
        srv.on("POST", "customerpromo", r -> codes(r, "P"));
        srv.on("GET", "getcodes", this::getCodes);
        srv.on("POST", "referralsetup", this::referral);
        srv.on("PUT", "email", r -> outbox(r, "Sent Successfully"));
        srv.on("POST", "verifyotp/sendpaymentlink", r -> outbox(r, "Payment link sent"));
        // views
        srv.on("GET", "kot", r -> J.eq(r.q("orderStatus"), "C") ? cancelled(r) : list(r, o -> matchStatus(o, r.q("orderStatus"))));
        srv.on("GET", "hold", this::held);
        // placed orders not yet paid (a held bill is not placed: it is listed by GET hold)
        srv.on("GET", "unpaidbill", r -> list(r, o -> !J.eq(J.s(o, "PaymentStatus"), "S") && !J.eq(J.s(o, "OrderStatus"), "H")));
        srv.on("GET", "reprint", this::reprint);
        srv.on("GET", "saleshdr", r -> list(r, o -> isBill(o, r.q("OrderId"))));
        srv.on("GET", "saleshdr/returnbill", this::returnBills);
        srv.on("GET", "preorder", this::preOrders);
        srv.on("GET", "kioskbooking", this::kioskOrders);
        srv.on("GET", "creditcustomer", this::creditCustomer);
        srv.on("GET", "booking/diningtable", this::tables);
        srv.on("GET", "booking/diningtype", this::diningTypes);
        srv.on("GET", "deliverychallanconvert", this::deliveryChallans);
        srv.on("GET", "otherservicescardlist", this::serviceCards);
    }

    // ---- order facts shared with stock and reports ----

    List<JsonObject> orders() { return st.all("sales"); }

    static boolean live(JsonObject o) {
        return !J.eq(J.s(o, "ActiveStatus"), "D") && !J.eq(J.s(o, "OrderStatus"), "C");
    }

    static boolean liveLine(JsonObject l) {
        return !J.eq(J.s(l, "ActiveStatus"), "D") && !J.eq(J.s(l, "OrderStatus"), "C");
    }

    static List<JsonObject> lines(JsonObject o) { return J.objs(J.arr(o, "OrderDtlDetails")); }

    static List<JsonObject> payments(JsonObject o) { return J.objs(J.arr(o, "OrderPaymentDtl")); }

    static double qty(JsonObject l) { return J.d(l, "SalesQty", "OrderQty", "Qty", "Quantity"); }

    static double paid(JsonObject o) {
        double p = 0;
        for (JsonObject x : payments(o)) if (J.eq(J.s(x, "PaymentStatus"), "S")) p += J.d(x, "Amount");
        return p;
    }

    static boolean isPreOrder(JsonObject o) { return J.eq(J.s(o, "OrderType"), "PRE"); }

    static boolean isEstimate(JsonObject o) { return J.eq(J.s(o, "Type"), "E") || J.eq(J.s(o, "OrderType"), "E"); }

    JsonObject order(String id) {
        if (id.isEmpty()) return null;
        for (JsonObject o : orders()) if (isBill(o, id)) return o;
        return null;
    }

    private static boolean isBill(JsonObject o, String id) {
        return !id.isEmpty() && (J.eq(J.s(o, "OrderId"), id) || J.eq(J.s(o, "SalesId"), id) || isBillKey(o, id));
    }

    /** The bill key the return and payment-change screens build: "O<AppId>-<CompId>-<BranchId>-[<UserId>-]<OrderId>". */
    private static boolean isBillKey(JsonObject o, String id) {
        String[] p = id.split("-");
        if (!id.startsWith("O") || p.length < 4 || p.length > 5) return false;
        return J.eq(p[0].substring(1), J.s(o, "AppId")) && J.eq(p[1], J.s(o, "CompId")) && J.eq(p[2], J.s(o, "BranchId"))
                && (p.length == 4 || J.eq(p[3], J.s(o, "CreatedBy"))) && J.eq(p[p.length - 1], J.s(o, "OrderId"));
    }

    // ---- create ----

    private JsonObject create(StubServer.Req r) {
        JsonObject b = r.obj();
        if (b.size() == 0) return J.fail("Request body is empty");
        JsonObject o = b.deepCopy();
        for (String k : new String[] {"OrderDtlDetails", "ProductDetails", "PaymentDetail", "OrderPaymentDtl"}) {
            if (J.key(o, k) != null) o.remove(J.key(o, k));
        }
        long orderId = st.next("sales", "OrderId");
        J.set(o, "OrderId", orderId);
        J.set(o, "SalesId", salesId(o));
        J.set(o, "CreatedDate", J.now());
        // with milliseconds, as the bill's invoice PDF (PrintPaper) reads it
        J.set(o, "SalesDate", J.now() + ".000");
        if (!J.present(J.get(o, "ActiveStatus"))) J.set(o, "ActiveStatus", "A");
        if (!J.present(J.get(o, "OrderStatus"))) J.set(o, "OrderStatus", "O");
        if (r.path.equals("kioskbooking") && !J.present(J.get(o, "BookingMedia"))) J.set(o, "BookingMedia", "KW");
        if (r.path.equals("otherservicesticket")) J.set(o, "OrderType", "OS");
        JsonArray lines = new JsonArray();
        Map<String, Double> bal = srv.stock.balances();
        for (JsonObject l : J.objs(J.arr(b, "OrderDtlDetails", "ProductDetails"))) lines.add(line(o, l, bal));
        o.add("OrderDtlDetails", lines);
        o.add("OrderPaymentDtl", new JsonArray());
        for (JsonObject p : J.objs(J.arr(b, "PaymentDetail", "OrderPaymentDtl"))) addPayment(o, p);
        totals(o);
        st.all("sales").add(o);
        JsonObject view = view(o);
        JsonObject out = J.ok("Order placed successfully");
        J.put(out, "OrderId", J.s(o, "OrderId"));
        J.put(out, "orderId", J.s(o, "OrderId"));
        J.put(out, "SalesId", J.s(o, "SalesId"));
        out.add("OrderDetails", J.toArr(List.of(view)));
        out.add("PaymentOrderDtl", view.get("PaymentOrderDtl").deepCopy());
        return out;
    }

    private String salesId(JsonObject o) {
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd"));
        String br = J.s(o, "BranchId");
        int n = 1;
        for (JsonObject x : orders()) {
            if (J.eq(J.s(x, "BranchId"), br) && J.day(J.s(x, "CreatedDate")).equals(J.today())) n++;
        }
        return (br.isEmpty() ? "0" : br) + "-" + day + "-" + n;
    }

    private JsonObject line(JsonObject o, JsonObject in, Map<String, Double> bal) {
        JsonObject l = in.deepCopy();
        double q = qty(in);
        double rate = J.d(in, "OrderRate", "Rate", "SellPrice");
        J.set(l, "SalesQty", q);
        J.set(l, "Rate", rate);
        if (!J.present(J.get(l, "TotalAmt"))) J.set(l, "TotalAmt", q * rate);
        if (!J.present(J.get(l, "TaxAmt"))) J.set(l, "TaxAmt", 0);
        if (!J.present(J.get(l, "RefundQty"))) J.set(l, "RefundQty", 0);
        if (!J.present(J.get(l, "ActiveStatus"))) J.set(l, "ActiveStatus", "A");
        if (!J.present(J.get(l, "OrderStatus"))) J.set(l, "OrderStatus", J.s(o, "OrderStatus"));
        J.set(l, "OrderId", J.s(o, "OrderId"));
        J.set(l, "SalesId", J.s(o, "SalesId"));
        String prod = J.s(l, "ProdId");
        if (!J.present(J.get(l, "InwardDtlId")) && !prod.isEmpty()) {
            String pick = srv.stock.pick(prod, bal);
            if (!pick.isEmpty()) {
                J.set(l, "InwardDtlId", pick);
                bal.merge(pick, -q, Double::sum);
            }
        }
        return l;
    }

    private void addPayment(JsonObject o, JsonObject p) {
        JsonObject x = p.deepCopy();
        J.set(x, "PaymentOrderId", st.next("payment", "PaymentOrderId"));
        J.set(x, "UniqueId", J.s(x, "PaymentOrderId"));
        J.set(x, "OrderId", J.s(o, "OrderId"));
        J.set(x, "Amount", J.d(p, "Amount"));
        if (!J.present(J.get(x, "PaymentStatus"))) J.set(x, "PaymentStatus", "S");
        if (!J.present(J.get(x, "CreatedBy"))) J.set(x, "CreatedBy", J.s(o, "CreatedBy", "UpdatedBy"));
        J.set(x, "CreatedDate", J.now());
        J.arr(o, "OrderPaymentDtl").add(x);
    }

    /** BillAmount/NetAmount when not posted, and the paid state. */
    private static void totals(JsonObject o) {
        double bill = 0;
        double tax = 0;
        for (JsonObject l : lines(o)) {
            if (!liveLine(l)) continue;
            bill += J.d(l, "TotalAmt");
            tax += J.d(l, "TaxAmt");
        }
        if (!J.present(J.get(o, "BillAmount"))) J.set(o, "BillAmount", bill);
        if (!J.present(J.get(o, "TaxAmount"))) J.set(o, "TaxAmount", tax);
        if (!J.present(J.get(o, "NetAmount"))) {
            double extra = 0;
            for (JsonObject e : J.objs(J.arr(o, "ExtraChargeDetails"))) extra += J.d(e, "Amount", "ExtraChargeAmount", "TotalAmount", "TotalAmt");
            J.set(o, "NetAmount", J.d(o, "BillAmount") + J.d(o, "TaxAmount") - J.d(o, "OverallDisc") + extra);
        }
        double net = J.d(o, "NetAmount");
        double paid = paid(o);
        if (net > 0 && paid >= net - 0.005) J.set(o, "PaymentStatus", "S");
        else if (!J.present(J.get(o, "PaymentStatus"))) J.set(o, "PaymentStatus", "P");
        J.set(o, "PaidAmount", paid);
        J.set(o, "BalanceAmount", Math.max(0, net - paid));
    }

    // ---- changes ----

    private JsonObject update(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "OrderId", "SalesId"));
        if (o == null) return J.fail("Order not found");
        Map<String, Double> bal = srv.stock.balances();
        JsonArray newLines = J.arr(b, "OrderDtlDetails", "ProductDetails");
        if (newLines.size() > 0) {
            JsonArray lines = new JsonArray();
            for (JsonObject l : J.objs(newLines)) lines.add(line(o, l, bal));
            o.add("OrderDtlDetails", lines);
            for (String k : new String[] {"BillAmount", "TaxAmount", "NetAmount"}) if (!J.present(J.get(b, k))) o.remove(k);
        }
        // the app re-sends every line under OrderDtlDetails and repeats the added ones under NewOrderDtlDetails
        if (newLines.size() == 0) for (JsonObject l : J.objs(J.arr(b, "NewOrderDtlDetails"))) J.arr(o, "OrderDtlDetails").add(line(o, l, bal));
        for (JsonObject p : J.objs(J.arr(b, "PaymentDetail", "OrderPaymentDtl"))) addPayment(o, p);
        for (String k : b.keySet()) {
            JsonElement v = b.get(k);
            if (v.isJsonArray() || k.equalsIgnoreCase("OrderId") || k.equalsIgnoreCase("SalesId")) continue;
            if (k.equalsIgnoreCase("PaymentStatus")) continue;
            J.set(o, k, v.deepCopy());
        }
        J.set(o, "UpdatedDate", J.now());
        totals(o);
        JsonObject out = J.ok("Updated Successfully");
        J.put(out, "OrderId", J.s(o, "OrderId"));
        J.put(out, "orderId", J.s(o, "OrderId"));
        return out;
    }

    private JsonObject cancelOrder(StubServer.Req r) {
        JsonObject o = order(r.q("orderId"));
        if (o == null) return J.fail("Order not found");
        J.set(o, "OrderStatus", r.has("orderStatus") ? r.q("orderStatus") : "C");
        J.set(o, "ActiveStatus", r.has("activeStatus") ? r.q("activeStatus") : "D");
        J.set(o, "UpdatedBy", r.q("updatedBy"));
        J.set(o, "UpdatedDate", J.now());
        return J.ok("Order cancelled");
    }

    private JsonObject pay(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "OrderId", "SalesId"));
        if (o == null) return J.fail("Order not found");
        List<JsonObject> ps = J.objs(J.arr(b, "PaymentDetail", "OrderPaymentDtl", "PaymentDetails"));
        if (ps.isEmpty()) ps = List.of(b);
        for (JsonObject p : ps) {
            JsonObject x = p.deepCopy();
            if (!J.present(J.get(x, "CreatedBy"))) J.set(x, "CreatedBy", J.s(b, "UpdatedBy", "CreatedBy"));
            for (String k : new String[] {"CompId", "BranchId", "AppId", "OrderId", "CustSuppId"}) x.remove(k);
            // a payment left pending at order time (kiosk "pay at the counter") is the one being paid
            JsonObject open = null;
            for (JsonObject q : payments(o)) if (open == null && !J.eq(J.s(q, "PaymentStatus"), "S")) open = q;
            if (open == null) {
                addPayment(o, x);
                continue;
            }
            for (String k : x.keySet()) J.set(open, k, x.get(k).deepCopy());
            J.set(open, "Amount", J.d(x, "Amount"));
            if (!J.present(J.get(x, "PaymentStatus"))) J.set(open, "PaymentStatus", "S");
            J.set(open, "UpdatedDate", J.now());
        }
        if (J.present(J.get(b, "CustSuppId"))) J.set(o, "CustSuppId", J.s(b, "CustSuppId"));
        J.set(o, "UpdatedDate", J.now());
        totals(o);
        JsonObject view = view(o);
        JsonObject out = J.ok(J.eq(J.s(o, "PaymentStatus"), "S") ? "Payment completed" : "Payment recorded");
        J.put(out, "OrderId", J.s(o, "OrderId"));
        J.put(out, "orderId", J.s(o, "OrderId"));
        out.add("PaymentOrderDtl", view.get("PaymentOrderDtl").deepCopy());
        out.add("OrderDetails", J.toArr(List.of(view)));
        out.add("ADBDetails", new JsonArray());
        return out;
    }

    private JsonObject paymentStatus(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "OrderId", "SalesId"));
        if (o == null) return J.fail("Order not found");
        String status = J.s(b, "PaymentStatus");
        for (JsonObject p : payments(o)) {
            String pid = J.s(b, "PaymentOrderId", "UniqueId");
            if (pid.isEmpty() || J.eq(J.s(p, "PaymentOrderId"), pid)) J.set(p, "PaymentStatus", status);
        }
        o.remove("PaymentStatus");
        totals(o);
        return J.ok("Updated Successfully");
    }

    private JsonObject paymentMode(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "OrderId", "SalesId"));
        if (o == null) return J.fail("Order not found");
        String type = J.s(b, "PaymentType");
        if (type.isEmpty()) return J.fail("PaymentType is required");
        for (JsonObject p : payments(o)) {
            J.set(p, "PaymentType", type);
            p.remove("PaymentTypeName");
        }
        J.set(o, "PaymentType", type);
        if (J.present(J.get(b, "CustSuppId"))) J.set(o, "CustSuppId", J.s(b, "CustSuppId"));
        J.set(o, "UpdatedBy", J.s(b, "UpdatedBy"));
        JsonObject out = J.ok("Payment mode updated");
        out.add("OrderDetails", J.toArr(List.of(view(o))));
        return out;
    }

    private JsonObject lineStatus(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "SalesId", "OrderId"));
        if (o == null) return J.fail("Order not found");
        int n = 0;
        for (JsonObject l : lines(o)) {
            if (!J.eq(J.s(l, "ProdId"), J.s(b, "ProdId"))) continue;
            if (J.present(J.get(b, "InwardDtlId")) && !J.eq(J.s(l, "InwardDtlId"), J.s(b, "InwardDtlId"))) continue;
            J.set(l, "OrderStatus", J.s(b, "OrderStatus"));
            n++;
        }
        if (n == 0) return J.fail("Item not found in order");
        // the order stands where its least advanced live line stands (Ordered, Prepared, Served); all cancelled: cancelled
        String least = "C";
        for (JsonObject l : lines(o)) {
            if (liveLine(l) && (least.equals("C") || STEPS.indexOf(J.s(l, "OrderStatus")) < STEPS.indexOf(least))) least = J.s(l, "OrderStatus");
        }
        J.set(o, "OrderStatus", least);
        J.set(o, "UpdatedDate", J.now());
        return J.ok("Status updated");
    }

    private JsonObject orderStatus(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "SalesId", "OrderId"));
        if (o == null) return J.fail("Order not found");
        String s = J.s(b, "OrderStatus");
        J.set(o, "OrderStatus", s);
        for (JsonObject l : lines(o)) if (liveLine(l)) J.set(l, "OrderStatus", s);
        J.set(o, "UpdatedDate", J.now());
        return J.ok("Status updated");
    }

    private JsonObject dropHeld(StubServer.Req r) {
        int n = 0;
        for (JsonObject x : r.objs()) {
            // The sales screen's hold lists send {"OrderId": [ids]}.
            JsonElement ids = J.get(x, "OrderId");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : J.toArr(List.of(x))) {
                JsonObject o = order(id.isJsonObject() ? J.s(id.getAsJsonObject(), "OrderId") : J.str(id));
                if (o == null) continue;
                J.set(o, "ActiveStatus", "D");
                n++;
            }
        }
        return n == 0 ? J.fail("Order not found") : J.ok("Deleted Successfully");
    }

    /** Lines sent with ActiveStatus "D" are cancelled, edited quantities are kept; totals follow. */
    private JsonObject cancelSale(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "OrderId", "SalesId"));
        if (o == null) return J.fail("Order not found");
        double before = liveTotal(o);
        for (JsonObject in : J.objs(J.arr(b, "OrderDtlDetails", "ProductDetails"))) {
            for (JsonObject l : lines(o)) {
                if (!J.eq(J.s(l, "ProdId"), J.s(in, "ProdId")) || !J.eq(J.s(l, "InwardDtlId"), J.s(in, "InwardDtlId"))) continue;
                J.set(l, "ActiveStatus", J.s(in, "ActiveStatus").isEmpty() ? "A" : J.s(in, "ActiveStatus"));
                if (J.present(J.get(in, "SalesQty")) && J.d(in, "SalesQty") != qty(l)) {
                    double q = J.d(in, "SalesQty");
                    J.set(l, "SalesQty", q);
                    J.set(l, "TotalAmt", q * J.d(l, "Rate"));
                }
            }
        }
        double diff = before - liveTotal(o);
        J.set(o, "BillAmount", J.d(o, "BillAmount") - diff);
        J.set(o, "NetAmount", J.d(o, "NetAmount") - diff);
        J.set(o, "CancelledAmount", J.d(o, "CancelledAmount") + diff);
        boolean none = lines(o).stream().noneMatch(Sales::liveLine);
        if (none) J.set(o, "OrderStatus", "C");
        J.set(o, "UpdatedBy", J.s(b, "UpdatedBy"));
        J.set(o, "UpdatedDate", J.now());
        totals(o);
        return J.ok(none ? "Sale cancelled" : "Sale updated");
    }

    private static double liveTotal(JsonObject o) {
        double t = 0;
        for (JsonObject l : lines(o)) if (liveLine(l)) t += J.d(l, "TotalAmt");
        return t;
    }

    private JsonObject salesReturn(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject o = order(J.s(b, "OrderId", "SalesId"));
        if (o == null) return J.fail("Order not found");
        double refund = 0;
        for (JsonObject in : J.objs(J.arr(b, "ProductDetails", "OrderDtlDetails"))) {
            double q = J.d(in, "Qty", "RefundQty");
            double asked = q;
            for (JsonObject l : lines(o)) {
                if (!J.eq(J.s(l, "ProdId"), J.s(in, "ProdId"))) continue;
                if (J.present(J.get(in, "InwardDtlId")) && !J.eq(J.s(l, "InwardDtlId"), J.s(in, "InwardDtlId"))) continue;
                double can = qty(l) - J.d(l, "RefundQty");
                double take = Math.min(q, can);
                if (take <= 0) continue;
                J.set(l, "RefundQty", J.d(l, "RefundQty") + take);
                // the return screens send the sold line's TotalAmt with the returned Qty: the refund is Qty x Rate
                refund += take * (J.present(J.get(in, "Rate")) ? J.d(in, "Rate") : J.d(l, "Rate"));
                q -= take;
                if (q <= 0) break;
            }
            // the return history lists each line's quantity taken back as ReturnQty
            J.set(in, "ReturnQty", J.n(asked - Math.max(q, 0)));
        }
        J.set(o, "RefundAmount", J.d(o, "RefundAmount") + refund);
        J.set(o, "UpdatedDate", J.now());
        JsonArray refunds = J.arr(o, "RefundPaymentDtl");
        for (JsonObject p : J.objs(J.arr(b, "OrderPaymentDtl"))) {
            JsonObject x = p.deepCopy();
            J.set(x, "CreatedDate", J.now());
            refunds.add(x);
        }
        o.add("RefundPaymentDtl", refunds);
        JsonObject rec = srv.routes.create(srv.routes.route("salesreturn"), b);
        J.set(rec, "RefundAmount", refund);
        return J.ok("Returned Successfully");
    }

    private JsonObject advance(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject rec = srv.routes.create(srv.routes.route("creditcustomer"), b);
        JsonArray pays = new JsonArray();
        for (JsonObject p : J.objs(J.arr(b, "PaymentDetail", "OrderPaymentDtl"))) {
            JsonObject x = p.deepCopy();
            J.set(x, "PaymentOrderId", st.next("payment", "PaymentOrderId"));
            J.set(x, "CreatedDate", J.now());
            pays.add(x);
        }
        rec.add("OrderPaymentDtl", pays);
        JsonObject out = J.ok("Inserted Successfully");
        out.add("ADBDetails", J.toArr(List.of(srv.routes.view(rec))));
        out.add("PaymentOrderDtl", pays.deepCopy());
        return out;
    }

    private JsonObject dcToInvoice(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject dc = order(J.s(b, "DCNo"));
        if (dc == null) return J.fail("Delivery challan not found");
        if (J.present(J.get(dc, "InvoiceNo"))) return J.fail("Already invoiced as " + J.s(dc, "InvoiceNo"));
        if (!J.present(J.get(b, "InvoiceDate"))) J.set(b, "InvoiceDate", J.now());
        JsonObject rec = srv.routes.create(new Routes.Route("DCtoInvoice", new String[] {"InvoiceNo"}, new String[0]), b);
        J.set(dc, "InvoiceNo", J.s(rec, "InvoiceNo"));
        JsonObject out = J.ok("Invoice created");
        J.put(out, "InvoiceNo", J.s(rec, "InvoiceNo"));
        return out;
    }

    // ---- generated codes, referral, outbox ----

    private JsonObject codes(StubServer.Req r, String type) {
        JsonObject b = r.obj();
        String offerId = J.s(b, "CouponId", "PromoId", "OfferId", "UniqueId");
        JsonObject offer = st.find(type.equals("C") ? "Coupons" : "PromoCode", "UniqueId", offerId);
        JsonArray dtl = new JsonArray();
        for (JsonElement e : firstArray(b)) {
            if (!e.isJsonObject()) continue;
            JsonObject c = e.getAsJsonObject();
            String code = J.s(c, "CouponCode", "PromoCode");
            if (code.isEmpty()) code = type + offerId + "-" + Long.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase();
            st.all("GeneratedCodes").add(J.obj("Type", type, "OfferId", offerId, "CustId", J.s(c, "CustId"), "Code", code,
                    "CompId", J.s(offer == null ? b : offer, "CompId"), "BranchId", J.s(offer == null ? b : offer, "BranchId"),
                    "AppId", J.s(offer == null ? b : offer, "AppId"), "CreatedDate", J.now()));
            dtl.add(J.obj("CouponCode", code, "PromoCode", code, "CustName", J.s(c, "CustName"), "CustMobile", J.s(c, "CustMobile"),
                    "CustEmail", J.s(c, "CustEmail")));
        }
        JsonObject out = J.ok("Codes generated");
        J.put(out, "BrName", J.s(b, "BrName"));
        J.put(out, "BrEmail", J.s(b, "BrEmail"));
        J.put(out, "MinPurchase", offer == null ? 0 : J.d(offer, "MinPurchase", "MinPurchaseAmount"));
        J.put(out, "MinQty", offer == null ? 0 : (long) J.d(offer, "MinQty"));
        J.put(out, "Description", offer == null ? "" : J.s(offer, "Description"));
        out.add("CustomerDtl", dtl);
        return out;
    }

    private static JsonArray firstArray(JsonObject b) {
        for (String k : b.keySet()) if (b.get(k).isJsonArray()) return b.get(k).getAsJsonArray();
        return new JsonArray();
    }

    private JsonObject getCodes(StubServer.Req r) {
        Map<String, List<String>> byOffer = new LinkedHashMap<>();
        String type = r.q("type");
        for (JsonObject c : st.all("GeneratedCodes")) {
            if (!Stock.scope(c, r) || (!type.isEmpty() && !J.eq(J.s(c, "Type"), type))) continue;
            byOffer.computeIfAbsent(J.s(c, "OfferId"), k -> new ArrayList<>()).add(J.s(c, "Code"));
        }
        List<JsonObject> rows = new ArrayList<>();
        byOffer.forEach((id, list) -> {
            JsonArray a = new JsonArray();
            list.forEach(a::add);
            rows.add(J.obj("OfferId", id, "Type", type, "Codes", a));
        });
        return J.list(rows);
    }

    private JsonObject referral(StubServer.Req r) {
        JsonObject b = r.obj();
        String user = J.s(b, "UserId", "CreatedBy");
        if (st.find("user", "UserId", user) == null) return J.fail("User not found");
        JsonObject ref = st.find("Referral", "UserId", user);
        if (ref == null) {
            ref = J.obj("UserId", user, "MobileNo", J.s(b, "MobileNo"),
                    "ReferralCode", "REF" + user + Long.toString(RANDOM.nextInt(46656) + 46656, 36).toUpperCase(), "CreatedDate", J.now());
            st.all("Referral").add(ref);
        }
        JsonObject out = J.ok("Success");
        J.put(out, "ReferralCode", J.s(ref, "ReferralCode"));
        return out;
    }

    /** E-mail / SMS are not sent; they are kept in table "outbox". */
    private JsonObject outbox(StubServer.Req r, String msg) {
        JsonObject rec = J.obj("Path", r.rawPath, "Body", r.body == null ? new JsonObject() : r.body.deepCopy(), "CreatedDate", J.now());
        st.insert("outbox", rec, "UniqueId");
        return J.ok(msg);
    }

    // ---- views ----

    /** An order as the app reads it (header, lines, payments, taxes, branch address, customer). */
    JsonObject view(JsonObject o) {
        JsonObject v = srv.routes.view(o);
        JsonArray ls = J.arr(v, "OrderDtlDetails");
        JsonArray ps = J.arr(v, "OrderPaymentDtl");
        for (JsonObject l : J.objs(ls)) {
            JsonObject p = st.find("product", "ProdId", J.s(l, "ProdId"));
            if (p != null) {
                for (String k : new String[] {"ProdName", "UomName", "ProdLogo", "HSNCode", "TaxId"}) {
                    if (!J.present(J.get(l, k)) && J.present(J.get(p, k))) J.set(l, k, J.get(p, k));
                }
            }
            // the pre-order edit prices each line from its stock lot (StockDetail[0].SellPrice / OfferPrice)
            JsonObject lot = st.find("inward", "InwardDtlId", J.s(l, "InwardDtlId"));
            if (!J.present(J.get(l, "StockDetail"))) {
                l.add("StockDetail", J.toArr(List.of(J.obj("SellPrice", lot != null && J.present(J.get(lot, "SellPrice"))
                        ? J.d(lot, "SellPrice") : J.d(l, "Rate", "OrderRate"), "OfferPrice", lot == null ? 0 : J.d(lot, "OfferPrice")))));
            }
        }
        v.add("productDetails", ls.deepCopy());
        v.add("ProductDetails", ls.deepCopy());
        v.add("PaymentOrderDtl", ps.deepCopy());
        v.add("OrderPaymentDtls", ps.deepCopy());
        // the bill's payment mode (payment-change screen): its first payment's
        if (!J.present(J.get(v, "PaymentTypeName")) && ps.size() > 0) J.set(v, "PaymentTypeName", J.s(J.objs(ps).get(0), "PaymentTypeName"));
        Map<String, JsonObject> tax = new LinkedHashMap<>();
        for (JsonObject l : J.objs(ls)) {
            if (!liveLine(l)) continue;
            String id = J.s(l, "TaxId");
            JsonObject t = tax.computeIfAbsent(id, k -> {
                JsonObject tv = J.obj("TaxId", id, "TaxAmt", 0.0, "TotalAmt", 0.0, "SalesQty", 0.0);
                JsonObject rec = st.find("tax", "TaxId", id);
                if (rec != null) {
                    JsonObject rv = srv.routes.view(rec);
                    J.put(tv, "TaxIdName", J.s(rv, "TaxIdName"));
                    J.put(tv, "TaxName", J.num(J.s(rv, "TaxName")));
                    J.put(tv, "TaxPercentage", J.d(rv, "TaxPercentage"));
                }
                return tv;
            });
            J.set(t, "TaxAmt", J.d(t, "TaxAmt") + J.d(l, "TaxAmt"));
            J.set(t, "TotalAmt", J.d(t, "TotalAmt") + J.d(l, "TotalAmt"));
            J.set(t, "SalesQty", J.d(t, "SalesQty") + qty(l));
        }
        for (JsonObject t : tax.values()) {
            J.set(t, "CGST", J.d(t, "TaxAmt") / 2);
            J.set(t, "SGST", J.d(t, "TaxAmt") / 2);
            J.set(t, "WithOutTaxAmount", J.d(t, "TotalAmt") - J.d(t, "TaxAmt"));
        }
        v.add("TaxDetails", J.toArr(tax.values()));
        JsonObject br = st.find("Branch", "BrId", J.s(o, "BranchId"));
        JsonArray addr = new JsonArray();
        if (br != null) {
            JsonObject a = srv.routes.view(br);
            J.set(a, "BranchName", J.s(br, "BrName"));
            J.set(a, "BrMobileNo", J.s(br, "BrMobile"));
            addr.add(a);
            J.set(v, "BrMobile", J.s(br, "BrMobile"));
            J.set(v, "BrGSTIN", J.s(br, "BrGSTIN"));
        }
        v.add("AddressDetails", addr);
        JsonObject cust = st.find("customer", "CustId", J.s(o, "CustSuppId"));
        JsonArray custs = new JsonArray();
        if (cust != null) {
            // the pre-order edit reads the customer's CustSuppName / MobileNo
            JsonObject c = srv.routes.view(cust);
            J.set(c, "CustSuppName", J.s(cust, "CustName"));
            J.set(c, "MobileNo", J.s(cust, "CustMobile"));
            custs.add(c);
            J.set(v, "CustSuppName", J.s(cust, "CustName"));
            if (!J.present(J.get(v, "MobileNo"))) J.set(v, "MobileNo", J.s(cust, "CustMobile"));
        } else if (J.present(J.get(o, "Name")) || J.present(J.get(o, "MobileNo"))) {
            custs.add(J.obj("CustName", J.s(o, "Name"), "CustMobile", J.s(o, "MobileNo"), "CustSuppName", J.s(o, "Name"),
                    "MobileNo", J.s(o, "MobileNo")));
            // an order with only a mobile number has no customer name
            if (J.present(J.get(o, "Name"))) J.set(v, "CustSuppName", J.s(o, "Name"));
        }
        v.add("CustomerDetails", custs);
        if (!J.present(J.get(v, "SalesTableLinkDetails"))) v.add("SalesTableLinkDetails", new JsonArray());
        // each table link names its order (the phone kitchen moves a whole order by its link's SalesId)
        for (JsonObject link : J.objs(J.arr(v, "SalesTableLinkDetails"))) J.set(link, "SalesId", J.s(o, "SalesId"));
        J.set(v, "OrderDate", J.s(o, "CreatedDate"));
        // a delivery date posted as yyyy-MM-dd is answered with its time part, as the pre-order lists read it
        if (J.s(o, "DeliveryDate").length() == 10) J.set(v, "DeliveryDate", J.s(o, "DeliveryDate") + "T00:00:00");
        return v;
    }

    private JsonObject list(StubServer.Req r, Predicate<JsonObject> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders()) if (Stock.scope(o, r) && live(o) && p.test(o)) rows.add(view(o));
        return J.list(rows);
    }

    /** Held bills; each line also names its product's Size, which the drafts list (HoldedProductsAdapter) shows with the UOM. */
    private JsonObject held(StubServer.Req r) {
        JsonObject out = list(r, o -> J.eq(J.s(o, "OrderStatus"), "H") && (!r.has("OrderId") || J.eq(J.s(o, "OrderId"), r.q("OrderId"))));
        for (JsonObject v : J.objs(J.arr(out, "data"))) for (String k : new String[] {"ProductDetails", "productDetails"}) {
            for (JsonObject l : J.objs(J.arr(v, k))) {
                JsonObject p = st.find("product", "ProdId", J.s(l, "ProdId"));
                if (p != null && !J.present(J.get(l, "Size"))) J.set(l, "Size", J.s(p, "Size"));
            }
        }
        return out;
    }

    /** The kitchen's Cancelled tab: orders cancelled whole or with a cancelled line (other lists leave them out). */
    private JsonObject cancelled(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders()) {
            boolean c = J.eq(J.s(o, "OrderStatus"), "C");
            for (JsonObject l : lines(o)) c |= J.eq(J.s(l, "OrderStatus"), "C");
            if (Stock.scope(o, r) && !J.eq(J.s(o, "ActiveStatus"), "D") && c) rows.add(view(o));
        }
        return J.list(rows);
    }

    /** A kitchen tab lists the orders standing at its status (the row shows the order's status; lines follow in its pop-up). */
    private static boolean matchStatus(JsonObject o, String s) {
        return s.isEmpty() || J.eq(J.s(o, "OrderStatus"), s);
    }

    private static boolean inDates(JsonObject o, StubServer.Req r, String... dateKeys) {
        String from = J.day(r.q("orderFromDate", "fromDate", "OrderFromDate", "date"));
        String to = J.day(r.q("orderToDate", "toDate", "OrderToDate", "date"));
        return J.inRange(J.day(J.s(o, dateKeys)), from, to);
    }

    private JsonObject reprint(StubServer.Req r) {
        String bt = r.q("BookingType");
        return list(r, o -> inDates(o, r, "CreatedDate") && !isPreOrder(o)
                && (bt.isEmpty() || J.eq(J.s(o, "BookingType"), bt)
                    || J.eq(srv.store.name("configMaster", "ConfigId", J.s(o, "BookingType"), "ConfigName"), bt)));
    }

    private JsonObject returnBills(StubServer.Req r) {
        String key = r.q("OrderId");
        return list(r, o -> !isPreOrder(o) && inDates(o, r, "CreatedDate") && (key.isEmpty() || isBill(o, key)
                || J.eq(J.s(o, "MobileNo"), key) || J.eq(J.s(st.find("customer", "CustId", J.s(o, "CustSuppId")), "CustMobile"), key)));
    }

    private JsonObject preOrders(StubServer.Req r) {
        String ds = r.q("deliveryStatus");
        return list(r, o -> isPreOrder(o) && (ds.isEmpty() || J.eq(J.s(o, "DeliveryStatus"), ds))
                && inDates(o, r, "DeliveryDate", "CreatedDate"));
    }

    private JsonObject kioskOrders(StubServer.Req r) {
        // a type asks for the orders of that payment status ("P": left to pay at the counter)
        JsonObject out = list(r, o -> J.eq(J.s(o, "BookingMedia"), "KW") && (!r.has("type") || J.eq(J.s(o, "PaymentStatus"), r.q("type"))));
        JsonArray pays = new JsonArray();
        for (JsonObject v : J.objs(out.getAsJsonArray("data"))) {
            // the counter's list names the customer, else the mobile the kiosk took
            if (!J.present(J.get(v, "CustSuppId"))) J.set(v, "CustSuppId", "");
            if (!J.present(J.get(v, "CustSuppName"))) J.set(v, "CustSuppName", J.s(v, "MobileNo"));
            for (JsonElement p : J.arr(v, "PaymentOrderDtl")) pays.add(p);
        }
        out.add("PaymentOrderDtl", pays);
        return out;
    }

    private JsonObject creditCustomer(StubServer.Req r) {
        String cust = r.q("CustId");
        double advance = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.all("CreditCustomer")) {
            if (!Stock.scope(c, r) || (!cust.isEmpty() && !J.eq(J.s(c, "CustId", "CustSuppId"), cust))) continue;
            advance += J.d(c, "AdvanceAmount", "Amount");
            rows.add(srv.routes.view(c));
        }
        double credit = srv.reports.balanceOf(cust, r);
        if (rows.isEmpty() && !cust.isEmpty() && st.find("customer", "CustId", cust) != null) {
            rows.add(srv.routes.view(st.find("customer", "CustId", cust)));
        }
        for (JsonObject v : rows) {
            J.set(v, "AdvanceAmount", advance);
            J.set(v, "CreditBal", credit);
            J.set(v, "OutStandingAmount", credit);
        }
        return J.list(rows);
    }

    private JsonObject tables(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.all("diningTable")) {
            if (!Stock.scope(t, r) || !J.eq(J.s(t, "ActiveStatus"), "A")) continue;
            if (r.has("DineInType") && !J.eq(J.s(t, "DineInType"), r.q("DineInType"))) continue;
            JsonObject v = srv.routes.view(t);
            // the unpaid orders of the table's branch linked to it
            JsonArray open = new JsonArray();
            for (JsonObject o : orders()) {
                if (!live(o) || J.eq(J.s(o, "PaymentStatus"), "S") || !J.eq(J.s(o, "BranchId"), J.s(t, "BranchId"))) continue;
                for (JsonObject link : J.objs(J.arr(o, "SalesTableLinkDetails"))) {
                    if (J.eq(J.s(link, "TableId"), J.s(t, "TableId"))) {
                        open.add(J.obj("OrderId", J.s(o, "OrderId"), "SalesId", J.s(o, "SalesId"), "NetAmount", J.d(o, "NetAmount"),
                                "ChairName", J.s(link, "ChairName")));
                        break;
                    }
                }
            }
            v.add("OrderDetails", open);
            J.set(v, "TableStatus", open.size() > 0 ? "O" : "A");
            // Each chair (as posted, or "<table> - C<n>" for ChairCount) with its unpaid orders, as the sales screen reads them.
            JsonArray stored = J.arr(t, "ChairLevelSerDetails");
            JsonArray chairs = new JsonArray();
            int count = stored.size() > 0 ? stored.size() : (int) J.d(t, "ChairCount");
            for (int i = 0; i < count; i++) {
                JsonObject c = i < stored.size() && stored.get(i).isJsonObject() ? stored.get(i).getAsJsonObject() : new JsonObject();
                String name = J.present(J.get(c, "ChairName")) ? J.s(c, "ChairName") : J.s(t, "TableName") + " - C" + (i + 1);
                JsonArray chairOrders = new JsonArray();
                for (JsonObject o : orders()) {
                    if (!live(o) || J.eq(J.s(o, "PaymentStatus"), "S") || !J.eq(J.s(o, "BranchId"), J.s(t, "BranchId"))) continue;
                    for (JsonObject link : J.objs(J.arr(o, "SalesTableLinkDetails"))) {
                        if (J.eq(J.s(link, "TableId"), J.s(t, "TableId")) && J.eq(J.s(link, "ChairName"), name)) {
                            chairOrders.add(view(o));
                            break;
                        }
                    }
                }
                chairs.add(J.obj("ChairId", J.s(t, "TableId") + "-" + (i + 1), "ChairName", name, "TableId", J.s(t, "TableId"),
                        "OrderDetails", chairOrders));
            }
            v.add("ChairLevelSerDetails", chairs);
            // The unpaid orders of the table's branch seated at the whole table (links with no chair), as the table-level
            // lists of the phone and tablet sales screens read them.
            JsonArray tableOrders = new JsonArray();
            for (JsonElement e : open) {
                if (!J.present(J.get(e.getAsJsonObject(), "ChairName"))) tableOrders.add(view(order(J.s(e.getAsJsonObject(), "OrderId"))));
            }
            v.add("TableLevelSerDetails", tableOrders.size() == 0 ? new JsonArray() : J.toArr(List.of(J.obj("OrderDetails", tableOrders))));
            rows.add(v);
        }
        return J.list(rows);
    }

    /** The dine-in types of the active tables, once each (booking/DiningType). */
    private JsonObject diningTypes(StubServer.Req r) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject t : st.all("diningTable")) {
            if (!Stock.scope(t, r) || !J.eq(J.s(t, "ActiveStatus"), "A") || !J.present(J.get(t, "DineInType"))) continue;
            types.putIfAbsent(J.s(t, "DineInType"), J.obj("DineInType", J.num(J.s(t, "DineInType")),
                    "DineInTypeName", J.s(srv.routes.view(t), "DineInTypeName")));
        }
        return J.list(types.values());
    }

    /** The branch's active other services (OtherServices records) by service type, then by category, as the sales cards read them. */
    private JsonObject serviceCards(StubServer.Req r) {
        Map<String, Map<String, JsonArray>> byType = new LinkedHashMap<>();
        for (JsonObject s : st.all("OtherServices")) {
            if (!Stock.scope(s, r) || !J.eq(J.s(s, "ActiveStatus"), "A")) continue;
            byType.computeIfAbsent(J.s(s, "TypeId", "ConfigTypeId"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(J.s(s, "ServiceCategory"), k -> new JsonArray())
                    .add(J.obj("ServiceId", J.s(s, "ServiceId"), "ServiceName", J.s(s, "ServiceName"), "ServiceType", J.s(s, "ServiceType"),
                            "Rate", J.d(s, "Rate"), "TotalAmt", J.d(s, "TotalAmt"), "ImageUrl", J.s(s, "ImageUrl"),
                            "ServiceCategory", J.num(J.s(s, "ServiceCategory")), "Count", 0));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, JsonArray>> type : byType.entrySet()) {
            JsonArray categories = new JsonArray();
            for (Map.Entry<String, JsonArray> c : type.getValue().entrySet()) {
                categories.add(J.obj("ServiceCategory", J.num(c.getKey()), "ServiceCategoryName",
                        st.name("configMaster", "ConfigId", c.getKey(), "ConfigName"), "ServiceDetails", c.getValue()));
            }
            rows.add(J.obj("CompId", J.num(r.q("CompId")), "BranchId", J.num(r.q("BranchId")), "AppId", J.num(r.q("AppId")),
                    "ConfigTypeId", J.num(type.getKey()), "ConfigTypeIdName", st.name("configType", "TypeId", type.getKey(), "TypeName"),
                    "ServiceCategories", categories));
        }
        return J.list(rows);
    }

    private JsonObject deliveryChallans(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders()) {
            if (!Stock.scope(o, r) || !live(o) || !J.eq(J.s(o, "OrderType"), "DC") || J.present(J.get(o, "InvoiceNo"))) continue;
            JsonObject v = view(o);
            // each line as the convert screens send it back: its number on the challan and its value before tax
            int n = 0;
            for (JsonObject l : J.objs(J.arr(v, "ProductDetails"))) {
                n++;
                if (!J.present(J.get(l, "DCDtlId"))) J.set(l, "DCDtlId", n);
                if (!J.present(J.get(l, "GrossTotal"))) J.set(l, "GrossTotal", qty(l) * J.d(l, "ProductRate", "Rate"));
            }
            JsonObject c = st.find("customer", "CustId", J.s(o, "CustSuppId"));
            rows.add(J.obj("DCNo", J.s(o, "SalesId"), "OrderId", J.s(o, "OrderId"), "DCDate", J.s(o, "CreatedDate"),
                    "CustId", J.s(o, "CustSuppId"), "CustName", c == null ? J.s(o, "Name") : J.s(c, "CustName"),
                    "CustMobile", c == null ? J.s(o, "MobileNo") : J.s(c, "CustMobile"), "NetAmount", J.d(o, "NetAmount"),
                    "TaxAmount", J.d(o, "TaxAmount"), "ProductDetails", v.get("ProductDetails")));
        }
        return J.list(rows);
    }
}
