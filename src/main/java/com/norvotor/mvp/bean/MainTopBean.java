package com.norvotor.mvp.bean;

/**
 * One entry of the home page's top grid: a title and a drawable resource id.
 */
public class MainTopBean {

    private String title;
    private int res;

    /**
     * res must be a real drawable id. A value of 0 names no resource.
     */
    public MainTopBean(String title, int res) {
        this.title = title;
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public int getRes() {
        return res;
    }
}
