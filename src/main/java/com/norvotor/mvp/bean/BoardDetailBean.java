/*
 * Carries one detail response: a message, a request id and a single nested DataBean describing one
 * ship through many independent fields. The nested class stores text codes and names as String and
 * measurements and counts as float, with shipDepth alone as double. No method computes, checks or
 * converts anything; each setter stores its argument and each getter returns it. Callers fill the
 * bean, read getData(), and then pick fields by name. Unset String fields read as null and unset
 * numeric fields read as zero.
 */
package com.norvotor.mvp.bean;

public class BoardDetailBean extends BaseBean{

    /**
     * Stays null until setData is called, so code reaching into getData() must check it first. The
     * outer msg and requestId fields do not depend on it and can be set in any order.
     */
    private DataBean data;
    private String msg;
    private String requestId;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Static nested class holding 57 fields: 44 String, twelve float and one double. Nothing links
     * one field to another; for example, changing shipTypeCode does not update shipTypeName, and
     * each pair must be set separately.
     */
    public static class DataBean {

        /**
         * The flag fields are plain String, so any text is accepted. Code reading them must
         * compare the strings itself and handle null when a flag was never set.
         */
        private String alterFlag;
        private String bareboatFlag;
        private String cbbh;
        private String detentionFlag;
        /**
         * Kept as text with no date parsing. Comparing two such values with compareTo orders them
         * character by character, which matches date order only if both use the same fixed-width
         * format.
         */
        private String expireDate;
        private String financialLeaseFlag;
        private String handoutCardFlag;
        private String hibernateFlag;
        private String homePortCode;
        private String homePortName;
        /**
         * Held as String, so leading zeros survive. Converting "012345678" to an int would give
         * 12345678 and drop the first digit.
         */
        private String mmsi;
        private String mortgageFlag;
        private String sailingareaCode;
        private String sailingareaName;
        private String satellitePhone;
        /**
         * Primitive float defaults to 0.0f, so an unset breadth cannot be told apart from a real
         * zero. Float also keeps only about seven significant digits: 0.1f widened to double
         * prints as 0.10000000149011612.
         */
        private float shipBreadth;
        private String shipBuiltAddrCn;
        private String shipBuiltDate;
        private String shipCallSign;
        /**
         * Counts such as containers, engines, parking, passengers and propellers are float rather
         * than int. A stored 3 reads back as 3.0 and must be cast or formatted to show without a
         * decimal.
         */
        private float shipContainerNum;
        /**
         * The only double in the class. In an expression that mixes it with the float fields, the
         * floats are promoted to double, and the result must be cast back to store it in a float.
         */
        private double shipDepth;
        /**
         * Tonnage here is a String while shipGrosston and shipNetton are float. Numeric comparison
         * needs Float.parseFloat, which throws NumberFormatException on text such as "abc" and
         * NullPointerException on null.
         */
        private String shipDwt;
        private float shipEngineNum;
        private float shipEnginePower;
        private String shipEngineTypeName;
        private String shipFirstregNo;
        /**
         * Gross and net tonnage are float, like the other measurements, and read 0.0 when never
         * set.
         */
        private float shipGrosston;
        private String shipHullMaterialCode;
        private String shipHullMaterialName;
        private String shipId;
        private String shipImo;
        private String shipInspectNo;
        private float shipLength;
        private float shipMinimumFreeboard;
        private String shipNameCn;
        private String shipNameEn;
        private String shipNationality;
        private float shipNetton;
        private String shipOwnerCn;
        private float shipParkingNum;
        private float shipPassengerNum;
        private String shipPropellerKindName;
        private float shipPropellerNum;
        private String shipRegNo;
        private String shipRegionType;
        private String shipRegionTypeCode;
        private String shipRouteCode;
        private String shipRouteName;
        private float shipSummerDraft;
        private String shipTypeCode;
        private String shipTypeName;
        private String shipWindLevel;
        private String shipyardCn;
        private String statusFlag;
        private String trialShipFlag;
        /**
         * These two fields are declared last, but their accessors come first in the class.
         * Declaration order has no effect on behaviour, so members should be found by name rather
         * than by position.
         */
        private String shipOperator;
        private String channelType;

        /**
         * Accessor order does not follow field order; the first six pairs here cover fields
         * declared near the end or the middle.
         */
        public String getSatellitePhone() {
            return satellitePhone;
        }

