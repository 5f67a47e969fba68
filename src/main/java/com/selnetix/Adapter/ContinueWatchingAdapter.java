/*
 * Shows partly watched titles with a progress bar and resumes playback on tap. Each bind parses
 * the watch time and total time strings into seconds and sets the bar to the watched percentage.
 * It also keeps the watch time in milliseconds for the click listener. A user id of "1" is sent to
 * sign-up on tap. Any other user starts the player with the media id, URL, type and resume time,
 * provided the trailer URL is non-empty.
 */
package com.selnetix.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Activity.VideoPlayActivity;
import com.selnetix.Model.ContinueWatching;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

public class ContinueWatchingAdapter extends RecyclerView.Adapter<ContinueWatchingAdapter.MyViewHolder> {

    private Context context;
    private List<ContinueWatching> continueWatchingList;

    public ContinueWatchingAdapter(Context context, List<ContinueWatching> continueWatchingList) {
        this.context = context;
        this.continueWatchingList = continueWatchingList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_continue_watching, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Read once and captured by the click listener, so a tap uses this object instead of
        // re-reading the list by position.
        final ContinueWatching continueWatching = continueWatchingList.get(position);

        holder.tvTitle.setText(continueWatching.getTitle());
        if (!continueWatching.getMedia_thumb().isEmpty()) {
            Picasso.with(context).load(continueWatching.getMedia_thumb()).fit().into(holder.ivThumbnail);
        } else {
            Picasso.with(context).cancelRequest(holder.ivThumbnail);
            holder.ivThumbnail.setImageDrawable(null);
        }

        // Watch time as "mm:ss" or "hh:mm:ss", converted to seconds
        String[] units2 = Objects.requireNonNull(continueWatching.getWatch_time()).split(":");
        int minutes2, seconds2;
        int watchSeconds;

        // Only a five-character string is read as mm:ss; for example, "05:30" gives 5 * 60 + 30 =
        // 330 seconds. Any other length is read as hh:mm:ss; for example, "01:02:03" gives 3600 +
        // 120 + 3 = 3723 seconds.
        if (Objects.requireNonNull(continueWatching.getWatch_time()).length() == 5) {
            minutes2 = Integer.parseInt(units2[0]);
            seconds2 = Integer.parseInt(units2[1]);
            watchSeconds = minutes2 * 60 + seconds2;
        } else {
            int hours2 = Integer.parseInt(units2[0]);
            minutes2 = Integer.parseInt(units2[1]);
            seconds2 = Integer.parseInt(units2[2]);
            watchSeconds = hours2 * 3600 + minutes2 * 60 + seconds2;
        }
        // Resume position in milliseconds: 330 seconds becomes 330000, which is sent to the player
        // as a string extra.
        final int milliseconds2 = watchSeconds * 1000;


        // Total time as "mm:ss" or "hh:mm:ss", converted to seconds
        String[] units = Objects.requireNonNull(continueWatching.getTotaltime()).split(":");
        int minutes, seconds;
        int totalSeconds;

        // The same length rule as for the watch time applies, so "22:00" is 1320 seconds.
        if (Objects.requireNonNull(continueWatching.getTotaltime()).length() == 5) {
            minutes = Integer.parseInt(units[0]);
            seconds = Integer.parseInt(units[1]);
            totalSeconds = minutes * 60 + seconds;
        } else {
            int hours = Integer.parseInt(units[0]);
            minutes = Integer.parseInt(units[1]);
            seconds = Integer.parseInt(units[2]);
            totalSeconds = hours * 3600 + minutes * 60 + seconds;
        }

        // A zero total would divide by zero below, so the bar is set to 1 instead.
        if (totalSeconds == 0) {
            holder.progressBar.setProgress(1);
        } else {
            // Integer division runs before the conversion to double, so the percentage is already
            // truncated. For example, 330 * 100 / 1320 = 25, and 335 seconds also gives 33500 /
            // 1320 = 25.
            holder.ProgressRatingBar = Double.parseDouble(String.valueOf(watchSeconds * 100 / totalSeconds));

            // Rounding a value that is already whole leaves it unchanged, so FinalPro equals the
            // truncated percentage.
            holder.FinalPro = Integer.parseInt(String.valueOf(Math.round(Float.parseFloat(String.valueOf(holder.ProgressRatingBar)))));

            holder.progressBar.setProgress(holder.FinalPro);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of "1" is sent to sign-up, so that user cannot resume playback from
                // here.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else {
                    // With an empty trailer URL the tap does nothing. FLAG_ACTIVITY_NEW_TASK lets
                    // the start succeed even when context is not an activity.
                    if (!continueWatching.getTrailer_url().isEmpty()) {
                        context.startActivity(new Intent(context, VideoPlayActivity.class)
                                .putExtra("mediaId", continueWatching.getMedia_id())
                                .putExtra("videoUrl", continueWatching.getTrailer_url())
                                .putExtra("type", continueWatching.getType())
                                .putExtra("time", String.valueOf(milliseconds2))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return continueWatchingList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivThumbnail;
        ProgressBar progressBar;
        /**
         * Holds the percentage from the last bind; these fields are written only when the total is
         * non-zero.
         */
        Double ProgressRatingBar = 0.0;
        Integer FinalPro = 0;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
