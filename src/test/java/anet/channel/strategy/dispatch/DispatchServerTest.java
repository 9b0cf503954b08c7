package anet.channel.strategy.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatchServerTest {

    @Test
    public void theUrlCarriesTheSignedKeysAndLeavesTheRestAsFormFields() {
        DispatchServer server = DispatchServer.getInstance();
        server.setServerDomain("dispatch.local");
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appkey", "12345");
        params.put("netType", "wifi");
        params.put("domain", "gw.shop a");
        params.put("sign", "s1");

        assertTrue(server.isNeedUpdateServerIp());
        assertEquals("http://dispatch.local:80/amdc/mobileDispatch?appkey=12345&domain=gw.shop%20a&sign=s1",
                server.getUrl(false, 0, params));
        assertEquals("{netType=wifi}", params.toString());

        List<String> ips = new ArrayList<String>(Arrays.asList("10.0.0.1"));
        server.setServerIp(ips, System.currentTimeMillis() + 60000);
        assertFalse(server.isNeedUpdateServerIp());
        assertEquals("http://10.0.0.1:80/amdc/mobileDispatch", server.getUrl(false, 3, null));
        server.clearServerIp("10.0.0.1");
        assertTrue(server.isNeedUpdateServerIp());
        assertEquals("http://dispatch.local:80/amdc/mobileDispatch", server.getUrl(false, 0, null));
    }

    @Test
    public void dispatchEventsReachTheListenersUntilRemoved() {
        final List<DispatchEvent> events = new ArrayList<DispatchEvent>();
        IDispatchEventListener listener = new IDispatchEventListener() {
            @Override
            public void onEvent(DispatchEvent event) {
                events.add(event);
            }
        };
        DispatchListenerManager.getInstance().addListener(listener);
        DispatchEvent event = new DispatchEvent(DispatchEvent.DNSSUCCESS, "{}");
        DispatchListenerManager.getInstance().fireEvent(event);
        DispatchListenerManager.getInstance().removeListener(listener);
        DispatchListenerManager.getInstance().fireEvent(event);
        assertEquals(1, events.size());
        assertSame(event, events.get(0));
    }
}
