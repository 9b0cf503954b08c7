package com.dorsarix.storephone;

import com.alibaba.fastjson.JSON;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.utils.loginSDK.LoginResponseData;

import gateway.LocalGateway;

/**
 * Test helper: the local gateway with seller 1001 and one shop number, signed in through the
 * app's own session handling; with a phone, the shop list is fetched and stored as after sign-in.
 */
public final class SignedIn {
    public static final String PHONE = "13800001111";
    public static final String SECRET = "17000002222";

    public static LocalGateway start(String switchStatus, String endTime, String phone) throws Exception {
        LocalGateway gateway = LocalGateway.start();
        gateway.load("{\"users\":[{\"userId\":\"1001\",\"nick\":\"seller\",\"password\":\"pw\",\"shopNos\":[{\"secretNo\":\""
                + SECRET + "\",\"status\":\"USED\",\"switchStatus\":\"" + switchStatus + "\",\"ussdStaffName\":\"店铺\","
                + "\"endTime\":\"" + endTime + "\"}]}]}");
        LoginUtils.updateUserSession(JSON.parseObject(gateway.login("1001").toJSONString(), LoginResponseData.class));
        PreferenceHelper.setShopNoinfo(RequestManager.invokeGetShopNoDetail(phone).getResult());
        if (phone != null) {
            PreferenceHelper.setUserPhoneNum(phone);
            PreferenceHelper.setPageStatus(200);
        } else {
            PreferenceHelper.setPageStatus(101);
        }
        AppIdle.settle();
        return gateway;
    }

    public static LocalGateway start() throws Exception {
        return start("OPENED", "2099-12-31 23:59:59", PHONE);
    }
}
