package com.norvotor.mvp.bean;

/**
 * Latest position of one ship. All values are text; lat, lon and direction are parsed as numbers
 * by the map.
 */
public class MapBoardBean extends BaseBean {

    /**
     * Null if the response has no data. Check it before reading a position.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mmsi;
        private String posTime;
        /**
         * Text. Null or empty makes the numeric parse throw, so check lat, lon and direction
         * before handing them to the map.
         */
        private String lon;
        private String lat;
        private String speed;
        private String direction;

        public String getMmsi() {
            return mmsi;
        }

        public String getPosTime() {
            return posTime;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }

        public String getSpeed() {
            return speed;
        }

        public String getDirection() {
            return direction;
        }
    }
}
