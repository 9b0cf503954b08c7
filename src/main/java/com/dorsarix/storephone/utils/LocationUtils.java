/*
 * Looks up the region and carrier name of a phone number. queryLocationFromServer strips a +86
 * prefix and submits a queryLocation task to the shared executor. That task calls
 * RequestManager.invokeMtsInfo, parses the first catList entry as JSON, caches the result in
 * LocationDBUtils under the first seven digits, and posts the display text to the TextView.
 * LocationUtils is a lazily created singleton that onDestroy clears.
 */
package com.dorsarix.storephone.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.MtopChongzhimobileGetMtsInfoResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtils {
	private static DorsaRixLog logger = DorsaRixLog
			.getLogger(LocationUtils.class.getSimpleName());
	private static LocationUtils locationDBUtils;



	/**
	 * Runs on the executor, so each TextView update goes through setTextOnUi, which posts it to
	 * the view's thread.
	 */
	class queryLocation implements Runnable {

		String phone;
		TextView tv;

		public queryLocation(String phone, TextView tv) {
			this.phone = phone;
			this.tv = tv;
		}

		private void setTextOnUi(final String text) {
			tv.post(new Runnable() {
				@Override
				public void run() {
					tv.setText(text);
				}
			});
		}

		@Override
		public void run() {
			MtopChongzhimobileGetMtsInfoResponseData mtopChongzhimobileGetMtsInfoResponseData = RequestManager
					.invokeMtsInfo(phone);
			if (mtopChongzhimobileGetMtsInfoResponseData != null
					&& mtopChongzhimobileGetMtsInfoResponseData.getResult() > 0) {
				JSONObject json = null;
				String areaName = "";
				String city = "";
				String catName = "";
				String showCatName = "";
				
				// Only the first catList entry is read; a success value of "false" or a JSON error
				// clears the text and caches nothing.
				String testString = (String) mtopChongzhimobileGetMtsInfoResponseData.getCatList().get(0);
				try {
					json = new JSONObject(testString);
					if(json.getString("success").equals("false")){
						setTextOnUi("");
						return;
					}
					areaName = json.getString("areaName");
					city = json.getString("city");
					catName = json.getString("catName");
					showCatName = json.getString("showCatName");
					
				} catch (JSONException e) {
					e.printStackTrace();
					setTextOnUi("");
					return;
				}
				// An empty showCatName leaves the TextView unchanged and caches nothing.
				if (!TextUtils.isEmpty(showCatName)) {
					// For 170 numbers, a carrier name longer than two characters that contains one
					// of the three carrier words is cut to its last two characters; a
					// five-character name keeps its fourth and fifth characters.
					if (phone.startsWith("170")){
						if(catName.length() >2
								&&(catName.contains("移动") || catName
										.contains("电信") || catName
										.contains("联通"))){
							catName = catName.substring(catName.length()-2,catName.length());
						}
						// The cache key is the first seven digits, which the length check in
						// queryLocationFromServer guarantees exist.
						LocationDBUtils.getInstance().insertLocation(
								phone.subSequence(0, 7).toString(),
								areaName + city+ " " +catName);
					} else {
						LocationDBUtils.getInstance().insertLocation(
								phone.subSequence(0, 7).toString(),
								areaName + city);
					}
					setTextOnUi(areaName + city + " " + showCatName);
					
				}
			} else {
				setTextOnUi("");
			}
		}

	}

	public void queryLocationFromServer(String phone, final TextView tv) {
		// The length is checked before the +86 prefix is stripped, so a +86 number still has at
		// least eight characters afterwards.
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			tv.setText("");
			return;
		}
		if (phone.startsWith("+86")) {
			phone = phone.substring(3);
		}
		DailApplication.executorService.submit(new queryLocation(phone, tv));
	}

	public static synchronized LocationUtils getInstance() {
		if (locationDBUtils == null) {
			locationDBUtils = new LocationUtils();
		}
		return locationDBUtils;
	}

	public static synchronized void onDestroy(){
		locationDBUtils = null;
	}

	public void destroy() {
	}

}
