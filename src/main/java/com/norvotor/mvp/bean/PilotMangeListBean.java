/*
 * Response wrapper for one page of pilots, with DataBean carrying the page flag and the rows. Each
 * ListBean row is Serializable and has setters for all of its fields except id. A row can
 * therefore be edited in place while its id stays as received.
 */
package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of pilots.
 */
public class PilotMangeListBean extends BaseBean {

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
         * One pilot, passed to the detail screen and sent back whole as the update body. isWork "1" means
         * on duty.
         */
        public static class ListBean implements Serializable {

            /**
             * Has no setter, so edits through the setters never change which id the row carries.
             */
            private String id;
            private String num;
            private String lvlName;
            private String name;
            private String idCard;
            private String telephone;
            /**
             * Held as text, so an on-duty check compares against the string "1", not a number.
             */
            private String isWork;

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getLvlName() {
                return lvlName;
            }

            public void setLvlName(String lvlName) {
                this.lvlName = lvlName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getIsWork() {
                return isWork;
            }

            /**
             * Like the other setters here, it stores the given string without validation.
             */
            public void setIsWork(String isWork) {
                this.isWork = isWork;
            }
        }
    }
}
