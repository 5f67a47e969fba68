/*
 * Renders category sections, each a title plus a horizontal RecyclerView of the category's items,
 * handled by NewCategoryDataAdapter. A category whose item list is empty still takes a position,
 * but both of its views are set to GONE.
 */
package com.selnetix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Model.NewCategory;
import com.selnetix.R;

import java.util.List;

public class NewCategoryAdapter extends RecyclerView.Adapter<NewCategoryAdapter.MyViewHolder> {

    private Context context;
    private List<NewCategory> newCategoryList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        RecyclerView recyclerViewNewCategoryData;

        MyViewHolder(View view) {
            super(view);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            recyclerViewNewCategoryData = view.findViewById(R.id.recyclerViewNewCategoryData);
        }
    }

    public NewCategoryAdapter(Context context,
                              List<NewCategory> newCategoryList) {
        this.context = context;
        this.newCategoryList = newCategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_new_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getNewCategoryDataList() must not be null. Visibility is set in both branches because
        // holders are recycled: a holder hidden for an empty category must be made visible again
        // when it is bound to a non-empty one, and the reverse.
        if (!newCategoryList.get(position).getNewCategoryDataList().isEmpty()) {
            holder.tvCategoryName.setText(newCategoryList.get(position).getCategory_name());

            // A new layout manager and adapter are built on every bind, replacing whatever a
            // recycled holder carried from its previous category.
            LinearLayoutManager networkSliderLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerViewNewCategoryData.setLayoutManager(networkSliderLayoutManager);

            NewCategoryDataAdapter newCategoryDataAdapter = new NewCategoryDataAdapter(context,
                    newCategoryList.get(position).getNewCategoryDataList());
            holder.recyclerViewNewCategoryData.setAdapter(newCategoryDataAdapter);

            holder.tvCategoryName.setVisibility(View.VISIBLE);
            holder.recyclerViewNewCategoryData.setVisibility(View.VISIBLE);
        } else {
            holder.tvCategoryName.setVisibility(View.GONE);
            holder.recyclerViewNewCategoryData.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return newCategoryList.size();
    }
}
