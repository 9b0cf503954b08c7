/* Stand-in for the ACCS channel's send task (outside SDK, not served): it only keeps the code
 * the request finished with. */
package anetwork.channel.accs;

public class AccsTask {
    private volatile Integer finishCode;

    public void onFinish(int code) {
        finishCode = code;
    }

    public Integer getFinishCode() {
        return finishCode;
    }
}
