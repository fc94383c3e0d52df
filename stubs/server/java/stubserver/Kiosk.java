// Stand-in server for the app's REST API (APInterface): the kiosk template (UIKioskTemplatePreference)
// as the kiosk designer writes it and the kiosk screens read it back.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The designer posts and puts one template per company, branch and app, naming its layouts by
 * TemplateComponentDtl[{ComponentId}]; the kiosk screens read them as
 * TemplateComponentDetails[{ComponentId, ComponentName, SessionName}] of the UIKioskComponent list.
 */
final class Kiosk {
    Kiosk(StubServer srv) {
        Routes.Route rt = srv.routes.route("uikiosktemplatepreference");
        srv.on("GET", "uikiosktemplatepreference", r -> srv.routes.get(r, rt, rows -> {
            for (JsonObject t : rows) t.add("TemplateComponentDetails", details(srv.store, t));
            return rows;
        }));
        // the update body carries no id: it replaces the template of its company, branch and app
        srv.on("PUT", "uikiosktemplatepreference", r -> {
            JsonObject out = srv.routes.post(r, rt);
            J.set(out, "response", "Updated Successfully");
            return out;
        });
    }

    private static JsonArray details(Store st, JsonObject template) {
        JsonArray out = new JsonArray();
        for (JsonObject c : J.objs(J.arr(template, "TemplateComponentDtl"))) {
            JsonObject k = st.find("UIKioskComponent", "ComponentId", J.s(c, "ComponentId"));
            if (k != null) out.add(J.obj("ComponentId", J.get(k, "ComponentId"), "ComponentName", J.s(k, "ComponentName"),
                    "SessionName", J.s(k, "SessionName")));
        }
        return out;
    }
}
