// Stand-in server for the app's REST API (APInterface): sign-in (OTP, password, PIN, token,
// single-device session) and the plan / licence / add-on answers, which always refuse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

/**
 * Sign-in is a plain stand-in: verifyOTP issues a 6-digit OTP for a registered mobile number and
 * returns it in the reply (the app compares it itself; no SMS is sent), AccessTokenByOTP checks it
 * and mints a token; login checks the password or PIN stored through user/setPassword or
 * user/setPin (the signed-in user's new value replaces the old one: the app sends no old value, it
 * repeats the new one under "Password"/"Pin"). Secrets are kept hashed in tables no route exposes.
 *
 * No plan is ever valid here: every app's validity ended the day before the user was created, no
 * add-on is paid, app access is refused (an Admin gets his branches, and the app itself then
 * stops at the expired ValidityEnd). There is no setting or call that changes this.
 */
final class Auth {
    /**
     * One generator serves the OTP digits, the token bytes and the session ids below.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * An OTP stays valid from its issue until this many minutes later, to the second, and otpValid
     * compares against that stored deadline.
     */
    private static final int OTP_MINUTES = 5;
    /**
     * The text every plan or access answer below carries, both on a plain refusal and as the
     * response beside the Admin data that appAccess and userAppMap still return.
     */
    static final String NO_PLAN = "No valid plan: the subscription has expired";

    private final StubServer srv;
    /**
     * The store object the server itself holds, read once here, so every table below (user,
     * auth_otp, auth_secret, auth_token, auth_session and the rest) is the one the server keeps.
     */
    private final Store st;

    /**
     * Building an Auth is what registers these handlers on the server, each by HTTP method and
     * path.
     */
    Auth(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
        srv.on("POST", "verifyotp", this::sendOtp);
        srv.on("POST", "upiverify", this::upiOtp);
        srv.on("GET", "accesstokenbyotp", this::tokenByOtp);
        srv.on("GET", "user", this::user);
        srv.on("GET", "login", this::login);
        srv.on("PUT", "logout", this::logout);
        srv.on("GET", "usersessionid", this::sessionCheck);
        // PIN and password share one handler: the PIN passes no confirmation field, so only the
        // password must match a ConfirmPassword.
        srv.on("PUT", "user/setpin", r -> setSecret(r, "Pin", "NewPin", null));
        srv.on("PUT", "user/setpassword", r -> setSecret(r, "Password", "NewPassword", "ConfirmPassword"));
        srv.on("POST", "jwttokengenerator", this::jwt);
        srv.on("GET", "userrelievenotification", this::relieveRequests);
        // plan, licence, subscription, add-ons
        srv.on("GET", "userappmap", this::userAppMap);
        srv.on("GET", "appaccess", this::appAccess);
        // These add-on and payment routes answer fixed messages whatever the request holds.
        srv.on("GET", "uamfeataddon", r -> J.refuse("No add-ons purchased"));
        srv.on("GET", "alldetailplanmod", this::allDetail);
        srv.on("POST", "userappmap/send-invoicedetail", r -> J.fail("No plan payment found"));
        srv.on("POST", "getcloudbasedtxnstatus", r -> deviceRefused());
        srv.on("POST", "uploadbilledtransaction", r -> deviceRefused());
    }

    // ---- users ----

    JsonObject userByMobile(String mobile) {
        // An empty number returns at once, so it never resolves to a user, not even one whose
        // MobileNo is empty.
        if (mobile.isEmpty()) return null;
        // A linear scan that returns the first match, so when two users share a number the earlier
        // row always wins.
        for (JsonObject u : st.all("user")) {
            if (J.eq(J.s(u, "MobileNo"), mobile)) return u;
        }
        return null;
    }

    /** The user row as the app sees it: joined names, Password/Pin only as "Y"/"N" flags. */
    JsonObject userView(JsonObject u) {
        JsonObject v = srv.routes.view(u);
        String id = J.s(u, "UserId");
        JsonObject sec = st.find("auth_secret", "UserId", id);
        // The flag is Y only when a secret row exists and holds a non-empty hash for that field;
        // the hashes themselves never leave the table.
        J.set(v, "Password", sec != null && !J.s(sec, "Password").isEmpty() ? "Y" : "N");
        J.set(v, "Pin", sec != null && !J.s(sec, "Pin").isEmpty() ? "Y" : "N");
        return v;
    }

