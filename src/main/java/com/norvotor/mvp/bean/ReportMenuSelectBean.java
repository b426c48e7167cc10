package com.norvotor.mvp.bean;

/**
 * One status chip of the report filter: name shown, value sent as spjd.
 */
public class ReportMenuSelectBean {

    private String name;
    private String value;
    private boolean select;

    /**
     * name and value are fixed here. select starts false and is the only state that changes.
     */
    public ReportMenuSelectBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
