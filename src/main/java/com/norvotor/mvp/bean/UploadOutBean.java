/*
 * Holds the values of one record as plain mutable fields with getters and setters, and does
 * nothing beyond storing and returning them. The top level keeps String values, one int flag, a
 * nested ShipInfoBean, and lists of file, tow boat and pilot entries built from the static nested
 * classes below. Ship details appear twice, once as top-level fields and once inside shipInfo, and
 * no code links the two copies, so each must be filled and read on its own. No method depends on
 * another, so calls can come in any order.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every String, list
 * and shipInfo set to null and isSubmit set to 0. Code that reads a freshly built or partly filled
 * instance must expect null from any getter except getIsSubmit. The keys in the sample block below
 * match the field names one to one, but the sample's placeholder values say nothing about allowed
 * ranges, since no setter checks its argument.
 */
public class UploadOutBean {


    /**
     * whetherPilot : 0
     * applyNumber : string
     * reportLineTimes : string
     * arrangeLineTime : string
     * dwtType : string
     * portNext : string
     * sendbackReason : string
     * approvalOpinion : string
     * eventStatus : string
     * captainer : string
     * wetherDangerousGoods : string
     * shipMaxHeight : string
     * maxDraft : string
     * headroom : string
     * fileList : [{"fileTypeCode":"string","fileTypeName":"string","fileId":"string","fileName":"string"}]
     * headleMeasure : string
     * berthWharfName : string
     * towBoatInfoJsons : [{"shipName":"string","shipNum":"string","shipPower":"string","stopPlace":"string","contact":"string"}]
     * id : string
     * pilotInfoJsons : [{"no":"string","contact":"string","isStop":"string"}]
     * shipInfo : {"builtDate":"string","callsign":"string","cleanTonnage":"string","imo":"string","machinePower":"string","mmsi":"string","seaOrRiver":"string","shipBreadth":"string","shipDwt":"string","shipId":"string","shipLength":"string","shipManagerPerson":"string","shipNameCh":"string","shipNameEn":"string","shipNationality":"string","shipNativePort":"string","shipOwner":"string","shipType":"string","totalTonnage":"string"}
     * shipNationality : string
     * nextPort : string
     * outType : string
     * shipCallSign : string
     * imo : string
     * shipDwt : string
     * shipLength : string
     * shipBreadth : string
     * enterType : string
     * valageNumber : string
     * applyType : string
     * seaRoute : string
     * dealPerson : string
     * contactPhone : string
     * whetherTowage : string
     * whetherHandleLimit : string
     * whetherDecideDate : string
     * seaOrRiver : string
     * applyObject : string
     * reportLineName : string
     * reportLineTime : string
     * berthPort : string
     * berthWharf : string
     * berthBerth : string
     * foreDraft : string
     * afterDraft : string
     * shipSpeed : string
     * shipNameCh : string
     * shipNameEn : string
     * shipId : string
     * mmsi : string
     * shipNativePort : string
     * shipType : string
     * totalTonnage : string
     * cleanTonnage : string
     * machinePower : string
     * builtDate : string
     * shipOwner : string
     * shipManagerPerson : string
     * acceptHsjg : string
     * isSubmit : 0
     * goods : []
     * contains : []
     */

