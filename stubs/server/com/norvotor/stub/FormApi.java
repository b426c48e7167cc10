/*
 * Part of the stand-in server (see StubServer): endpoints added with the screens that call them.
 */
package com.norvotor.stub;

class FormApi {

    static void register(StubServer s) {
    }
}
