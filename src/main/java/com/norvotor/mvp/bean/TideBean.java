/*
 * Holds a response with a message, a request id and a list of DataBean rows that each mix numeric
 * fields (two long and three int) with String fields. Values are stored as given, and no field is
 * derived from another. Callers iterate getData() after a null check.
 */
package com.norvotor.mvp.bean;

import java.util.List;

public class TideBean extends BaseBean {

    private String msg;
    private String requestId;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * The long fields hightime and lowtime sit beside the String fields hignTimeStr and
         * lowTimeStr. Setting one never updates the other, so the two forms can disagree if only
         * one is changed.
         */
        private long hightime;
        /**
         * The three int fields default to 0, so an unset tide and a real 0 look the same.
         */
        private int tide;
        private long lowtime;
        private int tide_O;
        private int tidecycle;
        /**
         * The accessors repeat this spelling exactly as getHignTimeStr and setHignTimeStr.
         * Renaming only one side breaks the getter and setter pairing.
         */
        private String hignTimeStr;
        private String lowTimeStr;
        private String stcd;

        public String getId() {
            return id;
        }

        public void setId(String  id) {
            this.id = id;
        }

        public String getHignTimeStr() {
            return hignTimeStr;
        }

        public void setHignTimeStr(String hignTimeStr) {
            this.hignTimeStr = hignTimeStr;
        }


        public String getLowTimeStr() {
            return lowTimeStr;
        }

        public void setLowTimeStr(String lowTimeStr) {
            this.lowTimeStr = lowTimeStr;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }


        public long getHightime() {
            return hightime;
        }

        public void setHightime(long hightime) {
            this.hightime = hightime;
        }

        public int getTide() {
            return tide;
        }

        public void setTide(int tide) {
            this.tide = tide;
        }

        public long getLowtime() {
            return lowtime;
        }

        public void setLowtime(long lowtime) {
            this.lowtime = lowtime;
        }

        /**
         * The underscore in tide_O is kept in both accessor names, getTide_O and setTide_O.
         */
        public int getTide_O() {
            return tide_O;
        }

        public void setTide_O(int tide_O) {
            this.tide_O = tide_O;
        }

        public int getTidecycle() {
            return tidecycle;
        }

        public void setTidecycle(int tidecycle) {
            this.tidecycle = tidecycle;
        }
    }
}
