/*
 * Part of the stand-in server: what the launcher asks for at start-up (version, the channel and
 * report-line lists), read from the data file.
 */
package com.norvotor.stub;

import static com.norvotor.stub.StubServer.ok;

class StartApi {

    static void register(StubServer s) {
        s.handlers.put("getVersion", req -> ok(s.table("versions")));
        s.handlers.put("getChannelList", req -> ok(s.table("channels")));
        s.handlers.put("getReportInList", req -> ok(s.table("reportInLines")));
        s.handlers.put("getReportOutList", req -> ok(s.table("reportOutLines")));
    }
}
