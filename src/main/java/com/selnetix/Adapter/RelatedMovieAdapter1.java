/*
 * Fills row_top_movies rows from a list of RelatedMovies, setting the title and a Picasso
 * thumbnail. The click listener set in onBindViewHolder checks the stored user id at tap time. An
 * id of "1" opens SignUpActivity; any other id opens MovieDetailsActivity with the item's movie id
 * under "movieId".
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
import com.selnetix.Model.RelatedMovies;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows related movies in a grid; a tap opens sign-up or movie details.
 */
public class RelatedMovieAdapter1 extends RecyclerView.Adapter<RelatedMovieAdapter1.MyViewHolder> {

    private List<RelatedMovies> relatedMoviesList;
    private Context context;

    public RelatedMovieAdapter1(Context context,List<RelatedMovies> relatedMoviesList) {
        this.context = context;
        this.relatedMoviesList = relatedMoviesList;
    }

    @Override
    public RelatedMovieAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_top_movies, parent, false);

        return new RelatedMovieAdapter1.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RelatedMovieAdapter1.MyViewHolder holder, final int position) {
        holder.tvTitle.setText(relatedMoviesList.get(position).getTitle());

        // Picasso rejects an empty path, so an empty thumbnail skips the load.
        if(!relatedMoviesList.get(position).getMovie_thumb().isEmpty()){
            Picasso.with(context).load(relatedMoviesList.get(position).getMovie_thumb()).fit().into(holder.ivThumbnail);
        }

        // Each bind replaces the previous listener, so a recycled row opens the item it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored id is read on each tap, not at bind time.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")){
                    context.startActivity(new Intent(context, SignUpActivity.class));
                }else {
                    // Only the movie id is passed; MovieDetailsActivity receives nothing else from
                    // this row.
                    context.startActivity(new Intent(context, MovieDetailsActivity.class)
                            .putExtra("movieId",relatedMoviesList.get(position).getMovie_id()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return relatedMoviesList.size();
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
