/*
 * Part of the stand-in server (see StubServer): ships and pilots.
 *
 * - The ship ledger "boardLedger": a user's ships (userId), one record per ship keyed by "id", with
 *   the list fields (shipId, shipNameCn, shipNameEn, shipImo, mmsi, isNewShip "0" from the data
 *   centre / "1" added by the user) and whatever else the add form sent, under the list's names.
 * - A ship's records, by mmsi: "boardReports", "boardDangerous", "boardDeclarations",
 *   "boardInspections", "boardTasks".
 * - Ship search: domestic ships from "ships" (the register the forms also read), foreign and
 *   Hong Kong / Macau / Taiwan ships from "foreignShips" (isSpecial "0" / "1").
 * - Pilots "pilots"; pilot plans "pilotPlans" (pilotStatus 未引航 -> 引航中 -> 已完成, pilots = the
 *   declared pilots' numbers, pilotNumber = the one who started it); the pilots' last fixes
 *   "pilotPositions"; the ships' last positions "shipPositions".
 * - The chart's tile service under arcgis/rest/services/<name>/MapServer ("tileServices"): the
 *   export-tiles and size-estimate jobs, answered with a job id where the service allows export
 *   and with the service's error where it does not.
 */
package com.norvotor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.norvotor.stub.StubServer.fail;
import static com.norvotor.stub.StubServer.obj;
import static com.norvotor.stub.StubServer.ok;
import static com.norvotor.stub.StubServer.parseInt;

class BoardApi {

    /** The add form's names -> the ledger's names. */
    private static final String[][] ADD_NAMES = {
            {"shipNameCh", "shipNameCn"}, {"imo", "shipImo"}, {"callsign", "shipCallsign"},
            {"machinePower", "shipEnginePower"}, {"builtDate", "shipBuiltDate"}, {"seaOrRiver", "shipRegionType"},
            {"regportCode", "homePortCode"}, {"shipType", "shipTypeName"}, {"cleanTonnage", "shipNetton"}};

