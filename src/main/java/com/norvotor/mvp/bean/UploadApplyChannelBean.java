/*
 * Holds the data of one channel application as a plain mutable value object: a flat set of ship,
 * draft, tide, berth, schedule and review fields, plus a nested ship record, a list of file
 * entries and a list of goods entries. Each field in all three classes is private and has one
 * public getter and one setter that only read or store it, so no method validates, parses,
 * converts or copies anything. Nearly all values, including measurements and times, are strings,
 * so callers that need numbers or dates must parse them themselves. Nothing keeps the top-level
 * ship fields in step with the nested ship record.
 */
package com.norvotor.mvp.bean;

import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every String, list and
 * nested object reference null and isSubmit at 0 until a setter runs.
 */
public class UploadApplyChannelBean {

    /**
     * The nested ship record repeats many top-level names, such as shipNameEn, mmsi, shipType and
     * channelType, but it is a separate object. Writing a value on one side leaves the same-named
     * value on the other side unchanged.
     */
    private ShipInfoBean shipInfo;
    /**
     * Null until setFileList is called. The setter stores the caller's list reference itself, so
     * later changes made through either reference show up in the other.
     */
    private List<FileListBean> fileList;
    private String workPlan;              //工作计划输入框
    private String applyNumber;
    /**
     * Stored exactly as given. Nothing here computes it from foreDraft, mediumDraft or afterDraft,
     * so each draft value must be filled in on its own.
     */
    private String maxDraft;
    private String otherReasons;
    private String rejectReason;
    private String wharfName;
    /**
     * This is a plain int rather than a boolean, so any integer can be stored. If the setter is
     * never called it reads as 0.
     */
    private int isSubmit;                 //是否提交
    private String berthName;
    private String cleanTonnage;
    private String remark;
    private String shipManagerPerson;
    private String windCondition;
    private String contactPhone;
    private String machinePower;
    private String predictAnchorPosition;
    /**
     * The begin and end times are free-form strings. Nothing checks their format or that the begin
     * comes before predictChannelTimeEnd.
     */
    private String predictChannelTimeBegin;
    private String foreDraft;                 //首吃水
    private String predictChannelTimeEnd;
    private String nextPortBerth;
    private String tidalHeight;               //潮高
    private String seaOrRiver;
    /**
     * accordTidalTime and accordTidalHigh are kept apart from tidalHeight. Setting one of these
     * three strings never touches the others.
     */
    private String accordTidalTime;           //依潮时间输入框
    private String totalTonnage;
    private String dealPerson;
    private String shipId;
    private String channelDepth;             //航道深度
    private String arriveWharf;
    private String shipNativePort;
    private String arriveBerth;
    private String id;
    private String confirmContent;            //整理后的计划输入框
    private String eventStatus;
    /**
     * Only the end of the arranged time has a field here. This class has no matching begin field.
     */
    private String arrangeChannelTimeEnd;
    private String accordTidalHigh;           //依潮高度输入框
    private String shipOwner;
    /**
     * planContent, confirmContent and workPlan are three separate strings. Nothing in this class
     * derives one from another or copies text between them.
     */
    private String planContent;               //客户计划输入框
    private String channelType;               //航道类型
    private String boardTime;          //上船时间
    private String shipType;
    /**
     * This is distinct from shipCallsign declared further down, whose name differs only in the
     * case of one letter. Each has its own accessor pair, so a value set through setShipCallSign
     * is not returned by getShipCallsign.
     */
    private String shipCallSign;      //船舶呼号
    /**
     * The element type is the GoodsListBean nested in ApplyChannelDetailBean, so this class
     * depends on that one. Like fileList, the list starts null and is stored by reference.
     */
    private List<ApplyChannelDetailBean.GoodsListBean> goodsList;
    private String applyObject;
    private String applyType;
    private String shipNameCh;
    private String shipNameEn;
    private String mmsi;
    private String builtDate;
    /**
     * shipGrosston, totalTonnage and cleanTonnage are independent strings. None of them is
     * computed from another when a setter runs.
     */
    private String shipGrosston;
    private String shipDwt;
    private String shipOwnerCn;
    private String shipOperatorCn;
    private String shipLength;
    private String shipCallsign;
    private String shipNationality;
    private String imo;
    private String shipBreadth;
    /**
     * Kept as an unparsed string under its name as given. inorout, whetherLimit and seaOrRiver
     * have no accessor that limits them to particular values.
     */
    private String inorout;
    private String whetherLimit;
    private String afterDraft;
    private String mediumDraft;
    private String departurePort;
    private String destinationPort;
    /**
     * Held as text with no date or time parsing, like the other time fields in this class.
     */
    private String eta;
    /**
     * shoalWaterDeep, channelWaterDeep and channelDepth are three independent depth strings. None
     * is derived from another or checked against the draft values.
     */
    private String shoalWaterDeep;
    private String channelWaterDeep;

