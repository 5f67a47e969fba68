/*
 * Shows regional category titles as thumbnail rows and sends a tap to the details screen that
 * matches the item's type code. Each bind sets the title and either loads the thumbnail through
 * Picasso or clears it. It also installs a click listener that reads the item at the bound
 * position when the row is tapped.
 */
package com.selnetix.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Activity.MovieDetailsActivity;
import com.selnetix.Activity.MusicDetailsActivity;
import com.selnetix.Activity.SeriesDetailsActivity;
import com.selnetix.Model.CategoryRegionalMovies;
import com.selnetix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryRegionalMoviesAdapter extends RecyclerView.Adapter<CategoryRegionalMoviesAdapter.MyViewHolder> {

    private Context context;
    private List<CategoryRegionalMovies> categoryRegionalMoviesList;

    public CategoryRegionalMoviesAdapter(Context context, List<CategoryRegionalMovies> categoryRegionalMoviesList) {
        this.context = context;
        this.categoryRegionalMoviesList = categoryRegionalMoviesList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_regional_movies, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvTitle.setText(categoryRegionalMoviesList.get(position).getTitle());

        // Without a thumbnail a recycled holder's image is cleared, so no earlier item's shows.
        if (!categoryRegionalMoviesList.get(position).getMedia_thumb().isEmpty()) {
            // fit() scales the image to the ImageView's measured size, so Picasso waits until the
            // view has been laid out before it decodes the image.
            Picasso.with(context).load(categoryRegionalMoviesList.get(position).getMedia_thumb()).fit().into(holder.ivThumbnail);
        } else {
            Picasso.with(context).cancelRequest(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }

        // Type "1" opens movie details, "2" or "5" opens series details, and "3" opens music
        // details; any other code makes the tap do nothing. Series details also receive the raw
        // type as seriesType, so that screen knows which of the two codes it got. Music details
        // receive comingSoon "0", whereas the coming-soon list sends "1" to the same screen.
        holder.itemView.setOnClickListener(view -> {
            if (categoryRegionalMoviesList.get(position).getType().equalsIgnoreCase("1")) {
                // Movie
                context.startActivity(new Intent(context, MovieDetailsActivity.class).putExtra("movieId", categoryRegionalMoviesList.get(position).getMedia_id()));
            } else if (categoryRegionalMoviesList.get(position).getType().equalsIgnoreCase("2") || categoryRegionalMoviesList.get(position).getType().equalsIgnoreCase("5")) {
                // Series or TV Show
                context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                        .putExtra("seriesId", categoryRegionalMoviesList.get(position).getMedia_id())
                        .putExtra("seriesType", categoryRegionalMoviesList.get(position).getType()));
            } else if (categoryRegionalMoviesList.get(position).getType().equalsIgnoreCase("3")) {
                // Music
                context.startActivity(new Intent(context, MusicDetailsActivity.class)
                        .putExtra("musicId", categoryRegionalMoviesList.get(position).getMedia_id())
                        .putExtra("comingSoon", "0"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryRegionalMoviesList.size();
    }

    /**
     * Caches the title and thumbnail views, found by id when the holder is created.
     */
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
