// Stand-in for the payment gateway SDK: holds the order that OtherPlansActivity fills in.
package com.test.pg.secure.pgsdkv4;

import java.util.HashMap;
import java.util.Map;

public class PaymentParams {

    final Map<String, String> values = new HashMap<>();

    public void setAPiKey(String apiKey) {
        values.put("api_key", apiKey);
    }

    public void setOrderId(String orderId) {
        values.put("order_id", orderId);
    }

    public void setMode(String mode) {
        values.put("mode", mode);
    }

    public void setAmount(String amount) {
        values.put("amount", amount);
    }

    public void setCurrency(String currency) {
        values.put("currency", currency);
    }

    public void setDescription(String description) {
        values.put("description", description);
    }

    public void setName(String name) {
        values.put("name", name);
    }

    public void setPhone(String phone) {
        values.put("phone", phone);
    }

    public void setEmail(String email) {
        values.put("email", email);
    }

    public void setCity(String city) {
        values.put("city", city);
    }

    public void setState(String state) {
        values.put("state", state);
    }

    public void setCountry(String country) {
        values.put("country", country);
    }

    public void setZipCode(String zipCode) {
        values.put("zip_code", zipCode);
    }

    public void setReturnUrl(String returnUrl) {
        values.put("return_url", returnUrl);
    }

    public void setPaymentOptions(String paymentOptions) {
        values.put("payment_options", paymentOptions);
    }
}
