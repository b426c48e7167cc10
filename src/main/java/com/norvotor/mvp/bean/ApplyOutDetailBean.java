/*
 * Models the detail response for one outbound report with the same nesting as the inbound detail:
 * data wraps a list of report rows, and each row holds flat voyage fields, a file list and one
 * ship record. The row fields differ on the voyage side, with berth and next-port fields in place
 * of the inbound arrival ones. No setter or constructor exists below BaseBean, so every field is
 * set only by a parser writing the private fields directly, and an absent key leaves null; readers
 * go from getData to getList to a row, checking for null at each step.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * A saved outbound report (list[0]) as the form reads it back: the UploadOutBean fields, with
 * pilotInfoJsons / towBoatInfoJsons as JSON text and dwtTypeValue the name of dwtType.
 */
public class ApplyOutDetailBean extends BaseBean {

    /**
     * Null when the parsed response carries no data object; getList cannot be reached safely until
     * that is checked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Exists only to hold the row list, so the wanted report is read by index from it.
     */
    public static class DataBean {

        /**
         * Either null or empty makes get(0) throw, NullPointerException and
         * IndexOutOfBoundsException respectively, so test both before taking a row.
         */
        private List<ListBean> list;

        /**
         * Hands back the stored list rather than a copy, so edits through it change what this bean
         * returns afterwards.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * All values are strings, numeric ones such as foreDraft, afterDraft and maxDraft too;
         * Double.parseDouble("7.5") yields 7.5, while an empty or non-numeric value throws
         * NumberFormatException and null throws NullPointerException, so validate before
         * arithmetic.
         */
        public static class ListBean {

            private String id;
            private String applyNumber;
            private String applyObject;
            private String dealPerson;
            private String contactPhone;
            private String eventStatus;
            private String arrangeLineTime;
            private String sendbackReason;
            private String approvalOpinion;
            private String seaRoute;
            private String reportLineName;
            private String reportLineTime;
            private String outType;
            private String berthPort;
            private String berthWharf;
            private String berthWharfName;
            private String berthBerth;
            private String nextPort;
            private String portNext;
            private String acceptHsjg;
            private String foreDraft;
            private String afterDraft;
            private String shipSpeed;
            private String shipMaxHeight;
            private String maxDraft;
            private String headroom;
            private String captainer;
            /**
             * Read from its own key, apart from dwtTypeValue; nothing here checks that the name
             * matches the type.
             */
            private String dwtType;
            private String dwtTypeValue;
            private String valageNumber;
            /**
             * These whether fields and wetherDangerousGoods, spelt as it stands, are text flags: a
             * missing key reads null, not false, so compare with the literal on the left of equals
             * to avoid a NullPointerException.
             */
            private String whetherHandleLimit;
            private String headleMeasure;
            private String whetherTowage;
            private String whetherDecideDate;
            private String whetherPilot;
            private String wetherDangerousGoods;
            /**
             * One String of JSON text, not a parsed list; individual pilots need a separate parse,
             * and null or empty text should be handled before it.
             */
            private String pilotInfoJsons;
            /**
             * Same form as pilotInfoJsons: text that needs its own parse, null when the key is
             * absent.
             */
            private String towBoatInfoJsons;
            /**
             * Null if the key is missing and empty if no files came back; iteration must handle
             * both.
             */
            private List<FileListBean> fileList;
            /**
             * One ship record, not a list, and null when absent; check it before reading ship
             * fields.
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

            public String getArrangeLineTime() {
                return arrangeLineTime;
            }

            public String getSendbackReason() {
                return sendbackReason;
            }

            public String getApprovalOpinion() {
                return approvalOpinion;
            }

            public String getSeaRoute() {
                return seaRoute;
            }

            public String getReportLineName() {
                return reportLineName;
            }

            public String getReportLineTime() {
                return reportLineTime;
            }

            public String getOutType() {
                return outType;
            }

            public String getBerthPort() {
                return berthPort;
            }

            public String getBerthWharf() {
                return berthWharf;
            }

            public String getBerthWharfName() {
                return berthWharfName;
            }

            public String getBerthBerth() {
                return berthBerth;
            }

            public String getNextPort() {
                return nextPort;
            }

            public String getAcceptHsjg() {
                return acceptHsjg;
            }

            public String getForeDraft() {
                return foreDraft;
            }

            public String getAfterDraft() {
                return afterDraft;
            }

            public String getShipSpeed() {
                return shipSpeed;
            }

            public String getShipMaxHeight() {
                return shipMaxHeight;
            }

            public String getMaxDraft() {
                return maxDraft;
            }

            public String getCaptainer() {
                return captainer;
            }

            public String getDwtType() {
                return dwtType;
            }

            public String getDwtTypeValue() {
                return dwtTypeValue;
            }

            public String getValageNumber() {
                return valageNumber;
            }

            public String getWhetherHandleLimit() {
                return whetherHandleLimit;
            }

            public String getHeadleMeasure() {
                return headleMeasure;
            }

            public String getWhetherTowage() {
                return whetherTowage;
            }

            public String getWhetherDecideDate() {
                return whetherDecideDate;
            }

            public String getWhetherPilot() {
                return whetherPilot;
            }

            public String getWetherDangerousGoods() {
                return wetherDangerousGoods;
            }

            /**
             * Returns the text as stored; parsing is left to the caller and happens again on every
             * read that needs the entries.
             */
            public String getPilotInfoJsons() {
                return pilotInfoJsons;
            }

            public String getTowBoatInfoJsons() {
                return towBoatInfoJsons;
            }

            public List<FileListBean> getFileList() {
                return fileList;
            }

            public ShipInfoBean getShipInfo() {
                return shipInfo;
            }

            /**
             * An attachment entry whose fileTypeCode and fileTypeName are independent keys;
             * nothing here keeps them in step, so pick one of them as the grouping key.
             */
            public static class FileListBean {

                private String fileId;
                private String fileName;
                private String fileTypeCode;
                private String fileTypeName;

                public String getFileId() {
                    return fileId;
                }

                public String getFileName() {
                    return fileName;
                }

                public String getFileTypeCode() {
                    return fileTypeCode;
                }

                public String getFileTypeName() {
                    return fileTypeName;
                }
            }

            /**
             * Carries the same ship keys as the inbound ShipInfoBean, each as text: tonnages,
             * machinePower and dimensions must be parsed by the caller, and builtDate comes back
             * unformatted, exactly as the response holds it.
             */
            public static class ShipInfoBean {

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
                private String isChinaShip;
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

                /**
                 * Returns a String despite its is prefix, so it cannot stand as a condition;
                 * compare it with equals.
                 */
                public String getIsChinaShip() {
                    return isChinaShip;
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
