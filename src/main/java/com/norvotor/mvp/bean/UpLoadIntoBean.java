/*
 * Holds the data of one application record about a ship as plain JavaBean properties, with no
 * logic beyond storing and returning values. Most scalar values are Strings kept exactly as given,
 * including ones that read as numbers or dates. Nested static classes describe the ship itself,
 * tow boats, pilots and attached files, and the outer bean refers to them through a single object
 * and lists. Several ship fields exist both on the outer bean and inside ShipInfoBean as separate
 * storage, and nothing here copies values between them.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * Getters and setters are paired by JavaBean naming, so code that works through accessors sees a
 * property called after the accessor rather than the field. No setter validates, trims or copies,
 * so null, empty and malformed values are kept as passed.
 */
public class UpLoadIntoBean{
    
    /**
     * All of these are Strings, so tonnage, draft, length, speed and date values are never parsed
     * or range-checked here. Each starts as null until its setter runs.
     */
    private String eventStatus,id,applyType,applyObject,dealPerson,applyNumber,contactPhone,shipNameCh,shipNameEn,mmsi,shipCallSign,shipType,builtDate,totalTonnage,
            shipOwner,shipManagerPerson,seaOrRiver,arriveWharfName,afterDraft,acceptHsjg,imo,machinePower,arriveWharf,
            seaRoute,wetherDangerousGoods,whetherTowage,
        approvalOpinion, dependBerthTime, reportLineTimes,
        sendbackReason,whetherHandleLimit,whetherDecideDate,headleMeasure,arriveBerth,shipMaxHeight,whetherPilot,
        reportLineName,reportLineTime,foreDraft,arrangeLineTime,arrivePort,wharfName,
        valageNumber,shipId,dwtType,shipNativePort,shipBreadth,maxDraft,
        shipNationality,enterType,shipDwt,cleanTonnage,headroom,shipLength,captainer,shipSpeed;
    
    /**
     * isSubmit is the only primitive field, so it reads 0 when never set and can never be null,
     * unlike every String field.
     */
    private int isSubmit;
    /**
     * This is a separate object whose fields overlap the outer ones such as shipNameCh, mmsi and
     * imo. Setting one copy does not change the other, so both must be filled if both are read.
     */
    private ShipInfoBean shipInfo;
    /**
     * goods and contains have no fixed element type. Through a List<?> reference nothing except
     * null can be added without a cast, so callers build the list with a concrete type and then
     * pass it to the setter.
     */
    private List<?> goods;
    private List<?> contains;
    /**
     * The three typed lists start as null rather than empty, so code that loops over them must
     * check for null first.
     */
    private List<PilotInfoJsonsBean> pilotInfoJsons;
    private List<FileListBean> fileList;
    private List<TowBoatInfoJsonsBean> towBoatInfoJsons;
    
