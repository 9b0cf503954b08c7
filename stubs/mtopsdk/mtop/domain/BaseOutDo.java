/* Replacement for the mtop gateway client's reply base (outside SDK, not on a registry):
 * MtopConvert fills ret and the subclass's data from the reply JSON. */
package mtopsdk.mtop.domain;

public abstract class BaseOutDo {
    private String[] ret;

    public String[] getRet() {
        return ret;
    }

    public void setRet(String[] ret) {
        this.ret = ret;
    }

    public abstract Object getData();
}
