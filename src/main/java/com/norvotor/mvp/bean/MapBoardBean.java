package com.norvotor.mvp.bean;

/**
 * Latest position of one ship. All values are text; lat, lon and direction are parsed as numbers
 * by the map.
 */
public class MapBoardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String mmsi;
        private String posTime;
        private String lon;
        private String lat;
        private String speed;
        private String direction;

        public String getMmsi() {
            return mmsi;
        }

        public void setMmsi(String mmsi) {
            this.mmsi = mmsi;
        }

        public String getPosTime() {
            return posTime;
        }

        public void setPosTime(String posTime) {
            this.posTime = posTime;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }
}
