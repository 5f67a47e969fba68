/*
 * Shows a list of notifications, each held as a string map, as rows with a message, a date, a type
 * label and an optional thumbnail. onBindViewHolder reads the keys "comment", "date", "type_id",
 * "type", "media_thumb" and "media_id" from the map at each position. It sets the row's views and
 * a tap handler that opens a details screen chosen by "type_id". The adapter keeps the list it was
 * given and reads from it on every bind and tap.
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
import com.selnetix.Activity.PromotionActivity;
import com.selnetix.Activity.SeriesDetailsActivity;
import com.selnetix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binding and tap routing both depend on the same "type_id" value, so adding a new type means
 * changing both branch chains in onBindViewHolder.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private ArrayList<HashMap<String, String>> mItems;

    private Context context;

    public NotificationAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder home, int position) {
        HashMap<String, String> listItem;
        // The anonymous click listener below uses this map, so it reads the values held by the
        // entry that was at this position when the row was bound.
        listItem = mItems.get(position);

        home.tvTitle.setText(listItem.get("comment"));
        home.tvDate.setText(listItem.get("date"));
        // Ids "1" to "5" map to fixed labels. Any other id, including an empty one, shows the
        // map's own "type" text instead.
        if (listItem.get("type_id").equalsIgnoreCase("1")) {
            home.tvType.setText("Movie");
        } else if (listItem.get("type_id").equalsIgnoreCase("2")) {
            home.tvType.setText("Series");
        } else if (listItem.get("type_id").equalsIgnoreCase("3")) {
            home.tvType.setText("Music");
        } else if (listItem.get("type_id").equalsIgnoreCase("4")) {
            home.tvType.setText("Coming Soon");
        } else if (listItem.get("type_id").equalsIgnoreCase("5")){
            home.tvType.setText("TV Shows");
        }
        else {
            home.tvType.setText(listItem.get("type"));
        }

        // A thumbnail is requested only for a non-empty URL. Picasso's fit() scales the image to
        // the ImageView's measured size.
        if (!listItem.get("media_thumb").isEmpty()) {
            Picasso.with(context).load(listItem.get("media_thumb")).fit().into(home.ivNotification);
        }
        home.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap routing, for example type_id "5": it opens SeriesDetailsActivity with
                // seriesId set to media_id and seriesType set to "5". Ids "2" and "5" share that
                // screen and are told apart only by seriesType.
                if (listItem.get("type_id").equals("1")) {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class).putExtra("movieId", listItem.get("media_id")));
                } else if (listItem.get("type_id").equals("2") || listItem.get("type_id").equals("5")) {
                    context.startActivity(new Intent(context, SeriesDetailsActivity.class).putExtra("seriesId", listItem.get("media_id")).putExtra("seriesType",listItem.get("type_id")));
                } else if (listItem.get("type_id").equals("3")) {
                    // Ids "3" and "4" both open MusicDetailsActivity and differ only in the
                    // comingSoon extra, "0" or "1".
                    context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("musicId", listItem.get("media_id")).putExtra("comingSoon", "0"));
                } else if (listItem.get("type_id").equals("4")) {
                    context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("musicId", listItem.get("media_id")).putExtra("comingSoon", "1"));
                } else if (listItem.get("type_id").isEmpty() && !listItem.get("media_thumb").isEmpty()) {
                    context.startActivity(new Intent(context, PromotionActivity.class).putExtra("promotionImage", listItem.get("media_thumb")));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvType, tvDate;
        ImageView ivNotification;

        MyViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, and every later bind reuses them.
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvType = itemView.findViewById(R.id.tvType);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivNotification = itemView.findViewById(R.id.ivNotification);
        }
    }
}
