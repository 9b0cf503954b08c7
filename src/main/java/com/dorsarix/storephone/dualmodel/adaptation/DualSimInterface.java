package com.dorsarix.storephone.dualmodel.adaptation;

import android.app.PendingIntent;
import android.content.Context;

/**
 * One device's way to call, read the line number and send SMS through a given SIM slot.
 */
public interface DualSimInterface {

	/**
	 * Returns this when the device fits the adapter, else null.
	 */
	DualSimInterface init(Context context);

	boolean isDualMode();

	boolean isDualSim();

	boolean call(String number, int gemini);

	String getLine1NumberGemini(int gemini);

	void sendTextMessage(int gemini, String destinationAddress, String scAddress, String text,
			PendingIntent sentIntent, PendingIntent deliveryIntent);
}
