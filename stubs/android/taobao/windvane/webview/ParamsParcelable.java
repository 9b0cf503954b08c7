/* Stand-in for the hybrid web container's page options (outside code), passed as the extra
 * "PARAMS": JS bridge on, native navigation bar, loading indicator. */
package android.taobao.windvane.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamsParcelable implements Parcelable {
	private boolean jsbridgeEnabled;
	private boolean navBarEnabled;
	private boolean showLoading;

	public void setJsbridgeEnabled(boolean enabled) {
		jsbridgeEnabled = enabled;
	}

	public void setNavBarEnabled(boolean enabled) {
		navBarEnabled = enabled;
	}

	public void setShowLoading(boolean show) {
		showLoading = show;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeBooleanArray(new boolean[] {jsbridgeEnabled, navBarEnabled, showLoading});
	}

	public static final Creator<ParamsParcelable> CREATOR = new Creator<ParamsParcelable>() {
		@Override
		public ParamsParcelable createFromParcel(Parcel source) {
			boolean[] values = new boolean[3];
			source.readBooleanArray(values);
			ParamsParcelable params = new ParamsParcelable();
			params.jsbridgeEnabled = values[0];
			params.navBarEnabled = values[1];
			params.showLoading = values[2];
			return params;
		}

		@Override
		public ParamsParcelable[] newArray(int size) {
			return new ParamsParcelable[size];
		}
	};
}
