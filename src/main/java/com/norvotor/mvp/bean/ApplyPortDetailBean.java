/*
 * Models the detail response for one berth-shift application: data wraps a list of rows, and each
 * row is a single flat record with ship particulars inline instead of in a nested ship object. Its
 * berth fields come in two groups, prefixed move and depend, each with a type, a wharf and a wharf
 * name, plus a time field per group. No setter or constructor is declared below BaseBean, so only
 * a parser writing the private fields fills them, and absent keys stay null.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * A saved berth-shift application (list[0]): the flat UploadPortShittingBean fields the form
 * reads back.
 */
public class ApplyPortDetailBean extends BaseBean {

    /**
     * Null when the response has no data object; check it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A null or empty list makes get(0) throw, so check it before picking the application row.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All values, loadTonnage, shipDraft and shipLength included, are strings; a blank or
         * non-numeric value throws NumberFormatException once parsed, so validate before any
         * arithmetic.
         */
        public static class ListBean {

            private String id;
            private String eventStatus;
            private String applyObject;
            private String dealPerson;
            private String contactPhone;
            private String shipNameCh;
            private String shipNameEn;
            private String imo;
            private String mmsi;
            private String shipLength;
            private String loadTonnage;
            private String loadCargo;
            private String shipDraft;
            private String sealSpeed;
            private String satellitePhone;
            /**
             * Time values are text in whatever form the response holds; no parsing or time-zone
             * handling happens here.
             */
            private String dependBerthTime;
            private String moveBerthTime;
            private String moveType;
            /**
             * Each berth appears as a wharf key and a separately sent name key; nothing here keeps
             * the pair consistent.
             */
            private String moveBerthWarf;
            private String moveBerthWarfName;
            private String moveBerthPositionName;
            private String dependType;
            private String dependBerthWarf;
            private String dependBerthWarfName;
            private String dependBerthPosition;
            private String dependBerthPositionName;

            public String getId() {
                return id;
            }

            public String getEventStatus() {
                return eventStatus;
            }

            public String getApplyObject() {
                return applyObject;
            }

            public String getDealPerson() {
                return dealPerson;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getShipNameCh() {
                return shipNameCh;
            }

            public String getShipNameEn() {
                return shipNameEn;
            }

            public String getImo() {
                return imo;
            }

            public String getMmsi() {
                return mmsi;
            }

            public String getShipLength() {
                return shipLength;
            }

            public String getLoadTonnage() {
                return loadTonnage;
            }

            public String getLoadCargo() {
                return loadCargo;
            }

            public String getShipDraft() {
                return shipDraft;
            }

            public String getSealSpeed() {
                return sealSpeed;
            }

            public String getSatellitePhone() {
                return satellitePhone;
            }

            public String getDependBerthTime() {
                return dependBerthTime;
            }

            public String getMoveBerthTime() {
                return moveBerthTime;
            }

            public String getMoveType() {
                return moveType;
            }

            public String getMoveBerthWarf() {
                return moveBerthWarf;
            }

            public String getMoveBerthWarfName() {
                return moveBerthWarfName;
            }

            public String getMoveBerthPositionName() {
                return moveBerthPositionName;
            }

            public String getDependType() {
                return dependType;
            }

            public String getDependBerthWarf() {
                return dependBerthWarf;
            }

            public String getDependBerthWarfName() {
                return dependBerthWarfName;
            }

            public String getDependBerthPosition() {
                return dependBerthPosition;
            }

            public String getDependBerthPositionName() {
                return dependBerthPositionName;
            }
        }
    }
}
