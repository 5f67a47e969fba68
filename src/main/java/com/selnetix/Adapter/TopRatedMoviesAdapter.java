/*
 * Fills rows of row_top_rated_movies with top-rated movies, each a title, possibly priced, plus a
 * thumbnail, and sends taps to sign-up or movie details. onCreateViewHolder inflates each row.
 * onBindViewHolder then sets the title from the subscription id and price, requests the thumbnail,
 * and attaches a click listener. The subscription id is read when a row is bound and the user id
 * when it is tapped, both from PreferenceServices.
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
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Model.TopRatedMovies;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopRatedMoviesAdapter extends RecyclerView.Adapter<TopRatedMoviesAdapter.MyViewHolder> {

    private List<TopRatedMovies> topRatedMoviesList;
    private Context context;

    public TopRatedMoviesAdapter(Context context,List<TopRatedMovies> topRatedMoviesList) {
        this.context = context;
        this.topRatedMoviesList = topRatedMoviesList;
    }

    @Override
    public TopRatedMoviesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_top_rated_movies, parent, false);

        return new TopRatedMoviesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopRatedMoviesAdapter.MyViewHolder holder, final int position) {
        // A subscription id of "1" shows the plain title, without a price.
        if (!PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            // Shows a price only when it is neither "0" nor empty. For example, price "2" with
            // currency "€" appends "(€2)" on a second line under the title.
            if (!topRatedMoviesList.get(position).getPrice().equalsIgnoreCase("0") &&
                    !topRatedMoviesList.get(position).getPrice().isEmpty()) {
                holder.tvTitle.setText(topRatedMoviesList.get(position).getTitle() + "\n" + "(" +
                        topRatedMoviesList.get(position).getCurrency_symbol() +
                        topRatedMoviesList.get(position).getPrice() + ")");
            } else {
                holder.tvTitle.setText(topRatedMoviesList.get(position).getTitle());
            }
        } else {
            holder.tvTitle.setText(topRatedMoviesList.get(position).getTitle());
        }

        // No Picasso request is made for an empty thumbnail URL.
        if(!topRatedMoviesList.get(position).getMovie_thumb().isEmpty()){
            Picasso.with(context).load(topRatedMoviesList.get(position).getMovie_thumb()).fit().into(holder.ivThumbnail);
        }

        // The listener keeps the position it was bound with and looks the movie up again when the
        // row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored user id "1" opens SignUpActivity; every other id opens
                // MovieDetailsActivity with the movie id.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")){
                    context.startActivity(new Intent(context, SignUpActivity.class));
                }else {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class)
                            .putExtra("movieId",topRatedMoviesList.get(position).getMovie_id()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topRatedMoviesList.size();
    }

    /**
     * Caches tvTitle and ivThumbnail so binding does not search the row again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivThumbnail = (ImageView) view.findViewById(R.id.ivThumbnail);
        }

    }
}