    private String whetherPilot;
    /**
     * Stored exactly as given. No setter in this class trims, validates or converts, so an empty
     * string and null stay distinct values.
     */
    private String applyNumber;
    /**
     * Separate from reportLineTime further down. The two differ only by the trailing s, and
     * setting one leaves the other unchanged, so renaming or merging them changes which value each
     * getter returns.
     */
    private String reportLineTimes;
    private String arrangeLineTime;
    private String dwtType;
    /**
     * Separate from nextPort. Both hold a String, and no method copies one into the other: after
     * setPortNext("A") alone, getNextPort() still returns null.
     */
    private String portNext;
    private String sendbackReason;
    private String approvalOpinion;
    private String eventStatus;
    private String captainer;
    /**
     * Named with wether rather than whether, unlike the other whether fields. Any code that finds
     * accessors by name must use this spelling: getWetherDangerousGoods and
     * setWetherDangerousGoods.
     */
    private String wetherDangerousGoods;
    private String shipMaxHeight;
    private String maxDraft;
    private String headroom;
    private String headleMeasure;
    private String berthWharfName;
    /**
     * Just a String like the rest. Nothing here enforces uniqueness or non-null, so two instances
     * may share the same id.
     */
    private String id;
    private String shipNationality;
    /**
     * Used only by getNextPort and setNextPort. portNext is kept apart from it, so a caller that
     * writes one and reads the other sees null.
     */
    private String nextPort;
    private String outType;
    /**
     * Top-level copy of the call sign. ShipInfoBean holds its own callSign and callsign fields,
     * and setting this one updates neither of them.
     */
    private String shipCallSign;
    /**
     * One of the ship fields repeated inside ShipInfoBean, along with mmsi, shipDwt, shipLength,
     * shipBreadth, the names, tonnages and owner fields below. Each copy is changed only by its
     * own setter: setImo("9") here leaves getShipInfo().getImo() as it was.
     */
    private String imo;
    private String shipDwt;
    private String shipLength;
    private String shipBreadth;
    private String enterType;
    private String valageNumber;
    private String applyType;
    private String seaRoute;
    private String dealPerson;
    private String contactPhone;
    private String whetherTowage;
    private String whetherHandleLimit;
    private String whetherDecideDate;
    /**
     * Also present in ShipInfoBean as its own field. Both copies are separate, so they can hold
     * different values at the same time.
     */
    private String seaOrRiver;
    private String applyObject;
    private String reportLineName;
    /**
     * Read by getReportLineTime. Not tied to reportLineTimes above, even though the names differ
     * by one letter.
     */
    private String reportLineTime;
    private String berthPort;
    private String berthWharf;
    private String berthBerth;
    private String foreDraft;
    private String afterDraft;
    private String shipSpeed;
    private String shipNameCh;
    private String shipNameEn;
    private String shipId;
    private String mmsi;
    private String shipNativePort;
    private String shipType;
    private String totalTonnage;
    private String cleanTonnage;
    private String machinePower;
    private String builtDate;
    private String shipOwner;
    private String shipManagerPerson;
    /**
     * Stored as an opaque String. Its name is used exactly as written in the accessor names
     * getAcceptHsjg and setAcceptHsjg.
     */
    private String acceptHsjg;
    /**
     * The only top-level scalar held as a primitive int rather than a String. It therefore cannot
     * be null, and an unset instance reports 0, so "never set" and "set to 0" look the same to a
     * reader.
     */
    private int isSubmit;
    /**
     * Null until setShipInfo is called. Callers that chain getShipInfo().getX() on a new instance
     * get a NullPointerException, so check for null first or set a ShipInfoBean up front.
     */
    private ShipInfoBean shipInfo;
    /**
     * Holds whatever list reference setFileList received, or null when none was set. This class
     * never creates an empty list itself.
     */
    private List<FileListBean> fileList;
    private List<TowBoatInfoJsonsBean> towBoatInfoJsons;
    private List<PilotInfoJsonsBean> pilotInfoJsons;
    /**
     * Declared as List<?>, so the element type is unknown at compile time. Through this type, code
     * can read elements only as Object and cannot add anything but null.
     */
    private List<?> goods;
    /**
     * Same wildcard typing as goods. Any concrete list, such as a List<String> or a List<Object>,
     * can be passed to setContains, and nothing checks the element type.
     */
    private List<?> contains;

    /**
     * Returns the String as stored, with no conversion. Callers comparing it to a flag value must
     * compare text, for example "0".equals(getWhetherPilot()), and not a number.
     */
    public String getWhetherPilot() {
        return whetherPilot;
    }

