/*
 * Shared string keys for registration data. The token and mobile number keys are the same strings
 * that PayPasswordImplementActivity reads from its intent extras.
 */
package com.ali.user.mobile.register;

import com.taobao.verify.Verifier;

public class RegisterConstants {

    public final static String REGISTPARAM = "registParam";

    public final static String REGISTER_MOBILENO = "mobileno";

    public final static String REGISTER_NICK = "nick";

    /**
     * Must stay equal to the extra names the password screen reads, or the token arrives as null.
     */
    public final static String REGISTER_TOKEN = "token";

    public static final String LETTER = "letter";

    public static final String LETTER_STR = "letter_str";

    public final static String REGION_INFO = "region";

    public final static String REGISTER_OPENDIALOG = "opendialog";

    public RegisterConstants() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

}
