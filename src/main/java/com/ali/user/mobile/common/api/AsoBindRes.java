/*
 * Result holder filled by AliUserBind; code is set only when the bind page is opened.
 */
package com.ali.user.mobile.common.api;

public class AsoBindRes {
    public Boolean success;
    public Integer code;
    public String msg;
    /************免登成功后返回的字段*************/
    public String sid;

    public String havanaSsoToken;
    
    public String autoLoginToken;
}
