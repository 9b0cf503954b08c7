/*
 * Wraps each server operation the app needs in a static call that builds a typed MTOP request
 * object, runs it synchronously and returns the response payload, or null or false on failure.
 * Every invoke method goes through request with five arguments, which first registers the stored
 * login session, then builds a synchronous proxy through MtopProxyHelper, blocks on the call and
 * converts the reply into a Result. When the server reports an invalid session, an automatic login
 * is tried and the same call is sent again. Some operations also write their outcome into shared
 * state: DailApplication.shopInfoCacheMap, DailApplication.isOpenUssd and PreferenceHelper
 * storage.
 */
package com.dorsarix.storephone.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSwitchStatus;
import com.dorsarix.storephone.model.Result;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.ComTaobaoClientUserFeedback2Response;
import com.dorsarix.storephone.network.ComTaobaoClientUserFeedback2ResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretBindDeviceSendRequest;
import com.dorsarix.storephone.network.MtopDorsarixSecretBindDeviceSendResponse;
import com.dorsarix.storephone.network.MtopDorsarixSecretBindDeviceSendResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeSendRequest;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeSendResponse;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeSendResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeVerifyRequest;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeVerifyResponse;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeVerifyResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretConfigGetRequest;
import com.dorsarix.storephone.network.MtopDorsarixSecretConfigGetResponse;
import com.dorsarix.storephone.network.MtopDorsarixSecretConfigGetResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretConstantResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretExsitRequest;
import com.dorsarix.storephone.network.MtopDorsarixSecretExsitResponse;
import com.dorsarix.storephone.network.MtopDorsarixSecretExsitResponseData;
import com.dorsarix.storephone.network.MtopDorsarixShopNoAndroidConstantResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSlotAlertSetRequest;
import com.dorsarix.storephone.network.MtopDorsarixSlotAlertSetResponse;
import com.dorsarix.storephone.network.MtopDorsarixSlotAlertSetResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSlotUssdSetRequest;
import com.dorsarix.storephone.network.MtopDorsarixSlotUssdSetResponse;
import com.dorsarix.storephone.network.MtopDorsarixSlotUssdSetResponseData;
import com.dorsarix.storephone.network.MtopChongzhimobileGetMtsInfoRequest;
import com.dorsarix.storephone.network.MtopChongzhimobileGetMtsInfoResponse;
import com.dorsarix.storephone.network.MtopChongzhimobileGetMtsInfoResponseData;
import com.dorsarix.storephone.network.MtopSecretShopCalledGetRequest;
import com.dorsarix.storephone.network.MtopSecretShopCalledGetResponse;
import com.dorsarix.storephone.network.MtopSecretShopCalledGetResponseData;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoRequest;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponse;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponseData;
import com.dorsarix.storephone.network.MtopSecretShopPushCallRequest;
import com.dorsarix.storephone.network.MtopSecretShopPushCallResponse;
import com.dorsarix.storephone.network.MtopSecretShopPushCallResponseData;
import com.dorsarix.storephone.network.MtopSecretShopRecordsGetRequest;
import com.dorsarix.storephone.network.MtopSecretShopRecordsGetResponse;
import com.dorsarix.storephone.network.MtopSecretShopRecordsGetResponseData;
import com.dorsarix.storephone.network.MtopSecretShopSwitchRequest;
import com.dorsarix.storephone.network.MtopSecretShopSwitchResponse;
import com.dorsarix.storephone.network.MtopSecretShopSwitchResponseData;
import com.dorsarix.storephone.network.MtopSecretShopTimeShutdownRequest;
import com.dorsarix.storephone.network.MtopSecretShopTimeShutdownResponse;
import com.dorsarix.storephone.network.MtopSecretShopTimeShutdownResponseData;
import com.dorsarix.storephone.network.login.UserSessionInfo;

import java.util.List;

