/*
 * Serializable holder for one pilot row of a report form, with a getter and setter for each of its
 * three text fields.
 */
package com.norvotor.mvp.bean;

import java.io.Serializable;

/**
 * One pilot entered on a report form: number, contact phone, and isStop "1"/"0".
 */
public class PILotBean implements Serializable {

    private String no;
    private String contact;
    private String isStop;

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

    public String getIsStop() {
        return isStop;
    }

    /**
     * No check is made, so any string is stored, not only "1" or "0".
     */
    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }
}
