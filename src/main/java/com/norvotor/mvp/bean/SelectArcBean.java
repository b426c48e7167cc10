/*
 * Holds the anchorage rows that Gson reads from the server reply. Each row has an id, a name, an
 * office code and two switches, all kept as strings.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Anchorages. whetherHandleLimit "1" = time windows apply, whetherSelectPosition "1" =
 * an anchor position must be picked, hsjgDm = the maritime office code.
 */
public class SelectArcBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String hsjgDm;
        /**
         * The switches stay Strings, so callers compare them with "1". A key missing from the JSON
         * leaves the field null, so "1".equals(value) is the form that cannot throw.
         */
        private String whetherHandleLimit;
        private String whetherSelectPosition;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHsjgDm() {
            return hsjgDm;
        }

        public String getWhetherHandleLimit() {
            return whetherHandleLimit;
        }

        public String getWhetherSelectPosition() {
            return whetherSelectPosition;
        }
    }
}
