/*
 * Shows mixed media items as tiles with a title, an optional price and a thumbnail, and routes
 * taps by the item's type string. A stored user id of "1" leads to SignUpActivity before any type
 * is checked. Otherwise type "1" opens MovieDetailsActivity, "2" or "5" opens
 * SeriesDetailsActivity with the type passed along, and "3" opens MusicDetailsActivity; any other
 * type does nothing. Every route passes the item's media id under a key specific to its screen.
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
import com.selnetix.Model.Multiplex;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MultiplexAdapter extends RecyclerView.Adapter<MultiplexAdapter.MyViewHolder> {

    private Context context;
    private List<Multiplex> multiplexList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivThumbnail = view.findViewById(R.id.ivThumbnail);
        }
    }

    public MultiplexAdapter(Context context,
                            List<Multiplex> multiplexList) {
        this.context = context;
        this.multiplexList = multiplexList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_multiplex, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The price is shown only when it is neither "0" nor empty; e.g. title "Film", symbol "$"
        // and price "4" give "Film\n($4)" on two lines, while price "0" shows just "Film".
        // getPrice() is dereferenced before the empty check, so it must be non-null.
        if (!multiplexList.get(position).getPrice().equalsIgnoreCase("0") && !multiplexList.get(position).getPrice().isEmpty()) {
            holder.tvTitle.setText(multiplexList.get(position).getTitle() + "\n("
                    + multiplexList.get(position).getCurrency_symbol() + multiplexList.get(position).getPrice() + ")");
        } else {
            holder.tvTitle.setText(multiplexList.get(position).getTitle());
        }
        // The thumbnail loads only for a non-empty media_thumb; fit() scales the image to the
        // view's measured size.
        if (!multiplexList.get(position).getMedia_thumb().isEmpty()) {
            Picasso.with(context)
                    .load(multiplexList.get(position).getMedia_thumb())
                    .fit()
                    .into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else if (multiplexList.get(position).getType().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class)
                            .putExtra("movieId", multiplexList.get(position).getMedia_id()));
                } else if (multiplexList.get(position).getType().equalsIgnoreCase("2")
                        || multiplexList.get(position).getType().equalsIgnoreCase("5")) {
                    // Types "2" and "5" open the same screen, so the raw type is passed as
                    // seriesType, the only extra that differs between them.
                    context.startActivity(new Intent(context, SeriesDetailsActivity.class)
                            .putExtra("seriesId", multiplexList.get(position).getMedia_id())
                            .putExtra("seriesType", multiplexList.get(position).getType()));
                } else if (multiplexList.get(position).getType().equalsIgnoreCase("3")) {
                    // comingSoon is fixed at "0" on this route.
                    context.startActivity(new Intent(context, MusicDetailsActivity.class)
                            .putExtra("musicId", multiplexList.get(position).getMedia_id())
                            .putExtra("comingSoon", "0"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return multiplexList.size();
    }
}
