// Stand-in for the login SDK's reply handle: the login caller answers each step through it.
package com.ali.user.mobile.login;

import android.os.Parcelable;

public abstract class AbsNotifyFinishCaller {
    public abstract void notifyPacelable(Parcelable bizParams);
}
