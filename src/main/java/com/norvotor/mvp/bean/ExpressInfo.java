package com.norvotor.mvp.bean;

/**
 * Argument of ExpressView.updateView; nothing reads its contents.
 */
public class ExpressInfo {
}
