/*
 * Response wrapper for one page of a foreign-ship search: DataBean carries the page flag and the
 * rows. Each ListBean row holds a ship's names, identifiers, type, nationality, measurements and
 * owner details, all as strings. Rows implement Serializable, and some fields have setters, so a
 * row can be altered after it arrives.
 */
package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged search result over foreign ships.
 */
public class BoardWithoutChinaBean extends BaseBean {

    /**
     * No setter assigns this field, so it reads null whenever the response has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of rows; isLastPage tells whether more pages follow.
     */
    public static class DataBean {

        /**
         * False by default, so a missing flag means more pages follow.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * Doubled name from the boolean field isLastPage under JavaBeans getter naming.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One foreign (or Hong Kong, Macao, Taiwan) ship with its particulars, passed back to the forms.
         * All text; shipRegionType "0" is inland, anything else sea-going.
         */
        public static class ListBean implements Serializable {

            /**
             * No serialVersionUID is declared, so the JVM derives one from the class shape; adding
             * or removing a field changes it, and rows serialized under the old shape then fail to
             * read back.
             */
            private String shipNameCn;
            private String shipNameEn;
            private String shipId;
            private String shipCallsign;
            private String shipImo;
            private String mmsi;
            private String homePortName;
            private String shipTypeName;
            private String shipNationality;
            /**
             * Tonnage, power and size values are strings, so any arithmetic or comparison on them
             * needs parsing first and must cope with empty or non-numeric text.
             */
            private String shipGrosston;
            private String shipNetton;
            private String shipEnginePower;
            private String shipLength;
            private String shipBreadth;
            private String shipDwt;
            private String shipBuiltDate;
            private String shipOwner;
            private String shipManagerPerson;
            private String satellitePhone;
            /**
             * Compared as text, so only the exact string "0" counts as inland; null, "00" or " 0"
             * all fall to sea-going.
             */
            private String shipRegionType;

            public String getShipNameCn() {
                return shipNameCn;
            }

            public String getShipNameEn() {
                return shipNameEn;
            }

            /**
             * Setters exist for ten fields only: English name, ship id, MMSI, nationality, length,
             * breadth, DWT, owner, manager and satellite phone; none validates, so null or empty
             * strings are stored as given.
             */
            public void setShipNameEn(String shipNameEn) {
                this.shipNameEn = shipNameEn;
            }

            public String getShipId() {
                return shipId;
            }

            public void setShipId(String shipId) {
                this.shipId = shipId;
            }

            public String getShipCallsign() {
                return shipCallsign;
            }

            public String getShipImo() {
                return shipImo;
            }

            public String getMmsi() {
                return mmsi;
            }

            public void setMmsi(String mmsi) {
                this.mmsi = mmsi;
            }

            public String getHomePortName() {
                return homePortName;
            }

            public String getShipTypeName() {
                return shipTypeName;
            }

            public String getShipNationality() {
                return shipNationality;
            }

            public void setShipNationality(String shipNationality) {
                this.shipNationality = shipNationality;
            }

            public String getShipGrosston() {
                return shipGrosston;
            }

            public String getShipNetton() {
                return shipNetton;
            }

            public String getShipEnginePower() {
                return shipEnginePower;
            }

            public String getShipLength() {
                return shipLength;
            }

            public void setShipLength(String shipLength) {
                this.shipLength = shipLength;
            }

            public String getShipBreadth() {
                return shipBreadth;
            }

            public void setShipBreadth(String shipBreadth) {
                this.shipBreadth = shipBreadth;
            }

            public String getShipDwt() {
                return shipDwt;
            }

            public void setShipDwt(String shipDwt) {
                this.shipDwt = shipDwt;
            }

            public String getShipBuiltDate() {
                return shipBuiltDate;
            }

            public String getShipOwner() {
                return shipOwner;
            }

            public void setShipOwner(String shipOwner) {
                this.shipOwner = shipOwner;
            }

            public String getShipManagerPerson() {
                return shipManagerPerson;
            }

            public void setShipManagerPerson(String shipManagerPerson) {
                this.shipManagerPerson = shipManagerPerson;
            }

            public String getSatellitePhone() {
                return satellitePhone;
            }

            public void setSatellitePhone(String satellitePhone) {
                this.satellitePhone = satellitePhone;
            }

            public String getShipRegionType() {
                return shipRegionType;
            }
        }
    }
}
