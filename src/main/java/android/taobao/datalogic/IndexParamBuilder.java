/*
 * Tracks the window of list items loaded by offset and builds offset and page-size request
 * parameters around it. The put and remove methods move fstIndex or lstIndex by a page's length,
 * then setTotalNum recomputes isFinished and isBeginning, which the getters read. Each getter that
 * returns a value rewrites and returns the same inherited param object.
 */
package android.taobao.datalogic;

import android.taobao.common.dataobject.PageDataObject;
import android.taobao.util.Parameter;
import android.taobao.util.TaoLog;
import android.util.SparseIntArray;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

public class IndexParamBuilder extends ParameterBuilder {
	/**
	 * Offset just past the last loaded item, requested as the start of the next page.
	 */
	private int lstIndex = 0;
	/**
	 * Offset of the first loaded item; a value below 1 means the list head is loaded.
	 */
	private int fstIndex = 0;
	/**
	 * 以页尾的index为key，记录该页的真实条数
	 */
	private SparseIntArray realPage = new SparseIntArray();

	public IndexParamBuilder() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	/**
	 * Refuses an empty total once data has arrived, a finished list, or a page with null data.
	 * Example: pages of 20, 20 and 15 with a total of 55 give lstIndex 20, 40, 55 and realPage
	 * 20→20, 40→20, 55→15; then 55 is not below 55, so isFinished turns true.
	 */
	@Override
	public boolean putLstPage(PageDataObject lstPageInfo) {
		Exist.b(Exist.a() ? 1 : 0);
		boolean bAddSucc = false;
		if (lstPageInfo != null) {
			if (0 == lstPageInfo.totalnum && lstIndex > 0) {
				return bAddSucc;

			}
			if (isFinished) {
				return bAddSucc;
			}

			if (lstPageInfo.data == null) {
				TaoLog.Logw("IndexParamBuilder", "bad total num");
				return bAddSucc;
			}

			lstIndex += lstPageInfo.data.length;
			realPage.put(lstIndex, lstPageInfo.data.length);
			setTotalNum(lstPageInfo.totalnum);
			bAddSucc = true;

		}
		return bAddSucc;
	}

	/**
	 * Moves fstIndex down by the page's length while earlier items remain; setTotalNum is rerun
	 * with the current total only to refresh the flags.
	 */
	@Override
	public boolean putFstPage(PageDataObject pageInfo) {
		Exist.b(Exist.a() ? 1 : 0);
		boolean bAddSucc = false;
		if (0 == pageInfo.totalnum && lstIndex > 0) {
			return bAddSucc;
		}
		if (fstIndex < 1) {
			return bAddSucc;
		}
		fstIndex -= pageInfo.data.length;

		bAddSucc = true;
		TaoLog.Logd("PageParamBuilder", "fstPageNo:" + fstIndex);
		setTotalNum(totalNum);
		return bAddSucc;
	}

	@Override
	public boolean removeFstPage(PageDataObject pageInfo) {
		Exist.b(Exist.a() ? 1 : 0);
		boolean bRemoved = false;
		if (0 == pageInfo.totalnum && lstIndex > 0) {
			return bRemoved;
		}
		if (lstIndex < fstIndex + 1) {
			return bRemoved;
		}
		fstIndex += pageInfo.data.length;
		setTotalNum(totalNum);
		bRemoved = true;
		return bRemoved;
	}

	/**
	 * Lowering lstIndex can turn isFinished back to false, so the next-page getter returns a
	 * parameter again.
	 */
	@Override
	public boolean removeLstPage(PageDataObject pageInfo) {
		Exist.b(Exist.a() ? 1 : 0);
		boolean bRemoved = false;
		if (0 == pageInfo.totalnum && lstIndex > 0) {
			return bRemoved;
		}
		if (lstIndex < fstIndex + 1) {
			return bRemoved;
		}
		lstIndex -= pageInfo.data.length;
		TaoLog.Logd("PageParamBuilder", "lstPageIndex:" + lstIndex);
		setTotalNum(totalNum);

		bRemoved = true;
		return bRemoved;
	}

	/**
	 * isFinished holds when the total is zero or lstIndex has reached it; isBeginning holds while
	 * fstIndex is below 1.
	 */
	private void setTotalNum(int totalNum) {
		Exist.b(Exist.a() ? 1 : 0);
		TaoLog.Logd("IndexParamBuilder", "totalNum:" + totalNum + " fstIndex:" + fstIndex + " lstIndex:" + lstIndex);
		this.totalNum = totalNum;
		if (totalNum != 0 && totalNum > lstIndex) {
			isFinished = false;
		} else {
			isFinished = true;
		}
		if (fstIndex < 1) {
			isBeginning = true;
		} else {
			isBeginning = false;
		}
		this.totalNum = totalNum;
	}

	@Override
	public void clearState() {
		Exist.b(Exist.a() ? 1 : 0);
		realPage.clear();
		totalNum = 0;
		lstIndex = 0;
		fstIndex = 0;

		isFinished = false;
		isBeginning = true;
	}

	@Override
	protected Parameter getOriginPageParam() {
		Exist.b(Exist.a() ? 1 : 0);
		param.putParam(mNextIndexKey, Integer.toString(0));
		param.putParam(mPageSizeKey, Integer.toString(pageSize));
		return param;
	}

	/**
	 * Uses the real size of the page that ended at fstIndex when one is recorded, else pageSize;
	 * with realPage 40→20 and fstIndex 40 it asks for offset 20.
	 */
	@Override
	public Parameter getPrePageParam() {
		Exist.b(Exist.a() ? 1 : 0);
		if (fstIndex <= 0) {
			return null;
		}
		if (realPage.get(fstIndex, -1) != -1) {
			param.putParam(mNextIndexKey, Integer.toString(fstIndex - realPage.get(fstIndex)));
		} else {
			param.putParam(mNextIndexKey, Integer.toString(fstIndex - pageSize));
		}
		param.putParam(mPageSizeKey, Integer.toString(pageSize));
		return param;
	}

	@Override
	public Parameter getNxtPageParam() {
		Exist.b(Exist.a() ? 1 : 0);
		if (isFinished) {
			return null;
		}
		param.putParam(mNextIndexKey, Integer.toString(lstIndex));
		param.putParam(mPageSizeKey, Integer.toString(pageSize));
		return param;
	}

	@Override
	public Parameter getFstPageParam() {
		Exist.b(Exist.a() ? 1 : 0);
		if (fstIndex <= 0) {
			return null;
		}
		param.putParam(mNextIndexKey, Integer.toString(fstIndex));
		param.putParam(mPageSizeKey, Integer.toString(pageSize));
		return param;
	}

	/**
	 * SparseIntArray.get returns 0 for a missing key, so without a recorded size this asks for
	 * lstIndex itself; otherwise it gives the last page's start, e.g. 55 - 15 = 40.
	 */
	@Override
	public Parameter getLstPageParam() {
		Exist.b(Exist.a() ? 1 : 0);
		if (lstIndex <= 0) {
			return null;
		}
		param.putParam(mNextIndexKey, Integer.toString(lstIndex - realPage.get(lstIndex)));
		param.putParam(mPageSizeKey, Integer.toString(pageSize));
		return param;
	}
}
