/*
 * Detects dual-SIM support and places calls or sends SMS through per-slot telephony and SMS
 * objects, which it reaches by reflection on hidden framework classes. init must run first: it
 * stores the context, probes both slots for a telephony manager, subscriber id and SMS manager,
 * and returns null when any manager is missing. Subclasses override the protected getters to reach
 * vendor-specific services and intent extras. call builds an ACTION_CALL intent tagged with the
 * slot, and sendTextMessage tries several reflective send signatures in turn. Failures go to the
 * reporting helpers, which are gated on DualSimFactory.COMMITEVENT and on preference flags that
 * call and sendTextMessage set after a failure.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.ReflecterHelper;
import com.dorsarix.storephone.utils.StackTraceUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础类
 */
public class BaseDualSimAdapter implements DualSimInterface {
	/**
	 * Intent extra names under which a SIM slot index may be carried. The call intents built here
	 * take their keys from getCallActionParams instead.
	 */
	public static final String[] simSlotExtraKeys = new String[] {
			"subscription", "Subscription",
			"com.android.phone.extra.slot",
			"phone",
			"phone_id", "slot",
			"slot_id",
			"phoneId",
			"com.android.phone.DialingMode",
			"simId",
			"simnum", "phone_type",
			"simSlot",
			"linkID",
			"sub_id" };
	public static final String[] simSlotAlternateKeys = new String[] { "simnum", "sim_num", "simid", "sim_id",
			"simindex", "sim_index", "phonetype",
			"phone_type",
			"phoneindex", "phone_index",
			"subscription",
			"moduletype",
			"iccid",
			"sub_id",
			"mode_id",
			"subtype",
			"simtype",
			"subslotcard",
			"sim_slot_type",
			"prefer_sim_id",
			"subscription_id"
	};

	/**
	 * Set to true only by init, when all four manager objects exist and both subscriber ids are
	 * non-null; otherwise it keeps its previous value, false on a new instance.
	 */
	protected boolean isDualSim;
	/**
	 * Context given to init. Until it is set, getSystemServiceByName returns null and every
	 * service lookup fails.
	 */
	protected Context mContext;

	/**
	 * mContext is assigned before any getter runs, because they all resolve services through
	 * getSystemServiceByName. The results of getITelephonyMSim and getLine1NumberGemini are
	 * discarded here; any exceptions those two methods catch are still passed to the reporting
	 * helpers.
	 */
	public DualSimInterface init(Context context) {
		mContext = context;
		Object mMSimTelephonyManager0 = getMSimTelephonyManager(0);
		Object mMSimTelephonyManager1 = getMSimTelephonyManager(1);

		String mPhoneImsi = getSubscriberId(mMSimTelephonyManager0, 0);
		String iSubscriberId = getSubscriberId(mMSimTelephonyManager1, 1);

		getITelephonyMSim(0);
		getITelephonyMSim(1);

		getLine1NumberGemini(0);
		getLine1NumberGemini(1);

		Object mMSimSmsManager1 = getmMSimSmsManager(0);
		Object mMSimSmsManager2 = getmMSimSmsManager(1);

		// Null is returned only when a manager object is missing. If the managers exist but slot 1
		// has no subscriber id (for example, no SIM card), the adapter is still returned, with
		// isDualSim false.
		if (mMSimTelephonyManager0 != null && mMSimTelephonyManager1 != null
				&& mMSimSmsManager1 != null && mMSimSmsManager2 != null) {
			if (mPhoneImsi != null && iSubscriberId != null)
				isDualSim = true;
		} else {
			return null;
		}
		return this;
	}

	/**
	 * Looks up the "phone" binder with ServiceManager.getService and wraps it with
	 * ITelephony.Stub.asInterface, so both indexes get the same interface. cardIndex only appears
	 * in the failure report, and any Throwable yields null.
	 */
	protected Object getITelephonyMSim(int cardIndex) {
		Object result = null;
		try {
			Object iBinder = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class }, new Object[] { "phone" });

