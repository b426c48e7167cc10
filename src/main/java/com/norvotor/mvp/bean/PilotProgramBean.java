package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pilot plan list; data holds the rows directly, with no paging wrapper.
 */
public class PilotProgramBean extends BaseBean {

    /**
     * No paging: the whole list comes in one response, with no isLastPage to stop on. Null if data
     * is missing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One pilot job, passed whole to the sea map screen. pilots are the declared pilots and
     * pilotNumber the actual ones; id identifies the plan for start and end.
     */
    public static class DataBean implements Serializable {

        /**
         * All fields are Strings, so the row serializes whole for the map screen, and a field of a
         * non-serializable type would fail there. With no serialVersionUID, the derived one
         * changes whenever the fields do.
         */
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
        /**
         * Both are text and kept apart, so the declared and actual pilots can differ.
         */
        private String pilots;
        private String pilotNumber;

        public String getId() {
            return id;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getAgentCompanyNameShot() {
            return agentCompanyNameShot;
        }

        public String getShipNameCh() {
            return shipNameCh;
        }

        public String getShipNameEn() {
            return shipNameEn;
        }

        public String getShipNationality() {
            return shipNationality;
        }

        public String getMmsi() {
            return mmsi;
        }

        public String getArriveWharf() {
            return arriveWharf;
        }

        public String getArrangeLineTime() {
            return arrangeLineTime;
        }

        public String getTimeDepend() {
            return timeDepend;
        }

        public String getPilotStatus() {
            return pilotStatus;
        }

        public String getPilots() {
            return pilots;
        }

        public String getPilotNumber() {
            return pilotNumber;
        }
    }
}
