/*
 * Binds a list of Movie items to row_top_movies rows as music entries. A price line is added to
 * the title unless the stored subscription id is "1" or the item's price is "0" or empty. The
 * thumbnail loads through Picasso when one is given. A tap sends a user id of "1" to
 * SignUpActivity, and any other id to MusicDetailsActivity with the movie id and a fixed
 * comingSoon of "0".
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
import com.selnetix.Model.Movie;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows related music with an optional price in the title; a tap opens sign-up or music details.
 */
public class RelatedMusicAdapter extends RecyclerView.Adapter<RelatedMusicAdapter.MyViewHolder> {

    private List<Movie> movieList;
    private Context context;

    public RelatedMusicAdapter(Context context,List<Movie> movieList) {
        this.context = context;
        this.movieList = movieList;
    }

    @Override
    public RelatedMusicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_top_movies, parent, false);

        return new RelatedMusicAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RelatedMusicAdapter.MyViewHolder holder, final int position) {
        // With a subscription id of "1" the plain title is shown, without a price.
        if (!PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            // Both "0" and an empty price keep the bare title. For example, title "Song", symbol
            // "$" and price "2" give "Song", then a new line with "($2)".
            if (!movieList.get(position).getPrice().equalsIgnoreCase("0") &&
                    !movieList.get(position).getPrice().isEmpty()) {
                // Symbol and price are joined exactly as given, with no formatting or spacing.
                holder.tvTitle.setText(movieList.get(position).getTitle() + "\n" + "(" +
                        movieList.get(position).getCurrency_symbol() +
                        movieList.get(position).getPrice() + ")");
            } else {
                holder.tvTitle.setText(movieList.get(position).getTitle());
            }
        } else {
            holder.tvTitle.setText(movieList.get(position).getTitle());
        }

        // Picasso rejects an empty path, so an empty thumbnail skips the load.
        if(!movieList.get(position).getMovie_thumb().isEmpty()){
            Picasso.with(context).load(movieList.get(position).getMovie_thumb()).fit().into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored user id is read on each tap, not at bind time.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")){
                    context.startActivity(new Intent(context, SignUpActivity.class));
                }else {
                    // comingSoon is always "0" here, whatever the item holds.
                    context.startActivity(new Intent(context, MusicDetailsActivity.class)
                            .putExtra("musicId",movieList.get(position).getMovie_id())
                            .putExtra("comingSoon","0"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        /**
         * The views are found once per holder, so binding does no lookups.
         */
        MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivThumbnail = (ImageView) view.findViewById(R.id.ivThumbnail);
        }

    }
}
