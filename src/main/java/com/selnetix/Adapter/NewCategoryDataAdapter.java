/*
 * Shows one category's items as tiles with a title, an optional price and a thumbnail, and routes
 * taps by the item's type string. A stored subscription id of "1" suppresses prices, and a stored
 * user id of "1" sends any tap to SignUpActivity. Other taps open MovieDetailsActivity for type
 * "1", SeriesDetailsActivity for "2" or "5", and MusicDetailsActivity for "3"; other types are
 * ignored. The item's movie_id is used as the id for all three screens.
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
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Model.NewCategoryData;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewCategoryDataAdapter extends RecyclerView.Adapter<NewCategoryDataAdapter.MyViewHolder> {

    private Context context;
    /**
     * Items of one category, read in place for both binding and counting.
     */
    private List<NewCategoryData> newCategoryDataList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivThumbnail = view.findViewById(R.id.ivThumbnail);
        }
    }

    public NewCategoryDataAdapter(Context context, List<NewCategoryData> newCategoryDataList) {
        this.context = context;
        this.newCategoryDataList = newCategoryDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_new_category_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The subscription check comes first: with "1" the title is shown bare even when the item
        // has a price. Otherwise, e.g., title "B", symbol "$" and price "2.5" give "B\n($2.5)",
        // and price "0" gives "B". The string "0.00" is not equal to "0", so it would be shown
        // with its price.
        if (PreferenceServices.getInstance().getUserSubscriptionId().equalsIgnoreCase("1")) {
            holder.tvTitle.setText(newCategoryDataList.get(position).getTitle());
        } else {
            if (!newCategoryDataList.get(position).getPrice().equalsIgnoreCase("0") && !newCategoryDataList.get(position).getPrice().isEmpty()) {
                holder.tvTitle.setText(newCategoryDataList.get(position).getTitle() + "\n("
                        + newCategoryDataList.get(position).getCurrency_symbol() + newCategoryDataList.get(position).getPrice() + ")");
            } else {
                holder.tvTitle.setText(newCategoryDataList.get(position).getTitle());
            }
        }
        if (!newCategoryDataList.get(position).getMovie_thumb().isEmpty()) {
            Picasso.with(context)
                    .load(newCategoryDataList.get(position).getMovie_thumb())
                    .fit()
                    .into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else if (newCategoryDataList.get(position).getType().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class)
                            .putExtra("movieId", newCategoryDataList.get(position).getMovie_id()));
                } else if (newCategoryDataList.get(position).getType().equalsIgnoreCase("2")
                        || newCategoryDataList.get(position).getType().equalsIgnoreCase("5")) {
                    // seriesType carries the raw "2" or "5", so the single series screen receives
                    // which of the two was tapped.
                    context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                            .putExtra("seriesId", newCategoryDataList.get(position).getMovie_id())
                            .putExtra("seriesType", newCategoryDataList.get(position).getType()));
                } else if (newCategoryDataList.get(position).getType().equalsIgnoreCase("3")) {
                    // comingSoon is always "0" from this adapter.
                    context.startActivity(new Intent(context, MusicDetailsActivity.class)
                            .putExtra("musicId", newCategoryDataList.get(position).getMovie_id())
                            .putExtra("comingSoon", "0"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newCategoryDataList.size();
    }
}