import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.EntranceEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Every member is static, so callers never create an instance, and all shared state lives in
 * DailApplication, SessionManager and PreferenceHelper.
 */
public class RequestManager {

    /**
     * Used only by sendBindDeviceInfo to log whether binding the device succeeded.
     */
    private static DorsaRixLog logger =  DorsaRixLog.getLogger(RequestManager.class.getName());

    /**
     * Runs before every request so the shared Mtop instance carries the current sid, ecode and
     * user id; with no stored session it does nothing and the call goes out unauthenticated.
     */
    private static void requestBefore() {
        UserSessionInfo sessionInfo = SessionManager.getUserSessionInfo(DailApplication.mContext);
        if (sessionInfo != null) {
            Mtop instance = Mtop.instance(DailApplication.mContext, DailApplication.mContext.getString(R.string.ttid)
                    + "@" + DailApplication.mContext.getString(R.string.group)
                    + "_" + PhoneInfoHelper.getVersion_number());
            instance.registerSessionInfo(sessionInfo.getSid(), sessionInfo.getEcode(), sessionInfo.getUserID());
        }
    }

    /**
     * Turns a Result into its payload; a null Result, a failed Result and a successful Result with
     * no payload all give null, so callers cannot tell these cases apart.
     */
    private static <T> T dealResult(Result<T> result) {
        if (result != null && result.isSuccess()) {
            return result.getData();
        }
        return null;
    }

    /**
     * Reports success only, ignoring the payload, so a successful reply with a null body still
     * counts as true.
     */
    private static <T> boolean dealResultToBoolean(Result<T> result) {
        if (result != null && result.isSuccess()) {
            return true;
        }
        return false;
    }

    /**
     * Entry point used by every invoke method: it registers the session, sends the request with
     * the application context and no entrance, and may repeat it once a login succeeds. The
     * returned Result is never null, because each branch of the lower overloads assigns one.
     */
    public static <T> Result<T> request(IMTOPDataObject inData, Class outDoClass, Class<T> clazzType, MethodEnum methodEnum, boolean needRetry) {

        requestBefore();
        // Passing null for the entrance leaves the proxy's default entrance unchanged.
        Result<T> result = request(DailApplication.mContext, inData, outDoClass, clazzType, null, methodEnum, needRetry);

        // 会话失效时自动登录后重试
        if (!result.isSuccess() && result.isSessionInvalid()) {
            // The retry runs only when the auto login returns exactly "SUCCESS"; any other value
            // returns the original failed Result. The retry goes back through this method, so
            // requestBefore registers the refreshed session first.
            String loginResult = LoginUtils.invokeAutoLogin();
            if ("SUCCESS".equals(loginResult)) {
                result = request(inData, outDoClass, clazzType,methodEnum, needRetry);
            }
        }
        return result;
    }
       /**
     * 通用的MTOP远程请求处理
     *
     * @param context
     * @param inData    MTOP请求入参
     * @param outDoClass MTOP返回OUTDO数据类
     * @param clazzType MTOP返回OUTDO数据中包含的业务数据类型
     */
    public static <T> Result<T> request(Context context, IMTOPDataObject inData, Class outDoClass, Class<T> clazzType, EntranceEnum ent, MethodEnum methodEnum, boolean needRetry) {
        Result<T> result;
        // A null request never reaches the network and becomes an error Result carrying a fixed
        // parameter-error message.
        if (inData == null) {
            result = Result.errorResult("参数错误");
        } else {
            // The proxy is synchronous, so the later syncApiCall blocks the calling thread until
            // the server answers.
            MtopProxy mtopProxy = MtopProxyHelper.createSyncMtopProxy(context, inData, methodEnum, needRetry);
            if (ent != null) {
                mtopProxy.setEntrance(ent);
            }
            result = request(context, inData, outDoClass, clazzType, mtopProxy);
        }

        return result;
    }
    /**
     * 通用的MTOP远程请求处理
     *
     * @param context
     * @param inData    MTOP请求入参
     * @param outDoClass MTOP返回OUTDO数据类
     * @param clazzType MTOP返回OUTDO数据中包含的业务数据类型
     */
    public static <T> Result<T> request(Context context, IMTOPDataObject inData, Class outDoClass, Class<T> clazzType, MtopProxy mtopProxy) {
        // Performs the call on a prepared proxy and maps the MtopResponse onto a Result; the null
        // check on inData is repeated because this overload is public and can be called directly.
        Result<T> result;
        if (inData == null) {
            result = Result.errorResult("参数错误");
        } else {
            // A null response, for example when the proxy returns nothing, becomes an error Result
            // with a retry-later message instead of an exception.
            MtopResponse mtopResponse = mtopProxy.syncApiCall();
            if (mtopResponse == null) {
                result = Result.errorResult("MTOP请求错误，请重新再试");
            } else {
                // Only an API-level success is parsed; any other reply keeps the HTTP response
                // code, the ret code and the ret message so callers such as the session check can
                // inspect them.
                if (mtopResponse.isApiSuccess()) {
                    // The raw reply is converted into outDoClass, and getData is cast to T without
                    // a check, so clazzType must match the data type that outDoClass declares or
                    // the mismatch surfaces later where the payload is used.
                    BaseOutDo baseOutDo = MtopConvert.mtopResponseToOutputDO(mtopResponse, outDoClass);
                    T dataT = null;
                    // Both branches report success; when conversion yields no OutDo the Result
                    // simply carries null data.
                    if (baseOutDo != null) {
                        dataT = (T)baseOutDo.getData();
                        result = Result.successResult(mtopResponse, dataT);
                    } else {
                        result = Result.successResult(mtopResponse, dataT);
                    }
                } else {
                    result = Result.errorResult(mtopResponse, mtopResponse.getResponseCode(), mtopResponse.getRetCode(), mtopResponse.getRetMsg());
                }
            }
        }

        return result;
    }

