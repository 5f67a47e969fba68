/*
 * Lets the signed-in user change their account email. The current email is prefilled from
 * preferences, and submit checks the three fields in a fixed order, stopping at the first failure
 * with a toast. Only when all pass does it post the user id, the trimmed new email and the
 * password. The current email field is checked but not sent. On a "200" status the server's
 * message is shown, all preferences are cleared and the app restarts at SignInActivity in a new
 * task; on any other status only the message is shown.
 */
package com.selnetix.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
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

public class ChangeEmailActivity extends AppCompatActivity implements View.OnClickListener {

    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    /*EditText*/
    private EditText etCurrentEmail, etNewEmail, etCurrentPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        // Must run before Initialize, which reads the stored email through
        // PreferenceServices.getInstance().
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user while the request runs. Only
        // hideProgressDialog closes it.
        progressDialog.setCancelable(false);

        Initialize();
    }

    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        etCurrentEmail = findViewById(R.id.etCurrentEmail);
        // The current email is filled from preferences but stays editable. It must still pass the
        // checks below.
        etCurrentEmail.setText(PreferenceServices.getInstance().getUserEmail());
        etNewEmail = findViewById(R.id.etNewEmail);
        etCurrentPassword = findViewById(R.id.etCurrentPassword);
        TextView tvSubmit = findViewById(R.id.tvSubmit);

        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvSubmit) {
            // Checks run top to bottom and the first failing one shows its toast, so no request is
            // sent. Example: with a valid current email and an empty new email, "Enter New E-Mail
            // Id" appears and the password is never checked.
            if (etCurrentEmail.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Current E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (!Constant.isValidEmail(etCurrentEmail.getText().toString().trim())) {
                Toast.makeText(this, "Enter Valid Current E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (etNewEmail.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter New E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (!Constant.isValidEmail(etNewEmail.getText().toString().trim())) {
                Toast.makeText(this, "Enter Valid New E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (etCurrentPassword.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Current Password", Toast.LENGTH_SHORT).show();
            } else {
                changeEMail();
            }
        }
    }

    private void changeEMail() {
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/Users/changeemail", response -> {
            hideProgressDialog();
            try {
                JSONObject object = new JSONObject(response);
                // The status is matched case-insensitively against "200". The server's "message"
                // is shown on both branches.
                if (object.getString("status").equalsIgnoreCase("200")) {
                    Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_LONG).show();
                    // Stored session data is cleared before leaving. NEW_TASK with CLEAR_TASK
                    // removes every activity in the task, so Back cannot return to a screen that
                    // was opened while signed in.
                    PreferenceServices.getInstance().clearPreferences();
                    startActivity(new Intent(this, SignInActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // For a malformed reply, the dialog is already hidden and no toast is shown. The
                // form stays as filled in.
                hideProgressDialog();
            }
        }, error -> {
            // On any request error the dialog closes and the user gets no message.
            hideProgressDialog();
            if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof TimeoutError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                // The new email is sent trimmed, as validation checked it.
                params.put("new_email", etNewEmail.getText().toString().trim());
                params.put("password", etCurrentPassword.getText().toString());
                return params;
            }
        };
        // The timeout is 30000 ms with one retry. The retry waits 60000 ms, because the default
        // multiplier of 1 adds the current timeout once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /*Show Progress Dialog*/
    private void showProgressDialog() {
        // The guard prevents a second show. The custom layout is applied after show() so the
        // dialog's own content does not replace it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /*Hide Progress Dialog*/
    private void hideProgressDialog() {
        // The isShowing check lets both the response and error paths call this without dismissing
        // twice.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled requests never deliver to their listeners. This keeps callbacks from starting
        // activities or showing toasts after this activity is destroyed.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
