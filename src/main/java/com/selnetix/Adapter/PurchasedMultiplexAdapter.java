/*
 * Shows the user's purchased items with a thumbnail, a title, a type label, the paid amount, a
 * validity end and a rating. A tap opens the movie, series or music details screen chosen by the
 * item's type. The type codes "1" to "5" follow the same mapping as the notification list, and the
 * same details screens are opened. Binding and tap handling both read the item from the list at
 * the bound index.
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
import com.selnetix.Model.PurchasedMultiplex;
import com.selnetix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PurchasedMultiplexAdapter extends RecyclerView.Adapter<PurchasedMultiplexAdapter.MyViewHolder> {
    private List<PurchasedMultiplex> purchasedMultiplexList;
    private Context context;

    public PurchasedMultiplexAdapter(Context context, List<PurchasedMultiplex> purchasedMultiplexList) {
        this.context = context;
        this.purchasedMultiplexList = purchasedMultiplexList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_purchased_multiplex, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder home, int i) {
        // Rows are recycled, so an empty thumbnail cancels any pending Picasso load for this
        // ImageView and clears its drawable. Otherwise an earlier row's image or late request
        // could show up here.
        if (!purchasedMultiplexList.get(i).getMedia_thumb().isEmpty()) {
            Picasso.with(context).load(purchasedMultiplexList.get(i).getMedia_thumb()).fit().into(home.ivThumbnail);
        } else {
            Picasso.with(context).cancelRequest(home.ivThumbnail);
            home.ivThumbnail.setImageDrawable(null);
        }

        home.tvTitle.setText(purchasedMultiplexList.get(i).getTitle());
        // Types "1" to "5" get fixed labels. For any other type, no label is set here.
        if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("1")) {
            home.tvType.setText("Movie");
        } else if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("2")) {
            home.tvType.setText("Series");
        } else if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("3")) {
            home.tvType.setText("Music");
        } else if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("4")) {
            home.tvType.setText("Coming Soon");
        } else if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("5")) {
            home.tvType.setText("TV Shows");
        }
        // The currency symbol and the amount are joined with a space, so "$" and "9.99" give "Paid
        // Amount: $ 9.99".
        home.tvPaidAmount.setText("Paid Amount: " + (purchasedMultiplexList.get(i).getCurrency_symbol() + " " + purchasedMultiplexList.get(i).getPaid_amount()));
        // The timestamp is shown exactly as the model holds it. No date formatting is applied.
        home.tvValidUpto.setText("Valid Upto: " + purchasedMultiplexList.get(i).getTimestamp_to());
        // setText receives the rating string from the model as it is.
        home.tvRating.setText(purchasedMultiplexList.get(i).getRating());

        home.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "2" and "5" share SeriesDetailsActivity and pass the type as seriesType.
                // Type "3" opens music with comingSoon "0". Type "4" and any unlisted type do
                // nothing on tap.
                if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, MovieDetailsActivity.class).putExtra("movieId", purchasedMultiplexList.get(i).getMedia_id()));
                } else if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("2") || purchasedMultiplexList.get(i).getType().equalsIgnoreCase("5")) {
                    context.startActivity(new Intent(context, SeriesDetailsActivity.class).putExtra("seriesId", purchasedMultiplexList.get(i).getMedia_id()).putExtra("seriesType",purchasedMultiplexList.get(i).getType()));
                } else if (purchasedMultiplexList.get(i).getType().equalsIgnoreCase("3")) {
                    context.startActivity(new Intent(context, MusicDetailsActivity.class).putExtra("musicId", purchasedMultiplexList.get(i).getMedia_id()).putExtra("comingSoon", "0"));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return purchasedMultiplexList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvType,tvPaidAmount,tvRating,tvValidUpto;
        ImageView ivThumbnail;

        MyViewHolder(View itemView) {
            super(itemView);
            // Each view is found once when the holder is created. Every bind then reuses these
            // references.
            tvType =  itemView.findViewById(R.id.tvType);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPaidAmount = itemView.findViewById(R.id.tvPaidAmount);
            tvRating = itemView.findViewById(R.id.tvRating);
            tvValidUpto = itemView.findViewById(R.id.tvValidUpto);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);

        }
    }
}
