/*
 * Holds five free-text String values with getters and setters and no logic. Unlike the other
 * beans, it does not extend BaseBean and implements Serializable, so instances can be written by
 * Java object serialization.
 */
package com.norvotor.mvp.bean;

import java.io.Serializable;

//拖轮申请
public class TowBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes it, and earlier serialized instances then fail to read
     * back.
     */
    private String shipName;
    private String shipNum;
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