			result = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ITelephony$Stub", "asInterface",
					new Class[] { IBinder.class }, new Object[] { iBinder });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getITelephonyMSim", cardIndex, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		return result;
	}

	/**
	 * Always true whatever init found; isDualSim holds the probed answer.
	 */
	@Override
	public boolean isDualMode() {
		return true;
	}

	/**
	 * Slot -1 or 0 uses the public no-argument getSubscriberId. Slot 1 tries a
	 * getSubscriberId(int) overload by reflection. Any other index, for example 2, returns null
	 * without a lookup.
	 */
	protected String getSubscriberId(Object mMSimTelephonyManager, int cardIndex) {
		String subscriberId = null;
		if (cardIndex == -1 || cardIndex == 0)
			subscriberId = ((TelephonyManager) getSystemServiceByName("phone"))
					.getSubscriberId();
		else if (cardIndex == 1) {
			TelephonyManager telephonyManager = ((TelephonyManager) getSystemServiceByName("phone"));
			try {
				subscriberId = (String) ReflecterHelper.invokeMethod(
						telephonyManager, "getSubscriberId",
						new Class[] { int.class }, new Object[] { cardIndex });
			} catch (Throwable e) {
				dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
						"getSubscriberId", cardIndex, e,
						ReflecterHelper.dump(telephonyManager));
			}
		}
		return subscriberId;
	}

	protected Object getSystemServiceByName(String name) {
		// Null when init has not supplied a context.
		return mContext == null ? null : mContext.getSystemService(name);
	}

	/**
	 * The base version returns the same "phone" service for every slot, so init's two slot objects
	 * are one and the same.
	 */
	protected Object getMSimTelephonyManager(int cardIndex) {
		return getSystemServiceByName("phone");
	}

	/**
	 * Hook that lets subclasses remap the slot index before getCallIntent writes it into extras;
	 * the base version leaves it unchanged.
	 */
	protected int getCardIndex(int cardIndex) {
		return cardIndex;
	}

	/**
	 * Same lookup pattern as getITelephonyMSim, but for the "isms" binder wrapped by ISms.Stub.
	 * Every slot gets the same object.
	 */
	protected Object getmMSimSmsManager(int cardIndex) {
		Object result = null;
		try {
			Object iBinder = ReflecterHelper.invokeStaticMethod(
					"android.os.ServiceManager", "getService",
					new Class[] { String.class }, new Object[] { "isms" });

			result = ReflecterHelper.invokeStaticMethod(
					"com.android.internal.telephony.ISms$Stub", "asInterface",
					new Class[] { IBinder.class }, new Object[] { iBinder });
		} catch (Throwable e) {
			dualExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"getmMSimSmsManager", cardIndex, e,
					ReflecterHelper.dump("android.os.ServiceManager")
							+ ReflecterHelper
									.dump("com.android.internal.telephony.ITelephony$Stub"));
		}
		return result;
	}

	/**
	 * Ignores cardIndex and returns the line number of the default telephony service.
	 */
	@Override
	public String getLine1NumberGemini(int cardIndex) {
		return ((TelephonyManager) getSystemServiceByName("phone"))
				.getLine1Number();
	}

	/**
	 * Extra keys that getCallIntent fills with the slot index. Subclasses replace or empty this
	 * list.
	 */
	protected String[] getCallActionParams() {
		return new String[] { "subscription", "Subscription",
				"com.android.phone.extra.slot", "phone", "phone_id",
				"phoneid", "slot", "com.android.phone.DialingMode", "simId",
				"sim_id", "simnum", "sim_index", "phone_type", "simSlot",
				"linkID" };
	}

	/**
	 * Builds an ACTION_CALL intent with a tel: URI and puts the remapped slot index as an int
	 * extra under every key from getCallActionParams. For example, slot 1 with the base list gives
	 * 15 int extras equal to 1.
	 */
	protected Intent getCallIntent(final String phoneNumber, int sdSlotIndex) {
		sdSlotIndex = getCardIndex(sdSlotIndex);

		final Intent dualSimIntent = new Intent();
		dualSimIntent.setAction(Intent.ACTION_CALL);
		dualSimIntent.setData(Uri.fromParts("tel", phoneNumber, null));
		String simSlotCardIndexRelatedRawKeys[] = getCallActionParams();

		for (int i = 0; i < simSlotCardIndexRelatedRawKeys.length; i++) {

			// The boolean slot2 extra is added only while the last key is being processed and only
			// for index 2. With an empty key list the loop body never runs, so this extra is never
			// set.
			if ((i == simSlotCardIndexRelatedRawKeys.length - 1)
					&& (sdSlotIndex == 2))
				dualSimIntent.putExtra("android.phone.extra.slot2", true);

			dualSimIntent.putExtra(simSlotCardIndexRelatedRawKeys[i],
					sdSlotIndex);
		}

		// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that is
		// not an Activity.
		dualSimIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return dualSimIntent;
	}

	@Override
	public boolean call(final String phoneNumber, final int sdSlotIndex) {
		final Intent dualSimIntent = getCallIntent(phoneNumber, sdSlotIndex);

		try {
			dualSimIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(dualSimIntent);
		} catch (ActivityNotFoundException e) {
			dualCallExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
					"call", sdSlotIndex, e);
			// Setting this flag makes dualCallExceptionCommitEvent4WDM skip later call reports.
			PreferenceHelper.setDualCallExceptionWDM(true);
			return false;
		}

		return true;

	}

	/**
	 * Attempts run in this order: sendText with five arguments, sendText with the package name
	 * added, sendTextMessage with a trailing int slot, then sendDualTextMessage with the same
	 * shape. Each step runs only if the one before it failed. A null manager sends nothing and
	 * reports nothing, and the void return gives the caller no result.
	 */
	@Override
	public void sendTextMessage(int mSlotId, String destinationAddress,
			String scAddress, String content, PendingIntent sentIntent,
			PendingIntent deliveryIntent) {
		Object mMSimSmsManager = getmMSimSmsManager(mSlotId);
		if (mMSimSmsManager != null) {
			boolean isSendTextSucceded = sendText(mMSimSmsManager, mSlotId,
					destinationAddress, scAddress, content, sentIntent,
					deliveryIntent);

			if (!isSendTextSucceded) {
				try {
					// getDeclaredMethod finds only methods declared on the runtime class itself,
					// not inherited ones.
					Method method = mMSimSmsManager.getClass()
							.getDeclaredMethod(
									"sendTextMessage",
									new Class[] { String.class, String.class,
											String.class, PendingIntent.class,
											PendingIntent.class, int.class });
					method.invoke(mMSimSmsManager, destinationAddress,
							scAddress, content, sentIntent, deliveryIntent,
							mSlotId);
				} catch (Exception ex) {
					try {
						Method method = mMSimSmsManager.getClass()
								.getDeclaredMethod(
										"sendDualTextMessage",
										new Class[] { String.class,
												String.class, String.class,
												PendingIntent.class,
												PendingIntent.class,
												int.class });
						method.invoke(mMSimSmsManager, destinationAddress,
								scAddress, content, sentIntent, deliveryIntent,
								mSlotId);
					} catch (Exception e) {
						// Reached only after all four attempts have failed. The flag then
						// suppresses later SMS reports.
						dualSmsExceptionCommitEvent4WDM(this.getClass()
								.getSimpleName(), "sendTextMessage", mSlotId,
								e, ReflecterHelper.dump(mMSimSmsManager));
						PreferenceHelper.setDualSmsExceptionWDM(true);
					}
				}
			}
		}
	}

	/**
	 * Success means only that a reflective invoke returned without throwing.
	 */
	private boolean sendText(Object mMSimSmsManager, int mSlotId,
			String destinationAddress, String scAddress, String content,
			PendingIntent sentInent, PendingIntent deliveryIntent) {

		boolean isSendTextSucceded = false;
		if (mMSimSmsManager == null) {
			return isSendTextSucceded;
		}

		try {
			Method method = mMSimSmsManager.getClass().getDeclaredMethod(
					"sendText",
					new Class[] { String.class, String.class, String.class,
							PendingIntent.class, PendingIntent.class });
			method.invoke(mMSimSmsManager, destinationAddress, scAddress,
					content, sentInent, deliveryIntent);
			isSendTextSucceded = true;

		} catch (Exception ex) {
			try {
				Method method = mMSimSmsManager.getClass().getDeclaredMethod(
						"sendText",
						new Class[] { String.class, String.class, String.class,
								String.class, PendingIntent.class,
								PendingIntent.class });
				// The package name becomes the first argument of the six-argument sendText; it
				// stays empty when there is no context.
				String packageName = "";
				if (mContext != null) {
					packageName = mContext.getPackageName();
				}
				method.invoke(mMSimSmsManager, packageName, destinationAddress,
						scAddress, content, sentInent, deliveryIntent);
				isSendTextSucceded = true;
			} catch (Exception e) {
				dualSmsExceptionCommitEvent4WDM(this.getClass().getSimpleName(),
						"sendText", mSlotId, e,
						ReflecterHelper.dump(mMSimSmsManager));
			}
		}

		return isSendTextSucceded;
	}

	/**
	 * Builds a map of class, method, slot, stack trace and optional dump only when COMMITEVENT is
	 * on and the general exception flag is unset. Any Throwable is swallowed, so reporting never
	 * affects the caller.
	 */
	protected void dualExceptionCommitEvent4WDM(String dualClass,
			String dualAction, int simIndex, Throwable exception,
			String dumpString) {
		try {

			if (DualSimFactory.COMMITEVENT
					&& !PreferenceHelper.getDualExceptionWDM()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("class", dualClass);
				map.put("method", dualAction);
				map.put("simIndex", simIndex + "");
				map.put("exception",
						StackTraceUtil.getExceptionString(exception));
				if (dumpString != null) {
					map.put("dumpString", dumpString);
				}
			}

		} catch (Throwable e) {

		}
	}

	/**
	 * Same gating as the general helper, but uses the call-exception flag and takes no dump.
	 */
	protected void dualCallExceptionCommitEvent4WDM(String dualClass,
			String dualAction, int simIndex, Throwable exception) {
		try {

			if (DualSimFactory.COMMITEVENT
					&& !PreferenceHelper.getDualCallExceptionWDM()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("class", dualClass);
				map.put("method", dualAction);
				map.put("simIndex", simIndex + "");
				map.put("exception",
						StackTraceUtil.getExceptionString(exception));
			}

		} catch (Throwable e) {

		}
	}

	/**
	 * Same as the general helper, but gated on the SMS-exception flag that sendTextMessage sets.
	 */
	protected void dualSmsExceptionCommitEvent4WDM(String dualClass,
			String dualAction, int simIndex, Throwable exception,
			String dumpString) {
		try {

			if (DualSimFactory.COMMITEVENT
					&& !PreferenceHelper.getDualSmsExceptionWDM()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("class", dualClass);
				map.put("method", dualAction);
				map.put("simIndex", simIndex + "");
				map.put("exception",
						StackTraceUtil.getExceptionString(exception));
				if (dumpString != null) {
					map.put("dumpString", dumpString);
				}
			}

		} catch (Throwable e) {

		}
	}

	/**
	 * Returns the answer computed by the last init call, or false before init.
	 */
	@Override
	public boolean isDualSim() {
		return isDualSim;
	}
}
