/*
 * Part of the server stand-in (see NotaryServer): the notary list of the ops service, which points the
 * app back at this server, and sign-in: login, user info and the server's time.
 */
package com.brinenor.aenterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class SignInEndpoints {

    private SignInEndpoints() {
    }

    static void register(final NotaryServer server) {
        server.route("POST", "notary/getNotaryListByIndex", r -> {
            JsonArray list = new JsonArray();
            list.add(notary(server));
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("msg", "成功");
            o.add("data", list);
            return o;
        });
        server.route("POST", "users/login", r -> {
            NotaryServer.User user = server.users.get(r.str("username"));
            if (user == null || !user.password.equals(r.str("password"))) {
                throw new NotaryServer.Failure(400, "用户名或密码错误");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", user.id);
            o.addProperty("username", user.username);
            o.addProperty("roleCode", user.roleCode);
            o.addProperty("authToken", server.login(user));
            o.addProperty("freezeStatus", user.freezeStatus);
            o.addProperty("verifyStatus", user.verifyStatus);
            o.addProperty("verifyType", user.verifyType);
            return o;
        });
        server.route("POST", "users/getUserInfo", r -> userInfo(server, server.caller(r)));
        server.route("GET", "users/getNtpTime", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", System.currentTimeMillis() + server.clockAhead);
            JsonObject o = new JsonObject();
            o.addProperty("retCode", 0);
            o.add("data", data);
            return o;
        });
    }

    /** The names of the business scopes a company may hold (shown in the settings' picker). */
    static final java.util.Map<String, String> SCOPE_NAMES = new java.util.LinkedHashMap<>();

    static {
        SCOPE_NAMES.put("GZQZ", "公证取证");
        SCOPE_NAMES.put("CDHT", "借款合同");
        SCOPE_NAMES.put("ZSCQ", "知识产权");
    }

    /** The one notary office this stand-in serves: every address is this server. */
    static JsonObject notary(NotaryServer server) {
        JsonObject n = new JsonObject();
        n.addProperty("notary_name", "本机公证处");
        n.addProperty("server_url", server.base());
        n.addProperty("easy_server_url", server.base());
        n.addProperty("safe_support_url", server.base());
        n.addProperty("web_url", server.base());
        return n;
    }

    static JsonObject userInfo(NotaryServer server, NotaryServer.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.id);
        o.addProperty("username", user.username);
        o.addProperty("mobile", server.mobileOf(user));
        o.addProperty("realName", user.realName);
        o.addProperty("certNo", user.certNo);
        o.addProperty("personDID", user.personDID);
        o.addProperty("companyName", user.companyName);
        o.addProperty("activateStatus", user.activateStatus);
        o.addProperty("verifyType", user.verifyType);
        JsonArray scopes = new JsonArray();
        for (String scode : user.scopes) {
            JsonObject s = new JsonObject();
            s.addProperty("scode", scode);
            s.addProperty("scope", SCOPE_NAMES.containsKey(scode) ? SCOPE_NAMES.get(scode) : scode);
            scopes.add(s);
        }
        o.add("companyScope", scopes);
        return o;
    }
}
