/*
 * Shows trending series as rows from row_top_trending, each with a title and an optional
 * thumbnail, and routes a tap to one of three screens. RecyclerView inflates rows through
 * onCreateViewHolder, fills them in onBindViewHolder, and sizes the list from getItemCount. The
 * click handler reads the stored user id from the PreferenceServices singleton at tap time, not at
 * bind time. A change to that value therefore takes effect on the next tap without rebinding.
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
import com.selnetix.Model.TodayTrendingSeries;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SeriesDetailsAdapter extends RecyclerView.Adapter<SeriesDetailsAdapter.MyViewHolder> {

    private List<TodayTrendingSeries> todayTrendingSeriesList;
    private Context context;

    public SeriesDetailsAdapter(Context context,List<TodayTrendingSeries> todayTrendingSeriesList) {
        this.context = context;
        this.todayTrendingSeriesList = todayTrendingSeriesList;
    }

    @Override
    public SeriesDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_top_trending, parent, false);

        return new SeriesDetailsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SeriesDetailsAdapter.MyViewHolder holder, final int position) {
        holder.tvTitle.setText(todayTrendingSeriesList.get(position).getTitle());
        // Rows with an empty thumbnail URL skip the Picasso request.
        if(!todayTrendingSeriesList.get(position).getSeries_thumb().isEmpty()){
            Picasso.with(context).load(todayTrendingSeriesList.get(position).getSeries_thumb()).fit().into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(view -> {
            // Checked first, so a user id of "1" opens sign-up even for coming-soon items.
            if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")){
                context.startActivity(new Intent(context, SignUpActivity.class));
            } else if (todayTrendingSeriesList.get(position).getComingSoon().equalsIgnoreCase("1")) {
                context.startActivity(new Intent(context, MusicDetailsActivity.class)
                        .putExtra("musicId",todayTrendingSeriesList.get(position).getSeries_id())
                        .putExtra("comingSoon","1"));
            }else {
                // Other series always pass seriesType "2", the same code SearchAdapter sends for
                // Series.
                context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                        .putExtra("seriesId",todayTrendingSeriesList.get(position).getSeries_id())
                        .putExtra("seriesType","2"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return todayTrendingSeriesList.size();
    }

    /**
     * Caches the title and thumbnail views, found once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivThumbnail = (ImageView) view.findViewById(R.id.ivThumbnail);
        }

    }
}
