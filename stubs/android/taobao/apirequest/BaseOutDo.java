/* Stand-in for the Taobao API SDK's reply base (not this project's code): the reply JSON fills the
 * subclass's data. */
package android.taobao.apirequest;

public abstract class BaseOutDo {
    public abstract Object getData();
}
