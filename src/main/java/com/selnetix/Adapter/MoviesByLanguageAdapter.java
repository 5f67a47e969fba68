/*
 * Renders a vertical list of language groups, each row a title plus a horizontal RecyclerView of
 * that group's entries. Each bind gives the inner list a new horizontal LinearLayoutManager and a
 * new MoviesByLanguageDataAdapter built from the group's data and name, so a recycled row never
 * keeps the previous group's content.
 */
package com.selnetix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Model.MoviesByLanguage;
import com.selnetix.R;

import java.util.List;

public class MoviesByLanguageAdapter extends RecyclerView.Adapter<MoviesByLanguageAdapter.MyViewHolder> {

    private Context context;
    private List<MoviesByLanguage> moviesByLanguageList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        RecyclerView recyclerViewCategoryData;

        MyViewHolder(View view) {
            super(view);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            recyclerViewCategoryData = view.findViewById(R.id.recyclerViewCategoryData);
        }
    }

    public MoviesByLanguageAdapter(Context context,
                                   List<MoviesByLanguage> moviesByLanguageList) {
        this.context = context;
        this.moviesByLanguageList = moviesByLanguageList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_movies_by_language, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvCategoryName.setText(moviesByLanguageList.get(position).getName());

        // A fresh manager is needed on each bind because a LayoutManager can be attached to only
        // one RecyclerView, and setLayoutManager replaces whatever the recycled holder had.
        LinearLayoutManager networkSliderLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerViewCategoryData.setLayoutManager(networkSliderLayoutManager);

        // The group name goes along as the third argument, and the inner adapter sends it on as
        // "genreName" when an entry is tapped.
        MoviesByLanguageDataAdapter moviesByLanguageDataAdapter = new MoviesByLanguageDataAdapter(context,
                moviesByLanguageList.get(position).getData(),
                moviesByLanguageList.get(position).getName());
        holder.recyclerViewCategoryData.setAdapter(moviesByLanguageDataAdapter);
    }

    @Override
    public int getItemCount() {
        return moviesByLanguageList.size();
    }
}
