/*
 * Binds a list of Search results to rows inflated from row_search. Each row shows title, rating,
 * description, a type label, duration and a thumbnail, and a tap opens a details screen chosen by
 * the result's type code. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * views in MyViewHolder. It then calls onBindViewHolder with a position to fill those views from
 * the list entry there and attach the click handler. The same type codes drive both the label text
 * and the choice of screen, so a new code has to be handled in both places.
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
import com.selnetix.Model.Search;
import com.selnetix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    /**
     * Held as passed in; getItemCount and every bind read it, so its size and entries define the
     * rows.
     */
    private List<Search> searchList;
    private Context context;

    public SearchAdapter(Context context,List<Search> searchList) {
        this.context = context;
        this.searchList = searchList;
    }

    @Override
    public SearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search, parent, false);

        return new SearchAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.MyViewHolder holder, final int position) {

        // Moves the rating view to the end of its parent's drawing order, so it is drawn over any
        // sibling it overlaps.
        holder.tvRating.bringToFront();
        holder.tvTitle.setText(searchList.get(position).getTitle());
        holder.tvRating.setText(searchList.get(position).getRating());
        holder.tvDescription.setText(searchList.get(position).getDescription());
        // Maps type codes "1" to "5" to labels; any other code leaves tvType's current text
        // unchanged.
        if (searchList.get(position).getType().equalsIgnoreCase("1")){
            holder.tvType.setText("Movie");
        } else if (searchList.get(position).getType().equalsIgnoreCase("2")){
            holder.tvType.setText("Series");
        }else if (searchList.get(position).getType().equalsIgnoreCase("3")){
            holder.tvType.setText("Music");
        }else if (searchList.get(position).getType().equalsIgnoreCase("4")){
            holder.tvType.setText("Coming Soon");
        }else if (searchList.get(position).getType().equalsIgnoreCase("5")){
            holder.tvType.setText("TV Shows");
        }
        holder.tvDuration.setText(searchList.get(position).getDura());
        // An empty thumbnail URL skips the Picasso request, and fit() scales the image to the
        // ImageView's laid-out size.
        if(!searchList.get(position).getMedia_thumb().isEmpty()){
            Picasso.with(context).load(searchList.get(position).getMedia_thumb()).fit().into(holder.ivThumbnail);
        }

        // The listener captures the bound position and reads the entry again on each tap, so the
        // list must still hold the item at that position when the row is tapped.
        holder.itemView.setOnClickListener(view -> {
            if (searchList.get(position).getType().equalsIgnoreCase("1")){
                context.startActivity(new Intent(context, MovieDetailsActivity.class)
                        .putExtra("movieId",searchList.get(position).getMedia_id()));
            } else if (searchList.get(position).getType().equalsIgnoreCase("2") ||
                    searchList.get(position).getType().equalsIgnoreCase("5")) {
                // Series ("2") and TV Shows ("5") share the series screen, and seriesType carries
                // the code so that screen receives which of the two was tapped.
                context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                        .putExtra("seriesId",searchList.get(position).getMedia_id())
                        .putExtra("seriesType",searchList.get(position).getType()));
            }else {
                // Every other code, Music ("3") and Coming Soon ("4"), opens the music screen, with
                // comingSoon "1" for Coming Soon only.
                context.startActivity(new Intent(context, MusicDetailsActivity.class)
                        .putExtra("comingSoon", searchList.get(position).getType().equalsIgnoreCase("4") ? "1" : "0")
                        .putExtra("musicId", searchList.get(position).getMedia_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so later binds reuse them without
     * calling findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvType, tvDuration, tvDescription, tvRating;
        ImageView ivThumbnail;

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