    /**
     * 店号开关控制
     * @param secretNo
     * @param switchStatus
     */
    public static MtopSecretShopSwitchResponseData invokeSecretNoSwitch(String secretNo,String switchStatus){
        // The secret number and switch status are passed through unchecked; the switch outcome is
        // whatever payload the server returns, or null on failure.
        MtopSecretShopSwitchRequest secretShopSwitchRequest = new MtopSecretShopSwitchRequest();
        secretShopSwitchRequest.setSecretNo(secretNo);
        secretShopSwitchRequest.setSwitchStatus(switchStatus);

        Result<MtopSecretShopSwitchResponseData> result = request(secretShopSwitchRequest, MtopSecretShopSwitchResponse.class, MtopSecretShopSwitchResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /**
     * 获取店号通话记录
     * @param phoneNo
     * @param peerNo
     */
    public static MtopSecretShopCalledGetResponseData invokeGetSecretRecord(String phoneNo,
                                                                            String peerNo) {

        // Both numbers are required; an empty value returns null without any network call.
        if(TextUtils.isEmpty(phoneNo)||TextUtils.isEmpty(peerNo)){
            return null;
        }
        MtopSecretShopCalledGetRequest request = new MtopSecretShopCalledGetRequest();
        UserSessionInfo sessionInfo = SessionManager.getUserSessionInfo(DailApplication.mContext);
        // The request needs the numeric user id from the stored session, so without a logged-in
        // session the method returns null early.
        if(sessionInfo==null || TextUtils.isEmpty(sessionInfo.getUserID())){
            return null;
        }
        // The user id is stored as a string in the session and must parse as a long here.
        request.setUserId(Long.parseLong(sessionInfo.getUserID()));
        request.setPhoneNo(phoneNo);
        request.setPeerNo(peerNo);

        Result<MtopSecretShopCalledGetResponseData> result = request(request, MtopSecretShopCalledGetResponse.class, MtopSecretShopCalledGetResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /**
     * Asks the server about the given phone number; the payload of the reply, or null on failure,
     * is returned as is.
     */
    public static MtopDorsarixSecretExsitResponseData invokeSecretExsit(String phoneNo){
        MtopDorsarixSecretExsitRequest sRequest = new MtopDorsarixSecretExsitRequest();
        sRequest.setPhoneNo(phoneNo);
        Result<MtopDorsarixSecretExsitResponseData> result = request(sRequest, MtopDorsarixSecretExsitResponse.class, MtopDorsarixSecretExsitResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /**
     * 获取短信验证码
     */
    public static MtopDorsarixSecretCodeSendResponseData invokeSecretCodeSend(String phoneNo) {
        MtopDorsarixSecretCodeSendRequest request = new MtopDorsarixSecretCodeSendRequest();
        request.setPhoneNo(phoneNo);
        // The request always carries version "1" and business type "shopNo"; only the phone number
        // varies per call.
        request.setVv("1");
        request.setBizType("shopNo");

        Result<MtopDorsarixSecretCodeSendResponseData> result = request(request, MtopDorsarixSecretCodeSendResponse.class, MtopDorsarixSecretCodeSendResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /**
     * 验证验证码
     * @param phoneNo
     * @param code
     */
    public static MtopDorsarixSecretCodeVerifyResponseData invokeVerifySecretCode(String phoneNo,
                                                                                String code) {

        MtopDorsarixSecretCodeVerifyRequest request = new MtopDorsarixSecretCodeVerifyRequest();
        request.setPhoneNo(phoneNo);
        // The code typed by the user is sent as the ack code together with the phone it was sent
        // to; a null return means the call failed, not necessarily that the code was wrong.
        request.setAckCode(code);

        Result<MtopDorsarixSecretCodeVerifyResponseData> result = request(request, MtopDorsarixSecretCodeVerifyResponse.class, MtopDorsarixSecretCodeVerifyResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /**
     * 发起直呼
     * @param secretNo
     * @param peerNo
     */
    public static MtopSecretShopPushCallResponseData invokeTurboCall(String secretNo,
                                                                     String peerNo) {
        // Asks the server to start a call from the secret number to the peer number and returns
        // its payload, or null on failure.
        MtopSecretShopPushCallRequest request = new MtopSecretShopPushCallRequest();
        request.setSecretNo(secretNo);
        request.setPeerNo(peerNo);
        Result<MtopSecretShopPushCallResponseData> result = request(request, MtopSecretShopPushCallResponse.class, MtopSecretShopPushCallResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /**
     * 用户反馈设置
     * @param content
     */
    public static boolean submitFeedback(String content) {
        // The feedback request object comes from MtopProxyHelper rather than being built here;
        // only success or failure is reported back.
        IMTOPDataObject request = MtopProxyHelper.initUserFeedbackInputDO(content);
        Result<ComTaobaoClientUserFeedback2ResponseData> result = request(request, ComTaobaoClientUserFeedback2Response.class, ComTaobaoClientUserFeedback2ResponseData.class, MethodEnum.GET, true);
        return dealResultToBoolean(result);
    }

    /**
     * Registers this device for a phone number and only logs the outcome; nothing is returned to
     * the caller.
     */
    public static void sendBindDeviceInfo(String phoneNumber){
        MtopDorsarixSecretBindDeviceSendRequest inputDo = new MtopDorsarixSecretBindDeviceSendRequest();
        // An explicit number takes priority; otherwise the user's saved phone number is used, and
        // with neither the request is never sent.
        if(!TextUtils.isEmpty(phoneNumber)){
            inputDo.setPhoneNo(phoneNumber);
        }else if(!TextUtils.isEmpty(PreferenceHelper.getUserPhoneNum())){
            inputDo.setPhoneNo(PreferenceHelper.getUserPhoneNum());
        }
        if (!TextUtils.isEmpty(inputDo.getPhoneNo())) {
            inputDo.setDeviceName(PhoneInfoHelper.getHstype());
            inputDo.setDeviceVersion(PhoneInfoHelper.getSystemVersion());
            inputDo.setAppVersion(PhoneInfoHelper.getVersion_number());
            // Device model, system version and app version come from PhoneInfoHelper at call time.
            Result<MtopDorsarixSecretBindDeviceSendResponseData> bindRsult = request(inputDo, MtopDorsarixSecretBindDeviceSendResponse.class, MtopDorsarixSecretBindDeviceSendResponseData.class, MethodEnum.GET, true);
            if (bindRsult != null) {
                if (bindRsult.isSuccess()) {
                    logger.info("sendBindDeviceInfo success! ");
                } else {
                    logger.info("sendBindDeviceInfo fail! ");
                }
            }
        }
    }


    /**
     * 后台配置信息接口
     */
    public static MtopDorsarixShopNoAndroidConstantResponseData getAPPUpdateInfo() {
        // Reads the "shopNoAndroidConstant" key fresh on every call without caching, returning
        // null when the call fails or the key is absent.
        MtopDorsarixSecretConfigGetResponseData mtopDorsarixSecretConfigGetResponseData = invokeGetConfig("shopNoAndroidConstant");
        if(mtopDorsarixSecretConfigGetResponseData!=null&&mtopDorsarixSecretConfigGetResponseData.getShopNoAndroidConstant()!=null){
            return mtopDorsarixSecretConfigGetResponseData.getShopNoAndroidConstant();
        }
        return null;
    }

    /**
     * Serves the "androidConstant" settings from the preference cache and reaches the server only
     * when nothing is cached or the cached copy lacks adTms.
     */
    public static MtopDorsarixSecretConstantResponseData getAPPConstonInfo() {
        MtopDorsarixSecretConstantResponseData response = PreferenceHelper.getCacheInfo();
        if(response==null||response.getAdTms()==null){
            MtopDorsarixSecretConfigGetResponseData mtopDorsarixSecretConfigGetResponseData = invokeGetConfig("androidConstant");
            if(mtopDorsarixSecretConfigGetResponseData!=null&&mtopDorsarixSecretConfigGetResponseData.getAndroidConstant()!=null){
                // A fetched value is cached before being returned, so later calls skip the network
                // until the cached copy loses adTms.
                PreferenceHelper.setCacheInfo(mtopDorsarixSecretConfigGetResponseData.getAndroidConstant());
                return mtopDorsarixSecretConfigGetResponseData.getAndroidConstant();
            }
        }else{
            return response;
        }
        return null;
    }

    /**
     * 获取配置信息
     */
    public static MtopDorsarixSecretConfigGetResponseData invokeGetConfig(String keys) {
        // The keys string selects which configuration section the server fills, as the two callers
        // above show with "shopNoAndroidConstant" and "androidConstant".
        MtopDorsarixSecretConfigGetRequest request = new MtopDorsarixSecretConfigGetRequest();
        request.setKeys(keys);
        Result<MtopDorsarixSecretConfigGetResponseData> result = request(request, MtopDorsarixSecretConfigGetResponse.class, MtopDorsarixSecretConfigGetResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /**
     * 设置来电弹屏
     * @param secretphoneNo
     * @param isSwitch
     */
    public static boolean invokeSetIncomeCallAlert(String secretphoneNo, boolean isSwitch) {
        // Stays false for an empty number, a failed call, a null payload or any result string
        // other than "true".
        boolean isSetTrue = false;
        if(!TextUtils.isEmpty(secretphoneNo)){
            MtopDorsarixSlotAlertSetRequest inputDo = new MtopDorsarixSlotAlertSetRequest();
            inputDo.setAlert(isSwitch);
            inputDo.setSecretNo(secretphoneNo);

            Result<MtopDorsarixSlotAlertSetResponseData> result = request(inputDo, MtopDorsarixSlotAlertSetResponse.class, MtopDorsarixSlotAlertSetResponseData.class, MethodEnum.GET, true);
            if (result != null) {
                if (result.isSuccess()&&result.getData() != null) {
                    // The server reports the outcome as the string "true" rather than a boolean,
                    // and the comparison is case-sensitive.
                    if("true".equals(result.getData().getResult())){
                        isSetTrue = true;
                        // Local caches are updated only after the server confirms, so a failed
                        // call leaves them as they were.
                        dealUSSDCache(secretphoneNo,isSwitch);
                    }
                }
            }
        }
        return isSetTrue;
    }

    /**
     * Mirrors a confirmed switch into both the in-memory shop map and the persisted shop list so
     * both show the same state.
     */
    private static void dealUSSDCache(String secretphoneNo,boolean isSwitch){
        EnumSwitchStatus ussdSwitch = isSwitch ? EnumSwitchStatus.OPENED : EnumSwitchStatus.CLOSED;
        // A return of -1 means the number maps to no slot, and the in-memory update is skipped.
        int slotId = CommonUtils.getSlotIDByXHNum(secretphoneNo);
        if (slotId != -1) {
            DailApplication.shopInfoCacheMap.get(slotId).setUssdSwitch(ussdSwitch);
        }
        // Every stored shop with a matching secret number is updated, and the whole list is
        // written back even when none matched.
        List<ShopNoDTO> shops = PreferenceHelper.getShopNoInfo();
        if (shops != null) {
            for (ShopNoDTO shop : shops) {
                if (secretphoneNo.equals(shop.getSecretNo())) {
                    shop.setUssdSwitch(ussdSwitch);
                }
            }
            PreferenceHelper.setShopNoinfo(shops);
        }
    }



    /**
     * 设置USSD信息
     * @param isSwitch
     */
    public static boolean invokeSetIncomeUSSD(boolean isSwitch) {
        // Unlike the per-number alert setting, this applies to the saved user phone number and
        // records the outcome in one global flag.
        boolean isSetTrue = false;
        MtopDorsarixSlotUssdSetRequest inputDo = new MtopDorsarixSlotUssdSetRequest();
        inputDo.setAlert(isSwitch);
        // The number comes from PreferenceHelper, not from the caller, so it must already be
        // saved.
        inputDo.setPhoneNo(PreferenceHelper.getUserPhoneNum());

        Result<MtopDorsarixSlotUssdSetResponseData> result = request(inputDo, MtopDorsarixSlotUssdSetResponse.class, MtopDorsarixSlotUssdSetResponseData.class, MethodEnum.GET, true);
        if (result != null) {
            if (result.isSuccess()&&result.getData() != null) {
                if("true".equals(result.getData().getResult())){
                    isSetTrue = true;
                    // DailApplication.isOpenUssd changes only on a confirmed "true" result and
                    // then equals isSwitch.
                    if(isSwitch){
                        DailApplication.isOpenUssd = true;
                    }else{
                        DailApplication.isOpenUssd = false;
                    }
                }
            }
        }
        return isSetTrue;
    }


    /**
     * 获取店号详情
     * @param phone
     */
    public static MtopSecretShopOperateNoResponseData invokeGetShopNoDetail(String phone) {
        // An empty phone is left unset so the request goes out without a phone number.
        MtopSecretShopOperateNoRequest request = new MtopSecretShopOperateNoRequest();
        if(!TextUtils.isEmpty(phone)){
            request.setPhoneNo(phone);
        }
        Result<MtopSecretShopOperateNoResponseData> result = request(request, MtopSecretShopOperateNoResponse.class, MtopSecretShopOperateNoResponseData.class, MethodEnum.GET, true);
        // The cache check tests only for a non-null payload, not isSuccess; dealResult below still
        // returns null for a failed Result.
        if(result!=null&&result.getData()!=null){
            if(result.getData().getResult()!=null&&result.getData().getResult().size()>0) {
                // The shop map is rebuilt only from a non-empty list, keyed by list position; two
                // shops become keys 0 and 1. An empty list leaves the previous entries in place.
                DailApplication.shopInfoCacheMap.clear();
                for (int i = 0;i<result.getData().getResult().size();i++){
                    DailApplication.shopInfoCacheMap.put(i,result.getData().getResult().get(i));
                }
            }
        }
        return dealResult(result);
    }


    /**
     * 获取店号通话记录
     * @param phoneNo
     * @param num
     * @param minRecordId
     * @param maxRecordId
     * @param beforeTime
     * @param subsId
     */
    public static MtopSecretShopRecordsGetResponseData invokeGetShopNoRecords(String phoneNo,
                                                                              String num,String minRecordId,
                                                                              String maxRecordId,
                                                                              String beforeTime,
                                                                              String subsId) {

        // Phone number and page size are required; without either the call returns null without
        // going to the server.
        if(TextUtils.isEmpty(phoneNo)||TextUtils.isEmpty(num)){
            return null;
        }
        MtopSecretShopRecordsGetRequest request = new MtopSecretShopRecordsGetRequest();
        request.setPhoneNo(phoneNo);
        request.setNum(num);
        // Paging and filter fields are set only when non-empty, so empty strings and nulls are
        // both left out of the request.
        if(!TextUtils.isEmpty(maxRecordId)){
            request.setMaxRecordId(maxRecordId);
        }
        if(!TextUtils.isEmpty(minRecordId)){
            request.setMinRecordId(minRecordId);
        }
        if(!TextUtils.isEmpty(beforeTime)){
            request.setBeforeTime(beforeTime);
        }
        if(!TextUtils.isEmpty(subsId)){
            request.setSubsId(subsId);
        }
        Result<MtopSecretShopRecordsGetResponseData> result = request(request, MtopSecretShopRecordsGetResponse.class, MtopSecretShopRecordsGetResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }

    /***
     * 店号定时关闭设置
     * @param secertNo
     * @param autoShutStatus
     * @param beg
     * @param end
     */
    public static MtopSecretShopTimeShutdownResponseData invokeShopTimeShutdown(String secertNo,String autoShutStatus,String beg,String end){
        // The secret number and status are always sent, while the begin and end times are added
        // only when non-empty, so a request can change the status without touching the time
        // window.
        MtopSecretShopTimeShutdownRequest request = new MtopSecretShopTimeShutdownRequest();
        request.setSecretNo(secertNo);
        request.setAutoShutStatus(autoShutStatus);
        if(!TextUtils.isEmpty(beg)){
            request.setBeg(beg);
        }
        if(!TextUtils.isEmpty(end)){
            request.setEnd(end);
        }

        Result<MtopSecretShopTimeShutdownResponseData> result = request(request, MtopSecretShopTimeShutdownResponse.class, MtopSecretShopTimeShutdownResponseData.class, MethodEnum.GET, true);

        return dealResult(result);
    }

    /**
     * 查询号码归属省市
     * @param phoneNumber
     */
    public static MtopChongzhimobileGetMtsInfoResponseData invokeMtsInfo(String phoneNumber){
        // Sends the number as the mobile field and returns the lookup payload, or null when the
        // call fails.
        MtopChongzhimobileGetMtsInfoRequest request = new MtopChongzhimobileGetMtsInfoRequest();
        request.setMobile(phoneNumber);

        Result<MtopChongzhimobileGetMtsInfoResponseData> result = request(request, MtopChongzhimobileGetMtsInfoResponse.class, MtopChongzhimobileGetMtsInfoResponseData.class, MethodEnum.GET, true);
        return dealResult(result);
    }
}