    /**
     * The accessors are listed in a different order from the field declarations. Each getter
     * returns its field as stored, null included, and each setter overwrites it with no checks, so
     * blank or null input is kept exactly as passed.
     */
    public String getBoardTime() {
        return boardTime;
    }

    public void setBoardTime(String boardTime) {
        this.boardTime = boardTime;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public String getConfirmContent() {
        return confirmContent;
    }

    public void setConfirmContent(String confirmContent) {
        this.confirmContent = confirmContent;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public String getArrangeChannelTimeEnd() {
        return arrangeChannelTimeEnd;
    }

    public void setArrangeChannelTimeEnd(String arrangeChannelTimeEnd) {
        this.arrangeChannelTimeEnd = arrangeChannelTimeEnd;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getOtherReasons() {
        return otherReasons;
    }

    public void setOtherReasons(String otherReasons) {
        this.otherReasons = otherReasons;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getWharfName() {
        return wharfName;
    }

    public void setWharfName(String wharfName) {
        this.wharfName = wharfName;
    }

    public String getBerthName() {
        return berthName;
    }

    public void setBerthName(String berthName) {
        this.berthName = berthName;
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

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getAccordTidalTime() {
        return accordTidalTime;
    }

    public void setAccordTidalTime(String accordTidalTime) {
        this.accordTidalTime = accordTidalTime;
    }

    public String getAccordTidalHigh() {
        return accordTidalHigh;
    }

    public void setAccordTidalHigh(String accordTidalHigh) {
        this.accordTidalHigh = accordTidalHigh;
    }

    public String getChannelDepth() {
        return channelDepth;
    }

    public void setChannelDepth(String channelDepth) {
        this.channelDepth = channelDepth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ShipInfoBean getShipInfo() {
        return shipInfo;
    }

    public void setShipInfo(ShipInfoBean shipInfo) {
        this.shipInfo = shipInfo;
    }

    public String getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(String workPlan) {
        this.workPlan = workPlan;
    }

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

    public String getTotalTonnage() {
        return totalTonnage;
    }

    public void setTotalTonnage(String totalTonnage) {
        this.totalTonnage = totalTonnage;
    }

    public String getMachinePower() {
        return machinePower;
    }

    public void setMachinePower(String machinePower) {
        this.machinePower = machinePower;
    }

    public String getCleanTonnage() {
        return cleanTonnage;
    }

    public void setCleanTonnage(String cleanTonnage) {
        this.cleanTonnage = cleanTonnage;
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

    public String getShipCallSign() {
        return shipCallSign;
    }

    public void setShipCallSign(String shipCallSign) {
        this.shipCallSign = shipCallSign;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWindCondition() {
        return windCondition;
    }

    public void setWindCondition(String windCondition) {
        this.windCondition = windCondition;
    }

    public String getPredictAnchorPosition() {
        return predictAnchorPosition;
    }

    public void setPredictAnchorPosition(String predictAnchorPosition) {
        this.predictAnchorPosition = predictAnchorPosition;
    }

    public String getNextPortBerth() {
        return nextPortBerth;
    }

    public void setNextPortBerth(String nextPortBerth) {
        this.nextPortBerth = nextPortBerth;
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

    public String getShipGrosston() {
        return shipGrosston;
    }

    public void setShipGrosston(String shipGrosston) {
        this.shipGrosston = shipGrosston;
    }

    public String getShipDwt() {
        return shipDwt;
    }

    public void setShipDwt(String shipDwt) {
        this.shipDwt = shipDwt;
    }

    public String getShipOwnerCn() {
        return shipOwnerCn;
    }

    public void setShipOwnerCn(String shipOwnerCn) {
        this.shipOwnerCn = shipOwnerCn;
    }

    public String getShipOperatorCn() {
        return shipOperatorCn;
    }

    public void setShipOperatorCn(String shipOperatorCn) {
        this.shipOperatorCn = shipOperatorCn;
    }

    public String getShipLength() {
        return shipLength;
    }

    public void setShipLength(String shipLength) {
        this.shipLength = shipLength;
    }

    public String getShipCallsign() {
        return shipCallsign;
    }

    public void setShipCallsign(String shipCallsign) {
        this.shipCallsign = shipCallsign;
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

    public String getShipBreadth() {
        return shipBreadth;
    }

    public void setShipBreadth(String shipBreadth) {
        this.shipBreadth = shipBreadth;
    }

    public String getInorout() {
        return inorout;
    }

    public void setInorout(String inorout) {
        this.inorout = inorout;
    }

    public String getWhetherLimit() {
        return whetherLimit;
    }

    public void setWhetherLimit(String whetherLimit) {
        this.whetherLimit = whetherLimit;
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

    public String getMediumDraft() {
        return mediumDraft;
    }

    public void setMediumDraft(String mediumDraft) {
        this.mediumDraft = mediumDraft;
    }

    public String getMaxDraft() {
        return maxDraft;
    }

    public void setMaxDraft(String maxDraft) {
        this.maxDraft = maxDraft;
    }

    public String getPredictChannelTimeBegin() {
        return predictChannelTimeBegin;
    }

    public void setPredictChannelTimeBegin(String predictChannelTimeBegin) {
        this.predictChannelTimeBegin = predictChannelTimeBegin;
    }

    public String getDeparturePort() {
        return departurePort;
    }

    public void setDeparturePort(String departurePort) {
        this.departurePort = departurePort;
    }

    public String getDestinationPort() {
        return destinationPort;
    }

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getPredictChannelTimeEnd() {
        return predictChannelTimeEnd;
    }

    public void setPredictChannelTimeEnd(String predictChannelTimeEnd) {
        this.predictChannelTimeEnd = predictChannelTimeEnd;
    }

    public String getTidalHeight() {
        return tidalHeight;
    }

    public void setTidalHeight(String tidalHeight) {
        this.tidalHeight = tidalHeight;
    }

    public String getShoalWaterDeep() {
        return shoalWaterDeep;
    }

    public void setShoalWaterDeep(String shoalWaterDeep) {
        this.shoalWaterDeep = shoalWaterDeep;
    }

    public String getChannelWaterDeep() {
        return channelWaterDeep;
    }

    public void setChannelWaterDeep(String channelWaterDeep) {
        this.channelWaterDeep = channelWaterDeep;
    }

    /**
     * Returns 0 for a bean whose setter was never called, and callers cannot tell that apart from
     * an explicit 0.
     */
    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    /**
     * Returns the stored list itself, or null if none was set. A caller that adds or removes
     * entries changes this bean's state directly.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * Behaves like getFileList: no copy is made on get or set, and null comes back until a list is
     * stored.
     */
    public List<ApplyChannelDetailBean.GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ApplyChannelDetailBean.GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * This is a static nested class, so it can be created without an outer instance. It has only
     * the implicit no-argument constructor, which leaves every field null.
     */
    public static class ShipInfoBean {

        private String shipId;
        private String shipNameEn;
        private String shipNameCh;
        private String mmsi;
        private String shipType;
        private String channelType;
        private String builtDate;
        private String shipManagerPerson;
        private String satellitePhone;     // 卫星电话
        private String shipLength;
        /**
         * Kept apart from callsign below. The two are independent fields with separate accessors,
         * so filling one leaves the other null.
         */
        private String shipCallSign;    // 船舶呼号
        private String shipNationality;
        private String imo;
        private String shipBreadth;
        private String shipOwner;
        private String seaOrRiver;         // 走海洋还是走河流
        private String shipNativePort;
        private String shipDwt;
        private String cleanTonnage;
        /**
         * machinePower and shipEnginePower are separate fields, and neither setter updates the
         * other.
         */
        private String machinePower;
        private String shipEnginePower;    // 主机功率
        private String totalTonnage;
        private String callsign;         // 船舶呼号

        /**
         * These accessors are also plain reads and writes. Apart from the first four, they follow
         * the alphabetical order of the field names rather than the order of declaration.
         */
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

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getShipCallSign() {
            return shipCallSign;
        }

        public void setShipCallSign(String shipCallSign) {
            this.shipCallSign = shipCallSign;
        }

        public String getBuiltDate() {
            return builtDate;
        }

        public void setBuiltDate(String builtDate) {
            this.builtDate = builtDate;
        }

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
     * Describes one entry of fileList. orderNum and showUploadComp are primitives, so on a new
     * instance they read as 0 and false rather than null.
     */
    public static class FileListBean {
        private String fileTypeName;
        /**
         * Only a stored number. Setting it does not reorder fileList, which keeps whatever order
         * its entries were added in.
         */
        private int orderNum;
        /**
         * This is a String, not a boolean, so any text is accepted and this class interprets none
         * of it.
         */
        private String required;

        private String fileName;
        /**
         * fjid, fjmc, fileId and fileName are four separate fields with their own accessors, and
         * none is filled from another.
         */
        private String fjid;
        private String fjmc;
        private String fileId;
        /**
         * Dollar signs are legal in Java identifiers, so the field keeps this name and its
         * accessors are get$$hashKey and set$$hashKey.
         */
        private String $$hashKey;
        private boolean showUploadComp;

        public String getFileTypeName() {
            return fileTypeName;
        }

        public void setFileTypeName(String fileTypeName) {
            this.fileTypeName = fileTypeName;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        /**
         * The boolean getter uses the is prefix, so under JavaBeans naming the property is still
         * showUploadComp.
         */
        public boolean isShowUploadComp() {
            return showUploadComp;
        }

        public void setShowUploadComp(boolean showUploadComp) {
            this.showUploadComp = showUploadComp;
        }

        public String get$$hashKey() {
            return $$hashKey;
        }

        public void set$$hashKey(String $$hashKey) {
            this.$$hashKey = $$hashKey;
        }

        public String getFjid() {
            return fjid;
        }

        public void setFjid(String fjid) {
            this.fjid = fjid;
        }

        public String getFjmc() {
            return fjmc;
        }

        public void setFjmc(String fjmc) {
            this.fjmc = fjmc;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }
    }
}
