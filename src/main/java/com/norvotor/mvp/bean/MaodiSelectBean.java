package com.norvotor.mvp.bean;

/**
 * Anchorage choices for the plan filter; nothing in the app reads more than the response code.
 */
public class MaodiSelectBean extends BaseBean {
}
