// Stand-in server for the app's REST API (APInterface): the starting data (one company, branch
// and admin user, the configuration lists the screens ask for by TypeName, the designers'
// catalogues) and the small fixed tables behind the IFSC and pincode look-ups.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    private Seed() { }

    /** Admin user of the seed; sign in with this mobile number (OTP is returned by verifyOTP). */
    static final String ADMIN_MOBILE = "9000000001";

    /** Config types the callers ask for by name, with their starting values. */
    private static final String[][] CONFIG = {
            {"Payment Mode", "Cash", "Card", "UPI", "Credit"},
            {"Payment Option", "Pay at the counter", "Payment Gateway", "Payment Device"},
            {"Payment Flow", "Sales", "Kiosk Sales"},
            {"Payment Device Mode", "Card", "UPI"},
            {"PaymentMode", "Cash", "Card", "UPI"},
            {"Unit Of Measure", "PCS", "Kg", "Litre"},
            {"Product Tax", "GST"},
            {"Purchase Tax Type", "Inclusive", "Exclusive"},
            {"Purchase Type", "Cash", "Credit"},
            {"Upi Mode", "Google Pay", "PhonePe", "Paytm"},
            {"Booking Type", "Dine In", "TakeAway", "DineIn,TakeAway", "Self Service"},
            {"Dine In Type", "AC", "Non AC"},
            {"Other Services", "Delivery"},
            // the label sizes the barcode / QR label setup lays out (QRBarSetup, MobQrBarSetup)
            {"Barcode Size", "50X25 Single", "50X30 Single", "25X50 2cross", "22X35 3cross", "25X25 4cross", "15X15 6cross",
                    "100X13 (55MM Printable)", "100X15 (70MM Printable)", "100X150"},
            {"Reward Type", "Free Product", "Discount"},
            {"Reprint Reason", "Customer Copy", "Printer Error"},
            {"Preference", "Dashboard"},
            {"Master Access", "Product", "Customer", "Supplier", "Reports"},
            {"Employee Type", "Waiter", "Cashier", "Chef"},
            {"Department", "Sales", "Kitchen"},
            {"Designation", "Manager", "Staff"},
            {"Ticket Category", "Issue", "Request"},
            {"Reason For Leaving", "Personal", "Relocation"},
            {"Product Category"},
            {"Product Sub Category"},
            {"Brand"},
            {"Product Type", "Goods", "Service"},
            {"Wholesale Payment Mode", "Cash", "UPI"},
    };

    /** What a barcode / QR label can print (BarcodeComponent), the same for every label size. */
    private static final String[] LABEL_PARTS = {"Product Name", "MRP", "Barcode", "Qrcode"};

    /**
     * The sales-screen designer's catalogue (component, asked for by SessionName): section, components, their options,
     * as Sales Screen Setup (SalessetupNew) and the tablet sales screen (MainBookingPageNew) name them.
     */
    private static final String[][] COMPONENTS = {
            {"BookingLayout", "Layout1,Layout2,Layout3,Layout4,Layout5,Layout6", "Navbar,Category,SubCategory,Card,Billing,OverallBackground"},
            {"BookingLayout", "Combo1,Combo2", "Navbar,Billing"},
            {"BookingNavbar", "Navbar1", "Search,AddCustomer,Hold,Reprint,QuickAdd,DineIn,Takeaway,Offer,ExtraCharge,TimeStamp,DateMonth"},
            {"BookingNavbar", "Navbar2", "Search,AddCustomer,Hold,Reprint,QuickAdd,DineIn,Takeaway,Offer,ExtraCharge"},
            {"BookingCombo1", "Combo1Navbar1", "Reprint,QuickAdd,DineIn,Takeaway,Offer,ExtraCharge"},
            {"BookingCombo2", "Combo2Navbar1", "Reprint,QuickAdd,DineIn,Takeaway,Offer,ExtraCharge"},
            {"BookingCategory", "Category1,Category2,Category3,Category4", "Image,ImageRight,TextCapitalize,Background,OverallBackground"},
            {"BookingSubCategory", "SubCategory1,SubCategory2", "TextCapitalize,Background,OverallBackground"},
            {"BookingCard", "Card1,Card3", "Price,SmallImage,StockCount,EdgeCurve,TextCapitalize,Background,OverallBackground"},
            {"BookingCard", "Card2", "Price,SmallImage,ImageLeft,ImageRight,ImageUp,ImageDown,StockCount,EdgeCurve,TextCapitalize,"
                    + "Background,OverallBackground"},
            {"BookingBilling", "Billing1,Billing2,Billing3,Billing4,Billing5,Billing6,Billing7",
                    "Sl.No,MRP,Discount,Quantity,Rate,Amount,Edit,Delete,AddCustomer,Hold,UnpaidBill,Background,OverallBackground"},
    };

    /** The fonts of the sections that take one (font, asked for by sessionId); colours the designer adds itself. */
    private static final String[] FONT_SECTIONS = {"BookingCategory", "BookingSubCategory", "BookingCard", "BookingBilling"};
    private static final String[] FONTS = {"Roboto", "Lobster", "Pacifico"};

    static JsonObject base() {
        String created = "2025-01-01T00:00:00";
        JsonObject s = new JsonObject();
        s.add("application", rows(J.obj("AppId", 1, "AppName", "Retail POS", "AppUrl", "", "AppLogo", "",
                "ConfigId", 1, "ConfigName", "Retail POS", "ActiveStatus", "A", "CreatedDate", created)));
        s.add("company", rows(J.obj("CompId", 1, "CompName", "Demo Store", "Proprietor", "Admin",
                "CompMobile", ADMIN_MOBILE, "AppId", 1, "CreatedBy", 1, "ActiveStatus", "A", "CreatedDate", created)));
        s.add("Branch", rows(J.obj("BrId", 1, "CompId", 1, "AppId", 1, "UserId", 1, "BrName", "Main Branch", "BrShName", "MB",
                "BrInCharge", "Admin", "BrMobile", ADMIN_MOBILE, "BrEmail", "store@example.com", "BrGSTIN", "",
                "BrAddId", 1, "Address1", "1 Main Road", "Address2", "", "City", "Chennai", "Dist", "Chennai",
                "State", "Tamil Nadu", "Zip", "600001", "ActiveStatus", "A", "CreatedBy", 1, "CreatedDate", created)));
        s.add("user", rows(J.obj("UserId", 1, "UserName", "Admin", "MobileNo", ADMIN_MOBILE, "MailId", "admin@example.com",
                "UserTypeName", "Admin", "UserType", 1, "CompId", 1, "BranchId", 1, "AppId", 1,
                "ActiveStatus", "A", "CreatedBy", 1, "CreatedDate", created),
                // the vendor's own account, which the kiosk and invoice payment pages read by UserId 1887
                J.obj("UserId", 1887, "UserName", "Vendor", "MobileNo", "9000001887", "MailId", "payments@example.com",
                        "UserTypeName", "Admin", "UserType", 1, "CompId", 0, "BranchId", 0, "AppId", 0,
                        "ActiveStatus", "A", "CreatedBy", 1, "CreatedDate", created)));
        JsonArray types = new JsonArray();
        JsonArray values = new JsonArray();
        JsonArray labelParts = new JsonArray();
        int configId = 1;
        for (int t = 0; t < CONFIG.length; t++) {
            // the UPI master (UpiMasterPost) asks for the UPI modes by the server's TypeId 30
            int typeId = CONFIG[t][0].equals("Upi Mode") ? 30 : t + 1;
            types.add(J.obj("TypeId", typeId, "TypeName", CONFIG[t][0], "ActiveStatus", "A", "CreatedBy", 1, "CreatedDate", created));
            for (int v = 1; v < CONFIG[t].length; v++) {
                if (CONFIG[t][0].equals("Barcode Size")) {
                    for (String part : LABEL_PARTS) labelParts.add(J.obj("ComponentId", labelParts.size() + 1, "SessionId", configId,
                            "SessionName", CONFIG[t][v], "ComponentName", part, "ActiveStatus", "A"));
                }
                values.add(J.obj("ConfigId", configId++, "TypeId", typeId, "ConfigName", CONFIG[t][v], "AlphaNumFId", "",
                        "NumFId", 0, "SmallIcon", "", "ActiveStatus", "A", "CreatedBy", 1, "CreatedDate", created));
            }
        }
        // the kiosk designer's layouts (UIKioskComponent): three of each screen section
        String[][] sections = {{"KioskHomePage", "HomePage"}, {"KioskCategory", "Category"}, {"KioskCard", "Card"},
                {"KioskOrderCart", "OrderCart"}, {"KioskOrderPage", "OrderPage"}};
        JsonArray kiosk = new JsonArray();
        for (int i = 0; i < sections.length; i++) {
            for (int n = 1; n <= 3; n++) {
                kiosk.add(J.obj("ComponentId", i * 3 + n, "SessionId", i + 1, "SessionName", sections[i][0],
                        "ComponentName", sections[i][1] + n, "ActiveStatus", "A"));
            }
        }
        s.add("UIKioskComponent", kiosk);
        s.add("BarcodeComponent", labelParts);
        // the sales-screen designer's components, one session a section, option ids unique
        JsonArray components = new JsonArray();
        JsonArray fonts = new JsonArray();
        Map<String, Integer> sessions = new LinkedHashMap<>();
        int optionId = 1;
        for (String[] c : COMPONENTS) {
            int session = sessions.computeIfAbsent(c[0], k -> sessions.size() + 1);
            for (String name : c[1].split(",")) {
                JsonArray options = new JsonArray();
                int componentId = components.size() + 1;
                for (String o : c[2].split(",")) {
                    options.add(J.obj("ComponentId", componentId, "OptionId", optionId++, "OptionName", o, "ActiveStatus", "A"));
                }
                components.add(J.obj("ComponentId", componentId, "SessionId", session, "SessionName", c[0], "ComponentName", name,
                        "ActiveStatus", "A", "ComponentOptionsDetails", options));
            }
        }
        for (String section : FONT_SECTIONS) {
            for (String f : FONTS) {
                fonts.add(J.obj("FontId", fonts.size() + 1, "SessionId", sessions.get(section), "SessionFont", f, "ActiveStatus", "A"));
            }
        }
        s.add("component", components);
        s.add("font", fonts);
        // a second account whose company has two active branches (the branch login's drop-down)
        s.get("company").getAsJsonArray().add(J.obj("CompId", 2, "CompName", "Two Branch Store", "Proprietor", "Owner",
                "CompMobile", "9000000002", "AppId", 1, "CreatedBy", 2, "ActiveStatus", "A", "CreatedDate", created));
        for (int b = 2; b <= 3; b++) {
            s.get("Branch").getAsJsonArray().add(J.obj("BrId", b, "CompId", 2, "AppId", 1, "UserId", 2,
                    "BrName", b == 2 ? "North Branch" : "South Branch", "BrShName", b == 2 ? "NB" : "SB", "BrMobile", "9000000002",
                    "ActiveStatus", "A", "CreatedBy", 2, "CreatedDate", created));
        }
        s.get("user").getAsJsonArray().add(J.obj("UserId", 2, "UserName", "Owner", "MobileNo", "9000000002",
                "MailId", "owner@example.com", "UserTypeName", "Admin", "UserType", 1, "CompId", 2, "BranchId", 2, "AppId", 1,
                "ActiveStatus", "A", "CreatedBy", 2, "CreatedDate", created));
        // the plans on sale (ChooseYourPlan asks pricingType by Type "M"/"Y" and AppId); buying one stays unpaid
        s.add("pricingType", rows(
                J.obj("PricingId", 1, "Type", "M", "AppId", 1, "PricingName", "Standard", "Price", 499, "NetPrice", 589,
                        "DisplayPrice", 499, "NoOfDays", 30, "ActiveStatus", "A",
                        "FeatureDetails", rows(J.obj("FeatName", "Billing counters", "FeatConstraint", 2))),
                J.obj("PricingId", 2, "Type", "Y", "AppId", 1, "PricingName", "Standard", "Price", 4999, "NetPrice", 5899,
                        "DisplayPrice", 4999, "NoOfDays", 365, "ActiveStatus", "A",
                        "FeatureDetails", rows(J.obj("FeatName", "Billing counters", "FeatConstraint", 2)))));
        // the platform's default sales-screen templates (Type "O", kept as the designer posts one): the designer's default
        // list; the tablet sales screen of a branch that saved none is laid out by the first
        s.add("template", rows(J.obj("Type", "O", "LayoutName", "Layout1", "ActiveStatus", "A", "FontId", new JsonArray(),
                "ColorId", new JsonArray(), "TemplateDetails", rows(
                part(components, "Layout1", "Navbar", "Category", "SubCategory", "Card", "Billing"),
                part(components, "Navbar1", "Search", "AddCustomer", "Hold", "Reprint", "QuickAdd", "DineIn", "Takeaway",
                        "ExtraCharge", "TimeStamp", "DateMonth"),
                part(components, "Category1", "Image", "TextCapitalize"),
                part(components, "SubCategory1", "TextCapitalize"),
                part(components, "Card1", "Price", "SmallImage", "StockCount", "EdgeCurve"),
                part(components, "Billing1", "Sl.No", "Quantity", "Rate", "Amount", "Edit", "Delete", "AddCustomer", "Hold",
                        "UnpaidBill"))),
                J.obj("Type", "O", "LayoutName", "Layout3", "ActiveStatus", "A", "FontId", new JsonArray(), "ColorId", new JsonArray(),
                        "TemplateDetails", rows(part(components, "Layout3", "Navbar", "Category", "SubCategory", "Card", "Billing"),
                        part(components, "Navbar2", "Search", "Hold", "Reprint"), part(components, "Category2", "TextCapitalize"),
                        part(components, "SubCategory2", "TextCapitalize"), part(components, "Card2", "Price", "StockCount"),
                        part(components, "Billing2", "Sl.No", "Quantity", "Amount", "Delete")))));
        s.add("configType", types);
        s.add("configMaster", values);
        return s;
    }

    /** One section of a template as the designer posts it: the catalogue's component and its ticked options, by id. */
    private static JsonObject part(JsonArray components, String component, String... options) {
        JsonObject c = J.objs(components).stream().filter(x -> J.s(x, "ComponentName").equals(component)).findFirst().orElseThrow();
        JsonArray ticked = new JsonArray();
        for (JsonObject o : J.objs(J.arr(c, "ComponentOptionsDetails"))) {
            if (List.of(options).contains(J.s(o, "OptionName"))) ticked.add(J.obj("OptionId", J.get(o, "OptionId")));
        }
        return J.obj("ComponentId", J.get(c, "ComponentId"), "ComponentDetails", ticked);
    }

    private static JsonArray rows(JsonObject... o) {
        JsonArray a = new JsonArray();
        for (JsonObject x : o) a.add(x);
        return a;
    }

    // ---- pincode look-up: {Status, PostOffice[{Name, Taluk, District, State, Country}]} ----

    private static final Map<String, String[]> PINCODES = new LinkedHashMap<>();
    static {
        PINCODES.put("110001", new String[] {"New Delhi", "New Delhi", "Delhi"});
        PINCODES.put("400001", new String[] {"Mumbai", "Mumbai", "Maharashtra"});
        PINCODES.put("600001", new String[] {"Chennai", "Chennai", "Tamil Nadu"});
        PINCODES.put("560001", new String[] {"Bangalore", "Bangalore", "Karnataka"});
        PINCODES.put("700001", new String[] {"Kolkata", "Kolkata", "West Bengal"});
        PINCODES.put("500001", new String[] {"Hyderabad", "Hyderabad", "Telangana"});
    }

    /**
     * Only the six pincodes in the table and those already stored with an address are known here,
     * each answered as a single post office named after its city; the public pincode service knows
     * every Indian pincode and lists all of the post offices that share it.
     */
    static JsonObject pincode(String pin, Store st) {
        String[] p = PINCODES.get(pin);
        if (p == null) {
            // A pincode the app already stored with an address (branch, customer, supplier, employee).
            for (String t : new String[] {"Branch", "customer", "supplier", "employee"}) {
                JsonObject o = st.find(t, "Zip", pin);
                if (o != null && !J.s(o, "State").isEmpty()) {
                    p = new String[] {J.s(o, "City"), J.s(o, "Dist"), J.s(o, "State")};
                    break;
                }
            }
        }
        if (p == null) {
            return J.obj("Message", "No records found", "Status", "Error", "PostOffice", new JsonArray());
        }
        JsonArray po = new JsonArray();
        po.add(J.obj("Name", p[0], "Taluk", p[0], "Block", p[0], "District", p[1], "State", p[2],
                "Country", "India", "Pincode", pin));
        return J.obj("Message", "Number of pincode(s) found:1", "Status", "Success", "PostOffice", po);
    }

    // ---- IFSC look-up (test codes only; an unknown code answers 404 like the public service) ----

    private static final Map<String, String[]> IFSC = new LinkedHashMap<>();
    static {
        IFSC.put("SBIN0TEST01", new String[] {"State Bank of India", "Test Branch Chennai", "Chennai", "Tamil Nadu"});
        IFSC.put("HDFC0TEST01", new String[] {"HDFC Bank", "Test Branch Mumbai", "Mumbai", "Maharashtra"});
        IFSC.put("ICIC0TEST01", new String[] {"ICICI Bank", "Test Branch Bangalore", "Bangalore", "Karnataka"});
        IFSC.put("UTIB0TEST01", new String[] {"Axis Bank", "Test Branch Delhi", "New Delhi", "Delhi"});
    }

    /**
     * Only the four test codes in the table and codes already stored with bank details are known
     * here; the public IFSC service resolves any code a bank has issued.
     */
    static JsonObject ifsc(String code, Store st) {
        String c = code.toUpperCase();
        String[] b = IFSC.get(c);
        if (b == null) {
            // Bank details the app already stored with this IFSC (payment/UPI masters).
            for (String t : new String[] {"upi", "PaymentOptions", "employee", "supplier"}) {
                JsonObject o = st.find(t, "IFSCCode", c);
                if (o == null) o = st.find(t, "IFSC", c);
                if (o != null && !J.s(o, "BankName").isEmpty()) {
                    b = new String[] {J.s(o, "BankName"), J.s(o, "BranchName", "Branch"), J.s(o, "City"), J.s(o, "State")};
                    break;
                }
            }
        }
        if (b == null) return null;
        return J.obj("IFSC", c, "BANK", b[0], "BRANCH", b[1], "CITY", b[2], "STATE", b[3],
                "Bank", b[0], "Branch", b[1], "City", b[2], "State", b[3]);
    }
}
