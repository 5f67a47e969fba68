/*
 * Shows preview cards for movies, each with a title, a poster and a background of a random opaque
 * colour. For a user whose stored id is not "1", a tap plays the movie's trailer in
 * VideoPlayActivity. With an id of "1", a tap opens the sign-up screen. The poster URL and the
 * trailer URL are separate fields of each PreviewMovies item.
 */
package com.selnetix.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Model.PreviewMovies;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.selnetix.Activity.VideoPlayActivity;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class PreviewMoviesAdapter extends RecyclerView.Adapter<PreviewMoviesAdapter.MyViewHolder> {
    private List<PreviewMovies> previewMoviesList;

    private Context context;

    public PreviewMoviesAdapter(Context context, List<PreviewMovies> previewMoviesList) {
        this.context = context;
        this.previewMoviesList = previewMoviesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_previews, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder home, final int position) {
        // A new Random on each bind means a card gets a new colour every time it is rebound, for
        // example when it scrolls back into view. The colour is not tied to the item.
        Random random = new Random();
        // nextInt(256) returns 0 to 255, the full range of a colour channel. Alpha 255 keeps the
        // card fully opaque.
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);
        int color = Color.argb(255, red, green, blue);
        home.cardView.setCardBackgroundColor(color);

        home.tvTitle.setText(previewMoviesList.get(position).getTitle());

        // The poster is taken from getMovie_post() and is loaded only when it is non-empty.
        if (!previewMoviesList.get(position).getMovie_post().isEmpty()) {
            Picasso.with(context).load(previewMoviesList.get(position).getMovie_post()).fit().into(home.ivThumbnail);
        }

        home.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else {
                    // An item with an empty trailer URL does nothing on tap for a user who passes
                    // the user-id check.
                    if (!previewMoviesList.get(position).getTrailer_url().isEmpty()) {
                        // Playback receives the trailer URL, the item's type, its title and its
                        // movie id as mediaId, along with time "0". FLAG_ACTIVITY_NEW_TASK lets
                        // startActivity work even when the stored context is not an Activity.
                        context.startActivity(new Intent(context, VideoPlayActivity.class)
                                .putExtra("videoUrl", previewMoviesList.get(position).getTrailer_url())
                                .putExtra("type", previewMoviesList.get(position).getType())
                                .putExtra("videoTitle", previewMoviesList.get(position).getTitle())
                                .putExtra("mediaId", previewMoviesList.get(position).getMovie_id())
                                .putExtra("time", "0").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return previewMoviesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
