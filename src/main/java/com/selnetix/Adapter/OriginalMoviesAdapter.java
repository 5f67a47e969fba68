/*
 * Shows a grid of movie entries with a title and a thumbnail. The title may carry a price,
 * depending on the stored subscription id and the item's price. A tap either opens a sign-up
 * screen, the movie details screen or, for coming-soon items, the music details screen.
 * PreferenceServices is read on every bind and every tap, so a change to the stored ids shows up
 * on the next bind or tap without rebuilding the adapter.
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

import com.selnetix.Activity.MovieDetailsActivity;
import com.selnetix.Activity.MusicDetailsActivity;
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Model.OriginalMovies;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OriginalMoviesAdapter extends RecyclerView.Adapter<OriginalMoviesAdapter.MyViewHolder> {
    private List<OriginalMovies> originalMoviesList;

    private Context context;

    public OriginalMoviesAdapter(Context context, List<OriginalMovies> originalMoviesList) {
        this.context = context;
        this.originalMoviesList = originalMoviesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_original_movies, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder home, final int position) {
        // With a subscription id of "1" the plain title is shown, without a price.
        if (!PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            // A price of "0" or an empty price counts as free and shows the plain title. Otherwise
            // the price is appended on a second line. For example, title "Dune", symbol "$" and
            // price "4.99" give "Dune\n($4.99)".
            if (originalMoviesList.get(position).getPrice().equalsIgnoreCase("0") || originalMoviesList.get(position).getPrice().isEmpty()) {
                home.tvTitle.setText(originalMoviesList.get(position).getTitle());
            } else {
                home.tvTitle.setText(originalMoviesList.get(position).getTitle() + "\n(" + originalMoviesList.get(position).getCurrency_symbol() + originalMoviesList.get(position).getPrice() + ")");
            }
        } else {
            home.tvTitle.setText(originalMoviesList.get(position).getTitle());
        }

        // An empty thumbnail URL skips the Picasso request.
        if (!originalMoviesList.get(position).getMedia_thumb().isEmpty()) {
            Picasso.with(context).load(originalMoviesList.get(position).getMedia_thumb()).fit().into(home.ivThumbnail);
        }

        // The lambda captures the bind-time position and looks the item up in the list only when
        // the row is tapped.
        home.itemView.setOnClickListener(view -> {
            // When the stored user id equals "1", every tap goes to SignUpActivity and no details
            // screen opens.
            if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                context.startActivity(new Intent(context, SignUpActivity.class));
            } else {
                // Coming-soon movies are sent to MusicDetailsActivity with comingSoon "1", not to
                // MovieDetailsActivity. Every other item opens the movie screen with its media id.
                if(originalMoviesList.get(position).getComing_soon().equalsIgnoreCase("1")){
                    context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("musicId", originalMoviesList.get(position).getMedia_id()).putExtra("comingSoon","1"));

                }else {
                context.startActivity(new Intent(context, MovieDetailsActivity.class).putExtra("movieId", originalMoviesList.get(position).getMedia_id()));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return originalMoviesList.size();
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
