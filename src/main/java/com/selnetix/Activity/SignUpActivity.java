/*
 * Registers a new account: onClick checks name, email and password, and signUp posts them to the
 * register endpoint through a Volley queue behind a non-cancelable progress dialog. A successful
 * answer goes to SignInActivity.signedIn, which saves the account and opens WhosWatchingActivity.
 * Tapping tvSignIn swaps back to SignInActivity. PreferenceServices.init runs in onCreate, ahead
 * of any request, because signedIn reads PreferenceServices.getInstance().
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

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    private RequestQueue requestQueue;
    private ProgressDialog progressDialog;

    /*EditText*/
    private EditText etName, etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        PreferenceServices.init(this);
        requestQueue = Volley.newRequestQueue(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Clearing the translucent flag and letting the window draw the bar backgrounds is what
        // lets setStatusBarColor apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressDialog = new ProgressDialog(this);
        // Back and outside taps cannot close the dialog; only the request callbacks dismiss it.
        progressDialog.setCancelable(false);

        Initialize();
    }

    private void Initialize() {
        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        TextView tvSignUp = findViewById(R.id.tvSignUp);
        TextView tvSignIn = findViewById(R.id.tvSignIn);

        tvSignUp.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first failed check wins, in this order: blank name, blank email, email rejected by
        // Constant.isValidEmail, blank password. For example, a name of "  " trims to empty and
        // shows "Enter Name" whatever the other fields hold.
        int id = v.getId();
        if (id == R.id.tvSignIn) {
            startActivity(new Intent(this, SignInActivity.class));
            // finish() closes this screen, so sign-in replaces it instead of stacking on top of
            // it.
            finish();
        } else if (id == R.id.tvSignUp) {
            if (etName.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Name", Toast.LENGTH_SHORT).show();
            } else if (etEmail.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (!Constant.isValidEmail(etEmail.getText().toString().trim())) {
                Toast.makeText(this, "Enter Valid E-Mail Id", Toast.LENGTH_SHORT).show();
            } else if (etPassword.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Password", Toast.LENGTH_SHORT).show();
            } else {
                signUp();
            }
        }
    }

    private void signUp() {
        showProgressDialog();
        // On error, only the dialog is closed and no message is shown.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.register, response -> {
            hideProgressDialog();
            // The register answer is the login answer, so the new account is signed in the same way.
            SignInActivity.signedIn(this, response);
        }, error -> hideProgressDialog()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", etName.getText().toString().trim());
                params.put("email", etEmail.getText().toString().trim());
                params.put("password", etPassword.getText().toString());
                return params;
            }
        };
        // Each attempt has a 30 s timeout, with one retry. Under the default multiplier of 1, the
        // retry's timeout doubles to 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /*Show Progress Dialog*/
    private void showProgressDialog() {
        // Showing is skipped if the dialog is already up. The custom layout is set after show()
        // because the dialog sets up its own content while showing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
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
