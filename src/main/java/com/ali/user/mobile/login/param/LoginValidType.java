/*
 * Lists three ways a login is validated. Each carries the lowercase string code that getType
 * returns; for example WITH_PWD gives "withpwd".
 */
package com.ali.user.mobile.login.param;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

/**
 * 登录验证方式
 */
public enum LoginValidType{
    WITH_PWD("withpwd"),
    WITH_SSOTOKEN("withssotoken"),
    WITH_CHECK("withcheck");

    private String type;

    private LoginValidType(String type){
        this.type = type;
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public String getType(){
        Exist.b(Exist.a() ? 1 : 0);
        return this.type;
    }
}
