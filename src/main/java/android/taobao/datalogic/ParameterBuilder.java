package android.taobao.datalogic;

import android.taobao.common.dataobject.PageDataObject;
import android.taobao.util.Parameter;

/**
 * Builds the request parameters of a paged list from the pages loaded so far.
 */
public abstract class ParameterBuilder {
	protected int totalNum;
	protected boolean isFinished;
	protected boolean isBeginning = true;
	protected Parameter param;
	protected String mNextIndexKey;
	protected String mPageSizeKey;
	protected int pageSize;

	/**
	 * Sets the base request parameters, the names of the start and page size parameters, and the page size.
	 */
	public void setParam(Parameter param, String nextIndexKey, String pageSizeKey, int pageSize) {
		this.param = param;
		this.mNextIndexKey = nextIndexKey;
		this.mPageSizeKey = pageSizeKey;
		this.pageSize = pageSize;
	}

	public abstract boolean putLstPage(PageDataObject page);

	public abstract boolean putFstPage(PageDataObject page);

	public abstract boolean removeFstPage(PageDataObject page);

	public abstract boolean removeLstPage(PageDataObject page);

	public abstract void clearState();

	protected abstract Parameter getOriginPageParam();

	public abstract Parameter getPrePageParam();

	public abstract Parameter getNxtPageParam();

	public abstract Parameter getFstPageParam();

	public abstract Parameter getLstPageParam();
}