    public String getApplyNumber() {
        return applyNumber;
    }
    
    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }
    
    public String getArriveWharfName() {
        return arriveWharfName;
    }
    
    public void setArriveWharfName(String arriveWharfName) {
        this.arriveWharfName = arriveWharfName;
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
    
    public String getWhetherPilot() {
        return whetherPilot;
    }
    
    public void setWhetherPilot(String whetherPilot) {
        this.whetherPilot = whetherPilot;
    }
    
    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }
    
    /**
     * Stores the given reference directly; later changes to the caller's list show up here, and
     * passing null clears the list.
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
    
    public String getWharfName() {
        return wharfName;
    }
    
    public void setWharfName(String wharfName) {
        this.wharfName = wharfName;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getDependBerthTime() {
        return dependBerthTime;
    }
    
    public void setDependBerthTime(String dependBerthTime) {
        this.dependBerthTime = dependBerthTime;
    }
    
    /**
     * Same sharing rule as fileList: the returned list is the bean's own, and null comes back
     * until the setter runs.
     */
    public List<TowBoatInfoJsonsBean> getTowBoatInfoJsons() {
        return towBoatInfoJsons;
    }
    
    public void setTowBoatInfoJsons(List<TowBoatInfoJsonsBean> towBoatInfoJsons) {
        this.towBoatInfoJsons = towBoatInfoJsons;
    }
    
    public List<PilotInfoJsonsBean> getPilotInfoJsons() {
        return pilotInfoJsons;
    }
    
    public void setPilotInfoJsons(List<PilotInfoJsonsBean> pilotInfoJsons) {
        this.pilotInfoJsons = pilotInfoJsons;
    }
    
    /**
     * Returns the live nested object, or null if none was set; writes through it change this
     * bean's ship data.
     */
    public ShipInfoBean getShipInfo() {
        return shipInfo;
    }
    
    public void setShipInfo(ShipInfoBean shipInfo) {
        this.shipInfo = shipInfo;
    }
    
    public String getShipNationality() {
        return shipNationality;
    }
    
    public void setShipNationality(String shipNationality) {
        this.shipNationality = shipNationality;
    }
    
    public String getEnterType() {
        return enterType;
    }
    
    public void setEnterType(String enterType) {
        this.enterType = enterType;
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
    
    public String getShipDwt() {
        return shipDwt;
    }
    
    public void setShipDwt(String shipDwt) {
        this.shipDwt = shipDwt;
    }
    
    public String getImo() {
        return imo;
    }
    
    public void setImo(String imo) {
        this.imo = imo;
    }
    
    /**
     * Top-level call sign, kept apart from both call-sign fields inside ShipInfoBean.
     */
    public String getShipCallSign() {
        return shipCallSign;
    }
    
    public void setShipCallSign(String shipCallSign) {
        this.shipCallSign = shipCallSign;
    }
    
    public String getEventStatus() {
        return eventStatus;
    }
    
    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }
    
    public String getApplyType() {
        return applyType;
    }
    
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }
    
    public String getApplyObject() {
        return applyObject;
    }
    
    public void setApplyObject(String applyObject) {
        this.applyObject = applyObject;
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
    
    public String getMmsi() {
        return mmsi;
    }
    
    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }
    
    public String getShipType() {
        return shipType;
    }
    
    public void setShipType(String shipType) {
        this.shipType = shipType;
    }
    
    public String getBuiltDate() {
        return builtDate;
    }
    
    public void setBuiltDate(String builtDate) {
        this.builtDate = builtDate;
    }
    
    public String getTotalTonnage() {
        return totalTonnage;
    }
    
    public void setTotalTonnage(String totalTonnage) {
        this.totalTonnage = totalTonnage;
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
    
    /**
     * shipId is also held in ShipInfoBean; the two values can differ because no code here keeps
     * them in step.
     */
    public String getShipId() {
        return shipId;
    }
    
    public void setShipId(String shipId) {
        this.shipId = shipId;
    }
    
    public String getShipNativePort() {
        return shipNativePort;
    }
    
    public void setShipNativePort(String shipNativePort) {
        this.shipNativePort = shipNativePort;
    }
    
    public String getSeaOrRiver() {
        return seaOrRiver;
    }
    
    public void setSeaOrRiver(String seaOrRiver) {
        this.seaOrRiver = seaOrRiver;
    }
    
    public String getCleanTonnage() {
        return cleanTonnage;
    }
    
    public void setCleanTonnage(String cleanTonnage) {
        this.cleanTonnage = cleanTonnage;
    }
    
    /**
     * machinePower on the outer bean has no counterpart named shipEnginePower here, while
     * ShipInfoBean stores both names as different fields.
     */
    public String getMachinePower() {
        return machinePower;
    }
    
    public void setMachinePower(String machinePower) {
        this.machinePower = machinePower;
    }
    
    public String getSeaRoute() {
        return seaRoute;
    }
    
    public void setSeaRoute(String seaRoute) {
        this.seaRoute = seaRoute;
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
    
    public String getArrivePort() {
        return arrivePort;
    }
    
    public void setArrivePort(String arrivePort) {
        this.arrivePort = arrivePort;
    }
    
    public String getArriveWharf() {
        return arriveWharf;
    }
    
    public void setArriveWharf(String arriveWharf) {
        this.arriveWharf = arriveWharf;
    }
    
    public String getArriveBerth() {
        return arriveBerth;
    }
    
    public void setArriveBerth(String arriveBerth) {
        this.arriveBerth = arriveBerth;
    }
    
    /**
     * foreDraft, afterDraft and maxDraft are three independent strings; none is computed from the
     * others.
     */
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
    
    /**
     * valageNumber's setter is not next to this getter; it sits after the isSubmit accessors.
     */
    public String getValageNumber() {
        return valageNumber;
    }
    
    public String getShipSpeed() {
        return shipSpeed;
    }
    
    public void setShipSpeed(String shipSpeed) {
        this.shipSpeed = shipSpeed;
    }
    
    public String getAcceptHsjg() {
        return acceptHsjg;
    }
    
    public void setAcceptHsjg(String acceptHsjg) {
        this.acceptHsjg = acceptHsjg;
    }
    
    /**
     * Returns 0 for a bean that never had setIsSubmit called, which looks the same as an explicit
     * 0.
     */
    public int getIsSubmit() {
        return isSubmit;
    }
    
    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }
    
    /**
     * Setter for the valageNumber field read by getValageNumber above.
     */
    public void setValageNumber(String valageNumber) {
        this.valageNumber = valageNumber;
    }
    
    /**
     * Returned as List<?>, so a reader must cast each element to the type the list was built with.
     */
    public List<?> getGoods() {
        return goods;
    }
    
    public void setGoods(List<?> goods) {
        this.goods = goods;
    }
    
    public List<?> getContains() {
        return contains;
    }
    
    /**
     * Accepts a list of any element type and stores it unchanged.
     */
    public void setContains(List<?> contains) {
        this.contains = contains;
    }
    
    /**
     * Static nested, so it holds no reference to an outer UpLoadIntoBean and can be created and
     * filled on its own.
     */
    public static class ShipInfoBean {
        
        /**
         * callsign and callSign are two distinct fields that differ only in case. Each has its own
         * accessors, and writing one never changes the other.
         */
        private String builtDate,callsign,cleanTonnage,imo,machinePower,callSign,
            mmsi,satellitePhone,seaOrRiver,shipBreadth,shipDwt,shipLength,shipEnginePower;
        
        private String shipId,shipNameCh,shipNameEn,shipNationality,
            shipNativePort,shipOwner,shipManagerPerson,isChinaShip,shipType,totalTonnage;
    
        /**
         * shipEnginePower is stored apart from machinePower, so a value set through one is not
         * visible through the other.
         */
        public void setShipEnginePower(String shipEnginePower) {
            this.shipEnginePower = shipEnginePower;
        }
    
        public String getShipEnginePower() {
            return shipEnginePower;
        }
    
        /**
         * getCallSign and getShipCallSign both read the callSign field, giving two property names
         * for one value.
         */
        public String getCallSign() {
            return callSign;
        }
    
        public void setCallSign(String callSign) {
            this.callSign = callSign;
        }
    
        /**
         * Kept as a String, so no boolean conversion happens and any text is accepted.
         */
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
         * Alias of getCallSign. For example, after setCallSign("A") this also returns "A".
         */
        public String getShipCallSign() {
            return callSign;
        }
        
        /**
         * Writes the same field as setCallSign, so the last of the two calls wins. For example,
         * setCallSign("A") then setShipCallSign("B") makes both getters return "B".
         */
        public void setShipCallSign(String callSign) {
            this.callSign = callSign;
        }
        
        public String getBuiltDate() {
            return builtDate;
        }
        
        public void setBuiltDate(String builtDate) {
            this.builtDate = builtDate;
        }
        
        /**
         * Reads the lower-case callsign field, which setCallSign and setShipCallSign never touch.
         * After setCallSign("A") alone this still returns null.
         */
        public String getCallsign() {
            return callsign;
        }
        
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
        
        public void setTotalTonnage(String totalTonnage) {
            this.totalTonnage = totalTonnage;
        }
        
    }
    
    /**
     * One entry of the outer towBoatInfoJsons list. Every value, shipPower included, is text and
     * is stored unchecked.
     */
    public static class TowBoatInfoJsonsBean {
        
        private String shipNum,shipName,shipPower,stopPlace,contact;
        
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
     * One entry of the outer pilotInfoJsons list. isStop is a String, not a boolean, so its
     * allowed values are not enforced here.
     */
    public static class PilotInfoJsonsBean {
        
        private String contact,isStop,no;
        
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
     * One entry of the outer fileList. fileTypeCode and fileTypeName are stored separately, and
     * nothing here derives one from the other.
     */
    public static class FileListBean {
        
        private String fileId,fileName,fileTypeCode,fileTypeName;
        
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
}
