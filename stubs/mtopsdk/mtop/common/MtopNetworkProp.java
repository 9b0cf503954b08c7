/* Replacement for the mtop gateway client's call options (outside SDK, not on a registry). */
package mtopsdk.mtop.common;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.ProtocolEnum;

public class MtopNetworkProp {
    public boolean autoRedirect = true;
    public int retryTime = 0;
    public MethodEnum method = MethodEnum.GET;
    public ProtocolEnum protocol = ProtocolEnum.HTTP;

    public void setAutoRedirect(boolean autoRedirect) {
        this.autoRedirect = autoRedirect;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public void setMethod(MethodEnum method) {
        this.method = method;
    }

    public void setProtocol(ProtocolEnum protocol) {
        this.protocol = protocol;
    }
}
