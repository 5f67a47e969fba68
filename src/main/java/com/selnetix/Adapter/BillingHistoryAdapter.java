/*
 * Binds each billing record to a row of the billing history list. Each holder inflates the row
 * layout once and caches its views in the constructor. Each bind fills in the date, plan name,
 * service period and payment method. It then picks the coupon layout or the plain layout based on
 * whether the record has a coupon name.
 */
package com.selnetix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Model.BillingHistory;
import com.selnetix.R;

import java.util.List;

public class BillingHistoryAdapter extends RecyclerView.Adapter<BillingHistoryAdapter.MyViewHolder> {

    private Context context;
    private List<BillingHistory> billingHistoryList;

    public BillingHistoryAdapter(Context context, List<BillingHistory> billingHistoryList) {
        this.context = context;
        this.billingHistoryList = billingHistoryList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_billing_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A non-empty coupon name shows both coupon rows. The paid amount comes from the coupon
        // discount amount field, and the plan amount is shown as the original. Otherwise both rows
        // are set to GONE and the plan amount is shown as what was paid. Visibility is set on both
        // paths because holders are reused for other records.
        if (!billingHistoryList.get(position).getPlan_coupon_name().isEmpty()) {
            holder.llCouponName.setVisibility(View.VISIBLE);
            holder.llOriginalAmt.setVisibility(View.VISIBLE);

            holder.tvCouponName.setText(billingHistoryList.get(position).getPlan_coupon_name());
            holder.tvAmountPaid.setText(billingHistoryList.get(position).getPlan_coupon_discount_amt());
            holder.tvOriginalAmount.setText(billingHistoryList.get(position).getPlan_amount());
        } else {
            holder.llCouponName.setVisibility(View.GONE);
            holder.llOriginalAmt.setVisibility(View.GONE);

            holder.tvAmountPaid.setText(billingHistoryList.get(position).getPlan_amount());
        }

        holder.tvPlanDate.setText(billingHistoryList.get(position).getPlan_date());
        holder.tvPlanName.setText(billingHistoryList.get(position).getPlan_name());
        // Start and end are joined exactly as stored, so a start of A and an end of B shows as "A
        // - B". No date parsing happens here.
        holder.tvServicePeriod.setText(billingHistoryList.get(position).getPlan_start() + " - " + billingHistoryList.get(position).getPlan_end());
        holder.tvPaymentMethod.setText(billingHistoryList.get(position).getPlan_payment_method());
    }

    @Override
    public int getItemCount() {
        return billingHistoryList.size();
    }

    /**
     * Holds the row's views, looked up by id once so that later binds do not search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvPlanDate, tvPlanName, tvServicePeriod, tvOriginalAmount, tvPaymentMethod, tvAmountPaid, tvCouponName;
        LinearLayout llOriginalAmt, llCouponName;

        MyViewHolder(View itemView) {
            super(itemView);
            tvPlanDate = itemView.findViewById(R.id.tvPlanDate);
            tvPlanName = itemView.findViewById(R.id.tvPlanName);
            tvServicePeriod = itemView.findViewById(R.id.tvServicePeriod);
            tvPaymentMethod = itemView.findViewById(R.id.tvPaymentMethod);
            tvAmountPaid = itemView.findViewById(R.id.tvAmountPaid);
            llOriginalAmt = itemView.findViewById(R.id.llOriginalAmt);
            llCouponName = itemView.findViewById(R.id.llCouponName);
            tvCouponName = itemView.findViewById(R.id.tvCouponName);
            tvOriginalAmount = itemView.findViewById(R.id.tvOriginalAmount);
        }
    }
}
