/*
 * Hosts the app's tabbed shell: five bottom-bar containers each swap a newly made fragment into
 * R.id.frameLayout, and HomeFragment is loaded on first creation. Initialize assigns the bar's
 * icons and labels to public static fields before any fragment is attached. On every creation a
 * notification request compares the server's notification count with
 * NotificationListActivity.openedNotifications. It stores the result in Constant.readNotification
 * and shows or hides the notification dot.
 */
package com.selnetix.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnetix.Fragment.ComingSoonFragment;
import com.selnetix.Fragment.HomeFragment;
import com.selnetix.Fragment.MoreFragment;
import com.selnetix.Fragment.SearchFragment;
import com.selnetix.Fragment.WishlistFragment;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /*Bottom bar, restyled by each tab's fragment when it resumes*/
    public static ImageView ivHome, ivSearch, ivComingSoon, ivWishlist, ivMore, ivReadNotification;
    public static TextView tvHome, tvSearch, tvComingSoon, tvWishlist, tvMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialised before any PreferenceServices.getInstance() call, such as the user id read
        // when the notification request is sent.
        PreferenceServices.init(this);

        /*Draw the layout behind a transparent status bar*/
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        // This must run before the first fragment is committed and before allNotification, because
        // fragments restyle the static bar views and the response toggles ivReadNotification.
        Initialize();

        // After recreation the fragment manager restores the current tab itself; replacing it here
        // would send the user back to Home.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
        // Runs on each onCreate, including recreation, so the dot is refreshed then too.
        allNotification();
    }

    private void Initialize() {
        ivHome = findViewById(R.id.ivHome);
        ivSearch = findViewById(R.id.ivSearch);
        ivComingSoon = findViewById(R.id.ivComingSoon);
        ivWishlist = findViewById(R.id.ivWishlist);
        ivMore = findViewById(R.id.ivMore);
        ivReadNotification = findViewById(R.id.ivReadNotification);
        tvHome = findViewById(R.id.tvHome);
        tvSearch = findViewById(R.id.tvSearch);
        tvComingSoon = findViewById(R.id.tvComingSoon);
        tvWishlist = findViewById(R.id.tvWishlist);
        tvMore = findViewById(R.id.tvMore);

        LinearLayout llHome = findViewById(R.id.llHome);
        LinearLayout llSearch = findViewById(R.id.llSearch);
        LinearLayout llComingSoon = findViewById(R.id.llComingSoon);
        LinearLayout llWishlist = findViewById(R.id.llWishlist);
        LinearLayout llMore = findViewById(R.id.llMore);

        llHome.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llComingSoon.setOnClickListener(this);
        llWishlist.setOnClickListener(this);
        llMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a fresh fragment even when that tab is already shown, so the tab's view
        // state is rebuilt from scratch.
        switch (v.getId()) {
            case R.id.llHome:
                showFragment(new HomeFragment());
                break;
            case R.id.llSearch:
                showFragment(new SearchFragment());
                break;
            case R.id.llComingSoon:
                showFragment(new ComingSoonFragment());
                break;
            case R.id.llWishlist:
                showFragment(new WishlistFragment());
                break;
            case R.id.llMore:
                showFragment(new MoreFragment());
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to the previous tab. commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    /*Shows the notification dot while there are notifications the user has not opened*/
    private void allNotification() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.allNotification, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    // Example: 5 notifications with 3 opened gives true and shows the dot, while 3
                    // with 3 opened gives false and hides it. Non-200 replies and parse errors
                    // leave both the dot and the flag as they were.
                    Constant.readNotification = jsonArray.length() > NotificationListActivity.openedNotifications;
                    ivReadNotification.setVisibility(Constant.readNotification ? View.VISIBLE : View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Keyed on getUserId(), while the profile screens send getMainId().
                params.put("user_id", PreferenceServices.getInstance().getUserId());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
