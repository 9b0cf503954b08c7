package com.ali.user.mobile.app.service;

import com.ali.user.mobile.rpc.OperationType;
import com.ali.user.mobile.rpc.protocol.GwBizResult;
import com.alipay.aliusergw.biz.shared.rpc.model.BindASOReq;
import com.alipay.aliusergw.biz.shared.rpc.model.BindASORes;
import com.alipay.aliusergw.biz.shared.rpc.model.BindAndLoginRes;

/**
 * The account gateway's bind facade: sign-in by a bound outside account id, and binding one to an account.
 */
public interface BindLoginService {
    @OperationType("com.alipay.aliusergw.bind.asoLogin")
    GwBizResult<BindASORes> asoLogin(String accountId);

    @OperationType("com.alipay.aliusergw.bind.bindAndLogin")
    BindAndLoginRes bindAndLogin(BindASOReq req);
}
