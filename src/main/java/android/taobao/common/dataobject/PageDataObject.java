package android.taobao.common.dataobject;

/**
 * One page of a list reply: the list's total item count and this page's items.
 */
public class PageDataObject {
	public int totalnum;
	public Object[] data;
}
