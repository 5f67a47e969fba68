/*
 * Shows the stored user email and opens the change-email or billing-history screens, or closes
 * itself, depending on which view is tapped.
 */
package com.selnetix.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;

public class MyAccountActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Called before Initialize, which reads the email through
        // PreferenceServices.getInstance().
        PreferenceServices.init(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        Initialize();
    }

    /**
     * Reads the email once, so a change made on the change-email screen is not reflected here
     * until this activity is created again.
     */
    private void Initialize() {
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvEmail = findViewById(R.id.tvEmail);
        RelativeLayout rlChangeEmail = findViewById(R.id.rlChangeEmail);
        RelativeLayout rlBillingHistory = findViewById(R.id.rlBillingHistory);

        tvEmail.setText(PreferenceServices.getInstance().getUserEmail());

        // All three views share this activity as listener, and onClick tells them apart by view
        // id.
        ivBack.setOnClickListener(this);
        rlChangeEmail.setOnClickListener(this);
        rlBillingHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tapped row starts a new screen on top of this one, while back finishes this one.
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.rlChangeEmail) {
            startActivity(new Intent(this, ChangeEmailActivity.class));
        } else if (id == R.id.rlBillingHistory) {
            startActivity(new Intent(this, BillingHistoryActivity.class));
        }
    }
}
