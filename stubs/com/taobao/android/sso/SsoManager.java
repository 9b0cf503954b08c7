// Stand-in for the single-sign-on manager: only its refusal exception is named by the app.
package com.taobao.android.sso;

public class SsoManager {
    public static class UnauthorizedAccessException extends Exception {
        public UnauthorizedAccessException(String message) {
            super(message);
        }
    }
}
