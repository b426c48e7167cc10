/*
 * Holds shared string keys and a few flags in public static fields that are not final, so any code
 * can reassign them. AccountLoginFragment uses TOKEN, ID_CARD, USER_NAME, USER_INFO, LOGIN_NAME
 * and LOGIN_PWD as SharePreferenceUtils keys for session and login data.
 */
package com.norvotor.constant;

public class ConstantId {

    public static boolean LINSHI = true;

    public static String SEARCH = "search";

    /**
     * 板块
     */
    public static String BOARD = "board";

    /**
     * 频道
     */
    public static String CHANNLELIST = "channel_list";


    public static String REPORTINLIST = "report_in_list";
    public static String REPORTOUTLIST = "report_out_list";

    public static String LANGUAGE = "language";

    /**
     * token
     */
    public static String TOKEN = "token";
    /**
     * 用户证件号
     */
    public static String ID_CARD = "id_card";
    /**
     * 用户姓名
     */
    public static String  USER_NAME= "user_name";
    /**
     * 用户头像
     */
    public static String  HEAD_URL= "head_url";
    /**
     * 登录账号
     */
    public static String  LOGIN_NAME= "login_name";
    /**
     * 登录密码
     */
    public static String  LOGIN_PWD= "login_pwd";
    /**
     * 用户登录对象
     */
    public static String USER_INFO = "user_info";

    /**
     * These are the keys lat and lon; LAT_OFFSet beside them is a double, not a key.
     */
    public static String LAT = "lat";
    public static String LON = "lon";
    public static double LAT_OFFSet = .1665;
}
