package com.norvotor.mvp.bean;

/**
 * Registration request body, sent as JSON with these field names. password is the MD5 of the
 * typed password and code the SMS code; sex "1" is male.
 */
public class RegisterUploadBean {

    /**
     * The field names are the body keys, and any field never set stays null.
     */
    private String username;
    private String idCard;
    private String mobile;
    private String code;
    /**
     * MD5 yields 16 bytes, which is 32 characters when written as hex.
     */
    private String password;
    private String email;
    private String sex;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