    static void register(StubServer s) {
        s.handlers.put("getBoardMangeList", req -> {
            String userId = str(req.user(), "userId");
            return ok(paged(req, rows(s, "boardLedger", "userId", userId)));
        });
        s.handlers.put("getAddBoard", req -> {
            JsonObject ship = new JsonObject();
            for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
                ship.add(rename(e.getKey()), e.getValue());
            }
            ship.addProperty("id", s.newId());
            ship.addProperty("userId", str(req.user(), "userId"));
            ship.addProperty("isNewShip", "1");
            JsonObject port = find(s, "boardTypes", "KEY", str(ship, "homePortCode"));
            ship.addProperty("homePortName", port == null ? "" : str(port, "VALUE"));
            // the newest ship first
            JsonArray ledger = new JsonArray();
            ledger.add(ship);
            ledger.addAll(s.table("boardLedger"));
            s.data.add("boardLedger", ledger);
            return ok(null);
        });
        s.handlers.put("getUpdateBoard", req -> {
            JsonObject ship = s.find("boardLedger", "id", req.b("id"));
            if (ship == null || !str(ship, "userId").equals(str(req.user(), "userId"))) {
                return fail("未找到该船舶");
            }
            for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
                if (!"id".equals(e.getKey()) && !"userId".equals(e.getKey())) {
                    ship.add(e.getKey(), e.getValue());
                }
            }
            return ok(null);
        });
        String[][] records = {{"getBoardReportList", "boardReports"}, {"getBoardDangerousList", "boardDangerous"},
                {"getBoardCheckList", "boardDeclarations"}, {"getBoardNowCheckList", "boardInspections"},
                {"getBoardWatchReportList", "boardTasks"}};
        for (String[] r : records) {
            s.handlers.put(r[0], req -> {
                req.user();
                return ok(paged(req, rows(s, r[1], "mmsi", req.arg("mmsi"))));
            });
        }

        s.handlers.put("getSearchBoard", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ship : rows(s, "ships", "shipNationality", "中国")) {
                if (matches(req, ship)) {
                    found.add(ship);
                }
            }
            return ok(paged(req, found));
        });
        s.handlers.put("getBoardWithoutChinaList", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ship : rows(s, "foreignShips", "isSpecial", req.arg("isSpecial"))) {
                if (matches(req, ship)) {
                    found.add(ship);
                }
            }
            return ok(paged(req, found));
        });

        s.handlers.put("getPilotMangeList", req -> {
            req.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("pilots")) {
                if (str(e.getAsJsonObject(), "name").contains(req.q("name"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            return ok(paged(req, found));
        });
        s.handlers.put("getPilotMangeDelete", req -> {
            req.user();
            JsonObject pilot = s.find("pilots", "id", req.q("id"));
            if (pilot == null) {
                return fail("未找到该引航员");
            }
            s.table("pilots").remove(pilot);
            return ok("true");
        });
        s.handlers.put("getPilotMangeUpdate", req -> {
            req.user();
            JsonObject pilot = s.find("pilots", "id", req.b("id"));
            if (pilot == null) {
                pilot = new JsonObject();
                pilot.addProperty("id", s.newId());
                s.table("pilots").add(pilot);
            }
            for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
                if (!"id".equals(e.getKey())) {
                    pilot.add(e.getKey(), e.getValue());
                }
            }
            return ok(null);
        });

        s.handlers.put("getPilotList", req -> {
            req.user();
            return ok(plans(s, req, null));
        });
        s.handlers.put("getPilotMeList", req -> ok(plans(s, req, str(req.user(), "pilotNo"))));
        s.handlers.put("getStartPilot", req -> {
            String pilotNo = str(req.user(), "pilotNo");
            JsonObject plan = s.find("pilotPlans", "id", req.q("id"));
            if (pilotNo.isEmpty()) {
                return fail("您不是引航员");
            }
            if (plan == null || !"未引航".equals(str(plan, "pilotStatus"))) {
                return fail("该计划不能开始引航");
            }
            plan.addProperty("pilotStatus", "引航中");
            plan.addProperty("pilotNumber", pilotNo);
            plan.addProperty("startTime", now());
            return ok(null);
        });
        s.handlers.put("getEndPilot", req -> {
            String pilotNo = str(req.user(), "pilotNo");
            JsonObject plan = s.find("pilotPlans", "id", req.q("id"));
            if (plan == null || !"引航中".equals(str(plan, "pilotStatus")) || !pilotNo.equals(str(plan, "pilotNumber"))) {
                return fail("该计划未由您开始引航");
            }
            plan.addProperty("pilotStatus", "已完成");
            plan.addProperty("endTime", now());
            return ok(null);
        });
        // The pilot's latest fix, one record per pilot.
        s.handlers.put("getPilotStartLocation", req -> {
            String pilotNo = req.q("pilotNo").isEmpty() ? str(req.user(), "pilotNo") : req.q("pilotNo");
            JsonObject fix = s.find("pilotPositions", "pilotNo", pilotNo);
            if (fix == null) {
                fix = obj("pilotNo", pilotNo);
                s.table("pilotPositions").add(fix);
            }
            fix.addProperty("lat", req.q("lat"));
            fix.addProperty("lon", req.q("lon"));
            fix.addProperty("posTime", now());
            return ok(null);
        });
        s.handlers.put("getMapBoard", req -> {
            req.user();
            JsonObject pos = s.find("shipPositions", "mmsi", req.q("mmsi"));
            return pos == null ? fail("未找到该船舶的船位") : ok(pos);
        });

        for (JsonElement e : s.table("tileServices")) {
            JsonObject service = e.getAsJsonObject();
            String root = "arcgis/rest/services/" + str(service, "name") + "/MapServer/";
            // Both jobs ignore every request parameter, such as levels, extent and tiling scheme,
            // and only say submitted or refused, where the ArcGIS service reads those parameters
            // before it runs the job.
            StubServer.Handler job = req -> service.get("exportTilesAllowed").getAsBoolean()
                    ? obj("jobId", "j" + s.newId(), "jobStatus", "esriJobSubmitted")
                    : obj("error", obj("code", 400, "message", "Unable to complete operation.",
                    "details", new String[]{"Export tiles is not allowed on this service."}));
            s.handlers.put(root + "exportTiles/submitJob", job);
            s.handlers.put(root + "estimateExportTilesSize/submitJob", job);
        }
    }

    private static String rename(String key) {
        for (String[] pair : ADD_NAMES) {
            if (pair[0].equals(key)) {
                return pair[1];
            }
        }
        return key;
    }

    /** The search field the request names (Chinese name, English name or ship id) contains its text. */
    private static boolean matches(StubServer.Req req, JsonObject ship) {
        for (String field : new String[]{"shipNameCn", "shipNameEn", "shipId"}) {
            String text = req.arg(field);
            if (!text.isEmpty() && !str(ship, field).toUpperCase().contains(text.toUpperCase())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The plans whose line time falls within lineTimeStart .. lineTimeEnd (whole days) and whose ship
     * name holds shipNameCh; with a pilot number only those declared for or piloted by that pilot.
     */
    private static JsonArray plans(StubServer s, StubServer.Req req, String pilotNo) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("pilotPlans")) {
            JsonObject plan = e.getAsJsonObject();
            String day = str(plan, "arrangeLineTime").length() >= 10 ? str(plan, "arrangeLineTime").substring(0, 10) : "";
            if (!req.q("lineTimeStart").isEmpty() && day.compareTo(req.q("lineTimeStart")) < 0
                    || !req.q("lineTimeEnd").isEmpty() && day.compareTo(req.q("lineTimeEnd")) > 0
                    || !str(plan, "shipNameCh").contains(req.q("shipNameCh"))) {
                continue;
            }
            if (pilotNo != null && (pilotNo.isEmpty() || !(str(plan, "pilots") + "," + str(plan, "pilotNumber")).contains(pilotNo))) {
                continue;
            }
            out.add(plan);
        }
        return out;
    }

    private static List<JsonObject> rows(StubServer s, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(StubServer s, String table, String field, String value) {
        return value.isEmpty() ? null : s.find(table, field, value);
    }

    private static JsonObject paged(StubServer.Req req, List<JsonObject> rows) {
        int num = parseInt(req.arg("pageNum"), 1);
        int size = parseInt(req.arg("pageSize"), 10);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            list.add(rows.get(i));
        }
        return obj("list", list, "isLastPage", num * size >= rows.size());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
