// Stand-in server for the app's REST API (APInterface): the sales-screen template (template) as the
// sales-screen designer (SalessetupNew) writes it and reads it back, and the platform's default
// templates (Type "O") that the designer and the tablet sales screen read when a branch has none.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The designer posts one template per company, branch and app: TemplateDetails[{ComponentId,
 * ComponentDetails[{OptionId}]}] with the chosen FontId and ColorId lists, and puts it again (no id)
 * on a change. It reads it back as ComponentDetails[{SessionName, ComponentName, SessionId,
 * FieldDetails[{OptionId, OptionName, TemplateOptionsId}]}], FontDetail[] and ColorDetail[], built
 * here from the component, font and colour records named. The default templates (Seed) are kept as
 * posted with Type "O"; GET template?Type=O&PageNumber=n answers the n-th as data[0] with its
 * LayoutName, and a branch's own GET never lists them. A colour is kept with the name of the option
 * it is posted under (GET color asks by OptionName) and a theme name, "Theme n" of its section.
 */
final class Template {
    Template(StubServer srv) {
        Routes.Route rt = srv.routes.route("template");
        Store st = srv.store;
        srv.on("GET", "template", r -> {
            if (J.eq(r.q("Type"), "O")) return defaults(st, (int) Math.max(1, J.num(r.q("PageNumber"))));
            return srv.routes.get(r, rt, rows -> {
                rows.removeIf(t -> J.eq(J.s(t, "Type"), "O"));
                for (JsonObject t : rows) readShape(st, t);
                return rows;
            });
        });
        Routes.Route colours = srv.routes.route("color");
        srv.on("POST", "color", r -> {
            for (JsonObject c : r.objs()) {
                J.set(c, "OptionName", option(st, J.s(c, "SessionId"), J.s(c, "OptionId")));
                if (!J.present(J.get(c, "ThemeName"))) {
                    J.set(c, "ThemeName", "Theme " + (st.where("color", x -> J.eq(J.s(x, "SessionId"), J.s(c, "SessionId"))).size() + 1));
                }
            }
            return srv.routes.post(r, colours);
        });
        // the update body carries no id: it replaces the template of its company, branch and app
        srv.on("PUT", "template", r -> {
            JsonObject out = srv.routes.post(r, rt);
            J.set(out, "response", "Updated Successfully");
            return out;
        });
    }

    /** The page-th default template (one a page) and its layout's name; no data past the last. */
    private static JsonObject defaults(Store st, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : st.all("template")) {
            if (J.eq(J.s(t, "Type"), "O")) all.add(readShape(st, t.deepCopy()));
        }
        JsonObject out = J.list(page <= all.size() ? List.of(all.get(page - 1)) : List.of());
        if (page <= all.size()) J.set(out, "LayoutName", J.s(all.get(page - 1), "LayoutName"));
        return out;
    }

    /** The template's sections, fonts and colours as GET template reads them back. */
    private static JsonObject readShape(Store st, JsonObject t) {
        t.add("ComponentDetails", components(st, t));
        t.add("FontDetail", named(st, J.arr(t, "FontId"), "font", "FontId"));
        t.add("ColorDetail", named(st, J.arr(t, "ColorId"), "color", "ColorId"));
        return t;
    }

    private static JsonArray components(Store st, JsonObject template) {
        JsonArray out = new JsonArray();
        for (JsonObject d : J.objs(J.arr(template, "TemplateDetails"))) {
            JsonObject c = st.find("component", "ComponentId", J.s(d, "ComponentId"));
            if (c == null) continue;
            JsonArray fields = new JsonArray();
            for (JsonObject o : J.objs(J.arr(d, "ComponentDetails"))) {
                fields.add(J.obj("OptionId", J.get(o, "OptionId"), "OptionName", optionName(c, J.s(o, "OptionId")),
                        "TemplateOptionsId", J.get(c, "ComponentId")));
            }
            out.add(J.obj("TemplateComponentId", J.get(c, "ComponentId"), "ComponentName", J.s(c, "ComponentName"),
                    "SessionId", J.get(c, "SessionId"), "SessionName", J.s(c, "SessionName"), "FieldDetails", fields));
        }
        return out;
    }

    /**
     * The font or colour records of the ids, each with its section's SessionName; a colour set for an
     * "OverallBackground" option is that section's OverallBackgroundColor.
     */
    private static JsonArray named(Store st, JsonArray ids, String table, String idField) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject rec = st.find(table, idField, J.str(ids.get(i)));
            if (rec == null) continue;
            JsonObject v = rec.deepCopy();
            JsonObject section = st.find("component", "SessionId", J.s(rec, "SessionId"));
            if (section != null && !J.present(J.get(v, "SessionName"))) J.set(v, "SessionName", J.s(section, "SessionName"));
            if (table.equals("color") && J.present(J.get(v, "OptionId"))) {
                if (option(st, J.s(rec, "SessionId"), J.s(rec, "OptionId")).equalsIgnoreCase("OverallBackground")) {
                    J.set(v, "OverallBackgroundColor", J.s(rec, "BackgroundColor"));
                    if (J.key(v, "BackgroundColor") != null) v.remove(J.key(v, "BackgroundColor"));
                }
            }
            out.add(v);
        }
        return out;
    }

    /** The name of an option of a section's components. */
    private static String option(Store st, String session, String optionId) {
        String option = "";
        for (JsonObject c : st.all("component")) {
            if (J.eq(J.s(c, "SessionId"), session) && option.isEmpty()) option = optionName(c, optionId);
        }
        return option;
    }

    private static String optionName(JsonObject component, String optionId) {
        for (JsonObject o : J.objs(J.arr(component, "ComponentOptionsDetails"))) {
            if (J.eq(J.s(o, "OptionId"), optionId)) return J.s(o, "OptionName");
        }
        return "";
    }
}
