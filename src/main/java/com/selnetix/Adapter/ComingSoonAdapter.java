/*
 * Lists upcoming titles with a type label, duration, short description, rating and thumbnail.
 * Every tapped row opens the music details screen, flagged as a coming-soon item. Rows are
 * inflated once per holder and filled on each bind. The thumbnail is either loaded through Picasso
 * or explicitly cleared.
 */
package com.selnetix.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Activity.MusicDetailsActivity;
import com.selnetix.Model.ComingSoon;
import com.selnetix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComingSoonAdapter extends RecyclerView.Adapter<ComingSoonAdapter.MyViewHolder> {

    private Context context;
    private List<ComingSoon> comingSoonList;

    public ComingSoonAdapter(Context context, List<ComingSoon> comingSoonList) {
        this.context = context;
        this.comingSoonList = comingSoonList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_coming_soon, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Lint's SetTextI18n check is suppressed because the type labels below are literal English
     * strings passed to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvTitle.setText(comingSoonList.get(position).getTitle());

        // Maps the type code to a label: "1" Movie, "2" Series, "3" Music, "4" Coming Soon, "5" TV
        // Shows. A code outside these leaves tvType's text as it already was.
        if (comingSoonList.get(position).getType().equalsIgnoreCase("1")) {
            holder.tvType.setText("Movie");
        } else if (comingSoonList.get(position).getType().equalsIgnoreCase("2")) {
            holder.tvType.setText("Series");
        } else if (comingSoonList.get(position).getType().equalsIgnoreCase("3")) {
            holder.tvType.setText("Music");
        } else if (comingSoonList.get(position).getType().equalsIgnoreCase("4")) {
            holder.tvType.setText("Coming Soon");
        }  else if (comingSoonList.get(position).getType().equalsIgnoreCase("5")) {
            holder.tvType.setText("TV Shows");
        }

        holder.tvDuration.setText(comingSoonList.get(position).getDuration());
        holder.tvDescription.setText(comingSoonList.get(position).getDescription_short());
        holder.tvRating.setText(comingSoonList.get(position).getRating());

        // Without a thumbnail a recycled holder's image is cleared, so no earlier item's shows.
        if (!comingSoonList.get(position).getComing_soon_thumb().isEmpty()) {
            Picasso.with(context).load(comingSoonList.get(position).getComing_soon_thumb()).fit().into(holder.ivThumbnail);
        } else {
            Picasso.with(context).cancelRequest(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }

        // Whatever the type code, the tap goes to MusicDetailsActivity with soon_id as musicId and
        // comingSoon set to "1". The item is looked up by the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MusicDetailsActivity.class)
                        .putExtra("musicId", comingSoonList.get(position).getSoon_id())
                        .putExtra("comingSoon", "1"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return comingSoonList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvType, tvDuration, tvDescription, tvRating;
        ImageView ivThumbnail;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvType = itemView.findViewById(R.id.tvType);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvRating = itemView.findViewById(R.id.tvRating);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
        }
    }
}
