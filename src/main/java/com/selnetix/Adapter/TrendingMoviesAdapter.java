/*
 * Binds trending movies to rows from row_trending_movies, each with a priced or plain title and a
 * thumbnail, and opens sign-up or movie details on tap. onCreateViewHolder inflates each row and
 * caches its views in MyViewHolder. onBindViewHolder then sets the title, handles the image and
 * attaches the click listener. The title depends on the stored subscription id and the item's
 * price, read at bind time from PreferenceServices. The user id is read only when the row is
 * tapped.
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
import com.selnetix.Model.TrendingMovies;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrendingMoviesAdapter extends RecyclerView.Adapter<TrendingMoviesAdapter.MyViewHolder> {

    private List<TrendingMovies> trendingMoviesList;
    private Context context;

    public TrendingMoviesAdapter(Context context,List<TrendingMovies> trendingMoviesList) {
        this.context = context;
        this.trendingMoviesList = trendingMoviesList;
    }

    @Override
    public TrendingMoviesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_trending_movies, parent, false);

        return new TrendingMoviesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrendingMoviesAdapter.MyViewHolder holder, final int position) {
        // A subscription id of "1" shows the plain title, without a price.
        if (!PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            // A price of "0" or "" leaves the title alone. Otherwise title "Rain", symbol "$" and
            // price "1.50" become "Rain", a newline, then "($1.50)".
            if (!trendingMoviesList.get(position).getPrice().equalsIgnoreCase("0") &&
                    !trendingMoviesList.get(position).getPrice().isEmpty()) {
                holder.tvTitle.setText(trendingMoviesList.get(position).getTitle() + "\n" + "(" +
                        trendingMoviesList.get(position).getCurrency_symbol() +
                        trendingMoviesList.get(position).getPrice() + ")");
            } else {
                holder.tvTitle.setText(trendingMoviesList.get(position).getTitle());
            }
        } else {
            holder.tvTitle.setText(trendingMoviesList.get(position).getTitle());
        }

        // An empty thumbnail URL skips loading and clears a recycled view's earlier image.
        if(!trendingMoviesList.get(position).getMovie_thumb().isEmpty()){
            Picasso.with(context).load(trendingMoviesList.get(position).getMovie_thumb()).fit().into(holder.ivThumbnail);
        } else {
            // Cancelling first stops an earlier, still-pending request for this view from loading
            // its image after the view has been cleared.
            Picasso.with(context).cancelRequest(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }

        // The anonymous listener uses the final position captured at bind time to fetch the movie
        // id when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored user id of "1" is sent to sign-up; every other id opens
                // MovieDetailsActivity with movieId.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")){
                    context.startActivity(new Intent(context, SignUpActivity.class));
                }else {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class)
                            .putExtra("movieId",trendingMoviesList.get(position).getMovie_id()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list's size is the row count, so an empty list shows no rows.
        return trendingMoviesList.size();
    }

    /**
     * Both views are found once at inflation and reused on every bind of this holder.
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
