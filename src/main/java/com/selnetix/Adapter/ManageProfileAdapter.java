/*
 * Shows one row per ManageProfile, with its name and a circular thumbnail, and turns taps into
 * navigation. The pencil icon opens CreateEditProfileActivity in edit mode for that profile's user
 * id. A tap on the rest of the row stores the profile's id, image and age restriction in
 * PreferenceServices and restarts MainActivity in a fresh task. The adapter reads the caller's
 * list in place on each bind and count, so whoever changes that list must notify the adapter.
 */
package com.selnetix.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Activity.CreateEditProfileActivity;
import com.selnetix.Activity.MainActivity;
import com.selnetix.Model.ManageProfile;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ManageProfileAdapter extends RecyclerView.Adapter<ManageProfileAdapter.MyViewHolder> {

    private Context context;
    /**
     * List supplied by the caller and read in place; its size is the row count and each index maps
     * to one row.
     */
    private List<ManageProfile> manageProfileList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivEditProfile;
        CircleImageView ivThumbnail;

        MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivEditProfile = view.findViewById(R.id.ivEditProfile);
            ivThumbnail = view.findViewById(R.id.ivThumbnail);
        }
    }

    public ManageProfileAdapter(Context context,
                                List<ManageProfile> manageProfileList) {
        this.context = context;
        this.manageProfileList = manageProfileList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_manage_profile, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvTitle.setText(manageProfileList.get(position).getName());

        // A null image throws here; an empty one shows the layout's grey instead of a recycled
        // holder's previous thumbnail.
        if (!manageProfileList.get(position).getImage().isEmpty()) {
            Picasso.with(context)
                    .load(manageProfileList.get(position).getImage())
                    .fit()
                    .into(holder.ivThumbnail);
        } else {
            Picasso.with(context).cancelRequest(holder.ivThumbnail);
            holder.ivThumbnail.setImageResource(android.R.color.darker_gray);
        }

        holder.ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras name the mode as "edit" and carry the profile's user id, which lets
                // the opened screen tell editing apart from creation.
                context.startActivity(new Intent(context, CreateEditProfileActivity.class)
                        .putExtra("isFrom", "edit")
                        .putExtra("userId", manageProfileList.get(position).getUser_id()));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three preference writes come before startActivity, so MainActivity already
                // sees the chosen profile's values when it starts.
                PreferenceServices.getInstance().setUserId(manageProfileList.get(position).getUser_id());
                PreferenceServices.getInstance().setUserProfileImage(manageProfileList.get(position).getImage());
                PreferenceServices.getInstance().setUserAgeRestriction(manageProfileList.get(position).getAge_restriction());
                // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so
                // going back does not return to this list; NEW_TASK also lets startActivity work
                // when context is not an Activity.
                context.startActivity(new Intent(context, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    @Override
    public int getItemCount() {
        return manageProfileList.size();
    }
}