    private JsonObject user(StubServer.Req r) {
        // With MobileNo this is a single-user lookup that also reports whether another device
        // holds the session; without it, all users are listed and filtered.
        if (r.has("MobileNo")) {
            JsonObject u = userByMobile(r.q("MobileNo"));
            if (u == null) return J.refuse("No Users Available");
            JsonObject v = userView(u);
            JsonObject sess = st.find("auth_session", "UserId", J.s(u, "UserId"));
            // Elsewhere only when both the stored DeviceId and the request's deviceId are
            // non-empty and differ: stored dev1 with request dev2 gives Y, while a request with no
            // deviceId gives N.
            boolean elsewhere = sess != null && !J.s(sess, "DeviceId").isEmpty() && !r.q("deviceId").isEmpty()
                    && !J.eq(J.s(sess, "DeviceId"), r.q("deviceId"));
            // SessionId here is a Y/N flag, never the session id itself.
            J.set(v, "SessionId", elsewhere ? "Y" : "N");
            return J.list(List.of(v));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : st.all("user")) rows.add(userView(u));
        // the purchase quotation's customer list asks UserType "A": the active users (ActiveStatus "A")
        if (J.eq(r.q("UserType"), "A")) r.query.put("ActiveStatus", r.query.remove("UserType"));
        // The query was rewritten just above, so a UserType of A now filters on ActiveStatus A
        // rather than on a user type.
        return J.list(srv.routes.filter(rows, r));
    }

    // ---- OTP ----

    private JsonObject sendOtp(StubServer.Req r) {
        String mobile = J.s(r.obj(), "UserName", "MobileNo");
        JsonObject u = userByMobile(mobile);
        // Only registered, active users get an OTP; an inactive user is refused before any OTP is
        // stored.
        if (u == null) return J.fail("Mobile number is not registered");
        if (!J.eq(J.s(u, "ActiveStatus"), "A")) return J.fail("Access Denied Contact Your Administrator");
        return otpReply(mobile, "OTP sent to " + mobile);
    }

    private JsonObject upiOtp(StubServer.Req r) {
        String mobile = J.s(r.obj(), "MobileNo", "UserName");
        // Unlike sendOtp, no registration or active status is checked here: any non-empty number
        // gets an OTP.
        if (mobile.isEmpty()) return J.fail("Mobile number is required");
        // the UPI master's OTP box (a PinView of 4) checks a 4-digit OTP
        return otpReply(mobile, "OTP sent to " + mobile, 4);
    }

    private JsonObject otpReply(String mobile, String msg) {
        return otpReply(mobile, msg, 6);
    }

