/*
 * Binds a list of Music items to row_original_music rows. Each row shows a title and, when one is
 * given, a thumbnail loaded with Picasso. A tap checks the stored user id: "1" goes to
 * SignUpActivity, and any other id goes to MusicDetailsActivity with the item's coming-soon value
 * and movie id.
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
import com.selnetix.Model.Music;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for the Home music row, on the original-music row layout. A tap asks the user to sign up or opens music details.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MyViewHolder> {
    private List<Music> musicList;

    private Context context;

    public MusicAdapter(Context context, List<Music> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_original_music, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder home, final int position) {
        home.tvTitle.setText(musicList.get(position).getTitle());

        // Picasso rejects an empty path, so an empty thumbnail skips the load and leaves the image
        // view as it was.
        if (!musicList.get(position).getMovie_thumb().isEmpty()) {
            Picasso.with(context).load(musicList.get(position).getMovie_thumb()).fit().into(home.ivThumbnail);
        }

        // position is captured at bind time, and the item is looked up again in musicList when the
        // tap happens.
        home.itemView.setOnClickListener(view -> {
            // The id is read at tap time, so a sign-in after binding takes effect without
            // rebinding.
            if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                context.startActivity(new Intent(context, SignUpActivity.class));
            } else {
                // The item's own coming-soon value is passed under "comingSoon", whereas
                // RelatedMusicAdapter always sends "0".
                context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("comingSoon",musicList.get(position).getComing_soon()).putExtra("musicId", musicList.get(position).getMovie_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        /**
         * The views are found once per holder, so binding does no lookups.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);

        }
    }
}
