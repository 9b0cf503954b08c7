/*
 * Fixes the data source's result type to PageDataObject; the two-argument constructor passes cache
 * policy 0 to DataSourceImpl, the other forwards the caller's policy.
 */
package android.taobao.datalogic;

import android.app.Application;
import android.taobao.common.dataobject.PageDataObject;
import android.taobao.common.i.DLConnectorHelper;

import com.taobao.verify.Verifier;

public class ListDataSource extends DataSourceImpl {
	public ListDataSource(DLConnectorHelper mConnector, Application app) {
		super(mConnector, 0, app, PageDataObject.class);
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	public ListDataSource(DLConnectorHelper mConnector, int catchPolicy, Application app) {
		super(mConnector, catchPolicy, app, PageDataObject.class);
	}
}