    private JsonObject otpReply(String mobile, String msg, int digits) {
        // The number is drawn below 10 to the power digits and zero-padded to that width: with 6
        // digits, 42 becomes 000042; with 4, the range is 0 to 9999.
        String otp = String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits)));
        // At most one pending OTP per number: a new request drops the old one, so an earlier code
        // stops working.
        st.all("auth_otp").removeIf(o -> J.eq(J.s(o, "MobileNo"), mobile));
        // Only the hash, salted with the mobile number, is stored, with a deadline cut to whole
        // seconds so it compares as a string against now in the same format.
        st.all("auth_otp").add(J.obj("MobileNo", mobile, "Otp", hash(mobile, otp),
                "Expires", LocalDateTime.now().plusMinutes(OTP_MINUTES).withNano(0).format(J.TS)));
        // The OTP goes back in clear under three spellings of the key.
        return J.obj("statusCode", 1, "response", msg, "Otp", otp, "otp", otp, "OTP", otp);
    }

    private boolean otpValid(String mobile, String otp) {
        for (JsonObject o : st.all("auth_otp")) {
            // Entries for other numbers are skipped; the first match decides, and otpReply keeps
            // at most one per number.
            if (!J.eq(J.s(o, "MobileNo"), mobile)) continue;
            // Fresh while the deadline is at or after now, so a code is still accepted in the
            // second it expires.
            boolean fresh = J.s(o, "Expires").compareTo(LocalDateTime.now().withNano(0).format(J.TS)) >= 0;
            return fresh && J.s(o, "Otp").equals(hash(mobile, otp));
        }
        return false;
    }

    private JsonObject tokenByOtp(StubServer.Req r) {
        String mobile = r.q("userName", "UserName", "MobileNo");
        JsonObject u = userByMobile(mobile);
        if (u == null) return J.fail("Mobile number is not registered");
        // A wrong or expired OTP leaves the stored entry in place, so a retry with the right code
        // works until the deadline.
        if (!otpValid(mobile, r.q("oTP", "Otp"))) return J.fail("Invalid or expired OTP");
        // The OTP is consumed on success, so the same code cannot mint a second token here.
        st.all("auth_otp").removeIf(o -> J.eq(J.s(o, "MobileNo"), mobile));
        String token = signIn(u, r.q("deviceId"));
        return J.obj("statusCode", 1, "response", "Success", "Token", token, "token", token);
    }

    // ---- password / PIN ----

    private JsonObject login(StubServer.Req r) {
        // The presence of Pin picks the PIN check; a request with neither Pin nor Password is not
        // a sign-in but a user listing.
        boolean pin = r.has("Pin");
        if (!pin && !r.has("Password")) {
            // getReportLogin / getUserSpin / getpaymentdeviceempname: the users of a branch
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.all("user")) rows.add(userView(u));
            return J.list(srv.routes.filter(rows, r));
        }
        // The UserName parameter is tried as a mobile number first, then as a user name.
        JsonObject u = userByMobile(r.q("UserName"));
        if (u == null) {
            // This loop does not break, so when several users share the name the last one wins.
            for (JsonObject x : st.all("user")) if (J.eq(J.s(x, "UserName"), r.q("UserName"))) u = x;
        }
        if (u == null) return J.refuse("No Users Available");
        if (!J.eq(J.s(u, "ActiveStatus"), "A")) return J.refuse("Access Denied Contact Your Administrator");
        String field = pin ? "Pin" : "Password";
        JsonObject sec = st.find("auth_secret", "UserId", J.s(u, "UserId"));
        String stored = sec == null ? "" : J.s(sec, field);
        // A user without the chosen secret must set one first; a password set does not let a PIN
        // sign-in through, or the reverse.
        if (stored.isEmpty()) return J.refuse(field + " is not set; sign in with OTP and set one");
        // Password and PIN are salted with the UserId, not the mobile number as OTPs are, so the
        // same value hashes differently for each user.
        if (!stored.equals(hash(J.s(u, "UserId"), r.q(field)))) return J.refuse("Invalid " + (pin ? "PIN" : "Password"));
        String token = signIn(u, r.q("deviceId"));
        JsonObject row = userView(u);
        J.set(row, "Token", token);
        // The token travels inside the single user row of the data array.
        return J.obj("statusCode", 1, "response", "Login Successfully", "data", J.toArr(List.of(row)));
    }

    private JsonObject setSecret(StubServer.Req r, String field, String newField, String confirmField) {
        JsonObject b = r.obj();
        // Setting needs an existing user; any signed-in user can set his own secret, with no old
        // value asked.
        String userId = J.s(b, "UserId", "UpdatedBy");
        if (st.find("user", "UserId", userId) == null) return J.fail("User not found");
        String fresh = J.s(b, newField);
        if (fresh.isEmpty()) return J.fail("New " + field + " is required");
        if (confirmField != null && !fresh.equals(J.s(b, confirmField))) return J.fail("New " + field + " and confirmation differ");
        JsonObject sec = st.find("auth_secret", "UserId", userId);
        // The first secret creates the user's row; later calls overwrite only this field, so
        // setting a PIN keeps the password and the reverse.
        if (sec == null) {
            sec = J.obj("UserId", userId);
            st.all("auth_secret").add(sec);
        }
        J.set(sec, field, hash(userId, fresh));
        return J.ok(field + " updated successfully");
    }

    private JsonObject jwt(StubServer.Req r) {
        JsonObject b = r.obj();
        JsonObject u = userByMobile(J.s(b, "MobileNo", "UserName"));
        if (u == null) u = st.find("user", "UserId", J.s(b, "UserId"));
        if (u == null) return J.fail("User not found");
        JsonObject sec = st.find("auth_secret", "UserId", J.s(u, "UserId"));
        String pw = sec == null ? "" : J.s(sec, "Password");
        // Either a matching password or a valid OTP is enough; this OTP check does not remove the
        // stored code, unlike tokenByOtp.
        boolean ok = (!pw.isEmpty() && pw.equals(hash(J.s(u, "UserId"), J.s(b, "Password"))))
                || otpValid(J.s(u, "MobileNo"), J.s(b, "Otp", "OTP"));
        // TokenActivity sends the mobile number alone: an entry token for a registered, active
        // user, bound to no device or session (LoginActivity replaces it after the sign-in).
        if (!ok && J.s(b, "Password").isEmpty() && J.s(b, "Otp", "OTP").isEmpty()) {
            // The entry token still requires an active user, as the OTP and password paths do.
            if (!J.eq(J.s(u, "ActiveStatus"), "A")) return J.fail("Access Denied Contact Your Administrator");
            String token = newToken();
            // The entry token is stored with an empty DeviceId and touches no session row, unlike
            // signIn.
            st.all("auth_token").add(J.obj("Token", token, "UserId", J.s(u, "UserId"), "DeviceId", "", "CreatedDate", J.now()));
            return J.obj("statusCode", 1, "response", "Success", "Token", token, "token", token);
        }
        if (!ok) return J.fail("Invalid credentials");
        String token = signIn(u, J.s(b, "deviceId", "DeviceId"));
        return J.obj("statusCode", 1, "response", "Success", "Token", token, "token", token);
    }

    // ---- tokens and the single active session ----

    private static String newToken() {
        // 24 random bytes give a 48-character hex token.
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private String signIn(JsonObject u, String deviceId) {
        // Each sign-in adds a token and keeps the older ones; only logout removes tokens.
        String token = newToken();
        st.all("auth_token").add(J.obj("Token", token, "UserId", J.s(u, "UserId"), "DeviceId", deviceId, "CreatedDate", J.now()));
        JsonObject sess = st.find("auth_session", "UserId", J.s(u, "UserId"));
        // The first sign-in makes its device the active one at once (DeviceId and PendingDeviceId
        // both set).
        if (sess == null) {
            st.all("auth_session").add(J.obj("UserId", J.s(u, "UserId"), "SessionId", newSessionId(), "DeviceId", deviceId,
                    "PendingDeviceId", deviceId));
        } else {
            // A later sign-in only records the new device as pending: signed in on devA, then on
            // devB, gives DeviceId devA and PendingDeviceId devB, so user() asked from devB
            // reports Y until a logout with Generate Y hands the session over.
            J.set(sess, "PendingDeviceId", deviceId);
        }
        return token;
    }

    private JsonObject logout(StubServer.Req r) {
        JsonObject b = r.obj();
        String userId = J.s(b, "UserId");
        if (st.find("user", "UserId", userId) == null) return J.fail("User not found");
        JsonObject sess = st.find("auth_session", "UserId", userId);
        // A user with no session gets a blank one, so Generate works even then, and it promotes an
        // empty device.
        if (sess == null) {
            sess = J.obj("UserId", userId, "SessionId", "", "DeviceId", "", "PendingDeviceId", "");
            st.all("auth_session").add(sess);
        }
        if (J.eq(J.s(b, "Generate"), "Y")) {
            // this device takes over: a new session id, tokens of other devices end
            String device = J.s(sess, "PendingDeviceId");
            String id = newSessionId();
            J.set(sess, "SessionId", id);
            J.set(sess, "DeviceId", device);
            // Tokens of the promoted device survive and all others of the user go: with tokens for
            // devA and devB and devB pending, devA's are removed.
            st.all("auth_token").removeIf(t -> J.eq(J.s(t, "UserId"), userId) && !J.eq(J.s(t, "DeviceId"), device));
            // The new session id is sent back as the success message.
            return J.ok(id);
        }
        // A plain logout clears the session and every token of the user on every device, so any
        // later sessionCheck fails.
        J.set(sess, "SessionId", "");
        J.set(sess, "DeviceId", "");
        st.all("auth_token").removeIf(t -> J.eq(J.s(t, "UserId"), userId));
        return J.ok("Logged out");
    }

    private JsonObject sessionCheck(StubServer.Req r) {
        JsonObject sess = st.find("auth_session", "UserId", r.q("UserId"));
        // Active only when the stored id is non-empty and equal to the one asked, so a blank id
        // after logout never matches, even when the request also sends a blank one.
        boolean active = sess != null && !J.s(sess, "SessionId").isEmpty() && J.s(sess, "SessionId").equals(r.q("SessionId"));
        JsonObject row = J.obj("UserId", r.q("UserId"), "SessionId", active ? "Y" : "N");
        JsonObject out = active ? J.list(List.of(row)) : J.refuse("Session is no longer active");
        // The refusal still carries the row, flagged N, so both answers hold the same row shape in
        // data.
        if (!active) out.getAsJsonArray("data").add(row);
        return out;
    }

    private static String newSessionId() {
        // A base-36 id, e.g. 35 gives z; Math.abs leaves Long.MIN_VALUE negative, so in that one
        // case the id starts with a minus sign.
        return Long.toString(Math.abs(RANDOM.nextLong()), 36);
    }

    /**
     * The salt is the mobile number for OTPs and the UserId for passwords and PINs; the result is
     * 64 hex characters.
     */
    static String hash(String salt, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest(("stubserver:" + salt + ":" + secret).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * UserRelieveNotification: the relieving requests (EmployeeRelieveInfo) of the admin's company that no accept
     * (PUT UserRelievInfo, with its reason and ratings) has answered yet, each with its user's name and mobile.
     */
    private JsonObject relieveRequests(StubServer.Req r) {
        JsonObject admin = st.find("user", "UserId", r.q("adminUserId"));
        // The admin fixes the company whose requests are listed; an unknown adminUserId is
        // refused.
        if (admin == null) return J.refuse("User not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : st.all("EmployeeRelieveInfo")) {
            // Requests of other companies and inactive ones are skipped, and so is any request
            // with a RelievReasonId, which marks it as answered.
            if (!J.eq(J.s(q, "CompId"), J.s(admin, "CompId")) || !J.eq(J.s(q, "ActiveStatus"), "A")
                    || J.present(J.get(q, "RelievReasonId"))) continue;
            JsonObject v = srv.routes.view(q);
            JsonObject u = st.find("user", "UserId", J.s(q, "UserId"));
            // A request whose user row is gone still lists, with empty name and mobile.
            J.set(v, "UserName", u == null ? "" : J.s(u, "UserName"));
            J.set(v, "UserMobileNo", u == null ? "" : J.s(u, "MobileNo"));
            rows.add(v);
        }
        return J.list(rows);
    }

    // ---- plan / licence / add-ons: always refused ----

    /** Validity of every app ends the day before the user was created, so it is always in the past. */
    private static String validityEnd(JsonObject user) {
        String created = J.day(J.s(user, "CreatedDate"));
        // A user without a CreatedDate counts as created today.
        LocalDate c = created.isEmpty() ? LocalDate.now() : LocalDate.parse(created);
        LocalDate end = c.minusDays(1);
        // The end is clamped to yesterday at the latest: created five days ago gives an end six
        // days ago, created today or with a future date gives yesterday, at 23:59:59.
        if (!end.isBefore(LocalDate.now())) end = LocalDate.now().minusDays(1);
        return end.atTime(23, 59, 59).format(J.TS);
    }

    private JsonObject userAppMap(StubServer.Req r) {
        JsonObject u = st.find("user", "UserId", r.q("UserId"));
        if (u == null) return J.refuse("User not found");
        // A Type parameter asks for the payment history, which is always empty.
        if (r.has("Type")) return J.refuse("No plan payments found");
        String end = validityEnd(u);
        // Always negative: an end of yesterday gives -1.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end.substring(0, 10)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.all("application")) {
            // Only the application whose AppId is the user's own is listed.
            if (!J.eq(J.s(a, "AppId"), J.s(u, "AppId"))) continue;
            // UniqueId joins the two ids: user 7 with app 3 gives 7003.
            rows.add(J.obj("UniqueId", J.num(J.s(u, "UserId")) * 1000 + J.num(J.s(a, "AppId")), "UserId", J.num(J.s(u, "UserId")),
                    "AppId", J.num(J.s(a, "AppId")), "CompId", J.num(J.s(u, "CompId")), "AppName", J.s(a, "AppName"),
                    "AppLogo", J.s(a, "AppLogo"), "AppUrl", J.s(a, "AppUrl"), "MobileNo", J.s(u, "MobileNo"),
                    "PricingId", 0, "PricingName", "No plan", "Price", 0, "TaxAmount", 0, "NetPrice", 0,
                    "PaymentStatus", "N", "PaymentModeName", "", "LicenseStatus", "Expired",
                    "ValidityStart", end, "ValidityEnd", end, "RemainingDays", days,
                    "ConfigId", J.num(J.s(a, "ConfigId")), "ConfigName", J.s(a, "ConfigName"), "ImageData", new JsonArray()));
        }
        // A user whose AppId matches no application gets a plain refusal with no rows.
        if (rows.isEmpty()) return J.refuse(NO_PLAN);
        JsonObject out = J.list(rows);
        // The rows still go back, with NO_PLAN as the response text.
        J.set(out, "response", NO_PLAN);
        return out;
    }

    private JsonObject appAccess(StubServer.Req r) {
        // With CompId and Type this answers the branch's remaining days only, never access.
        if (r.has("CompId") && r.has("Type")) {
            // RemainningDays: days left on the branch's plan, always negative
            JsonObject admin = null;
            // The first user of the company is taken, then replaced by each later Admin, so the
            // last Admin wins, or the first user when none is Admin.
            for (JsonObject u : st.all("user")) {
                if (J.eq(J.s(u, "CompId"), r.q("CompId")) && (admin == null || J.eq(J.s(u, "UserTypeName"), "Admin"))) admin = u;
            }
            // A company with no users falls back to yesterday, so the days are -1.
            String end = admin == null ? LocalDate.now().minusDays(1).atTime(23, 59, 59).format(J.TS) : validityEnd(admin);
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end.substring(0, 10)));
            JsonObject out = J.refuse(NO_PLAN);
            out.getAsJsonArray("data").add(J.obj("RemainingDays", days, "ValidityEnd", end));
            return out;
        }
        JsonObject u = st.find("user", "UserId", r.q("UserId"));
        // Branches go only to an Admin asking for his own AppId; anyone else, or another app, gets
        // the bare refusal.
        if (u != null && J.eq(J.s(u, "AppId"), r.q("AppId")) && J.eq(J.s(u, "UserTypeName"), "Admin")) {
            // An Admin's own company and branches: MyApplications / MyApplicationMobScreen then
            // check the plan's ValidityEnd (always past here) and stop the entry there. Other
            // users, and the super-admin list, stay refused.
            List<JsonObject> branches = new ArrayList<>();
            for (JsonObject b : st.all("Branch")) if (J.eq(J.s(b, "CompId"), J.s(u, "CompId"))) branches.add(srv.routes.view(b));
            JsonObject out = J.list(List.of(J.obj("CompId", J.num(J.s(u, "CompId")), "BranchDeatils", J.toArr(branches))));
            J.set(out, "response", NO_PLAN);
            return out;
        }
        return J.refuse(NO_PLAN);
    }

    private JsonObject allDetail(StubServer.Req r) {
        JsonObject u = st.find("user", "UserId", r.q("UserId"));
        // No plan check here: any existing user gets his company, its branches and his own view
        // with a Success status.
        if (u == null) return J.fail("User not found");
        List<JsonObject> comps = new ArrayList<>();
        List<JsonObject> branches = new ArrayList<>();
        for (JsonObject c : st.all("company")) if (J.eq(J.s(c, "CompId"), J.s(u, "CompId"))) comps.add(srv.routes.view(c));
        for (JsonObject b : st.all("Branch")) if (J.eq(J.s(b, "CompId"), J.s(u, "CompId"))) branches.add(srv.routes.view(b));
        JsonObject data = J.obj("CompanyDetails", J.toArr(comps), "BranchDetails", J.toArr(branches),
                "UserDetails", J.toArr(List.of(userView(u))));
        return J.obj("statusCode", 1, "response", "Success", "data", data);
    }

    private static JsonObject deviceRefused() {
        // The same text goes under both pairs of status fields, with an empty transaction list.
        return J.obj("statusCode", 0, "response", "Payment Device add-on is not active",
                "ResponseCode", -1, "ResponseMessage", "Payment Device add-on is not active", "TransactionData", new JsonArray());
    }
}
