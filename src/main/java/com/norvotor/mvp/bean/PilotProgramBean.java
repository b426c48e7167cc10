package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pilot plan list; data holds the rows directly, with no paging wrapper.
 */
public class PilotProgramBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One pilot job, passed whole to the sea map screen. pilots are the declared pilots and
     * pilotNumber the actual ones; id identifies the plan for start and end.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String publishTime;
        private String agentCompanyNameShot;
        private String shipNameCh;
        private String shipNameEn;
        private String shipNationality;
        private String mmsi;
        private String arriveWharf;
        private String arrangeLineTime;
        private String timeDepend;
        private String pilotStatus;
        private String pilots;
        private String pilotNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getAgentCompanyNameShot() {
            return agentCompanyNameShot;
        }

        public void setAgentCompanyNameShot(String agentCompanyNameShot) {
            this.agentCompanyNameShot = agentCompanyNameShot;
        }

        public String getShipNameCh() {
            return shipNameCh;
        }

        public void setShipNameCh(String shipNameCh) {
            this.shipNameCh = shipNameCh;
        }

        public String getShipNameEn() {
            return shipNameEn;
        }

        public void setShipNameEn(String shipNameEn) {
            this.shipNameEn = shipNameEn;
        }

        public String getShipNationality() {
            return shipNationality;
        }

        public void setShipNationality(String shipNationality) {
            this.shipNationality = shipNationality;
        }

        public String getMmsi() {
            return mmsi;
        }

        public void setMmsi(String mmsi) {
            this.mmsi = mmsi;
        }

        public String getArriveWharf() {
            return arriveWharf;
        }

        public void setArriveWharf(String arriveWharf) {
            this.arriveWharf = arriveWharf;
        }

        public String getArrangeLineTime() {
            return arrangeLineTime;
        }

        public void setArrangeLineTime(String arrangeLineTime) {
            this.arrangeLineTime = arrangeLineTime;
        }

        public String getTimeDepend() {
            return timeDepend;
        }

        public void setTimeDepend(String timeDepend) {
            this.timeDepend = timeDepend;
        }

        public String getPilotStatus() {
            return pilotStatus;
        }

        public void setPilotStatus(String pilotStatus) {
            this.pilotStatus = pilotStatus;
        }

        public String getPilots() {
            return pilots;
        }

        public void setPilots(String pilots) {
            this.pilots = pilots;
        }

        public String getPilotNumber() {
            return pilotNumber;
        }

        public void setPilotNumber(String pilotNumber) {
            this.pilotNumber = pilotNumber;
        }
    }
}
