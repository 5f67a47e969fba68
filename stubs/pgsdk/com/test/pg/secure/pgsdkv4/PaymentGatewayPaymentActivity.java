// Stand-in for the payment gateway SDK's payment screen. No payment can be made here: it answers
// every order as not paid. Only a test's own call to answerPaid may make it answer paid.
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentGatewayPaymentActivity extends Activity {

    private static String paidTransactionId;

    public static void answerPaid(String transactionId) {
        paidTransactionId = transactionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject response = new JSONObject();
        try {
            response.put("order_id", getIntent().getStringExtra("order_id"));
            response.put("amount", getIntent().getStringExtra("amount"));
            if (paidTransactionId == null) {
                response.put("response_message", "Transaction failed: payment gateway not available");
            } else {
                response.put("response_message", "Transaction successful");
                response.put("transaction_id", paidTransactionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK, new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, response.toString()));
        finish();
    }
}
