/*
 * Part of the stand-in server: what the launcher and its tabs ask for (version and the update
 * package, the channel and report-line lists, the public plans with the anchorage filter, the tide
 * lists, the navigation advice), read from the data file.
 */
package com.norvotor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.norvotor.stub.StubServer.obj;
import static com.norvotor.stub.StubServer.ok;
import static com.norvotor.stub.StubServer.page;
import static com.norvotor.stub.StubServer.parseInt;

class StartApi {

    static void register(StubServer s) {
        s.handlers.put("getVersion", req -> ok(s.table("versions")));
        s.handlers.put("getChannelList", req -> ok(s.table("channels")));
        s.handlers.put("getReportInList", req -> ok(s.table("reportInLines")));
        s.handlers.put("getReportOutList", req -> ok(s.table("reportOutLines")));
        // The package the version's moveUrl points at: a placeholder package file.
        s.handlers.put("download/app.apk", req -> placeholderPackage());
        s.handlers.put("getPubLicEntry", req -> ok(s.table("publicEntries")));
        s.handlers.put("getPubLicChannel", req -> ok(s.table("publicChannels")));
        s.handlers.put("getPubLicAnch", req -> {
            // Filtered by anchorage code when "mdmc" is given.
            String mdmc = req.arg("mdmc");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("publicAnchs")) {
                if (mdmc.isEmpty() || mdmc.equals(e.getAsJsonObject().get("mdmc").getAsString())) {
                    rows.add(e);
                }
            }
            return ok(rows);
        });
        s.handlers.put("getMaodiSelectList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("anchorages")) {
                JsonObject a = e.getAsJsonObject();
                rows.add(obj("dictCode", a.get("id").getAsString(), "dictName", a.get("name").getAsString()));
            }
            return ok(rows);
        });
        s.handlers.put("getMapTide", req -> ok(s.table("tides")));
        s.handlers.put("getMapTideZh", req -> ok(s.table("tidesZh")));
        s.handlers.put("getAdviceList", req -> {
            JsonArray all = s.table("advices");
            int num = parseInt(req.arg("pageNum"), 1);
            int size = parseInt(req.arg("pageSize"), 10);
            return ok(obj("isLastPage", num * size >= all.size(), "list", page(req, all)));
        });
    }

    private static byte[] placeholderPackage() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("placeholder.txt"));
            zip.write("update package placeholder".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
