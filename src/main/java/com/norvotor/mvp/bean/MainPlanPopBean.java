package com.norvotor.mvp.bean;

/**
 * One choice of the plan filter popup; select marks the chosen one.
 */
public class MainPlanPopBean {

    private String name;
    /**
     * Starts false. Nothing here clears the other choices when one is set.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
