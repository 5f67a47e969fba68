/*
 * Binds Series items to row_original_series rows, with a title and, when one is given, a Picasso
 * thumbnail. A tap routes on the stored user id first: "1" opens SignUpActivity. Otherwise, a
 * coming-soon flag of "1" opens MusicDetailsActivity with the series id as "musicId" and
 * comingSoon "1". Any other flag opens SeriesDetailsActivity with the id and the item's type.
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
import com.selnetix.Activity.SeriesDetailsActivity;
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Model.Series;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for the Home series row; it shares the original-series row layout.
 */
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.MyViewHolder> {
    private List<Series> seriesList;

    private Context context;

    public SeriesAdapter(Context context, List<Series> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_original_series, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder home, final int position) {
        home.tvTitle.setText(seriesList.get(position).getTitle());

        // Picasso rejects an empty path, so an empty thumbnail skips the load.
        if (!seriesList.get(position).getSeries_thumb().isEmpty()) {
            Picasso.with(context).load(seriesList.get(position).getSeries_thumb()).fit().into(home.ivThumbnail);
        }

        home.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored user id is read on each tap, not at bind time.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else {
                    // Coming-soon series go to the music details screen, keyed by the series id
                    // under "musicId". Only the exact value "1" counts, so "0" or an empty string
                    // falls through to series details.
                    if(seriesList.get(position).getComing_soon().equalsIgnoreCase("1")){
                        context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("musicId", seriesList.get(position).getSeries_id()).putExtra("comingSoon","1"));
                    }else {
                    // The item's type is sent under "seriesType" together with the id.
                    context.startActivity(new Intent(context, SeriesDetailsActivity.class).putExtra("seriesId", seriesList.get(position).getSeries_id()).putExtra("seriesType", seriesList.get(position).getType()));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        /**
         * The views are found once per holder, so binding does no lookups.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);

        }
    }
}
