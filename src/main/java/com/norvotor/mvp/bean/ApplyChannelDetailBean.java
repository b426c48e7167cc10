/*
 * Holds the shape of a channel application response: data wraps a list whose ListBean rows hold
 * the application fields as text, the attachments, the goods rows and a nested ship record.
 * ListBean and its nested types have getters only, so values arrive through a reflection-based
 * parser and callers read them but never write them. GoodsListBean alone sits directly under the
 * outer class and has setters, so the same type serves both for rows read back in goodsList and
 * for rows built in code. Fields absent from the response stay null, lists included, and nothing
 * here validates or converts them.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * A saved channel application (list[0]) as the three steps read it back: the
 * UploadApplyChannelBean fields. GoodsListBean is also the goods row the form sends.
 */
public class ApplyChannelDetailBean extends BaseBean {

    /**
     * Null when the response has no data object; callers test it before reaching the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The application is reached by indexing this list, which can be null or empty; the getter
         * hands back the held list, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String applyNumber;
            private String applyObject;
            private String dealPerson;
            private String contactPhone;
            private String eventStatus;
            /**
             * Times such as arrangeChannelTimeEnd, eta and the predicted begin and end are plain
             * text with no format fixed here. Comparing or ordering them needs parsing, because
             * string order matches time order only when every value shares one zero-padded layout;
             * as text, "9:00" sorts after "10:00".
             */
            private String arrangeChannelTimeEnd;
            private String channelType;
            private String rejectReason;
            private String inorout;
            private String departurePort;
            private String destinationPort;
            private String eta;
            private String predictChannelTimeBegin;
            private String predictChannelTimeEnd;
            private String boardTime;
            /**
             * The draft values and the depth and tidal values below are Strings. Any comparison,
             * such as maxDraft against channelWaterDeep, needs both parsed first, because as text
             * "10.5" sorts before "9.0".
             */
            private String foreDraft;
            private String mediumDraft;
            private String afterDraft;
            private String maxDraft;
            private String channelDepth;
            private String channelWaterDeep;
            private String shoalWaterDeep;
            private String tidalHeight;
            private String accordTidalTime;
            private String accordTidalHigh;
            private String whetherLimit;
            private String windCondition;
            /**
             * arriveWharf and arriveBerth come with separate wharfName and berthName fields. Each
             * may be null independently of its partner, so a reader that shows the name cannot
             * assume the other field is set.
             */
            private String arriveWharf;
            private String wharfName;
            private String arriveBerth;
            private String berthName;
            private String nextPortBerth;
            private String predictAnchorPosition;
            private String workPlan;
            private String planContent;
            private String confirmContent;
            private String remark;
            /**
             * Spelled otherReasons, unlike otherReason in the anchorage detail; a parser that
             * matches by field name reads the key of this exact spelling.
             */
            private String otherReasons;
            private List<FileListBean> fileList;
            /**
             * Each element is the outer GoodsListBean, not a type nested in ListBean, so rows read
             * here can be changed in place with its setters, and those changes show in this same
             * list.
             */
            private List<GoodsListBean> goodsList;
            /**
             * Null when absent, so chained calls through getShipInfo need a check first.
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

            public String getArrangeChannelTimeEnd() {
                return arrangeChannelTimeEnd;
            }

            public String getChannelType() {
                return channelType;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public String getInorout() {
                return inorout;
            }

            public String getDeparturePort() {
                return departurePort;
            }

            public String getDestinationPort() {
                return destinationPort;
            }

            public String getEta() {
                return eta;
            }

            public String getPredictChannelTimeBegin() {
                return predictChannelTimeBegin;
            }

            public String getPredictChannelTimeEnd() {
                return predictChannelTimeEnd;
            }

            public String getBoardTime() {
                return boardTime;
            }

            public String getForeDraft() {
                return foreDraft;
            }

            public String getMediumDraft() {
                return mediumDraft;
            }

            public String getAfterDraft() {
                return afterDraft;
            }

            public String getMaxDraft() {
                return maxDraft;
            }

            public String getChannelDepth() {
                return channelDepth;
            }

            public String getChannelWaterDeep() {
                return channelWaterDeep;
            }

            public String getShoalWaterDeep() {
                return shoalWaterDeep;
            }

            public String getTidalHeight() {
                return tidalHeight;
            }

            public String getAccordTidalTime() {
                return accordTidalTime;
            }

            public String getAccordTidalHigh() {
                return accordTidalHigh;
            }

            public String getWhetherLimit() {
                return whetherLimit;
            }

            public String getWindCondition() {
                return windCondition;
            }

            public String getArriveWharf() {
                return arriveWharf;
            }

            public String getWharfName() {
                return wharfName;
            }

            public String getArriveBerth() {
                return arriveBerth;
            }

            public String getBerthName() {
                return berthName;
            }

            public String getNextPortBerth() {
                return nextPortBerth;
            }

            public String getPredictAnchorPosition() {
                return predictAnchorPosition;
            }

            public String getWorkPlan() {
                return workPlan;
            }

            public String getPlanContent() {
                return planContent;
            }

            public String getConfirmContent() {
                return confirmContent;
            }

            public String getRemark() {
                return remark;
            }

            public String getOtherReasons() {
                return otherReasons;
            }

            public List<FileListBean> getFileList() {
                return fileList;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public ShipInfoBean getShipInfo() {
                return shipInfo;
            }

            /**
             * Has the same three text fields as the anchorage attachment row but is a distinct
             * type, so converting between the two means copying field by field.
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
             * Distinct from the anchorage ShipInfoBean despite identical fields, so code that
             * shows either ship needs the values passed in, or one method per type.
             */
            public static class ShipInfoBean {

                /**
                 * All ship values are text; numbers such as totalTonnage or shipDwt must be parsed
                 * before use and may be null or empty.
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

    /**
     * Static and tied to no instance, so code builds rows with new
     * ApplyChannelDetailBean.GoodsListBean() and fills them through the setters. Fields that are
     * never set stay null.
     */
    public static class GoodsListBean {

        /**
         * goodsTypeCode and goodsTypeName are set independently, so nothing keeps the name
         * matching the code. A row can carry a code with a null name, or the reverse.
         */
        private String goodsNo;
        private String goodsTypeCode;
        private String goodsTypeName;

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }
    }
}
