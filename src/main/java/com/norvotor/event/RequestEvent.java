package com.norvotor.event;

/**
 * Posted by RetrofitUtils' logger: type 1 when the token is invalid or missing, type 2 with the
 * server's errMsg.
 */
public class RequestEvent {

    private int type;
    private String msg;

    /**
     * This constructor leaves msg null. BaseApplication reads msg only for type 2.
     */
    public RequestEvent(int type) {
        this.type = type;
    }

    public RequestEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
