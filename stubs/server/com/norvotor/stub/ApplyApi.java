/*
 * Part of the stand-in server (see StubServer): endpoints added with the screens that call them.
 */
package com.norvotor.stub;

class ApplyApi {

    static void register(StubServer s) {
    }
}
