/*
 * Holds one berth-shift application as a plain mutable record. It covers the ship's particulars,
 * the berth the ship lies at now, the planned target berth, the shift and stay types, the
 * applicant's contact details and a status. Every accessor reads or writes its field directly,
 * with no validation, conversion or derived state. Setters can therefore be called in any order,
 * and any value, including null or empty text, is stored exactly as given.
 */
package com.norvotor.mvp.bean;

public class UploadPortShittingBean {
    // 水路移泊
    private String shipNameCh;
    private String shipNameEn;
    private String imo;
    private String mmsi;
    /**
     * Measurements such as length, tonnage, draft and sealSpeed are kept as text. No unit, range
     * or number format is enforced here, so any parsing or checking falls to whoever fills or
     * reads the bean.
     */
    private String shipLength;
    private String loadTonnage;
    private String loadCargo;
    private String shipDraft;
    private String sealSpeed;
    // 原停靠泊位
    private String dependBerthTime;
    /**
     * The current berth is described by several independent fields: a time, a position name, a
     * position, a position value, a Warf name and a Warf. Setting one of them never touches the
     * others, so nothing here keeps them consistent with each other.
     */
    private String dependBerthPositionName;
    private String dependBerthPosition;
    private String dependBerthPositionValue;
    private String dependBerthWarfName;
    private String dependBerthWarf;
    // 计划移泊泊位
    private String moveBerthTime;
    /**
     * These fields mirror the current-berth group one for one but share no storage with it, so
     * each group must be filled separately. The times in both groups are plain Strings, so their
     * format is whatever the caller supplies.
     */
    private String moveBerthPositionName;
    private String moveBerthPosition;
    private String moveBerthPositionValue;
    private String moveBerthWarfName;
    private String moveBerthWarf;
    // 移泊类型
    private String moveType;
    // 停靠类型
    private String dependType;
    // 申报单位
    private String applyObject;
    // 联系电话
    private String contactPhone;
    // 操作人
    private String dealPerson;
    // 申请类型
    private String applyType;
    // 卫星电话
    private String satellitePhone;
    // 事件状态
    private String eventStatus;
    /**
     * Engine power is also text, so a value like "1200" and one with a unit attached are both
     * accepted unchanged.
     */
    private String shipEnginePower; // 主机功率
    /**
     * The only primitive field. A new bean reads 0 here until setIsSubmit is called, while every
     * String field reads null until set.
     */
    private int isSubmit; // 提交状态

    public String getShipEnginePower() {
        return shipEnginePower;
    }

    public void setShipEnginePower(String shipEnginePower) {
        this.shipEnginePower = shipEnginePower;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getDependBerthPositionName() {
        return dependBerthPositionName;
    }

    public void setDependBerthPositionName(String dependBerthPositionName) {
        this.dependBerthPositionName = dependBerthPositionName;
    }

    public String getMoveBerthPositionName() {
        return moveBerthPositionName;
    }

    public void setMoveBerthPositionName(String moveBerthPositionName) {
        this.moveBerthPositionName = moveBerthPositionName;
    }

    public String getSatellitePhone() {
        return satellitePhone;
    }

    public void setSatellitePhone(String satellitePhone) {
        this.satellitePhone = satellitePhone;
    }

    public String getDependBerthWarfName() {
        return dependBerthWarfName;
    }

    public void setDependBerthWarfName(String dependBerthWarfName) {
        this.dependBerthWarfName = dependBerthWarfName;
    }

    public String getMoveBerthWarfName() {
        return moveBerthWarfName;
    }

    public void setMoveBerthWarfName(String moveBerthWarfName) {
        this.moveBerthWarfName = moveBerthWarfName;
    }

    /**
     * This field is declared among the accessors rather than with the other fields, but it behaves
     * like them: it starts null, so a freshly built bean carries no identifier until setId is
     * called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDependType() {
        return dependType;
    }

    public void setDependType(String dependType) {
        this.dependType = dependType;
    }

    public String getMoveType() {
        return moveType;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public String getMoveBerthPositionValue() {
        return moveBerthPositionValue;
    }

    public void setMoveBerthPositionValue(String moveBerthPositionValue) {
        this.moveBerthPositionValue = moveBerthPositionValue;
    }

    public String getDependBerthPositionValue() {
        return dependBerthPositionValue;
    }

    public void setDependBerthPositionValue(String dependBerthPositionValue) {
        this.dependBerthPositionValue = dependBerthPositionValue;
    }

    public String getApplyType() {

        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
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

    public String getApplyObject() {
        return applyObject;
    }

    public void setApplyObject(String applyObject) {
        this.applyObject = applyObject;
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

    public String getImo() {
        return imo;
    }

    public void setImo(String imo) {
        this.imo = imo;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getShipLength() {
        return shipLength;
    }

    public void setShipLength(String shipLength) {
        this.shipLength = shipLength;
    }

    public String getLoadTonnage() {
        return loadTonnage;
    }

    public void setLoadTonnage(String loadTonnage) {
        this.loadTonnage = loadTonnage;
    }

    public String getLoadCargo() {
        return loadCargo;
    }

    public void setLoadCargo(String loadCargo) {
        this.loadCargo = loadCargo;
    }

    public String getShipDraft() {
        return shipDraft;
    }

    public void setShipDraft(String shipDraft) {
        this.shipDraft = shipDraft;
    }

    public String getSealSpeed() {
        return sealSpeed;
    }

    public void setSealSpeed(String sealSpeed) {
        this.sealSpeed = sealSpeed;
    }

    public String getDependBerthTime() {
        return dependBerthTime;
    }

    public void setDependBerthTime(String dependBerthTime) {
        this.dependBerthTime = dependBerthTime;
    }

    public String getMoveBerthTime() {
        return moveBerthTime;
    }

    public void setMoveBerthTime(String moveBerthTime) {
        this.moveBerthTime = moveBerthTime;
    }

    public String getMoveBerthWarf() {
        return moveBerthWarf;
    }

    public void setMoveBerthWarf(String moveBerthWarf) {
        this.moveBerthWarf = moveBerthWarf;
    }

    public String getMoveBerthPosition() {
        return moveBerthPosition;
    }

    public void setMoveBerthPosition(String moveBerthPosition) {
        this.moveBerthPosition = moveBerthPosition;
    }

    public String getDependBerthWarf() {
        return dependBerthWarf;
    }

    public void setDependBerthWarf(String dependBerthWarf) {
        this.dependBerthWarf = dependBerthWarf;
    }

    public String getDependBerthPosition() {
        return dependBerthPosition;
    }

    public void setDependBerthPosition(String dependBerthPosition) {
        this.dependBerthPosition = dependBerthPosition;
    }


    /**
     * Because the type is int, this getter can never return null, unlike every other getter in the
     * class. An unset bean and one explicitly set to 0 cannot be told apart.
     */
    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }
}
