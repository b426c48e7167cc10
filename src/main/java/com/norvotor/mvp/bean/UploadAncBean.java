/*
 * Carries one application record as mutable fields with no logic: every getter returns the stored
 * value or reference unchanged and every setter overwrites it, with no validation, defaults or
 * cross-field checks. The top-level object owns one ship block, one proxy block and three lists,
 * each typed by a static nested class declared here, so a full record forms a tree that Java
 * serialization writes and reads in one pass. No call order is required: setters can run in any
 * order and any field may stay unset, which means null for objects and zero for numbers. Nested
 * objects and lists are held by reference, so a caller that changes them after a get or set also
 * changes the record.
 */
package com.norvotor.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and a stream written before that change then fails to read with
 * InvalidClassException. Serialization also needs every non-transient field value to be
 * serializable at runtime, which holds for the String and nested bean fields but depends on the
 * concrete List class handed to the list setters.
 */
public class UploadAncBean implements Serializable {

    /**
     * Most fields are Strings, including times, counts and flag-like values; the class never
     * parses them, so format and meaning rest entirely with the code that fills and reads the
     * record.
     */
    private String arrangeMoveAnchorTime;
    private String otherReason;
    private String checkOpinion;
    private String eventStatus;
    private String applyNumber;
    private String isAnchGroundLimit;
    private ProxyInfoJsonBean proxyInfoJson;
    private String id;
    /**
     * apply_type and applyType are two independent fields with their own accessors; setting one
     * leaves the other untouched, so code reading one never sees a value written only to the
     * other.
     */
    private String apply_type;
    private ShipInfoBean shipInfo;
    private String predictAnchorGround;
    private String wetherDangerousGoods;
    private String applyType;
    private String applyDate;
    private String lunarCalendar;
    private String dealPerson;
    private String contactPhone;
    private String stopReason;
    private String nextPortBerth;
    /**
     * The anchor and move-anchor times are raw Strings, so no ordering between them is checked; a
     * move time earlier than the anchor time is stored exactly as given.
     */
    private String predictAnchorTime;
    private String predictMoveAnchorTime;
    private String cargoLoading;
    /**
     * realDraft and maxDraft are both Strings, so nothing here compares them or checks that one
     * stays within the other.
     */
    private String realDraft;
    private String maxDraft;
    /**
     * The two crew fields are separate Strings with no total kept; any count must be parsed and
     * summed by the caller.
     */
    private String foreignCrew;
    private String chineseCrew;
    private String predictAnchorPosition;
    private String applyObject;
    /**
     * isSubmit is the only primitive at the top level, so it reads 0 until set, and an untouched
     * record cannot be told apart from one explicitly set to 0.
     */
    private int isSubmit;
    /**
     * The three lists stay null until their setters run, so callers iterating them must handle
     * null as well as empty.
     */
    private List<FileListBean> fileList;
    private List<TowBoatInfoJsonsBean> towBoatInfoJsons;
    private List<PilotInfoJsonsBean> pilotInfoJsons;

    public String getArrangeMoveAnchorTime() {
        return arrangeMoveAnchorTime;
    }

