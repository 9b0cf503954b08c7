/*
 * Holds the app's shared constants: int codes for login state, SIM state, page choice, activity
 * results and request environment; string keys for intent extras, for messages exchanged with H5
 * pages and for broadcast actions; and URI strings for H5 calls. Each value is a compile-time
 * constant, so Java copies it into the classes that use it, and changing one means rebuilding
 * those classes too. Some groups reuse numbers, for example URL_SWITCH and GOTO_SETTING are both
 * 4, so compare a code only against its own group.
 */
package com.dorsarix.storephone.model;

/**
 * 程序的常量定义
 *
 */
public class Constant {

    /** 未登录标识 */
    public static final int NOLOGIN = 100;
    /** 未验证标识 */
    public static final int LOGIN_NOVERIVY = 101;
    /** 已验证但无Secret标识 */
    public static final int LOGIN_VERIVY_NOSECRET = 102;
    /** Secret无效标识 */
    public static final int LOGIN_VERIVY_SECRET_INVALID = 103;
    /** 已验证无Secret，绑定中标识 */
    public static final int LOGIN_VERIVY_NOSECRET_BINDING = 105;
    /** 无DPH标识 */
    public static final int LOGIN_NO_DPH = 106;
    /** 登录成功标识 */
    public static final int LOGIN = 200;
    /** 跳转设置标识 */
    public static final int GOTO_SETTING = 4;
    /** activity 간 데이터 전송시 사용하는 key값 */
    public static final String INTENT_EXTRA_TAG = "INTENT_EXTRA_TAG";
    /**
     * Intent extra key; the sender and the receiver must use this same string, since a lookup
     * under any other key finds nothing.
     */
    public static final String INTENT_EXTRA_URL = "INTENT_EXTRA_URL";
    /** 来往协议前缀 */
    public static final String LW_PROPTER = "laiwang://";
    /** 请求成功的返回值 */
    public static final String RET_SUCCESS = "SUCCESS";
    /** URL标识 */
    public static final String URL = "URL";
    /** H5와 통신시 사용하는 String define */
    public static final String GOTO = "GOTO";
    /**
     * The value of FINISH is a prefix of the value of FINISH_WV, so matching must be exact rather
     * than by prefix.
     */
    public static final String FINISH = "FINISH";
    public static final String FINISH_WV = "FINISH_WV";
    public static final String WV_SCRIPT = "WV_SCRIPT";
    public static final String SHOWSHARE = "SHOWSHARE";
    /**
     * The value carries an H5_ prefix that the constant name lacks, so code comparing incoming
     * strings must use the value, not the name.
     */
    public static final String TITLE = "H5_TITLE";
    /**
     * The value of WV is a prefix of the value of WV_SCRIPT, so the same exact-match rule applies.
     */
    public static final String WV = "WV";
    public static final String USER_CLICK_APP_ME = "USER_CLICK_APP_ME";
    public static final String TEL = "TEL";
    public static final String REQUEST_UPDATE = "REQUEST_UPDATE";
    public static final String USER_PHONE_NUM = "USER_PHONE_NUM";
    /**
     * Like TITLE, the value has an H5_ prefix that the constant name leaves out.
     */
    public static final String SHOW_FEEDBACK = "H5_SHOW_FEEDBACK";
    public static final String HIDE_LOADING = "HIDE_LOADING";
    public static final String SHOW_LOADING = "SHOW_LOADING";
    public static final String DETAIL_EXPRIENCE = "DETAIL_EXPRIENCE";
    public static final String PUSH_ACTIVITY = "PUSH_ACTIVITY";
    /** 小号就绪标识 */
    public static final String SERRET_NUMBER_READY = "SERRET_NUMBER_READY";
    /** 静默刷新小号信息标识 */
    public static final String SERRET_NUMBER_REFRESH_SLIENCE = "SERRET_NUMBER_REFRESH_SLIENCE";
    /** 是否正在呼叫标识 */
    public static final String IS_CALLING = "IS_CALLING";
    /** 虚号呼叫结束的广播action */
    public static final String VIRTUAL_NUMBER_IS_CALLED_FINISH = "com.dorsarix.smartdail.virtualNumber.called";
    /** 虚号正在被呼叫的广播action */
    public static final String VIRTUAL_NUMBER_IS_CALLING = "com.dorsarix.smartdail.virtualNumber.calling";
    /** 虚号正在被呼叫广播传递的数据tag */
    public static final String VIRTUAL_NUMBER_IS_CALLING_HINT = "VIRTUAL_NUMBER_IS_CALLING_HINT";
    /** 锁屏设置界面返回值对应值 */
    public static final int ACTIVITY_RESULT_LOCKSCREEN = 10;
    /** 来电通知设置界面返回值对应值 */
    public static final int ACTIVITY_RESULT_CALLNOTITY = 11;
    /** 来往分享的AppID */
    public static final String LAIWANG_APPID = "YOUR_LAIWANG_APPID";
    /** 来往分享的SecretID */
    public static final String LAIWANG_SECRETID = "YOUR_LAIWANG_SECRETID";
    /** 微信分享的AppID */
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
    /** 常量配置的key值 */
    public static final String CONSTANT_CONFIG_KEY = "androidConstant";
    /** 商店小号常量配置的key值 */
    public static final String UPDATE_KEY = "shopNoAndroidConstant";
    /** 购买页面 */
    public static final int URL_BUY = 0;
    /** 试用页面 */
    public static final int URL_TRY = 1;
    /** 长期试用页面 */
    public static final int URL_LONGTRY = 2;
    /** 长期套餐页面 */
    public static final int URL_LONG = 3;
    /** 我要换号页面 */
    public static final int URL_SWITCH = 4;
    /** 换号支付页面 */
    public static final int URL_SWITCHPAY = 5;
    /** 产品介绍页面 */
    public static final int URL_INTRO = 6;
    /** 优惠券页面 */
    public static final int URL_COUPON = 7;
    /** 新用户页面 */
    public static final int URL_NEW_USER = 8;
    /** 原价购买 */
    public static final int URL_BUY_ORIGINAL = 9;
    /** 购买(带保护) */
    public static final int URL_BUY_PROTECT = 10;
    /** SIM卡正常的标识 */
    public static final int SIM_OK = 300;
    /** SIM卡首次登录的标识 */
    public static final int SIM_FIRSTIN = 301;
    /** SIM卡不一致标识 */
    public static final int SIM_DIFF = 302;
    /** SIM卡状态未知标志 */
    public static final int SIM_UNKNOWN = 303;
    /** 线上Mtop环境标志 */
    public static final int MTOP_ONLINE = 0;
    /** 预发Mtop环境标志 */
    public static final int MTOP_PRE = 1;
    /** 日常Mtop环境标志 */
    public static final int MTOP_DALIY = 2;
    /** H5调用的接口 */
    public static final String H5_TOAST = "aliqin://qinxin:toast";
    public static final String H5_GOCHANGE = "aliqin://qinxin:goToChangeNum";
    public static final String H5_CALL = "aliqin://qinxin:call";
    /**
     * H5_TITIE holds only the prefix shared by every other H5 URI here, so a startsWith test
     * against it matches all of them, while telling actions apart needs an exact comparison with
     * the longer strings.
     */
    public static final String H5_TITIE = "aliqin://qinxin:";
    public static final String H5_COPY = "aliqin://qinxin:copy";
    public static final String H5_OPENAPP = "aliqin://qinxin:openApp";
    public static final String H5_BACK = "aliqin://qinxin:goToApp";
    public static final String H5_BROWSER = "aliqin://qinxin:callBrowser";
    public static final String H5_LOGIN = "aliqin://qinxin:goToLogin";
    public static final String H5_SWITCH = "aliqin://qinxin:switchNum";
    /** H5状态(在线) */
    public static final int H5_ONLINE = 0;
    /** H5状态(离线) */
    public static final int H5_OFFLINE = 1;
}
