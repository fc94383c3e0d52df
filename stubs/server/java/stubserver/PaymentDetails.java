// Stand-in server for the app's REST API (APInterface): the payment details master (POST upi with
// the UPI, bank, gateway and device details of a branch in one body) and the payment device access
// list (which device, by its IMEI, each employee may use).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The add page posts {CompId, BranchId, AppId, CreatedBy, UpiDetails[], BankDetails[], PaymentDetails[],
 * DeviceDetails[]}, always all four, the untouched ones with empty texts; each filled entry becomes one
 * upi record of its DetailType, which GET upi?DetailType= lists. A flat body (UPI master) is stored as is.
 */
final class PaymentDetails {
    private static final String[] LISTS = {"UpiDetails", "BankDetails", "PaymentDetails", "DeviceDetails"};

    PaymentDetails(StubServer srv) {
        Routes.Route rt = srv.routes.route("upi");
        srv.on("POST", "upi", r -> {
            JsonObject body = r.obj();
            if (J.key(body, "UpiDetails") == null && J.key(body, "BankDetails") == null) return srv.routes.post(r, rt);
            JsonObject last = null;
            for (String list : LISTS) {
                for (JsonObject d : J.objs(J.arr(body, list))) {
                    if (!filled(d)) continue;
                    JsonObject rec = d.deepCopy();
                    for (String k : new String[] {"CompId", "BranchId", "AppId", "CreatedBy"}) J.set(rec, k, J.get(body, k));
                    last = srv.routes.create(rt, rec);
                }
            }
            if (last == null) return J.fail("No details to save");
            JsonObject out = J.ok("Inserted Successfully");
            J.put(out, rt.id(), last.get(J.key(last, rt.id())));
            return out;
        });
        // each access names its device by DeviceConfigId, the UniqueId of a DeviceConfigDetails entry
        Routes.Route access = srv.routes.route("paymentdeviceaccess");
        srv.on("GET", "paymentdeviceaccess", r -> srv.routes.get(r, access, rows -> {
            for (JsonObject a : rows) {
                for (JsonObject c : srv.store.all("PaymentDeviceConfig")) {
                    for (JsonObject d : J.objs(J.arr(c, "DeviceConfigDetails"))) {
                        if (J.eq(J.s(d, "UniqueId"), J.s(a, "DeviceConfigId"))) J.set(a, "IMEI", J.s(d, "IMEI"));
                    }
                }
            }
            return rows;
        }));
    }

    /** An entry the user filled in: some text besides its DetailType. */
    private static boolean filled(JsonObject d) {
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!e.getKey().equals("DetailType") && !J.str(e.getValue()).isBlank()) return true;
        }
        return false;
    }
}
