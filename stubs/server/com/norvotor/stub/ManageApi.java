/*
 * Part of the stand-in server (see StubServer): report management over the forms FormApi and
 * ApplyApi store (tables "reportsIn", "reportsOut", "channelApplies", "ancApplies", "portApplies").
 * The five lists show the user's own records, newest first, a page at a time, narrowed by number,
 * applicant, ship name, apply-date range and status; a saved draft may be deleted and a pending or
 * approved one withdrawn with a reason; a published anchorage stay may be asked to end later or
 * earlier, and a delay request taken back.
 */
package com.norvotor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norvotor.stub.FormApi.str;
import static com.norvotor.stub.StubServer.fail;
import static com.norvotor.stub.StubServer.obj;
import static com.norvotor.stub.StubServer.ok;

class ManageApi {

    /** The tables of the five tabs: in, out, channel, anchorage, berth shift. */
    private static final String[] TABLES = {"reportsIn", "reportsOut", "channelApplies", "ancApplies", "portApplies"};
    /** The states from which a record may be withdrawn, by tab. */
    private static final String[][] WITHDRAWABLE = {{"2", "4"}, {"2", "4"}, {"2", "4"}, {"2", "3", "4", "8"}, {"2"}};

    static void register(StubServer s) {
        String[] lists = {"getReportListIn", "getReportListOut", "getReportListChannel", "getReportListMao", "getReportListBo"};
        String[] deletes = {"getDeleteIn", "getDeleteOut", "getDeleteChannel", "getDeleteAnch", "getDeletePort"};
        for (int i = 0; i < TABLES.length; i++) {
            final int tab = i;
            s.handlers.put(lists[i], req -> list(s, req, tab));
            s.handlers.put(deletes[i], req -> delete(s, req, tab));
        }
        // A published stay: type "3" asks to leave the anchorage later, "2" earlier, at the time
        // given. The request waits for approval; whetherAgainApply holds its type meanwhile.
        s.handlers.put("getAnchPre", req -> {
            JsonObject r = own(s, req, "ancApplies", "applyNumber", req.b("applyNumber"));
            String type = req.b("type");
            if (r == null) {
                return fail("申请不存在");
            }
            if (!Arrays.asList("3", "7", "8").contains(str(r, "spjd")) || pending(r)) {
                return fail("当前状态不能申请");
            }
            if (!type.equals("2") && !type.equals("3") || req.b("time").isEmpty()) {
                return fail("请选择时间");
            }
            r.addProperty("whetherAgainApply", type);
            r.addProperty("againApplyTime", req.b("time"));
            r.addProperty("againApplyRemark", req.b("userWithDrawRemark"));
            r.addProperty("againBaseValue", str(r, "spjdValue"));
            r.addProperty("spjdValue", str(r, "spjdValue") + (type.equals("3") ? "(延期待审核)" : "(提前离锚待审核)"));
            return ok(null);
        });
        // Takes back a delay request that is still waiting.
        s.handlers.put("getYqCancel", req -> {
            JsonObject r = own(s, req, "ancApplies", "id", req.b("id"));
            if (r == null || !"3".equals(str(r, "whetherAgainApply"))) {
                return fail("没有待审核的延期申请");
            }
            r.addProperty("whetherAgainApply", "1");
            r.addProperty("spjdValue", str(r, "againBaseValue"));
            r.remove("againApplyTime");
            r.addProperty("yqCancelRemark", req.b("userWithDrawRemark"));
            return ok(null);
        });
    }

    private static boolean pending(JsonObject r) {
        return "2".equals(str(r, "whetherAgainApply")) || "3".equals(str(r, "whetherAgainApply"));
    }

