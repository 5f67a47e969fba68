// Stand-in for the payment gateway SDK (a billing service that can't be had here): only the
// members that OtherPlansActivity uses.
package com.test.pg.secure.pgsdkv4;

public class PGConstants {

    public static final int REQUEST_CODE = 9000;

    public static final String PAYMENT_RESPONSE = "payment_response";
}
