/* Stand-in for the Taobao API SDK's marker of request and reply objects (not this project's code). */
package android.taobao.common.i;

public interface IMTOPDataObject {
}
