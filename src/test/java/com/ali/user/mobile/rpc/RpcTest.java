/*
 * Calls gateway facades from a worker thread through RpcFactory proxies, built on the handler that
 * InvocationHandlerSelector picks. The tests check the reply and how the local gateway recorded
 * the call. They also check the RpcException raised for a business error, an unknown operation and
 * an unreachable gateway. Each test settles start-up, starts a fresh gateway and installs a data
 * provider before calling.
 */
package com.ali.user.mobile.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ali.user.mobile.Wait;
import com.ali.user.mobile.app.service.BizServiceManager;
import com.ali.user.mobile.core.config.GWUrlConfig;
import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.protocol.GwBizResult;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alideviceinfo.rpc.DeviceInfoFacade;
import com.alipay.mobilesecuritysdk.deviceID.DeviceClientIdManager;
import com.alipay.alideviceinfo.rpc.vo.DeviceInfoRes;
import com.alipay.alideviceinfo.rpc.vo.DeviceInfoVO;
import com.alipay.aliusergw.biz.shared.rpc.model.BindASOReq;
import com.alipay.aliusergw.biz.shared.rpc.model.BindASORes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import accountgw.LocalAccountGateway;
import com.dorsarix.storephone.AppIdle;

/** Facade calls through RpcFactory, the plain and the security handler, and how failures reach the caller. */
@RunWith(RobolectricTestRunner.class)
public class RpcTest {
    private LocalAccountGateway gateway;

    @Before
    public void setUp() throws Exception {
        AppIdle.settle();
        gateway = LocalAccountGateway.start();
        DataProviderFactory.setDataProvider(new DefaultAppProvider(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** the call of that operation whose first argument contains the text (the app's own start also reports) */
    private JSONObject call(String operationType, String argument) {
        // Returns the first recorded call that matches, or null if none does; the argument test is
        // a substring match on the whole args text.
        for (JSONObject call : gateway.calls()) {
            if (operationType.equals(call.getString("operationType")) && call.getString("args").contains(argument)) {
                return call;
            }
        }
        return null;
    }

    @Test
    public void plainFacadeCallReturnsTheDeserializedReply() throws Exception {
        // The gateway answers device reports with this config, and it comes back in the
        // deserialized reply.
        gateway.setReportConfig("5:30");
        final DeviceInfoVO vo = new DeviceInfoVO();
        vo.model = "M1";
        DeviceInfoRes res = Wait.offMain(new Callable<DeviceInfoRes>() {
            public DeviceInfoRes call() {
                // The proxy routes each interface method through the handler chosen for this
                // gateway URL and this facade.
                DeviceInfoFacade facade = RpcFactory.getRpcProxy(DeviceInfoFacade.class,
                        InvocationHandlerSelector.getHandler(GWUrlConfig.getMobileGW(), DeviceInfoFacade.class));
                return facade.reportDeviceInfo(vo);
            }
        });
        assertEquals("5:30", res.clientReportConfig);
        // Device reports go through the plain handler, so the gateway records the call as not
        // secure.
        assertFalse(call("alipay.mobile.alideviceinfo.reportDeviceInfo", "\"M1\"").getBooleanValue("secure"));
    }

    @Test
    public void securityHandlerRoundTripsEncryptedWithTheCallId() throws Exception {
        gateway.addAccount("buyer", "pw", "nick1");
        gateway.bind("ext-1", "buyer");
        GwBizResult<BindASORes> res = Wait.offMain(new Callable<GwBizResult<BindASORes>>() {
            public GwBizResult<BindASORes> call() {
                // The bind service goes through the security handler, so the call is recorded as
                // secure, with a call id and the device client id.
                return BizServiceManager.getBindLoginService().asoLogin("ext-1");
            }
        });
        assertTrue(res.success);
        assertEquals("nick1", res.returnValue.taobaoNick);
        JSONObject call = call("com.alipay.aliusergw.bind.asoLogin", "ext-1");
        assertTrue(call.getBooleanValue("secure"));
        assertEquals("1", call.getString("id"));
        // The client id sent is the one DeviceClientIdManager keeps for the app.
        assertEquals(DeviceClientIdManager.getApdidc(RuntimeEnvironment.getApplication()), call.getString("clientId"));
    }

    @Test
    public void serverErrorsBecomeRpcExceptionOnBothHandlers() throws Exception {
        gateway.addAccount("buyer", "pw", "nick1");
        try {
            Wait.offMain(new Callable<Object>() {
                public Object call() {
                    BindASOReq req = new BindASOReq();
                    req.loginId = "buyer";
                    // A wrong password makes the gateway return a business failure. The proxy
                    // throws it as an RpcException carrying the code, the message and the
                    // operation type.
                    req.password = "wrong";
                    return BizServiceManager.getBindLoginService().bindAndLogin(req);
                }
            });
            fail();
        } catch (RpcException e) {
            assertEquals(LocalAccountGateway.BIZ_FAIL, e.getCode());
            assertEquals("账户名或登录密码不正确", e.getMessage());
            assertEquals("com.alipay.aliusergw.bind.bindAndLogin", e.getOperationType());
        }
        try {
            Wait.offMain(new Callable<Object>() {
                public Object call() {
                    // An operation the gateway does not know also comes back as BIZ_FAIL, not as a
                    // network error.
                    return RpcFactory.getRpcProxy(Unknown.class,
                            InvocationHandlerSelector.getHandler(GWUrlConfig.getMobileGW(), Unknown.class)).nothing();
                }
            });
            fail();
        } catch (RpcException e) {
            assertEquals(LocalAccountGateway.BIZ_FAIL, e.getCode());
        }
    }

    @Test
    public void unreachableGatewayIsANetworkRpcException() throws Exception {
        gateway.stop();
        // Port 1 on the loopback address is used so that the connection fails.
        System.setProperty(GWUrlConfig.GW_URL_PROPERTY, "http://127.0.0.1:1");
        try {
            Wait.offMain(new Callable<Object>() {
                public Object call() {
                    return BizServiceManager.getUserRegisterService().verifyEmailAndVerification("t", "u");
                }
            });
            fail();
        } catch (RpcException e) {
            // A failed connection is reported with code 2.
            assertEquals(2, e.getCode());
        }
    }

    /**
     * On the test's main thread the service call throws instead of making a request.
     */
    @Test(expected = IllegalThreadStateException.class)
    public void noCallOnTheMainThread() {
        BizServiceManager.getUserLoginService().applyToken("sid", "ecode", null);
    }

    /**
     * The OperationType annotation on the method is all the proxy needs to build a call.
     */
    interface Unknown {
        @OperationType("no.such.operation")
        String nothing();
    }
}