    public void setArrangeMoveAnchorTime(String arrangeMoveAnchorTime) {
        this.arrangeMoveAnchorTime = arrangeMoveAnchorTime;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public String getCheckOpinion() {
        return checkOpinion;
    }

    public void setCheckOpinion(String checkOpinion) {
        this.checkOpinion = checkOpinion;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public String getIsAnchGroundLimit() {
        return isAnchGroundLimit;
    }

    public void setIsAnchGroundLimit(String isAnchGroundLimit) {
        this.isAnchGroundLimit = isAnchGroundLimit;
    }

    /**
     * Returns the stored nested object itself, so edits made through it change this record
     * directly.
     */
    public ProxyInfoJsonBean getProxyInfoJson() {
        return proxyInfoJson;
    }

    public void setProxyInfoJson(ProxyInfoJsonBean proxyInfoJson) {
        this.proxyInfoJson = proxyInfoJson;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * returned reference changes this record.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller show up here; passing null
     * clears the list, and duplicate entries are kept as given.
     */
    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<TowBoatInfoJsonsBean> getTowBoatInfoJsons() {
        return towBoatInfoJsons;
    }

    public void setTowBoatInfoJsons(List<TowBoatInfoJsonsBean> towBoatInfoJsons) {
        this.towBoatInfoJsons = towBoatInfoJsons;
    }

    public List<PilotInfoJsonsBean> getPilotInfoJsons() {
        return pilotInfoJsons;
    }

    /**
     * Same reference semantics as setFileList: the list is stored, not copied, and null is
     * accepted.
     */
    public void setPilotInfoJsons(List<PilotInfoJsonsBean> pilotInfoJsons) {
        this.pilotInfoJsons = pilotInfoJsons;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    /**
     * Hands out the live ShipInfoBean; changing its fields changes what this record serializes.
     */
    public ShipInfoBean getShipInfo() {
        return shipInfo;
    }

    public void setShipInfo(ShipInfoBean shipInfo) {
        this.shipInfo = shipInfo;
    }

    public String getPredictAnchorGround() {
        return predictAnchorGround;
    }

    public void setPredictAnchorGround(String predictAnchorGround) {
        this.predictAnchorGround = predictAnchorGround;
    }

    public String getWetherDangerousGoods() {
        return wetherDangerousGoods;
    }

    public void setWetherDangerousGoods(String wetherDangerousGoods) {
        this.wetherDangerousGoods = wetherDangerousGoods;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getLunarCalendar() {
        return lunarCalendar;
    }

    public void setLunarCalendar(String lunarCalendar) {
        this.lunarCalendar = lunarCalendar;
    }

    public String getDealPerson() {
        return dealPerson;
    }

    public void setDealPerson(String dealPerson) {
        this.dealPerson = dealPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public String getNextPortBerth() {
        return nextPortBerth;
    }

    public void setNextPortBerth(String nextPortBerth) {
        this.nextPortBerth = nextPortBerth;
    }

    public String getPredictAnchorTime() {
        return predictAnchorTime;
    }

    public void setPredictAnchorTime(String predictAnchorTime) {
        this.predictAnchorTime = predictAnchorTime;
    }

    public String getPredictMoveAnchorTime() {
        return predictMoveAnchorTime;
    }

    public void setPredictMoveAnchorTime(String predictMoveAnchorTime) {
        this.predictMoveAnchorTime = predictMoveAnchorTime;
    }

    public String getCargoLoading() {
        return cargoLoading;
    }

    public void setCargoLoading(String cargoLoading) {
        this.cargoLoading = cargoLoading;
    }

    public String getRealDraft() {
        return realDraft;
    }

    public void setRealDraft(String realDraft) {
        this.realDraft = realDraft;
    }

    public String getMaxDraft() {
        return maxDraft;
    }

    public void setMaxDraft(String maxDraft) {
        this.maxDraft = maxDraft;
    }

    public String getForeignCrew() {
        return foreignCrew;
    }

    public void setForeignCrew(String foreignCrew) {
        this.foreignCrew = foreignCrew;
    }

    public String getChineseCrew() {
        return chineseCrew;
    }

    public void setChineseCrew(String chineseCrew) {
        this.chineseCrew = chineseCrew;
    }

    public String getPredictAnchorPosition() {
        return predictAnchorPosition;
    }

    public void setPredictAnchorPosition(String predictAnchorPosition) {
        this.predictAnchorPosition = predictAnchorPosition;
    }

    public String getApplyObject() {
        return applyObject;
    }

    public void setApplyObject(String applyObject) {
        this.applyObject = applyObject;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    /**
     * Static nested, so it holds no hidden reference to an outer instance and can be created,
     * stored and serialized on its own; the outer record reaches it only through shipInfo.
     */
    public static class ShipInfoBean implements Serializable {

        /**
         * Float fields default to 0.0f, so a missing value and a real zero look the same; float
         * keeps about seven significant digits, so setTotalTonnage(123456.78f) actually stores
         * 123456.78125.
         */
        private float totalTonnage;
        private float machinePower;
        private String shipOwnerCn;
        private float shipGrosston;
        private String callsign;
        private String shipOwner;
        private String shipId;
        private String shipNationality;
        private String shipType;
        private String satellitePhone;
        private String imo;
        private String mmsi;
        private String shipNameCh;
        /**
         * shipEnginePower is a String while machinePower is a float; they are separate fields and
         * nothing keeps them in step.
         */
        private String shipEnginePower;
        private float shipLength;
        private float shipBreadth;
        private String shipNativePort;
        private String shipManagerPerson;
        private String seaOrRiver;
        /**
         * shipDwt is a String although the tonnage fields are floats, so it keeps any text given,
         * including an empty string, with no numeric conversion.
         */
        private String shipDwt;
        private float cleanTonnage;
        /**
         * builtDate is a raw String; no date parsing happens, so any format passes through
         * unchanged.
         */
        private String builtDate;
        private String shipNameEn;

        public String getShipEnginePower() {
            return shipEnginePower;
        }

        public void setShipEnginePower(String shipEnginePower) {
            this.shipEnginePower = shipEnginePower;
        }

        public String getSatellitePhone() {
            return satellitePhone;
        }

        public void setSatellitePhone(String satellitePhone) {
            this.satellitePhone = satellitePhone;
        }

        public String getSeaOrRiver() {
            return seaOrRiver;
        }

        public void setSeaOrRiver(String seaOrRiver) {
            this.seaOrRiver = seaOrRiver;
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

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getMmsi() {
            return mmsi;
        }

        public void setMmsi(String mmsi) {
            this.mmsi = mmsi;
        }

        public String getShipNativePort() {
            return shipNativePort;
        }

        public void setShipNativePort(String shipNativePort) {
            this.shipNativePort = shipNativePort;
        }

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public float getShipGrosston() {
            return shipGrosston;
        }

        public void setShipGrosston(float shipGrosston) {
            this.shipGrosston = shipGrosston;
        }

        public float getTotalTonnage() {
            return totalTonnage;
        }

        public void setTotalTonnage(float totalTonnage) {
            this.totalTonnage = totalTonnage;
        }

        public float getCleanTonnage() {
            return cleanTonnage;
        }

        public void setCleanTonnage(float cleanTonnage) {
            this.cleanTonnage = cleanTonnage;
        }

        public float getMachinePower() {
            return machinePower;
        }

        public void setMachinePower(float machinePower) {
            this.machinePower = machinePower;
        }

        public String getBuiltDate() {
            return builtDate;
        }

        public void setBuiltDate(String builtDate) {
            this.builtDate = builtDate;
        }

        public String getShipOwnerCn() {
            return shipOwnerCn;
        }

        public void setShipOwnerCn(String shipOwnerCn) {
            this.shipOwnerCn = shipOwnerCn;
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

        public String getShipDwt() {
            return shipDwt;
        }

        public void setShipDwt(String shipDwt) {
            this.shipDwt = shipDwt;
        }

        public float getShipLength() {
            return shipLength;
        }

        /**
         * Accepts any float, including negative values, NaN or infinity, since no range is
         * checked; the same holds for the other float setters here.
         */
        public void setShipLength(float shipLength) {
            this.shipLength = shipLength;
        }

        public String getShipNationality() {
            return shipNationality;
        }

        public void setShipNationality(String shipNationality) {
            this.shipNationality = shipNationality;
        }

        public String getImo() {
            return imo;
        }

        public void setImo(String imo) {
            this.imo = imo;
        }

        public float getShipBreadth() {
            return shipBreadth;
        }

        public void setShipBreadth(float shipBreadth) {
            this.shipBreadth = shipBreadth;
        }

        public String getCallsign() {
            return callsign;
        }

        public void setCallsign(String callsign) {
            this.callsign = callsign;
        }
    }

    /**
     * The agency entry. Its three fields are plain Strings and may each be null.
     */
    public static class ProxyInfoJsonBean implements Serializable {

        /**
         * isStop holds text rather than a boolean, so code comparing it must agree on the exact
         * values used; nothing here restricts them.
         */
        private String isStop;
        private String proxyFax;
        private String stopContact;

        public String getIsStop() {
            return isStop;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        public String getStopContact() {
            return stopContact;
        }

        public void setStopContact(String stopContact) {
            this.stopContact = stopContact;
        }

        public String getProxyFax() {
            return proxyFax;
        }

        public void setProxyFax(String proxyFax) {
            this.proxyFax = proxyFax;
        }
    }

    /**
     * Each fileList entry carries an id, a name and a type name, and no link between them is
     * checked; the outer class stores whatever entries it is given, repeats included.
     */
    public static class FileListBean implements Serializable {

        private String fileName;
        private String fileTypeName;
        private String fileId;

        public String getFileTypeName() {
            return fileTypeName;
        }

        public void setFileTypeName(String fileTypeName) {
            this.fileTypeName = fileTypeName;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * Each towBoatInfoJsons entry keeps shipPower as a String, unlike the float fields in
     * ShipInfoBean, so it must be converted before any arithmetic.
     */
    public static class TowBoatInfoJsonsBean implements Serializable {

        private String shipNum;
        private String shipName;
        private String shipPower;
        private String stopPlace;
        private String contact;

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipNum() {
            return shipNum;
        }

        public void setShipNum(String shipNum) {
            this.shipNum = shipNum;
        }

        public String getShipPower() {
            return shipPower;
        }

        public void setShipPower(String shipPower) {
            this.shipPower = shipPower;
        }

        public String getStopPlace() {
            return stopPlace;
        }

        public void setStopPlace(String stopPlace) {
            this.stopPlace = stopPlace;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }

    /**
     * Shares the isStop and contact field names with other nested classes but is a separate type
     * with no common supertype, so code handling several of them must treat each type on its own.
     */
    public static class PilotInfoJsonsBean implements Serializable {

        private String contact;
        private String isStop;
        private String no;

        public String getIsStop() {
            return isStop;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
