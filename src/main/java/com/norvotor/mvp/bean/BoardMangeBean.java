/*
 * Models one page of the user's ship list: data holds the isLastPage flag and rows of ship
 * entries. Unlike the row types of the other responses here, this row type has public setters and
 * is Serializable, so one row can be handed between screens and edited in place before being sent
 * on. Every row field is a String, and serializing works on the whole row because String itself is
 * serializable.
 */
package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of the user's ships.
 */
public class BoardMangeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * Primitive, so an absent key reads false, meaning more pages follow.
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
         * One ship of the user's ledger, passed to the detail screen and sent back whole as the update
         * body. isNewShip "0" means it came from the data centre, anything else that the user added it.
         */
        public static class ListBean implements Serializable {

            /**
             * Both id and shipId are kept; since the whole row is sent back, a setter call on
             * either changes what is sent.
             */
            private String id;
            private String shipId;
            private String shipNameCn;
            private String shipNameEn;
            private String shipImo;
            private String mmsi;
            /**
             * Compared as text against "0": "0".equals(isNewShip) is false for null, so a row
             * whose key was missing counts as user-added under that rule.
             */
            private String isNewShip;
            private String shipTypeName;
            private String shipNationality;

            public String getId() {
                return id;
            }

            /**
             * Setters change this row directly; a screen holding the same instance sees the
             * change, while one that received a deserialized copy does not.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getShipId() {
                return shipId;
            }

            public void setShipId(String shipId) {
                this.shipId = shipId;
            }

            public String getShipNameCn() {
                return shipNameCn;
            }

            public void setShipNameCn(String shipNameCn) {
                this.shipNameCn = shipNameCn;
            }

            public String getShipNameEn() {
                return shipNameEn;
            }

            public void setShipNameEn(String shipNameEn) {
                this.shipNameEn = shipNameEn;
            }

            public String getShipImo() {
                return shipImo;
            }

            public void setShipImo(String shipImo) {
                this.shipImo = shipImo;
            }

            public String getMmsi() {
                return mmsi;
            }

            public void setMmsi(String mmsi) {
                this.mmsi = mmsi;
            }

            public String getIsNewShip() {
                return isNewShip;
            }

            public void setIsNewShip(String isNewShip) {
                this.isNewShip = isNewShip;
            }

            public String getShipTypeName() {
                return shipTypeName;
            }

            public void setShipTypeName(String shipTypeName) {
                this.shipTypeName = shipTypeName;
            }

            public String getShipNationality() {
                return shipNationality;
            }

            public void setShipNationality(String shipNationality) {
                this.shipNationality = shipNationality;
            }
        }
    }
}
