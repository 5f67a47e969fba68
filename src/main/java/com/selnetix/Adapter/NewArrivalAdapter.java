/*
 * Shows new-arrival movies as tiles built from the row_trending_movies layout, each with a title,
 * a thumbnail and a tap target. Whether a price appears depends first on the stored subscription
 * id and then on the item's own price. A tap leads to SignUpActivity when the stored user id is
 * "1", and otherwise to MovieDetailsActivity with the movie id. No type check is made, so every
 * item is opened as a movie.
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
import com.selnetix.Model.NewArrival;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewArrivalAdapter extends RecyclerView.Adapter<NewArrivalAdapter.MyViewHolder> {

    private Context context;
    private List<NewArrival> newArrivalList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivThumbnail = view.findViewById(R.id.ivThumbnail);
        }
    }

    public NewArrivalAdapter(Context context, List<NewArrival> newArrivalList) {
        this.context = context;
        this.newArrivalList = newArrivalList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_trending_movies, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A subscription id of "1" hides the price on every row whatever the item holds. For any
        // other subscription id the price rule applies: e.g. title "A", symbol "€" and price "3"
        // give "A\n(€3)", while price "0" or "" gives "A". The preference is read on each bind, so
        // rows already on screen change only when they are rebound.
        if (PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            holder.tvTitle.setText(newArrivalList.get(position).getTitle());
        } else {
            if (!newArrivalList.get(position).getPrice().equalsIgnoreCase("0") && !newArrivalList.get(position).getPrice().isEmpty()) {
                holder.tvTitle.setText(newArrivalList.get(position).getTitle() + "\n("
                        + newArrivalList.get(position).getCurrency_symbol() + newArrivalList.get(position).getPrice() + ")");
            } else {
                holder.tvTitle.setText(newArrivalList.get(position).getTitle());
            }
        }
        // No request is made for an empty movie_thumb.
        if (!newArrivalList.get(position).getMovie_thumb().isEmpty()) {
            Picasso.with(context)
                    .load(newArrivalList.get(position).getMovie_thumb())
                    .fit()
                    .into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class)
                            .putExtra("movieId", newArrivalList.get(position).getMovie_id()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newArrivalList.size();
    }
}
