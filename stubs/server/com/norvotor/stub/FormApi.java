/*
 * Part of the stand-in server (see StubServer): the lookups the report and application forms share
 * (companies, ship types, ports of registry, countries, wharves, berths, ship details, dictionaries,
 * reasons), the file upload, and the inbound and outbound reports.
 *
 * Reports are kept in the tables "reportsIn" and "reportsOut", one record per report keyed by "id":
 * the bean as the form sent it, plus applyNumber, userId, sqsj (creation time), spjd / spjdValue
 * (status code and text) and eventStatus (= spjd). Submit, edit and view all go through the record.
 */
package com.norvotor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import static com.norvotor.stub.StubServer.fail;
import static com.norvotor.stub.StubServer.obj;
import static com.norvotor.stub.StubServer.ok;

class FormApi {

    static void register(StubServer s) {
        // The companies a user may report for: a company user itself, and every company whose
        // authorisation of this id card is (with isValid "1": still) in force.
        s.handlers.put("getSelectCompany", req -> {
            String idCard = req.q("userIdcard");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray out = new JsonArray();
            JsonObject self = s.find("users", "idCard", idCard);
            if (self != null && "02".equals(str(self, "userType"))) {
                out.add(obj("cmpyName", str(self, "username")));
            }
            for (JsonElement e : s.table("auths")) {
                JsonObject a = e.getAsJsonObject();
                boolean valid = str(a, "validStartStr").compareTo(today) <= 0
                        && (str(a, "validEndStr").isEmpty() || str(a, "validEndStr").compareTo(today) >= 0);
                if (idCard.equals(str(a, "userIdcard")) && (valid || !"1".equals(req.q("isValid")))) {
                    out.add(obj("cmpyName", str(a, "cmpyName")));
                }
            }
            return ok(out);
        });
        s.handlers.put("getBoardType", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("boardTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (req.q("code").equals(str(t, "code"))) {
                    out.add(obj("KEY", str(t, "KEY"), "VALUE", str(t, "VALUE")));
                }
            }
            return ok(out);
        });
        s.handlers.put("getSelectBoor", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("selectBoor")) {
                JsonObject b = e.getAsJsonObject();
                if (req.b("type").equals(str(b, "type"))) {
                    out.add(obj("code", str(b, "code"), "itemNameCn", str(b, "itemNameCn"), "orgCode", str(b, "orgCode")));
                }
            }
            return ok(out);
        });
        s.handlers.put("getSelectBw", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("berths")) {
                JsonObject b = e.getAsJsonObject();
                if (req.b("elementId").equals(str(b, "elementId"))) {
                    out.add(obj("berthId", str(b, "berthId"), "berthName", str(b, "berthName")));
                }
            }
            return ok(out);
        });
        s.handlers.put("getSearchBoardDetail", req -> {
            JsonObject ship = s.find("ships", "shipRegNo", req.q("regNo"));
            return ship == null ? fail("未找到该船舶") : ok(ship);
        });
        s.handlers.put("getDwtTypeList", req -> ok(dict(s, req.b("dictType"), "")));
        s.handlers.put("getSelectAncData", req -> ok(dict(s, req.b("dictType"), req.b("dictCode"))));
        s.handlers.put("getMdDate", req -> ok(dict(s, req.b("dictType"), req.b("dictCode"))));
        s.handlers.put("getAncSeason", req -> ok(dict(s, "ANC_SEASON", "")));
        // "1" when the user already has a pending report for this ship, so the form asks to confirm.
        s.handlers.put("getInOutDialog", req -> {
            String userId = str(req.user(), "userId");
            for (String table : new String[]{"reportsIn", "reportsOut"}) {
                for (JsonElement e : s.table(table)) {
                    JsonObject r = e.getAsJsonObject();
                    if (userId.equals(str(r, "userId")) && "2".equals(str(r, "spjd")) && r.has("shipInfo")
                            && !req.q("mmsi").isEmpty() && req.q("mmsi").equals(str(r.getAsJsonObject("shipInfo"), "mmsi"))) {
                        return ok("1");
                    }
                }
            }
            return ok("0");
        });
        // "0": the captain holds no exemption, so the form asks for the attachments.
        s.handlers.put("getCzExit", req -> {
            JsonObject captain = s.find("captains", "name", req.q("captain"));
            return ok(captain != null && "1".equals(str(captain, "exempt")) ? "1" : "0");
        });
        s.handlers.put("getUplodFile", req -> {
            req.user();
            if (req.file == null) {
                return fail("请选择文件");
            }
            String name = req.fileName == null ? "file" : req.fileName;
            int dot = name.lastIndexOf('.');
            String uuidName = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
            s.table("uploads").add(obj("uuidName", uuidName, "originFileName", name, "uploader", req.parts.get("type"),
                    "size", req.file.length, "content", Base64.getEncoder().encodeToString(req.file)));
            return ok(obj("uuidName", uuidName, "originFileName", name));
        });

        s.handlers.put("getSubmitInto", req -> submit(s, req, "reportsIn", "JG", req.body));
        s.handlers.put("getSubmitOut", req -> submit(s, req, "reportsOut", "CG", req.body));
        s.handlers.put("getSubmitAddInto", req -> submitEach(s, req, "reportsIn", "JG"));
        s.handlers.put("getSubmitOutAdd", req -> submitEach(s, req, "reportsOut", "CG"));
        s.handlers.put("getDetailIn", req -> detail(s, req, "reportsIn"));
        s.handlers.put("getDetailOut", req -> detail(s, req, "reportsOut"));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The entries of a dictionary type, narrowed to one code when given. */
    private static JsonArray dict(StubServer s, String type, String code) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("dicts")) {
            JsonObject d = e.getAsJsonObject();
            if (type.equals(str(d, "dictType")) && (code.isEmpty() || code.equals(str(d, "dictCode")))) {
                out.add(obj("dictCode", str(d, "dictCode"), "dictName", str(d, "dictName")));
            }
        }
        return out;
    }

    /**
     * Stores the form: a known id of the user's updates that record and keeps its number, otherwise a
     * new record is made. isSubmit 1 makes it pending ("2"), anything else a saved draft ("1").
     */
    private static JsonObject submit(StubServer s, StubServer.Req req, String table, String prefix, JsonObject form) {
        String userId = str(req.user(), "userId");
        JsonObject record = s.find(table, "id", str(form, "id"));
        if (record != null && !userId.equals(str(record, "userId"))) {
            return fail("无权修改该申报");
        }
        if (record == null) {
            String id = s.newId();
            record = obj("id", id, "applyNumber", prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                    "userId", userId, "sqsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table(table).add(record);
        }
        for (Map.Entry<String, JsonElement> e : form.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("applyNumber") && !e.getKey().equals("userId")) {
                record.add(e.getKey(), e.getValue());
            }
        }
        boolean submitted = "1".equals(str(form, "isSubmit"));
        record.addProperty("spjd", submitted ? "2" : "1");
        record.addProperty("spjdValue", submitted ? "待审核" : "已保存");
        record.addProperty("eventStatus", str(record, "spjd"));
        return ok(null);
    }

    /** A new report for each time in reportLineTimes ("t1,t2,..."). */
    private static JsonObject submitEach(StubServer s, StubServer.Req req, String table, String prefix) {
        JsonObject last = fail("请选择过报告线时间");
        for (String time : req.b("reportLineTimes").split(",")) {
            if (!time.trim().isEmpty()) {
                JsonObject form = req.body.deepCopy();
                form.remove("id");
                form.remove("reportLineTimes");
                form.addProperty("reportLineTime", time.trim());
                last = submit(s, req, table, prefix, form);
            }
        }
        return last;
    }

    /**
     * The record as the detail bean reads it: pilot and tug lists as JSON text, the file type names,
     * the DWT type's name, and the call sign under shipCallSign.
     */
    private static JsonObject detail(StubServer s, StubServer.Req req, String table) {
        JsonObject record = s.find(table, "id", req.b("id"));
        if (record == null || !str(req.user(), "userId").equals(str(record, "userId"))) {
            return fail("申报不存在");
        }
        JsonObject shown = record.deepCopy();
        for (String key : new String[]{"pilotInfoJsons", "towBoatInfoJsons"}) {
            if (shown.has(key) && !shown.get(key).isJsonPrimitive()) {
                shown.addProperty(key, shown.get(key).toString());
            }
        }
        if (shown.has("fileList") && shown.get("fileList").isJsonArray()) {
            for (JsonElement e : shown.getAsJsonArray("fileList")) {
                JsonObject f = e.getAsJsonObject();
                if (str(f, "fileTypeName").isEmpty()) {
                    f.addProperty("fileTypeName", "001".equals(str(f, "fileTypeCode")) ? "附件一" : "附件二");
                }
            }
        }
        JsonArray dwt = dict(s, "DWT_TYPE", str(shown, "dwtType"));
        if (!str(shown, "dwtType").isEmpty() && dwt.size() > 0) {
            shown.addProperty("dwtTypeValue", str(dwt.get(0).getAsJsonObject(), "dictName"));
        }
        if (shown.has("shipInfo") && shown.get("shipInfo").isJsonObject()) {
            JsonObject ship = shown.getAsJsonObject("shipInfo");
            ship.addProperty("shipCallSign", str(ship, "callSign").isEmpty() ? str(ship, "callsign") : str(ship, "callSign"));
        }
        JsonArray list = new JsonArray();
        list.add(shown);
        return ok(obj("list", list));
    }
}
