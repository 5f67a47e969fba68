/*
 * Presents a form that either creates a new profile or edits an existing one, with the mode chosen
 * by the "isFrom" intent extra. In edit mode it posts the main id to Constant.manageProfile, picks
 * the returned profile whose user_id equals the "userId" extra, and fills in the name, the kept
 * image and the age radio button. On save it checks the name, builds a JSON body from the form and
 * sends it through a Retrofit APIServices to editProfile or createProfile, again chosen by
 * strIsFrom. A reply with status "200" closes the screen, and any reply that has a body shows its
 * message.
 */
package com.selnetix.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.R;
import com.selnetix.ResponseHandler.CreateProfile;
import com.selnetix.ResponseHandler.EditProfile;
import com.selnetix.Retrofit.APIServices;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CreateEditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * strUserId is set only in edit mode and strImage only by the prefill; both go back out on
     * save, so in create mode image is sent as "" and the id key is main_id instead.
     */
    private String strIsFrom = "", strUserId = "", strImage = "";

    private EditText etName;
    private RadioGroup rgAgeRestriction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_profile);
        PreferenceServices.init(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Callers pass "isFrom". The value "edit" turns on edit mode and also reads "userId"; any
        // other value, such as the "create" sent by ManageProfileActivity, means create mode.
        strIsFrom = getIntent().getStringExtra("isFrom");
        if (strIsFrom.equals("edit")) {
            strUserId = getIntent().getStringExtra("userId");
        }

        // Initialize comes after the extras are read because it branches on strIsFrom, and the
        // prefill it starts compares rows against strUserId.
        Initialize();
    }

    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvTitle = findViewById(R.id.tvTitle);
        etName = findViewById(R.id.etName);
        rgAgeRestriction = findViewById(R.id.rgAgeRestriction);
        TextView tvSave = findViewById(R.id.tvSave);

        if (strIsFrom.equals("edit")) {
            tvTitle.setText("Edit Profile");
            profileDetails();
        } else {
            tvTitle.setText("Create Profile");
        }

        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    /*Fills the form with the profile being edited*/
    private void profileDetails() {
        // The server is asked for every profile under the main id, not for one profile. The loop
        // keeps the entry whose user_id equals strUserId, and if none matches the form stays
        // empty.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.manageProfile, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        if (jsonObject1.getString("user_id").equals(strUserId)) {
                            etName.setText(jsonObject1.getString("name"));
                            strImage = jsonObject1.getString("image");
                            // Radio buttons are found by tag, and findViewWithTag compares with
                            // equals, so a server value of "2" checks only a button whose tag is
                            // the string "2". No match leaves the group unchanged.
                            RadioButton radioButton = rgAgeRestriction.findViewWithTag(jsonObject1.getString("age_restriction"));
                            if (radioButton != null) {
                                radioButton.setChecked(true);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceServices.getInstance().getMainId());
                return params;
            }
        };
        // The request has a 30 s timeout and one retry; with the default multiplier of 1, the
        // retry's timeout grows to 60 s (30000 + 30000 × 1).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvSave) {
            // Trimming makes a name of only spaces count as empty, so no request is sent for it.
            if (etName.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Name", Toast.LENGTH_SHORT).show();
            } else {
                saveProfile();
            }
        }
    }

    private void saveProfile() {
        // The checked button supplies two fields: its tag becomes age_restriction and its visible
        // text becomes maturity.
        RadioButton radioButton = findViewById(rgAgeRestriction.getCheckedRadioButtonId());
        JSONObject body = new JSONObject();
        try {
            // Edit mode identifies the profile by its own user_id; create mode sends main_id from
            // preferences instead, never both.
            if (strIsFrom.equals("edit")) {
                body.put("user_id", strUserId);
            } else {
                body.put("main_id", PreferenceServices.getInstance().getMainId());
            }
            body.put("name", etName.getText().toString().trim());
            body.put("age_restriction", radioButton.getTag());
            body.put("maturity", radioButton.getText());
            body.put("image", strImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new OkHttp client and Retrofit service are built on every save, with the
        // Constant.TimeOut values read as seconds and Constant.BASE_URL_main as the base URL.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(Constant.TimeOut.CONNECTION_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constant.TimeOut.SOCKET_TIME_OUT, TimeUnit.SECONDS)
                .build();
        APIServices apiServices = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL_main)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIServices.class);
        // The body goes out as raw JSON text, whereas the Volley prefill request sends form
        // fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());

        if (strIsFrom.equals("edit")) {
            apiServices.editProfile(requestBody).enqueue(new Callback<EditProfile>() {
                @Override
                public void onResponse(@NonNull Call<EditProfile> call, @NonNull Response<EditProfile> response) {
                    // Retrofit leaves body() null for non-2xx replies, so those end silently with
                    // no toast and the screen stays open.
                    if (response.body() != null) {
                        profileSaved(response.body().getStatus(), response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EditProfile> call, @NonNull Throwable t) {
                    Toast.makeText(CreateEditProfileActivity.this, "Could not save the profile", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            apiServices.createProfile(requestBody).enqueue(new Callback<CreateProfile>() {
                @Override
                public void onResponse(@NonNull Call<CreateProfile> call, @NonNull Response<CreateProfile> response) {
                    if (response.body() != null) {
                        profileSaved(response.body().getStatus(), response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CreateProfile> call, @NonNull Throwable t) {
                    Toast.makeText(CreateEditProfileActivity.this, "Could not save the profile", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /*Back to the profile list, which shows the change*/
    private void profileSaved(String status, String message) {
        // Concatenating with "" shows "null" instead of throwing when the reply has no message.
        // The screen closes only for status "200"; otherwise the user stays to try again.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
        if ("200".equals(status)) {
            finish();
        }
    }
}
