/*
 * Part of the stand-in server: accounts. Logins check the stored MD5 password and the captcha the
 * server issued for the key; SMS codes it "sends" are stored per phone; registers create users.
 * Also the profile, password reset and change, the user's messages ("messages") and the agent
 * authorisations companies grant to persons ("auths").
 */
package com.norvotor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.norvotor.stub.StubServer.fail;
import static com.norvotor.stub.StubServer.obj;
import static com.norvotor.stub.StubServer.ok;
import static com.norvotor.stub.StubServer.parseInt;

class AccountApi {

    static void register(StubServer s) {
        s.handlers.put("getAccountLogin", req -> {
            String code = s.captchas.remove(req.b("key"));
            if (code == null || !code.equalsIgnoreCase(req.b("validateCode"))) {
                return ok(obj("code", 1, "msg", "验证码错误"));
            }
            JsonObject user = s.find("users", "idCard", req.b("loginName"));
            if (user == null || !user.get("password").getAsString().equalsIgnoreCase(req.b("password"))) {
                return ok(obj("code", 1, "msg", "账号或密码错误"));
            }
            return loggedIn(s, user);
        });
        s.handlers.put("getMobileCode", req -> {
            String phone = req.q("phone");
            if (phone.isEmpty()) {
                return fail("手机号不能为空");
            }
            s.smsCodes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
            return ok(null);
        });
        s.handlers.put("getMobileLogin", req -> {
            if (!checkSms(s, req.b("phone"), req.b("code"))) {
                return ok(obj("code", 1, "msg", "验证码错误"));
            }
            JsonObject user = s.find("users", "mobile", req.b("phone"));
            if (user == null) {
                return ok(obj("code", 1, "msg", "该手机号未注册"));
            }
            return loggedIn(s, user);
        });
        s.handlers.put("getRegister", req -> register(s, req, "01"));
        s.handlers.put("getRegisterCompany", req -> register(s, req, "02"));
        s.handlers.put("getUserInfo", req -> {
            JsonObject shown = req.user().deepCopy();
            shown.remove("password");
            shown.addProperty("bjUsername", shown.get("idCard").getAsString());
            return ok(shown);
        });
        s.handlers.put("getResetPwd", req -> {
            JsonObject user = s.find("users", "idCard", req.q("userIDCard"));
            if (user == null || !user.get("mobile").getAsString().equals(req.q("phone"))) {
                return fail("证件号与手机号不匹配");
            }
            if (!checkSms(s, req.q("phone"), req.q("code"))) {
                return fail("验证码错误");
            }
            user.addProperty("password", req.q("initPassword").toLowerCase());
            return ok("重置成功");
        });
        s.handlers.put("getUpdateUser", req -> {
            JsonObject user = req.user();
            if (req.body.has("code")) {
                String phone = req.b("phone");
                JsonObject other = s.find("users", "mobile", phone);
                if (other != null && other != user) {
                    return fail("该手机号已注册");
                }
                if (!checkSms(s, phone, req.b("code"))) {
                    return fail("验证码错误");
                }
                user.addProperty("mobile", phone);
                return ok(null);
            }
            for (String key : new String[]{"username", "email", "sex"}) {
                if (req.body.has(key) && !req.body.get(key).isJsonNull()) {
                    user.addProperty(key, req.b(key));
                }
            }
            return ok(null);
        });
        s.handlers.put("getUpdatePwd", req -> {
            JsonObject user = req.user();
            if (!user.get("password").getAsString().equalsIgnoreCase(req.b("oldPassword"))) {
                return fail("原密码错误");
            }
            user.addProperty("password", req.b("newPassword").toLowerCase());
            return ok(null);
        });
        s.handlers.put("getMsgList", req -> {
            String userId = req.user().get("userId").getAsString();
            List<JsonObject> mine = rows(s, "messages", "userId", userId);
            mine.sort((a, b) -> b.get("sendTime").getAsString().compareTo(a.get("sendTime").getAsString()));
            return ok(paged(req, mine));
        });
        s.handlers.put("getDeleteMsg", req -> {
            String userId = req.user().get("userId").getAsString();
            List<String> ids = Arrays.asList(req.q("ids").split(","));
            JsonArray messages = s.table("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                if (m.get("userId").getAsString().equals(userId) && ids.contains(m.get("id").getAsString())) {
                    messages.remove(i);
                }
            }
            return ok("删除成功");
        });
        s.handlers.put("getSuplyList", req -> {
            req.user();
            return ok(paged(req, rows(s, "auths", "userIdcard", req.q("userIdcard"))));
        });
        s.handlers.put("getSuplyCompanyList", req -> {
            req.user();
            return ok(paged(req, rows(s, "auths", "cmpyId", req.q("cmpyId"))));
        });
        s.handlers.put("getAddAuth", req -> {
            req.user();
            JsonObject auth;
            if (req.query.containsKey("authId")) {
                auth = s.find("auths", "authId", req.q("authId"));
                if (auth == null) {
                    return fail("授权不存在");
                }
            } else {
                JsonObject company = s.find("users", "userId", req.q("cmpyId"));
                if (company == null || !"02".equals(company.get("userType").getAsString())) {
                    return fail("企业不存在");
                }
                auth = obj("authId", s.newId(), "cmpyId", req.q("cmpyId"), "cmpyName",
                        company.get("username").getAsString());
                s.table("auths").add(auth);
            }
            JsonObject person = s.find("users", "idCard", req.q("userIdcard"));
            auth.addProperty("userId", person == null ? "" : person.get("userId").getAsString());
            for (String key : new String[]{"userName", "userIdcard", "validStartStr", "validEndStr"}) {
                auth.addProperty(key, req.q(key));
            }
            return ok("保存成功");
        });
        s.handlers.put("getDeleteAuth", req -> {
            String userId = req.user().get("userId").getAsString();
            JsonObject auth = s.find("auths", "authId", req.q("authId"));
            if (auth == null || !auth.get("cmpyId").getAsString().equals(userId)) {
                return fail("授权不存在");
            }
            s.table("auths").remove(auth);
            return ok("删除成功");
        });
        s.handlers.put("getSearchId", req -> {
            req.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : rows(s, "users", "userType", "01")) {
                if (u.get("idCard").getAsString().contains(req.q("idCard"))) {
                    found.add(obj("userId", u.get("userId").getAsString(), "username", u.get("username").getAsString(),
                            "idCard", u.get("idCard").getAsString(), "mobile", u.get("mobile").getAsString()));
                }
            }
            return ok(paged(req, found));
        });
        s.handlers.put("getAuthCompany", req -> {
            req.user();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray companies = new JsonArray();
            for (JsonObject a : rows(s, "auths", "userIdcard", req.q("userIdcard"))) {
                boolean valid = a.get("validStartStr").getAsString().compareTo(today) <= 0
                        && a.get("validEndStr").getAsString().compareTo(today) >= 0;
                if (valid || !"1".equals(req.q("isValid"))) {
                    companies.add(obj("cmpyId", a.get("cmpyId").getAsString(), "cmpyName", a.get("cmpyName").getAsString()));
                }
            }
            return ok(companies);
        });
        s.handlers.put("getBindClientId", req -> {
            s.data.getAsJsonObject("clientIds").addProperty(req.q("userId"), req.q("clientId"));
            return ok("绑定成功");
        });
        s.handlers.put("getUnBindClientId", req -> {
            s.data.getAsJsonObject("clientIds").remove(req.q("userId"));
            return ok("解绑成功");
        });
    }

    /** True once when the code is the one last sent to the phone. */
    static boolean checkSms(StubServer s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        s.smsCodes.remove(phone);
        return true;
    }

    /** The rows of the table whose field equals the value. */
    private static List<JsonObject> rows(StubServer s, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A page of rows as the lists read it; the page number comes as pageNum or pageNo. */
    private static JsonObject paged(StubServer.Req req, List<JsonObject> rows) {
        int num = parseInt(req.query.containsKey("pageNo") ? req.q("pageNo") : req.arg("pageNum"), 1);
        int size = parseInt(req.arg("pageSize"), 10);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            list.add(rows.get(i));
        }
        return obj("list", list, "isLastPage", num * size >= rows.size(), "pageNum", num, "pageSize", size,
                "total", rows.size());
    }

    private static JsonObject loggedIn(StubServer s, JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return ok(obj("code", 0, "token", s.login(user), "msg", "登录成功", "user", shown));
    }

    /** Creates a user of the type from the register form; the id card and mobile must be new. */
    private static JsonObject register(StubServer s, StubServer.Req req, String userType) {
        JsonObject form = req.body;
        if (s.find("users", "idCard", req.b("idCard")) != null) {
            return fail("该证件号已注册");
        }
        if (s.find("users", "mobile", req.b("mobile")) != null) {
            return fail("该手机号已注册");
        }
        if (!checkSms(s, req.b("mobile"), req.b("code"))) {
            return fail("验证码错误");
        }
        JsonObject user = form.deepCopy();
        user.remove("code");
        user.addProperty("userId", s.newId());
        user.addProperty("userType", userType);
        user.addProperty("ispilot", "0");
        s.table("users").add(user);
        return ok(null);
    }
}
