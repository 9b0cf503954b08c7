/*
 * Stands in for a phone with one SIM. Both dual-mode checks report false, and calling and texting
 * do nothing. The only real query reads the line number from the platform TelephonyManager, using
 * the Context that init stores.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SingleSimAdapter implements DualSimInterface {
	private Context mContext;
	
	/**
	 * Must run before getLine1NumberGemini, which dereferences the stored Context. It returns
	 * itself so that creation and setup can be chained.
	 */
	public DualSimInterface init(Context context) {
		mContext = context;
		return this;
	}

	@Override
	public boolean isDualMode() {
		return false;
	}

	@Override
	public boolean isDualSim() {
		return false;
	}

	@Override
	public boolean call(String number, int gemini) {
		return false;
	}

	@Override
	public String getLine1NumberGemini(int gemini) {
		// The slot argument is ignored, because there is only one line to read.
		TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	@Override
	public void sendTextMessage(int gemini, String destinationAddress,
			String scAddress, String text, PendingIntent sentInent,
			PendingIntent deliveryIntent) {
		// NO OP
	}
}