        public void setSatellitePhone(String satellitePhone) {
            this.satellitePhone = satellitePhone;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getShipOperator() {
            return shipOperator;
        }

        public void setShipOperator(String shipOperator) {
            this.shipOperator = shipOperator;
        }

        /**
         * Returns the text exactly as stored; no trimming or unit handling happens.
         */
        public String getShipDwt() {
            return shipDwt;
        }

        public void setShipDwt(String shipDwt) {
            this.shipDwt = shipDwt;
        }

        public String getShipCallSign() {
            return shipCallSign;
        }

        public void setShipCallSign(String shipCallSign) {
            this.shipCallSign = shipCallSign;
        }

        public String getShipImo() {
            return shipImo;
        }

        public void setShipImo(String shipImo) {
            this.shipImo = shipImo;
        }

        public String getShipNationality() {
            return shipNationality;
        }

        public void setShipNationality(String shipNationality) {
            this.shipNationality = shipNationality;
        }

        public String getAlterFlag() {
            return alterFlag;
        }

        public void setAlterFlag(String alterFlag) {
            this.alterFlag = alterFlag;
        }

        public String getBareboatFlag() {
            return bareboatFlag;
        }

        public void setBareboatFlag(String bareboatFlag) {
            this.bareboatFlag = bareboatFlag;
        }

        /**
         * Plain pass-through accessor for cbbh with no validation.
         */
        public String getCbbh() {
            return cbbh;
        }

        public void setCbbh(String cbbh) {
            this.cbbh = cbbh;
        }

        public String getDetentionFlag() {
            return detentionFlag;
        }

        public void setDetentionFlag(String detentionFlag) {
            this.detentionFlag = detentionFlag;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getFinancialLeaseFlag() {
            return financialLeaseFlag;
        }

        public void setFinancialLeaseFlag(String financialLeaseFlag) {
            this.financialLeaseFlag = financialLeaseFlag;
        }

        public String getHandoutCardFlag() {
            return handoutCardFlag;
        }

        public void setHandoutCardFlag(String handoutCardFlag) {
            this.handoutCardFlag = handoutCardFlag;
        }

        public String getHibernateFlag() {
            return hibernateFlag;
        }

        public void setHibernateFlag(String hibernateFlag) {
            this.hibernateFlag = hibernateFlag;
        }

        public String getHomePortCode() {
            return homePortCode;
        }

        public void setHomePortCode(String homePortCode) {
            this.homePortCode = homePortCode;
        }

        public String getHomePortName() {
            return homePortName;
        }

        public void setHomePortName(String homePortName) {
            this.homePortName = homePortName;
        }

        public String getMmsi() {
            return mmsi;
        }

        public void setMmsi(String mmsi) {
            this.mmsi = mmsi;
        }

        public String getMortgageFlag() {
            return mortgageFlag;
        }

        public void setMortgageFlag(String mortgageFlag) {
            this.mortgageFlag = mortgageFlag;
        }

        public String getSailingareaCode() {
            return sailingareaCode;
        }

        public void setSailingareaCode(String sailingareaCode) {
            this.sailingareaCode = sailingareaCode;
        }

        public String getSailingareaName() {
            return sailingareaName;
        }

        public void setSailingareaName(String sailingareaName) {
            this.sailingareaName = sailingareaName;
        }

        /**
         * Returns a primitive, so there is no null to check, but an unset value reads as 0.0f.
         */
        public float getShipBreadth() {
            return shipBreadth;
        }

        public void setShipBreadth(float shipBreadth) {
            this.shipBreadth = shipBreadth;
        }

        public String getShipBuiltAddrCn() {
            return shipBuiltAddrCn;
        }

        public void setShipBuiltAddrCn(String shipBuiltAddrCn) {
            this.shipBuiltAddrCn = shipBuiltAddrCn;
        }

        public String getShipBuiltDate() {
            return shipBuiltDate;
        }

        public void setShipBuiltDate(String shipBuiltDate) {
            this.shipBuiltDate = shipBuiltDate;
        }

        public float getShipContainerNum() {
            return shipContainerNum;
        }

        public void setShipContainerNum(float shipContainerNum) {
            this.shipContainerNum = shipContainerNum;
        }

        /**
         * Returns double, unlike the neighbouring measurement getters, so assigning the result to
         * a float variable needs an explicit cast.
         */
        public double getShipDepth() {
            return shipDepth;
        }

        public void setShipDepth(double shipDepth) {
            this.shipDepth = shipDepth;
        }

        public float getShipEngineNum() {
            return shipEngineNum;
        }

        public void setShipEngineNum(float shipEngineNum) {
            this.shipEngineNum = shipEngineNum;
        }

        public float getShipEnginePower() {
            return shipEnginePower;
        }

        public void setShipEnginePower(float shipEnginePower) {
            this.shipEnginePower = shipEnginePower;
        }

        public String getShipEngineTypeName() {
            return shipEngineTypeName;
        }

        public void setShipEngineTypeName(String shipEngineTypeName) {
            this.shipEngineTypeName = shipEngineTypeName;
        }

        public String getShipFirstregNo() {
            return shipFirstregNo;
        }

        public void setShipFirstregNo(String shipFirstregNo) {
            this.shipFirstregNo = shipFirstregNo;
        }

        public float getShipGrosston() {
            return shipGrosston;
        }

        public void setShipGrosston(float shipGrosston) {
            this.shipGrosston = shipGrosston;
        }

        public String getShipHullMaterialCode() {
            return shipHullMaterialCode;
        }

        public void setShipHullMaterialCode(String shipHullMaterialCode) {
            this.shipHullMaterialCode = shipHullMaterialCode;
        }

        public String getShipHullMaterialName() {
            return shipHullMaterialName;
        }

        public void setShipHullMaterialName(String shipHullMaterialName) {
            this.shipHullMaterialName = shipHullMaterialName;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getShipInspectNo() {
            return shipInspectNo;
        }

        public void setShipInspectNo(String shipInspectNo) {
            this.shipInspectNo = shipInspectNo;
        }

        public float getShipLength() {
            return shipLength;
        }

        public void setShipLength(float shipLength) {
            this.shipLength = shipLength;
        }

        /**
         * Float accessor; an unset value reads as 0.0f, the same as a real zero.
         */
        public float getShipMinimumFreeboard() {
            return shipMinimumFreeboard;
        }

        public void setShipMinimumFreeboard(float shipMinimumFreeboard) {
            this.shipMinimumFreeboard = shipMinimumFreeboard;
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

        public float getShipNetton() {
            return shipNetton;
        }

        public void setShipNetton(float shipNetton) {
            this.shipNetton = shipNetton;
        }

        public String getShipOwnerCn() {
            return shipOwnerCn;
        }

        public void setShipOwnerCn(String shipOwnerCn) {
            this.shipOwnerCn = shipOwnerCn;
        }

        public float getShipParkingNum() {
            return shipParkingNum;
        }

        public void setShipParkingNum(float shipParkingNum) {
            this.shipParkingNum = shipParkingNum;
        }

        public float getShipPassengerNum() {
            return shipPassengerNum;
        }

        public void setShipPassengerNum(float shipPassengerNum) {
            this.shipPassengerNum = shipPassengerNum;
        }

        public String getShipPropellerKindName() {
            return shipPropellerKindName;
        }

        public void setShipPropellerKindName(String shipPropellerKindName) {
            this.shipPropellerKindName = shipPropellerKindName;
        }

        public float getShipPropellerNum() {
            return shipPropellerNum;
        }

        public void setShipPropellerNum(float shipPropellerNum) {
            this.shipPropellerNum = shipPropellerNum;
        }

        public String getShipRegNo() {
            return shipRegNo;
        }

        public void setShipRegNo(String shipRegNo) {
            this.shipRegNo = shipRegNo;
        }

        public String getShipRegionType() {
            return shipRegionType;
        }

        public void setShipRegionType(String shipRegionType) {
            this.shipRegionType = shipRegionType;
        }

        public String getShipRegionTypeCode() {
            return shipRegionTypeCode;
        }

        public void setShipRegionTypeCode(String shipRegionTypeCode) {
            this.shipRegionTypeCode = shipRegionTypeCode;
        }

        public String getShipRouteCode() {
            return shipRouteCode;
        }

        public void setShipRouteCode(String shipRouteCode) {
            this.shipRouteCode = shipRouteCode;
        }

        public String getShipRouteName() {
            return shipRouteName;
        }

        public void setShipRouteName(String shipRouteName) {
            this.shipRouteName = shipRouteName;
        }

        /**
         * Float accessor with the same precision limit as the other float fields: values beyond
         * about seven significant digits come back rounded.
         */
        public float getShipSummerDraft() {
            return shipSummerDraft;
        }

        public void setShipSummerDraft(float shipSummerDraft) {
            this.shipSummerDraft = shipSummerDraft;
        }

        public String getShipTypeCode() {
            return shipTypeCode;
        }

        public void setShipTypeCode(String shipTypeCode) {
            this.shipTypeCode = shipTypeCode;
        }

        public String getShipTypeName() {
            return shipTypeName;
        }

        public void setShipTypeName(String shipTypeName) {
            this.shipTypeName = shipTypeName;
        }

        public String getShipWindLevel() {
            return shipWindLevel;
        }

        public void setShipWindLevel(String shipWindLevel) {
            this.shipWindLevel = shipWindLevel;
        }

        public String getShipyardCn() {
            return shipyardCn;
        }

        public void setShipyardCn(String shipyardCn) {
            this.shipyardCn = shipyardCn;
        }

        /**
         * String flag returned as stored; callers must handle null themselves.
         */
        public String getStatusFlag() {
            return statusFlag;
        }

        public void setStatusFlag(String statusFlag) {
            this.statusFlag = statusFlag;
        }

        /**
         * Last accessor pair in the class; like the others, it stores and returns the reference
         * unchanged.
         */
        public String getTrialShipFlag() {
            return trialShipFlag;
        }

        public void setTrialShipFlag(String trialShipFlag) {
            this.trialShipFlag = trialShipFlag;
        }
    }
}
