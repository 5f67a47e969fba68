/*
 * Shows one promotion image under a transparent status bar. Picasso loads it from the URL in the
 * "promotionImage" extra, and the back arrow closes the screen.
 */
package com.selnetix.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

public class PromotionActivity extends AppCompatActivity implements View.OnClickListener
{
    private String strPromotionImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        PreferenceServices.init(this);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Same status bar setup as the other screens: the translucent flag is cleared so the
        // transparent colour applies, and the layout runs under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        if(getIntent() != null)
        {
            // If the extra is absent this becomes null, which Initialize skips like an empty URL.
            strPromotionImage = getIntent().getStringExtra("promotionImage");
        }

        Initialize();
    }

    private void Initialize()
    {
        ImageView ivBack = findViewById(R.id.ivBack);
        ImageView ivPromotion = findViewById(R.id.ivPromotion);

        // An empty or missing URL is skipped, which leaves the image view showing its layout default.
        if(!TextUtils.isEmpty(strPromotionImage))
        {
            // Picasso downloads in the background and sets the bitmap on ivPromotion once loading
            // finishes.
            Picasso.with(this).load(strPromotionImage).into(ivPromotion);
        }

        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Only the back arrow is registered with this listener, so no other id reaches this
        // switch.
        switch (view.getId())
        {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