    /** The record of the logged-in user whose field has this value, or null. */
    private static JsonObject own(StubServer s, StubServer.Req req, String table, String field, String value) {
        String userId = str(req.user(), "userId");
        for (JsonElement e : s.table(table)) {
            JsonObject r = e.getAsJsonObject();
            if (userId.equals(str(r, "userId")) && !value.isEmpty() && value.equals(str(r, field))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject list(StubServer s, StubServer.Req req, int tab) {
        String userId = str(req.user(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(TABLES[tab])) {
            JsonObject r = e.getAsJsonObject();
            if (!userId.equals(str(r, "userId"))) {
                continue;
            }
            JsonObject row = row(r, tab);
            String date = str(row, "sqsj").length() >= 10 ? str(row, "sqsj").substring(0, 10) : "";
            if (str(row, "sqdh").contains(req.b("sqdh")) && str(row, "applyObject").contains(req.b("applyObject"))
                    && str(row, "cbmc").contains(req.b("shipName"))
                    && (req.b("sqsjStart").isEmpty() || date.compareTo(req.b("sqsjStart")) >= 0)
                    && (req.b("sqsjEnd").isEmpty() || date.compareTo(req.b("sqsjEnd")) <= 0)
                    && (req.b("spjd").isEmpty() || req.b("spjd").equals(str(row, "spjd")))) {
                rows.add(row);
            }
        }
        // Newest first: by apply time, then by id (ids grow), for records of the same second.
        rows.sort((a, b) -> {
            int c = str(b, "sqsj").compareTo(str(a, "sqsj"));
            return c != 0 ? c : Long.compare(StubServer.parseInt(str(b, "id"), 0), StubServer.parseInt(str(a, "id"), 0));
        });
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        int num = StubServer.parseInt(req.b("pageNum"), 1);
        int size = StubServer.parseInt(req.b("pageSize"), 10);
        return ok(obj("list", StubServer.page(req, all), "isLastPage", num * size >= all.size()));
    }

    /** A list row computed from a stored form. */
    private static JsonObject row(JsonObject r, int tab) {
        JsonObject ship = r.has("shipInfo") && r.get("shipInfo").isJsonObject() ? r.getAsJsonObject("shipInfo") : r;
        String[] planned = {"reportLineTime", "reportLineTime", "predictChannelTimeBegin", "predictAnchorTime", "moveBerthTime"};
        JsonObject row = obj("id", str(r, "id"), "sqdh", str(r, "applyNumber"), "spjd", str(r, "spjd"),
                "spjdValue", str(r, "spjdValue"), "applyObject", str(r, "applyObject"),
                "cbmc", str(ship, "shipNameCh").isEmpty() ? str(r, "shipNameCh") : str(ship, "shipNameCh"),
                "sqsj", str(r, "sqsj"), "jhsj", str(r, planned[tab]),
                "whetherAgainApply", str(r, "whetherAgainApply").isEmpty() ? "1" : str(r, "whetherAgainApply"));
        if (tab == 0 || tab == 1) {
            row.addProperty("pzsj", str(r, "arrangeLineTime"));
            row.addProperty("wharfName", str(r, tab == 0 ? "wharfName" : "berthWharfName"));
            JsonElement pilots = r.get("pilotInfoJsons");
            row.addProperty("pilots", String.valueOf(pilots != null && pilots.isJsonArray() ? pilots.getAsJsonArray().size() : 0));
        }
        if (tab == 0) {
            row.addProperty("dependBerthTime", str(r, "dependBerthTime"));
        }
        if (tab == 2) {
            row.addProperty("pzsj", str(r, "arrangeChannelTimeEnd"));
        }
        if (tab == 3) {
            // The approved stay, with seconds as the list reads it.
            row.addProperty("pzsj", seconds(str(r, "arrangeAnchorTime")));
            row.addProperty("pzjssj", seconds(str(r, "arrangeMoveAnchorTime")));
        }
        return row;
    }

    private static String seconds(String time) {
        return time.length() == 16 ? time + ":00" : time;
    }

    /** type "1" deletes a saved draft; type "0" withdraws the record with the user's reason. */
    private static JsonObject delete(StubServer s, StubServer.Req req, int tab) {
        JsonObject r = own(s, req, TABLES[tab], "id", req.b("id"));
        if (r == null) {
            return fail("申报不存在");
        }
        if ("1".equals(req.b("type"))) {
            if (!"1".equals(str(r, "spjd"))) {
                return fail("只能删除已保存的申报");
            }
            s.table(TABLES[tab]).remove(r);
            return ok("删除成功");
        }
        if (!Arrays.asList(WITHDRAWABLE[tab]).contains(str(r, "spjd"))) {
            return fail("当前状态不能撤回");
        }
        if (req.b("userWithDrawRemark").isEmpty()) {
            return fail("请输入撤回原因");
        }
        // The channel list calls a withdrawn application a cancelled plan ("7"); the others "6".
        r.addProperty("spjd", tab == 2 ? "7" : "6");
        r.addProperty("spjdValue", tab == 2 ? "计划取消" : "用户取消");
        r.addProperty("eventStatus", str(r, "spjd"));
        r.addProperty("userWithDrawRemark", req.b("userWithDrawRemark"));
        return ok("撤回成功");
    }
}
