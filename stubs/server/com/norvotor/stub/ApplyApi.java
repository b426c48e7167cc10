/*
 * Part of the stand-in server (see StubServer): the channel, anchorage and berth-shift applications.
 * Anchorages ("anchorages", each with its positions), the anchoring time permission (the windows in
 * "anchTimePermission"; the setting "anchTimeLimit" "1" turns the time-window rule on for the
 * Zhoushan anchorages), the tide and water-depth calculations of the channel form, and the forms.
 *
 * Forms are kept in the tables "channelApplies", "ancApplies" and "portApplies", one record per
 * application keyed by "id": the bean as the form sent it (fields it leaves out keep their stored
 * value), plus applyNumber, userId, sqsj (creation time), spjd / spjdValue (status code and text)
 * and eventStatus (= spjd). Submit, edit and view all go through the record.
 */
package com.norvotor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static com.norvotor.stub.StubServer.fail;
import static com.norvotor.stub.StubServer.obj;
import static com.norvotor.stub.StubServer.ok;

class ApplyApi {

    /** A tide of 1.5 m around a mean of 2.0 m, high water at this moment, one period each 12 h 25 min. */
    private static final long TIDE_HIGH = 946684800000L;
    private static final double TIDE_PERIOD = 12.42 * 3600000;

    static void register(StubServer s) {
        s.handlers.put("getSelectArc", req -> {
            req.user();
            boolean limit = "1".equals(str(s.data, "anchTimeLimit"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("anchorages")) {
                JsonObject a = e.getAsJsonObject();
                out.add(obj("id", str(a, "id"), "name", str(a, "name"), "hsjgDm", str(a, "hsjgDm"),
                        "whetherHandleLimit", limit && str(a, "hsjgDm").startsWith("0703") ? "1" : "0",
                        "whetherSelectPosition", str(a, "whetherSelectPosition")));
            }
            return ok(out);
        });
        s.handlers.put("getSelectArcDangerous", req -> {
            req.user();
            JsonObject anchorage = s.find("anchorages", "id", req.b("pid"));
            JsonArray out = new JsonArray();
            if (anchorage == null) {
                return ok(out);
            }
            for (JsonElement e : anchorage.getAsJsonArray("positions")) {
                JsonObject cell = e.getAsJsonObject().deepCopy();
                cell.add("spendTime", occupied(s, str(cell, "id")));
                out.add(cell);
            }
            return ok(out);
        });
        s.handlers.put("getAnchTimePermission", req -> {
            req.user();
            return ok(s.data.getAsJsonObject("anchTimePermission"));
        });

        s.handlers.put("getChannelCsHeight", req -> {
            Long time = time(req.b("time"));
            return time == null ? fail("请选择通航时间") : ok(fmt(tide(time)));
        });
        s.handlers.put("getChannelWaterDeep", req -> {
            Long time = time(req.b("time"));
            Double depth = num(req.b("channelDepth"));
            if (time == null || depth == null) {
                return fail("请输入航道深度并选择通航时间");
            }
            return ok(fmt(depth + tide(time)));
        });
        // Under-keel clearance: the water over the channel at that time less the ship's deepest
        // draft; in the dredged channel (航槽) a tenth of the draft is kept in reserve as well.
        s.handlers.put("getChannelQtFyss", req -> clearance(req, 1.0));
        s.handlers.put("getChannelQtHcFyss", req -> clearance(req, 1.1));

        s.handlers.put("getSubmitChannel", req -> submit(s, req, "channelApplies", "TD"));
        s.handlers.put("getSubmitAnc", req -> submit(s, req, "ancApplies", "MD"));
        s.handlers.put("getSubmitPort", req -> submit(s, req, "portApplies", "YB"));
        s.handlers.put("getDetailChannel", req -> detail(s, req, "channelApplies"));
        s.handlers.put("getDetailAnc", req -> detail(s, req, "ancApplies"));
        s.handlers.put("getDetailPort", req -> detail(s, req, "portApplies"));
    }

    /** The stays of the submitted anchorage applications that hold this position. */
    private static JsonArray occupied(StubServer s, String cellId) {
        JsonArray slots = new JsonArray();
        for (JsonElement e : s.table("ancApplies")) {
            JsonObject r = e.getAsJsonObject();
            Long start = time(str(r, "predictAnchorTime"));
            Long end = time(str(r, "predictMoveAnchorTime"));
            if (cellId.equals(str(r, "predictAnchorPosition")) && !"1".equals(str(r, "spjd")) && start != null && end != null) {
                slots.add(obj("timeStart", start, "timeEnd", end));
            }
        }
        return slots;
    }

    private static JsonObject clearance(StubServer.Req req, double draftFactor) {
        Long time = time(req.b("time"));
        Double depth = num(req.b("channelDepth"));
        Double draft = num(req.b("maxDraft"));
        if (time == null || depth == null || draft == null) {
            return fail("请输入航道深度、最大吃水并选择通航时间");
        }
        return ok(fmt(depth + tide(time) - draft * draftFactor));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double tide(long time) {
        return 2.0 + 1.5 * Math.cos(2 * Math.PI * (time - TIDE_HIGH) / TIDE_PERIOD);
    }

    private static String fmt(double metres) {
        return String.format(Locale.US, "%.2f", metres);
    }

    private static Long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static Double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Stores the form: a known id of the user's updates that record and keeps its number, otherwise a
     * new record is made. isSubmit 1 makes it pending ("2"), anything else a saved draft ("1").
     */
    private static JsonObject submit(StubServer s, StubServer.Req req, String table, String prefix) {
        String userId = str(req.user(), "userId");
        JsonObject record = s.find(table, "id", str(req.body, "id"));
        if (record != null && !userId.equals(str(record, "userId"))) {
            return fail("无权修改该申请");
        }
        if (record == null) {
            String id = s.newId();
            record = obj("id", id, "applyNumber", prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                    "userId", userId, "sqsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table(table).add(record);
        }
        for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("applyNumber") && !e.getKey().equals("userId")
                    && !e.getValue().isJsonNull()) {
                record.add(e.getKey(), e.getValue());
            }
        }
        boolean submitted = "1".equals(str(req.body, "isSubmit"));
        record.addProperty("spjd", submitted ? "2" : "1");
        record.addProperty("spjdValue", submitted ? "待审核" : "已保存");
        record.addProperty("eventStatus", str(record, "spjd"));
        return ok(null);
    }

    /**
     * The record as the detail beans read it: the call sign under shipCallSign, and the pilots, tugs
     * and agency as JSON text.
     */
    private static JsonObject detail(StubServer s, StubServer.Req req, String table) {
        JsonObject record = s.find(table, "id", req.b("id"));
        if (record == null || !str(req.user(), "userId").equals(str(record, "userId"))) {
            return fail("申请不存在");
        }
        JsonObject shown = record.deepCopy();
        for (String key : new String[]{"pilotInfoJsons", "towBoatInfoJsons", "proxyInfoJson"}) {
            if (shown.has(key) && !shown.get(key).isJsonPrimitive()) {
                shown.addProperty(key, shown.get(key).toString());
            }
        }
        if (shown.has("shipInfo") && shown.get("shipInfo").isJsonObject()) {
            JsonObject ship = shown.getAsJsonObject("shipInfo");
            ship.addProperty("shipCallSign", str(ship, "callsign"));
        }
        JsonArray list = new JsonArray();
        list.add(shown);
        return ok(obj("list", list));
    }
}
