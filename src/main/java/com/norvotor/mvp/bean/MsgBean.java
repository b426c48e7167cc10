/*
 * Response wrapper for one page of the user's messages. DataBean holds the page flag and the rows,
 * and each ListBean row adds two screen-only booleans to the fields received. Rows implement
 * Serializable, so a single message can be serialized as one object, screen flags included.
 */
package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of the user's messages.
 */
public class MsgBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * False by default, so a missing flag reads as more pages following.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One message; sendTime is "yyyy-MM-dd HH:mm:ss". watch (checkbox shown) and select (ticked) are
         * screen state only.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String message;
            private String content;
            private String sendTime;
            /**
             * Both flags start false on each new row, so after a fresh load no checkbox shows and
             * nothing is ticked until the setters change them.
             */
            private boolean watch;
            private boolean select;

            public String getId() {
                return id;
            }

            public String getMessage() {
                return message;
            }

            public String getContent() {
                return content;
            }

            public String getSendTime() {
                return sendTime;
            }

            public boolean isWatch() {
                return watch;
            }

            public void setWatch(boolean watch) {
                this.watch = watch;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
