/*
 * Lists the entries of one language group as tiles with a title and a thumbnail, each leading to a
 * filtered movie list. A tap checks the stored user id first: the value "1" sends the user to
 * SignUpActivity. Any other value opens MoviesByLanguageActivity with the entry's category id,
 * name and type, plus the group name passed to the constructor.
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

import com.selnetix.Activity.MoviesByLanguageActivity;
import com.selnetix.Activity.SignUpActivity;
import com.selnetix.Model.MovieByLanguageData;
import com.selnetix.R;
import com.selnetix.Util.PreferenceServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoviesByLanguageDataAdapter extends RecyclerView.Adapter<MoviesByLanguageDataAdapter.MyViewHolder> {

    private Context context;
    /**
     * Name of the enclosing group, the same for every row; it is used only as the "genreName"
     * extra.
     */
    private String strGenreName;
    private List<MovieByLanguageData> movieByLanguageDataList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivThumbnail;

        MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivThumbnail = view.findViewById(R.id.ivThumbnail);
        }
    }

    public MoviesByLanguageDataAdapter(Context context,
                                       List<MovieByLanguageData> movieByLanguageDataList,
                                       String name) {
        this.context = context;
        this.strGenreName = name;
        this.movieByLanguageDataList = movieByLanguageDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_movies_by_language_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvTitle.setText(movieByLanguageDataList.get(position).getName());

        // Loads only when the image string is non-empty; otherwise no request is made. getImage()
        // must not return null.
        if (!movieByLanguageDataList.get(position).getImage().isEmpty()) {
            Picasso.with(context)
                    .load(movieByLanguageDataList.get(position).getImage())
                    .fit()
                    .into(holder.ivThumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getUserId() must return a non-null string here, and only the exact text "1"
                // (case ignored) takes the sign-up branch.
                if (PreferenceServices.getInstance().getUserId().equalsIgnoreCase("1")) {
                    context.startActivity(new Intent(context, SignUpActivity.class));
                } else {
                    // "categoryId", "categoryName" and "genreType" come from the tapped entry and
                    // "genreName" from the enclosing group; e.g. entry N in group G sends
                    // categoryName N and genreName G.
                    context.startActivity(new Intent(context, MoviesByLanguageActivity.class)
                            .putExtra("categoryId",
                                    movieByLanguageDataList.get(position).getCategory_id())
                            .putExtra("categoryName",
                                    movieByLanguageDataList.get(position).getName())
                            .putExtra("genreType",
                                    movieByLanguageDataList.get(position).getType())
                            .putExtra("genreName", strGenreName));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return movieByLanguageDataList.size();
    }
}
