/*
 * Binds Wishlist items of mixed media types to row_search rows, filling title, rating, short
 * description, duration, a type label and a Picasso thumbnail. The string type code drives both
 * the label set in onBindViewHolder and the details screen a tap opens: "1" opens movie details,
 * "2" and "5" open series details, and anything else opens music details. Unlike the other
 * adapters shown, no user-id check comes before the details screens.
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
import com.selnetix.Activity.SeriesDetailsActivity;
import com.selnetix.Model.Wishlist;
import com.selnetix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds the wishlist of mixed media types to the search row layout and opens the matching details
 * screen for each type on tap.
 */
public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.MyViewHolder> {

    private List<Wishlist> wishlistList;
    private Context context;

    public WishlistAdapter(Context context,List<Wishlist> wishlistList) {
        this.context = context;
        this.wishlistList = wishlistList;
    }

    @Override
    public WishlistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search, parent, false);

        return new WishlistAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WishlistAdapter.MyViewHolder holder, final int position) {

        // bringToFront moves the rating to the top of its parent's drawing order, so it draws over
        // any sibling it overlaps.
        holder.tvRating.bringToFront();
        holder.tvTitle.setText(wishlistList.get(position).getTitle());
        holder.tvRating.setText(wishlistList.get(position).getRating());
        holder.tvDescription.setText(wishlistList.get(position).getShort_description());
        // Codes "1" to "5" map to labels. Any other code leaves tvType holding whatever text it
        // already had, from the layout or an earlier bind.
        if (wishlistList.get(position).getType().equalsIgnoreCase("1")){
            holder.tvType.setText("Movie");
        } else if (wishlistList.get(position).getType().equalsIgnoreCase("2")){
            holder.tvType.setText("Series");
        }else if (wishlistList.get(position).getType().equalsIgnoreCase("3")){
            holder.tvType.setText("Music");
        }else if (wishlistList.get(position).getType().equalsIgnoreCase("4")){
            holder.tvType.setText("Coming Soon");
        }else if (wishlistList.get(position).getType().equalsIgnoreCase("5")){
            holder.tvType.setText("TV Shows");
        }
        holder.tvDuration.setText(wishlistList.get(position).getDura());
        // Picasso rejects an empty path, so an empty thumbnail skips the load.
        if(!wishlistList.get(position).getMedia_thumb().isEmpty()){
            Picasso.with(context).load(wishlistList.get(position).getMedia_thumb()).fit().into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(view -> {
            // Codes are matched as whole strings, so a code such as " 1" with a space falls
            // through to the music branch.
            if (wishlistList.get(position).getType().equalsIgnoreCase("1")){
                context.startActivity(new Intent(context, MovieDetailsActivity.class)
                        .putExtra("movieId",wishlistList.get(position).getMedia_id()));
            } else if (wishlistList.get(position).getType().equalsIgnoreCase("2") ||
                    wishlistList.get(position).getType().equalsIgnoreCase("5")) {
                // Series and TV shows share the series screen. The code is sent as seriesType, so
                // that screen receives "2" or "5".
                context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                        .putExtra("seriesId",wishlistList.get(position).getMedia_id())
                        .putExtra("seriesType",wishlistList.get(position).getType()));
            }else {
                // Every other code, "3" and "4" included, opens music details with comingSoon set
                // to "0".
                context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("comingSoon","0")
                        .putExtra("musicId", wishlistList.get(position).getMedia_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return wishlistList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvType, tvDuration, tvDescription, tvRating;
        ImageView ivThumbnail;

        /**
         * The views are found once per holder, so binding does no lookups.
         */
        MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvDuration = (TextView) view.findViewById(R.id.tvDuration);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvRating = (TextView) view.findViewById(R.id.tvRating);
            ivThumbnail = (ImageView) view.findViewById(R.id.ivThumbnail);
        }

    }
}