    public void setWhetherPilot(String whetherPilot) {
        this.whetherPilot = whetherPilot;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public String getReportLineTimes() {
        return reportLineTimes;
    }

    public void setReportLineTimes(String reportLineTimes) {
        this.reportLineTimes = reportLineTimes;
    }

    public String getArrangeLineTime() {
        return arrangeLineTime;
    }

    public void setArrangeLineTime(String arrangeLineTime) {
        this.arrangeLineTime = arrangeLineTime;
    }

    public String getDwtType() {
        return dwtType;
    }

    public void setDwtType(String dwtType) {
        this.dwtType = dwtType;
    }

    public String getPortNext() {
        return portNext;
    }

    public void setPortNext(String portNext) {
        this.portNext = portNext;
    }

    public String getSendbackReason() {
        return sendbackReason;
    }

    public void setSendbackReason(String sendbackReason) {
        this.sendbackReason = sendbackReason;
    }

    public String getApprovalOpinion() {
        return approvalOpinion;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        this.approvalOpinion = approvalOpinion;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getCaptainer() {
        return captainer;
    }

    public void setCaptainer(String captainer) {
        this.captainer = captainer;
    }

    public String getWetherDangerousGoods() {
        return wetherDangerousGoods;
    }

    public void setWetherDangerousGoods(String wetherDangerousGoods) {
        this.wetherDangerousGoods = wetherDangerousGoods;
    }

    public String getShipMaxHeight() {
        return shipMaxHeight;
    }

    public void setShipMaxHeight(String shipMaxHeight) {
        this.shipMaxHeight = shipMaxHeight;
    }

    public String getMaxDraft() {
        return maxDraft;
    }

    public void setMaxDraft(String maxDraft) {
        this.maxDraft = maxDraft;
    }

    public String getHeadroom() {
        return headroom;
    }

    public void setHeadroom(String headroom) {
        this.headroom = headroom;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the returned
     * list changes this bean's contents directly.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * Keeps the caller's reference without copying. Later changes the caller makes to that list
     * show up in getFileList. Passing null clears the field.
     */
    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public String getHeadleMeasure() {
        return headleMeasure;
    }

    public void setHeadleMeasure(String headleMeasure) {
        this.headleMeasure = headleMeasure;
    }

    public String getBerthWharfName() {
        return berthWharfName;
    }

    public void setBerthWharfName(String berthWharfName) {
        this.berthWharfName = berthWharfName;
    }

    /**
     * Returns the live list of tow boat entries, or null if none was set. Each element is a
     * TowBoatInfoJsonsBean.
     */
    public List<TowBoatInfoJsonsBean> getTowBoatInfoJsons() {
        return towBoatInfoJsons;
    }

    /**
     * Stores the given reference as is. An empty list and null are kept as different states.
     */
    public void setTowBoatInfoJsons(List<TowBoatInfoJsonsBean> towBoatInfoJsons) {
        this.towBoatInfoJsons = towBoatInfoJsons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the live pilot list, or null. Changes made to it affect this bean.
     */
    public List<PilotInfoJsonsBean> getPilotInfoJsons() {
        return pilotInfoJsons;
    }

    /**
     * Keeps the caller's list reference. Nothing here checks for duplicate or null elements.
     */
    public void setPilotInfoJsons(List<PilotInfoJsonsBean> pilotInfoJsons) {
        this.pilotInfoJsons = pilotInfoJsons;
    }

    /**
     * Returns the same ShipInfoBean object that was set, so calling its setters changes the ship
     * data this bean holds.
     */
    public ShipInfoBean getShipInfo() {
        return shipInfo;
    }

    /**
     * Replaces the whole nested object. The top-level ship fields are not refreshed from it, so
     * after setShipInfo(s) with s.getMmsi() equal to "1", getMmsi() still returns its own earlier
     * value.
     */
    public void setShipInfo(ShipInfoBean shipInfo) {
        this.shipInfo = shipInfo;
    }

    public String getShipNationality() {
        return shipNationality;
    }

    public void setShipNationality(String shipNationality) {
        this.shipNationality = shipNationality;
    }

    public String getNextPort() {
        return nextPort;
    }

    public void setNextPort(String nextPort) {
        this.nextPort = nextPort;
    }

    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getShipCallSign() {
        return shipCallSign;
    }

    /**
     * Writes only the top-level shipCallSign. ShipInfoBean has a method with the same name that
     * writes its callSign field, and the two do not affect each other.
     */
    public void setShipCallSign(String shipCallSign) {
        this.shipCallSign = shipCallSign;
    }

    public String getImo() {
        return imo;
    }

    public void setImo(String imo) {
        this.imo = imo;
    }

    public String getShipDwt() {
        return shipDwt;
    }

    public void setShipDwt(String shipDwt) {
        this.shipDwt = shipDwt;
    }

    public String getShipLength() {
        return shipLength;
    }

    public void setShipLength(String shipLength) {
        this.shipLength = shipLength;
    }

    public String getShipBreadth() {
        return shipBreadth;
    }

    public void setShipBreadth(String shipBreadth) {
        this.shipBreadth = shipBreadth;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public String getValageNumber() {
        return valageNumber;
    }

    public void setValageNumber(String valageNumber) {
        this.valageNumber = valageNumber;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getSeaRoute() {
        return seaRoute;
    }

    public void setSeaRoute(String seaRoute) {
        this.seaRoute = seaRoute;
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

    public String getWhetherTowage() {
        return whetherTowage;
    }

    public void setWhetherTowage(String whetherTowage) {
        this.whetherTowage = whetherTowage;
    }

    public String getWhetherHandleLimit() {
        return whetherHandleLimit;
    }

    public void setWhetherHandleLimit(String whetherHandleLimit) {
        this.whetherHandleLimit = whetherHandleLimit;
    }

    public String getWhetherDecideDate() {
        return whetherDecideDate;
    }

    public void setWhetherDecideDate(String whetherDecideDate) {
        this.whetherDecideDate = whetherDecideDate;
    }

    public String getSeaOrRiver() {
        return seaOrRiver;
    }

    public void setSeaOrRiver(String seaOrRiver) {
        this.seaOrRiver = seaOrRiver;
    }

    public String getApplyObject() {
        return applyObject;
    }

    public void setApplyObject(String applyObject) {
        this.applyObject = applyObject;
    }

    public String getReportLineName() {
        return reportLineName;
    }

    public void setReportLineName(String reportLineName) {
        this.reportLineName = reportLineName;
    }

    public String getReportLineTime() {
        return reportLineTime;
    }

    public void setReportLineTime(String reportLineTime) {
        this.reportLineTime = reportLineTime;
    }

    public String getBerthPort() {
        return berthPort;
    }

    public void setBerthPort(String berthPort) {
        this.berthPort = berthPort;
    }

    public String getBerthWharf() {
        return berthWharf;
    }

    public void setBerthWharf(String berthWharf) {
        this.berthWharf = berthWharf;
    }

    public String getBerthBerth() {
        return berthBerth;
    }

    public void setBerthBerth(String berthBerth) {
        this.berthBerth = berthBerth;
    }

    public String getForeDraft() {
        return foreDraft;
    }

    public void setForeDraft(String foreDraft) {
        this.foreDraft = foreDraft;
    }

    public String getAfterDraft() {
        return afterDraft;
    }

    public void setAfterDraft(String afterDraft) {
        this.afterDraft = afterDraft;
    }

    public String getShipSpeed() {
        return shipSpeed;
    }

    public void setShipSpeed(String shipSpeed) {
        this.shipSpeed = shipSpeed;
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

    public String getTotalTonnage() {
        return totalTonnage;
    }

    public void setTotalTonnage(String totalTonnage) {
        this.totalTonnage = totalTonnage;
    }

    public String getCleanTonnage() {
        return cleanTonnage;
    }

    public void setCleanTonnage(String cleanTonnage) {
        this.cleanTonnage = cleanTonnage;
    }

    public String getMachinePower() {
        return machinePower;
    }

    public void setMachinePower(String machinePower) {
        this.machinePower = machinePower;
    }

    public String getBuiltDate() {
        return builtDate;
    }

    public void setBuiltDate(String builtDate) {
        this.builtDate = builtDate;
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

    public String getAcceptHsjg() {
        return acceptHsjg;
    }

    public void setAcceptHsjg(String acceptHsjg) {
        this.acceptHsjg = acceptHsjg;
    }

    /**
     * Always returns a primitive value, 0 when never set, so callers need no null check here,
     * unlike the String getters.
     */
    public int getIsSubmit() {
        return isSubmit;
    }

    /**
     * Takes any int, including negatives. Nothing limits the range.
     */
    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    /**
     * The caller sees the list as List<?>. To use the elements with a specific type, it must cast
     * them, and the cast is not checked against what was stored.
     */
    public List<?> getGoods() {
        return goods;
    }

    /**
     * Accepts a list of any element type and stores the reference without copying.
     */
    public void setGoods(List<?> goods) {
        this.goods = goods;
    }

    /**
     * Returns the live list or null, typed as List<?> like goods.
     */
    public List<?> getContains() {
        return contains;
    }

    /**
     * Stores the reference as is. Passing null clears the field.
     */
    public void setContains(List<?> contains) {
        this.contains = contains;
    }

    /**
     * Describes one entry of fileList with four String values. Static, so it can be created
     * without an enclosing UploadOutBean, for example new UploadOutBean.FileListBean().
     */
    public static class FileListBean {
        /**
         * fileTypeCode : string
         * fileTypeName : string
         * fileId : string
         * fileName : string
         */

        private String fileTypeCode;
        private String fileTypeName;
        /**
         * Plain String with no format check. Nothing ties it to fileName or enforces that it is
         * unique across entries in fileList.
         */
        private String fileId;
        private String fileName;

        public String getFileTypeCode() {
            return fileTypeCode;
        }

        public void setFileTypeCode(String fileTypeCode) {
            this.fileTypeCode = fileTypeCode;
        }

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
     * One element of towBoatInfoJsons, with five String values. Static and independent of any
     * outer instance, so entries can be built first and then passed to setTowBoatInfoJsons in a
     * list.
     */
    public static class TowBoatInfoJsonsBean {
        /**
         * shipName : string
         * shipNum : string
         * shipPower : string
         * stopPlace : string
         * contact : string
         */

        private String shipName;
        private String shipNum;
        /**
         * Kept as a String like the other values, so numeric text is not parsed or checked.
         */
        private String shipPower;
        private String stopPlace;
        /**
         * A separate field from PilotInfoJsonsBean's contact. The two classes share the name but
         * no state.
         */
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
     * One element of pilotInfoJsons, with three String values. Its accessors appear in a different
     * order from its fields, which has no effect on behaviour.
     */
    public static class PilotInfoJsonsBean {
        /**
         * no : string
         * contact : string
         * isStop : string
         */

        private String no;
        private String contact;
        /**
         * Stored as a String and not a boolean, so both null and any text are possible values.
         * Callers must compare text.
         */
        private String isStop;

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

    /**
     * Nested ship data held by the outer shipInfo field. Its fields go beyond the sample keys
     * listed inside it: callSign, shipEnginePower, isChinaShip and satellitePhone have no entry
     * there. It also keeps two distinct call-sign fields, callSign and callsign, each with its own
     * accessors.
     */
    public static class ShipInfoBean {
        /**
         * builtDate : string
         * callsign : string
         * cleanTonnage : string
         * imo : string
         * machinePower : string
         * mmsi : string
         * seaOrRiver : string
         * shipBreadth : string
         * shipDwt : string
         * shipId : string
         * shipLength : string
         * shipManagerPerson : string
         * shipNameCh : string
         * shipNameEn : string
         * shipNationality : string
         * shipNativePort : string
         * shipOwner : string
         * shipType : string
         * totalTonnage : string
         */

        private String builtDate;
        /**
         * Read and written by both getCallSign/setCallSign and getShipCallSign/setShipCallSign.
         * After setShipCallSign("X"), getCallSign() returns "X", while getCallsign() still returns
         * its own value, null if never set.
         */
        private String callSign;
        /**
         * Separate from machinePower declared further down. The two are not linked, so they can
         * hold different values.
         */
        private String shipEnginePower;
        /**
         * Stored as a String and not a boolean. Any text or null can be kept here.
         */
        private String isChinaShip;
        /**
         * Has no counterpart among the top-level fields of UploadOutBean. It is reachable only
         * through getShipInfo().
         */
        private String satellitePhone;

        /**
         * Reads callSign, the same field that getShipCallSign returns. It does not read the
         * lower-case callsign field.
         */
        public String getCallSign() {
            return callSign;
        }

        /**
         * Overwrites callSign. Any earlier value set through setShipCallSign is replaced, since
         * both setters write the same field.
         */
        public void setCallSign(String callSign) {
            this.callSign = callSign;
        }

        public String getShipEnginePower() {
            return shipEnginePower;
        }

        public void setShipEnginePower(String shipEnginePower) {
            this.shipEnginePower = shipEnginePower;
        }

        public String getIsChinaShip() {
            return isChinaShip;
        }

        public void setIsChinaShip(String isChinaShip) {
            this.isChinaShip = isChinaShip;
        }

        public String getSatellitePhone() {
            return satellitePhone;
        }

        public void setSatellitePhone(String satellitePhone) {
            this.satellitePhone = satellitePhone;
        }

        /**
         * Returns callSign, so it is a second name for getCallSign and always gives the same
         * result.
         */
        public String getShipCallSign() {
            return callSign;
        }

        /**
         * Writes callSign, the same field that setCallSign writes. It does not touch the outer
         * UploadOutBean's shipCallSign.
         */
        public void setShipCallSign(String callSign) {
            this.callSign = callSign;
        }

        /**
         * Distinct from callSign, declared above; Java field names are case-sensitive. Only
         * getCallsign and setCallsign use this field.
         */
        private String callsign;
        private String cleanTonnage;
        /**
         * Not linked to the outer imo field. Each is changed only by its own class's setter.
         */
        private String imo;
        /**
         * Used only by getMachinePower/setMachinePower. shipEnginePower is kept apart from it.
         */
        private String machinePower;
        private String mmsi;
        private String seaOrRiver;
        private String shipBreadth;
        private String shipDwt;
        private String shipId;
        private String shipLength;
        private String shipManagerPerson;
        private String shipNameCh;
        private String shipNameEn;
        private String shipNationality;
        private String shipNativePort;
        private String shipOwner;
        private String shipType;
        private String totalTonnage;

        public String getBuiltDate() {
            return builtDate;
        }

        public void setBuiltDate(String builtDate) {
            this.builtDate = builtDate;
        }

        /**
         * Returns the lower-case callsign field only. A value stored with setCallSign or
         * setShipCallSign does not appear here.
         */
        public String getCallsign() {
            return callsign;
        }

        /**
         * Writes callsign. getCallSign and getShipCallSign keep returning callSign, whatever is
         * set here.
         */
        public void setCallsign(String callsign) {
            this.callsign = callsign;
        }

        public String getCleanTonnage() {
            return cleanTonnage;
        }

        public void setCleanTonnage(String cleanTonnage) {
            this.cleanTonnage = cleanTonnage;
        }

        public String getImo() {
            return imo;
        }

        public void setImo(String imo) {
            this.imo = imo;
        }

        /**
         * Returns machinePower only. getShipEnginePower reads a different field.
         */
        public String getMachinePower() {
            return machinePower;
        }

        public void setMachinePower(String machinePower) {
            this.machinePower = machinePower;
        }

        public String getMmsi() {
            return mmsi;
        }

        public void setMmsi(String mmsi) {
            this.mmsi = mmsi;
        }

        public String getSeaOrRiver() {
            return seaOrRiver;
        }

        public void setSeaOrRiver(String seaOrRiver) {
            this.seaOrRiver = seaOrRiver;
        }

        public String getShipBreadth() {
            return shipBreadth;
        }

        public void setShipBreadth(String shipBreadth) {
            this.shipBreadth = shipBreadth;
        }

        public String getShipDwt() {
            return shipDwt;
        }

        public void setShipDwt(String shipDwt) {
            this.shipDwt = shipDwt;
        }

        /**
         * The ship's own shipId, independent of the outer UploadOutBean.getShipId. The two can
         * differ.
         */
        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getShipLength() {
            return shipLength;
        }

        public void setShipLength(String shipLength) {
            this.shipLength = shipLength;
        }

        public String getShipManagerPerson() {
            return shipManagerPerson;
        }

        public void setShipManagerPerson(String shipManagerPerson) {
            this.shipManagerPerson = shipManagerPerson;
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

        public String getShipNativePort() {
            return shipNativePort;
        }

        public void setShipNativePort(String shipNativePort) {
            this.shipNativePort = shipNativePort;
        }

        public String getShipOwner() {
            return shipOwner;
        }

        public void setShipOwner(String shipOwner) {
            this.shipOwner = shipOwner;
        }

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public String getTotalTonnage() {
            return totalTonnage;
        }

        /**
         * Like every setter in this class, it stores the argument with no check, so null or empty
         * text is accepted and later returned unchanged.
         */
        public void setTotalTonnage(String totalTonnage) {
            this.totalTonnage = totalTonnage;
        }
    }
}
