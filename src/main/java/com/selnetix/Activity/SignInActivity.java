/*
 * Signs a user in: onClick checks the email and password fields and, when they pass, signIn posts
 * them to the login endpoint through a Volley queue while a non-cancelable progress dialog is up.
 * The answer goes to the static signedIn, which SignUpActivity also calls. On status "200",
 * signedIn saves the account fields to PreferenceServices and opens WhosWatchingActivity as a
 * fresh task. PreferenceServices.init runs in onCreate, before any request can be sent, because
 * signedIn reads PreferenceServices.getInstance().
 */
package com.selnetix.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    /*EditText*/
    private EditText etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // A status bar color only takes effect when the translucent flag is cleared and the window
        // draws the system bar backgrounds, so these two calls come before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        // Because the dialog is not cancelable, Back or an outside tap cannot close it; only
        // hideProgressDialog does, from the request callbacks.
        progressDialog.setCancelable(false);

        Initialize();
    }

    private void Initialize() {
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        TextView tvSignIn = findViewById(R.id.tvSignIn);
        TextView tvSignUp = findViewById(R.id.tvSignUp);

        tvSignIn.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure: a blank email, then an email that
        // Constant.isValidEmail rejects, then a blank password. For example, "   " in the email
        // field trims to empty and shows "Enter E-Mail Id".
        int id = v.getId();
        if (id == R.id.tvSignUp) {
            startActivity(new Intent(this, SignUpActivity.class));
            // finish() removes this screen, so the sign-in and sign-up screens swap rather than
            // stack.
            finish();
        } else if (id == R.id.tvSignIn) {
            if (etEmail.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (!Constant.isValidEmail(etEmail.getText().toString().trim())) {
                Toast.makeText(this, "Enter Valid E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (etPassword.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Password", Toast.LENGTH_SHORT).show();
            } else {
                signIn();
            }
        }
    }

    private void signIn() {
        showProgressDialog();
        // Volley delivers both callbacks on the main thread, so the dialog, and the toasts and
        // activity starts in signedIn, can be handled there. A failed request only closes the
        // dialog.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.login, response -> {
            hideProgressDialog();
            signedIn(this, response);
        }, error -> hideProgressDialog()) {
            // Volley calls this when it builds the form-encoded body, so the field values are read
            // at send time, not when the request object is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", etEmail.getText().toString().trim());
                params.put("password", etPassword.getText().toString());
                return params;
            }
        };
        // Each attempt has a 30 s timeout, with one retry. With the default backoff multiplier of
        // 1, the retry's timeout grows to 30000 + 30000 × 1 = 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /*Stores the account of a login or register answer and opens the profile picker*/
    static void signedIn(Activity activity, String response) {
        // signedIn is static and package-private so that SignUpActivity can pass its register
        // answer here too. Each getString throws JSONException on a missing key. Keys saved before
        // that point stay saved, and no screen opens; for example, a missing "image" leaves
        // main_id, user_id, name and email stored. "status" is compared as the string "200", not
        // as a number.
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("status").equals("200")) {
                JSONObject data = object.getJSONObject("data");
                PreferenceServices.getInstance().setMainId(data.getString("main_id"));
                PreferenceServices.getInstance().setUserId(data.getString("user_id"));
                PreferenceServices.getInstance().setUserName(data.getString("name"));
                PreferenceServices.getInstance().setUserEmail(data.getString("email"));
                PreferenceServices.getInstance().setUserProfileImage(data.getString("image"));
                PreferenceServices.getInstance().setUserSubscriptionId(data.getString("subscription_id"));
                PreferenceServices.getInstance().setUserAgeRestriction(data.getString("age_restriction"));
                // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so
                // Back from the picker cannot return to the sign-in or sign-up screen.
                activity.startActivity(new Intent(activity, WhosWatchingActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
            } else {
                // Any status other than "200" shows the server's message. If "message" is absent,
                // getString throws and control ends in the catch.
                Toast.makeText(activity, "" + object.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*Show Progress Dialog*/
    private void showProgressDialog() {
        // The guard keeps a second call from re-showing a dialog that is already open.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // ProgressDialog builds its own content while it is being shown, so the custom layout
            // is set after show() to replace it. The transparent window background leaves only
            // that layout visible.
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /*Hide Progress Dialog*/
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
