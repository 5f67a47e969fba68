/*
 * Displays today's trending movies in rows from row_top_trending_movies, with a title that may
 * show a price and a thumbnail. A tap goes to sign-up, to the music details screen for coming-soon
 * items, or to movie details. Unlike the other movie adapters, each item's thumbnail and id come
 * from getMedia_thumb and getMedia_id. onBindViewHolder reads the subscription id from
 * PreferenceServices at bind time, while the click listener reads the user id at tap time, so the
 * two checks can see different stored values.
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
import com.selnetix.Model.TodayTrendingMovies;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopTrendingMoviesAdapter extends RecyclerView.Adapter<TopTrendingMoviesAdapter.MyViewHolder> {

    private List<TodayTrendingMovies> todayTrendingMoviesList;
    private Context context;

    public TopTrendingMoviesAdapter(Context context, List<TodayTrendingMovies> todayTrendingMoviesList) {
        this.context = context;
        this.todayTrendingMoviesList = todayTrendingMoviesList;
    }

    @Override
    public TopTrendingMoviesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_top_trending_movies, parent, false);

        return new TopTrendingMoviesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopTrendingMoviesAdapter.MyViewHolder holder, final int position) {
        if (!PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            // Free items, with price "0" or empty, show only the title. A price "3" with symbol
            // "£" gives the title, then "(£3)" on a new line.
            if (!todayTrendingMoviesList.get(position).getPrice().equalsIgnoreCase("0") &&
                    !todayTrendingMoviesList.get(position).getPrice().isEmpty()) {
                holder.tvTitle.setText(todayTrendingMoviesList.get(position).getTitle() + "\n" + "(" +
                        todayTrendingMoviesList.get(position).getCurrency_symbol() +
                        todayTrendingMoviesList.get(position).getPrice() + ")");
            } else {
                holder.tvTitle.setText(todayTrendingMoviesList.get(position).getTitle());
            }
        }

        // An empty thumbnail URL means no image request for this row.
        if(!todayTrendingMoviesList.get(position).getMedia_thumb().isEmpty()){
            Picasso.with(context).load(todayTrendingMoviesList.get(position).getMedia_thumb()).fit().into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: a user id of "1" reaches sign-up before the coming-soon check is
                // made.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else if(todayTrendingMoviesList.get(position).getComing_soon().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, MusicDetailsActivity.class)
                            .putExtra("musicId", todayTrendingMoviesList.get(position).getMedia_id())
                            .putExtra("comingSoon", "1"));
                } else {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class)
                            .putExtra("movieId", todayTrendingMoviesList.get(position).getMedia_id()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return todayTrendingMoviesList.size();
    }

    /**
     * Holds the title and thumbnail views, looked up once per row.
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
