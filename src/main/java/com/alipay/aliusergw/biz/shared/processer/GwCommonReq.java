package com.alipay.aliusergw.biz.shared.processer;

import java.io.Serializable;

/**
 * The base of the account gateway's requests.
 */
public class GwCommonReq implements Serializable {
}
