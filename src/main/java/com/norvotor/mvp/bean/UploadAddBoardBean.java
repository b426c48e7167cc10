/*
 * Holds one ship's registration details as String properties for an add-ship request, without
 * validation or conversion. Six accessor pairs use names that differ from their fields, so code
 * working through getters and setters sees those names instead.
 */
package com.norvotor.mvp.bean;

public class UploadAddBoardBean{
    
    /**
     * The accessor name differs from the field for seaOrRiver, shipNameCh, callsign, imo,
     * machinePower and builtDate; every other field's accessors match its name.
     */
    private String shipId,shipNameCh,shipNameEn,mmsi,callsign,
        imo,shipNationality,regportCode,shipNetton,shipDwt,shipLength,shipBreadth,
        machinePower,cleanTonnage,satellitePhone,seaOrRiver,
        shipType,boundType,creditCode,shipGrosston,builtDate,shipOwner,shipManagerPerson,shipTypeCode;
    
    
    public String getShipType() {
        return shipType;
    }
    
    public void setShipType(String shipType) {
        this.shipType = shipType;
    }
    
    public String getSatellitePhone() {
        return satellitePhone;
    }
    
    public void setSatellitePhone(String satellitePhone) {
        this.satellitePhone = satellitePhone;
    }
    
    public String getCleanTonnage() {
        return cleanTonnage;
    }
    
    public void setCleanTonnage(String cleanTonnage) {
        this.cleanTonnage = cleanTonnage;
    }
    
    public String getBoundType() {
        return boundType;
    }
    
    public void setBoundType(String boundType) {
        this.boundType = boundType;
    }
    
    public String getCreditCode() {
        return creditCode;
    }
    
    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }
    
    /**
     * Exposes seaOrRiver under the property name shipRegionType, so setShipRegionType and this
     * getter share that field.
     */
    public String getShipRegionType() {
        return seaOrRiver;
    }
    
    public void setShipRegionType(String seaOrRiver) {
        this.seaOrRiver = seaOrRiver;
    }
    
    /**
     * Exposes the shipNameCh field as shipNameCn; there is no getShipNameCh in this class.
     */
    public String getShipNameCn() {
        return shipNameCh;
    }
    
    public void setShipNameCn(String shipNameCh) {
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
    
    /**
     * Unlike ShipInfoBean, this class has a single call-sign field, reached only through these
     * accessors.
     */
    public String getShipCallsign() {
        return callsign;
    }
    
    public void setShipCallsign(String callsign) {
        this.callsign = callsign;
    }
    
    public String getShipImo() {
        return imo;
    }
    
    public void setShipImo(String imo) {
        this.imo = imo;
    }
    
    public String getShipNationality() {
        return shipNationality;
    }
    
    public void setShipNationality(String shipNationality) {
        this.shipNationality = shipNationality;
    }
    
    public String getRegportCode() {
        return regportCode;
    }
    
    public void setRegportCode(String regportCode) {
        this.regportCode = regportCode;
    }
    
    /**
     * shipTypeCode and shipType are separate fields, so setting one leaves the other unchanged.
     */
    public String getShipTypeCode() {
        return shipTypeCode;
    }
    
    public void setShipTypeCode(String shipTypeCode) {
        this.shipTypeCode = shipTypeCode;
    }
    
    /**
     * shipGrosston and shipNetton are independent Strings, and neither is derived from the other.
     */
    public String getShipGrosston() {
        return shipGrosston;
    }
    
    public void setShipGrosston(String shipGrosston) {
        this.shipGrosston = shipGrosston;
    }
    
    public String getShipNetton() {
        return shipNetton;
    }
    
    public void setShipNetton(String shipNetton) {
        this.shipNetton = shipNetton;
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
    
    /**
     * Here engine power and machinePower share one field, whereas ShipInfoBean keeps them as two.
     */
    public String getShipEnginePower() {
        return machinePower;
    }
    
    public void setShipEnginePower(String machinePower) {
        this.machinePower = machinePower;
    }
    
    /**
     * Stores the built date as given text, with no date parsing or format check.
     */
    public String getShipBuiltDate() {
        return builtDate;
    }
    
    public void setShipBuiltDate(String builtDate) {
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
}
