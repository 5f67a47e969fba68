/*
 * Shows music entries as rows with a title and a thumbnail. A tap opens either a sign-up screen or
 * the music details screen. Unlike the movie and series lists, every item goes to the same details
 * screen, and the item's own coming-soon value is passed along as an extra.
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

import com.selnetix.Activity.MusicDetailsActivity;
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Model.OriginalMusic;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OriginalMusicAdapter extends RecyclerView.Adapter<OriginalMusicAdapter.MyViewHolder> {
    private List<OriginalMusic> originalMusicList;

    private Context context;

    public OriginalMusicAdapter(Context context, List<OriginalMusic> originalMusicList) {
        this.context = context;
        this.originalMusicList = originalMusicList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_original_music, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder home, final int position) {
        // The title is shown as is, with no price suffix and no subscription check.
        home.tvTitle.setText(originalMusicList.get(position).getTitle());

        // A thumbnail is loaded only when its URL is non-empty.
        if (!originalMusicList.get(position).getMedia_thumb().isEmpty()) {
            Picasso.with(context).load(originalMusicList.get(position).getMedia_thumb()).fit().into(home.ivThumbnail);
        }

        home.itemView.setOnClickListener(view -> {
            // When the stored user id equals "1", a tap opens SignUpActivity instead of the
            // details screen. The id is read from PreferenceServices at tap time.
            if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                context.startActivity(new Intent(context, SignUpActivity.class));
            } else {
                // comingSoon is forwarded unchanged from the item, so MusicDetailsActivity
                // receives whatever string the model holds and not a fixed "0" or "1".
                context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("comingSoon",originalMusicList.get(position).getComing_soon()).putExtra("musicId", originalMusicList.get(position).getMedia_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return originalMusicList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);

        }
    }
}
