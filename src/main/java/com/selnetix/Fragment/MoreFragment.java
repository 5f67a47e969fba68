/*
 * Builds the "more" menu. It has rows that open account, profile, multiplex, notification and plan
 * screens, a kids-mode toggle that restarts MainActivity, a logout confirmation, and a horizontal
 * strip of profiles. The profile strip follows a cache-then-network pattern on each resume:
 * showUserListing renders the JSON stored in PreferenceServices, then userListing posts the main
 * user id, and its reply is rendered and cached again. onResume also highlights the More tab in
 * MainActivity's static bottom bar and keeps two notification indicators in step with
 * Constant.readNotification. onDestroyView cancels and stops the queue created in onCreateView.
 */
package com.selnetix.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selnetix.Activity.MainActivity;
import com.selnetix.Activity.ManageProfileActivity;
import com.selnetix.Activity.MyAccountActivity;
import com.selnetix.Activity.NotificationListActivity;
import com.selnetix.Activity.OtherPlansActivity;
import com.selnetix.Activity.PurchasedMultiplexActivity;
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Adapter.ManageProfileAdapter;
import com.selnetix.Model.ManageProfile;
import com.selnetix.R;
import com.selnetix.Util.Constant;
import com.selnetix.Util.PreferenceServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerViewManageProfile;
    /**
     * Made non-cancelable in onCreateView, so back presses do not dismiss it; shown and hidden
     * through showProgressDialog and hideProgressDialog.
     */
    private ProgressDialog progressDialog;
    private RequestQueue requestQueue;
    /**
     * Local notification indicator, kept in step with MainActivity.ivReadNotification in onResume.
     */
    private ImageView ivNotificationRead;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_more, container, false);
        // Must come before any PreferenceServices.getInstance call, including the ones in
        // onResume.
        PreferenceServices.init(getActivity());
        requestQueue = Volley.newRequestQueue(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        Initialize(v);

        return v;
    }

    private void Initialize(View v) {
        RelativeLayout rlKids = v.findViewById(R.id.rlKids);
        TextView tvKids = v.findViewById(R.id.tvKids);

        // The label is chosen only when the view is built. Toggling restarts MainActivity, so the
        // next build picks up the new label.
        if (Constant.isKidsSelected) {
            tvKids.setText("Exit Kids");
        } else {
            tvKids.setText("Kids");
        }

        ivNotificationRead =  v.findViewById(R.id.ivNotificationRead);

        recyclerViewManageProfile = v.findViewById(R.id.recyclerViewManageProfile);
        // Horizontal, non-reversed strip of profiles.
        LinearLayoutManager newProductsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewManageProfile.setLayoutManager(newProductsLayoutManager);
        recyclerViewManageProfile.setItemAnimator(new DefaultItemAnimator());
        recyclerViewManageProfile.setHasFixedSize(true);

        RelativeLayout rlMyAccount = v.findViewById(R.id.rlMyAccount);
        RelativeLayout rlManageProfile = v.findViewById(R.id.rlManageProfile);
        RelativeLayout rlMultiplex = v.findViewById(R.id.rlMultiplex);
        RelativeLayout rlNotifications = v.findViewById(R.id.rlNotifications);
        RelativeLayout rlOtherPlans = v.findViewById(R.id.rlOtherPlans);
        RelativeLayout rlLogout = v.findViewById(R.id.rlLogout);

        rlKids.setOnClickListener(this);
        rlMyAccount.setOnClickListener(this);
        rlManageProfile.setOnClickListener(this);
        rlMultiplex.setOnClickListener(this);
        rlNotifications.setOnClickListener(this);
        rlOtherPlans.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row registered in Initialize arrives here by view id; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.rlKids:
                // Both branches flip the global kids flag and restart MainActivity with NEW_TASK |
                // CLEAR_TASK. That finishes every activity in the task, so every screen is rebuilt
                // under the new mode.
                if (Constant.isKidsSelected) {
                    Constant.isKidsSelected = false;
                    startActivity(new Intent(getActivity(), MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    Constant.isKidsSelected = true;
                    startActivity(new Intent(getActivity(), MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                break;
            case R.id.rlMyAccount:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.rlManageProfile:
                startActivity(new Intent(getActivity(), ManageProfileActivity.class));
                break;
            case R.id.rlMultiplex:
                startActivity(new Intent(getActivity(), PurchasedMultiplexActivity.class));
                break;
            case R.id.rlNotifications:
                startActivity(new Intent(getActivity(), NotificationListActivity.class));
                break;
            case R.id.rlOtherPlans:
                startActivity(new Intent(getActivity(), OtherPlansActivity.class));
                break;
            case R.id.rlLogout:
                // Cancelable, so back or an outside touch closes it just like "no".
                final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
                dialog.setContentView(R.layout.logout_popup);
                dialog.setCancelable(true);

                TextView no = dialog.findViewById(R.id.no);
                TextView yes = dialog.findViewById(R.id.yes);

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored preferences are cleared before navigating. The clear-task flags
                        // then empty the back stack, so back cannot return to screens opened
                        // before logout.
                        PreferenceServices.getInstance().clearPreferences();

                        startActivity(new Intent(getActivity(), SignUpActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        // The dialog is closed after startActivity, because its owning activity is
                        // being finished by the clear-task flags.
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.ivHome.setImageResource(R.drawable.icon_home_unselected);
        MainActivity.ivSearch.setImageResource(R.drawable.icon_search_unselected);
        MainActivity.ivComingSoon.setImageResource(R.drawable.icon_coming_soon_unselected);
        MainActivity.ivWishlist.setImageResource(R.drawable.icon_wishlist_unselected);
        MainActivity.ivMore.setImageResource(R.drawable.icon_more_selected);

        MainActivity.tvHome.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvSearch.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvComingSoon.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvWishlist.setTextColor(getResources().getColor(R.color.white));
        MainActivity.tvMore.setTextColor(getResources().getColor(R.color.orange1));

        // The bottom bar and this menu show the same notification state, both taken from the
        // global flag.
        if (Constant.readNotification) {
            MainActivity.ivReadNotification.setVisibility(View.VISIBLE);
            ivNotificationRead.setVisibility(View.VISIBLE);
        } else {
            MainActivity.ivReadNotification.setVisibility(View.GONE);
            ivNotificationRead.setVisibility(View.GONE);
        }

        // Runs on every resume, not just once, so returning from ManageProfileActivity shows
        // changes: the cached list comes first and is then refreshed from the network.
        showUserListing(PreferenceServices.getInstance().getUsersListing());
        userListing();
    }

    private void userListing() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://moviehub.example/api/Users/manageprofile",
                response -> {

                    showUserListing(response);

                    // Cached whatever the status, so the next resume first renders exactly what
                    // the server last returned.
                    PreferenceServices.getInstance().setUsersListing(response);

                }, error -> {
            if (error instanceof NetworkError) {

            } else if (error instanceof ServerError) {

            } else if (error instanceof AuthFailureError) {

            } else if (error instanceof ParseError) {

            } else if (error instanceof TimeoutError) {

            }

        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Profiles are listed for the main account id stored in preferences.
                params.put("user_id", PreferenceServices.getInstance().getMainId());
                return params;
            }
        };
        // Same policy as elsewhere: 30000 ms, one retry at 60000 ms, about 90 s before the error
        // callback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Parses one response into ManageProfile items. Any JSONException or a non-200 status clears
     * the adapter, so no partial list is ever shown.
     */
    private void showUserListing(String response) {
        boolean responseSuccess;
        List<ManageProfile> userListingList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            String status = jsonObject.getString("status");

            // Compared as text; a numeric 200 also yields "200" through getString.
            if(status.equals("200")) {
                responseSuccess = true;

                // Read as a string and parsed again, so either an array or a string holding JSON
                // array text is accepted.
                JSONArray jArrayValue = new JSONArray(jsonObject.getString("data"));

                for(int i=0; i<jArrayValue.length(); i++) {
                    JSONObject jsonObject1 = jArrayValue.getJSONObject(i);

                    ManageProfile userListing = new ManageProfile();
                    userListing.setUser_id(jsonObject1.getString("user_id"));
                    userListing.setName(jsonObject1.getString("name"));
                    userListing.setImage(jsonObject1.getString("image"));
                    userListing.setMaturity(jsonObject1.getString("maturity"));
                    userListing.setAge_restriction(jsonObject1.getString("age_restriction"));
                    userListing.setIs_main(jsonObject1.getString("is_main"));
                    userListingList.add(userListing);
                }

            } else {
                responseSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseSuccess = false;
        }
        if(responseSuccess) {
            // A new adapter each time, replacing both the cached render and any earlier network
            // render.
            ManageProfileAdapter userListingAdapter = new ManageProfileAdapter(getActivity(), userListingList);
            recyclerViewManageProfile.setAdapter(userListingAdapter);
        } else {
            recyclerViewManageProfile.setAdapter(null);
        }
    }

    /**
     * Shows only when not already visible, so repeated calls do not stack. The layout is set after
     * show() because ProgressDialog installs its own content when first shown, which would
     * override an earlier setContentView.
     */
    private void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.item_progress);
            // A transparent window background leaves only the custom layout visible;
            // requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hideProgressDialog() {
        // Guarded so dismissing an already hidden dialog does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches every request, so no pending profile reply reaches showUserListing after the
        // views are destroyed; the queue is then stopped.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
