/*
 * Holds the read-only shape of one anchorage application response: data wraps a list, and each
 * ListBean row carries the application fields as text, its attached files and a nested ship
 * record. No setters exist, so values enter the private fields only through a reflection-based
 * parser, and callers only read them. Any field missing from the response stays null, including
 * the lists and shipInfo. Nothing here checks or converts a value, so readers must handle null and
 * parse numbers and times themselves.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * A saved anchorage application (list[0]) as the three steps read it back: the UploadAncBean
 * fields, with pilotInfoJsons / towBoatInfoJsons / proxyInfoJson as JSON text.
 */
public class ApplyAncDetailBean extends BaseBean {

    /**
     * Null when the response has no data object; getData hands it back as is, so callers test it
     * before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The single application is reached by indexing into this list, which may be null or empty
         * when the response holds no row. The getter returns the held list itself, not a copy, so
         * edits to it reach every other reader.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * All values, numbers, counts and times included, are kept as text exactly as
             * received. For example, a draft or crew count arrives as a String and must be parsed
             * by the caller, and parsing fails on an empty or non-numeric value.
             */
            private String id;
            private String applyNumber;
            private String applyObject;
            private String dealPerson;
            private String contactPhone;
            private String eventStatus;
            private String arrangeMoveAnchorTime;
            private String checkOpinion;
            private String predictAnchorGround;
            private String stopReason;
            private String otherReason;
            private String nextPortBerth;
            private String predictAnchorTime;
            private String predictMoveAnchorTime;
            private String cargoLoading;
            private String realDraft;
            private String maxDraft;
            private String foreignCrew;
            private String chineseCrew;
            private String predictAnchorPosition;
            private String wetherDangerousGoods;
            /**
             * These three stay raw JSON text here; turning them into objects is left to the
             * reader, and a null string means the key was absent.
             */
            private String pilotInfoJsons;
            private String towBoatInfoJsons;
            private String proxyInfoJson;
            /**
             * Attachment rows; null when the response leaves the key out, and empty only when the
             * server sends an empty array.
             */
            private List<FileListBean> fileList;
            /**
             * Ship details nested in the row; null when absent, so chains such as
             * getShipInfo().getImo() need a check first.
             */
            private ShipInfoBean shipInfo;

            public String getId() {
                return id;
            }

            public String getApplyNumber() {
                return applyNumber;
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

            public String getEventStatus() {
                return eventStatus;
            }

            public String getArrangeMoveAnchorTime() {
                return arrangeMoveAnchorTime;
            }

            public String getCheckOpinion() {
                return checkOpinion;
            }

            public String getPredictAnchorGround() {
                return predictAnchorGround;
            }

            public String getStopReason() {
                return stopReason;
            }

            public String getOtherReason() {
                return otherReason;
            }

            public String getNextPortBerth() {
                return nextPortBerth;
            }

            public String getPredictAnchorTime() {
                return predictAnchorTime;
            }

            public String getPredictMoveAnchorTime() {
                return predictMoveAnchorTime;
            }

            public String getCargoLoading() {
                return cargoLoading;
            }

            public String getRealDraft() {
                return realDraft;
            }

            public String getMaxDraft() {
                return maxDraft;
            }

            public String getForeignCrew() {
                return foreignCrew;
            }

            public String getChineseCrew() {
                return chineseCrew;
            }

            public String getPredictAnchorPosition() {
                return predictAnchorPosition;
            }

            /**
             * Spelled wetherDangerousGoods as it stands; a parser that matches by field name reads
             * the key of this exact spelling, so changing the spelling here changes which key is
             * read.
             */
            public String getWetherDangerousGoods() {
                return wetherDangerousGoods;
            }

            public String getPilotInfoJsons() {
                return pilotInfoJsons;
            }

            public String getTowBoatInfoJsons() {
                return towBoatInfoJsons;
            }

            public String getProxyInfoJson() {
                return proxyInfoJson;
            }

            public List<FileListBean> getFileList() {
                return fileList;
            }

            public ShipInfoBean getShipInfo() {
                return shipInfo;
            }

            /**
             * Names an attachment by fileId, with its display name and type name; all three are
             * text and any may be null.
             */
            public static class FileListBean {

                private String fileId;
                private String fileName;
                private String fileTypeName;

                public String getFileId() {
                    return fileId;
                }

                public String getFileName() {
                    return fileName;
                }

                public String getFileTypeName() {
                    return fileTypeName;
                }
            }

            /**
             * This is a separate type from the ShipInfoBean nested in ApplyChannelDetailBean, even
             * though the fields match. A value of one cannot be passed where the other is
             * expected.
             */
            public static class ShipInfoBean {

                /**
                 * Every ship value is text, dates, tonnages and dimensions included. builtDate has
                 * no format fixed here, and shipLength or shipBreadth must be parsed before any
                 * arithmetic.
                 */
                private String shipNameCh;
                private String shipNameEn;
                private String shipId;
                private String mmsi;
                private String totalTonnage;
                private String cleanTonnage;
                private String machinePower;
                private String builtDate;
                private String shipOwner;
                private String shipManagerPerson;
                private String shipCallSign;
                private String imo;
                private String shipDwt;
                private String shipLength;
                private String shipBreadth;
                private String shipNationality;
                private String satellitePhone;
                private String shipNativePort;
                private String seaOrRiver;
                private String shipType;

                public String getShipNameCh() {
                    return shipNameCh;
                }

                public String getShipNameEn() {
                    return shipNameEn;
                }

                public String getShipId() {
                    return shipId;
                }

                public String getMmsi() {
                    return mmsi;
                }

                public String getTotalTonnage() {
                    return totalTonnage;
                }

                public String getCleanTonnage() {
                    return cleanTonnage;
                }

                public String getMachinePower() {
                    return machinePower;
                }

                public String getBuiltDate() {
                    return builtDate;
                }

                public String getShipOwner() {
                    return shipOwner;
                }

                public String getShipManagerPerson() {
                    return shipManagerPerson;
                }

                public String getShipCallSign() {
                    return shipCallSign;
                }

                public String getImo() {
                    return imo;
                }

                public String getShipDwt() {
                    return shipDwt;
                }

                public String getShipLength() {
                    return shipLength;
                }

                public String getShipBreadth() {
                    return shipBreadth;
                }

                public String getShipNationality() {
                    return shipNationality;
                }

                public String getSatellitePhone() {
                    return satellitePhone;
                }

                public String getShipNativePort() {
                    return shipNativePort;
                }

                public String getSeaOrRiver() {
                    return seaOrRiver;
                }

                public String getShipType() {
                    return shipType;
                }
            }
        }
    }
}
