package com.norvotor.mvp.bean;

/**
 * Reply to starting or ending a pilot job; only the code is read.
 */
public class StartPilotBean extends BaseBean {
}
