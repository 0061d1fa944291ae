/*
 * Lists power-up usage records in a RecyclerView, one row per PowerUpUsageItemModel, showing its
 * date, used, added and total values and its action. onCreateViewHolder inflates the row layout,
 * and the holder looks up its five text views once. onBindViewHolder then copies the model at each
 * position into those views.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.model.PowerUpUsageItemModel;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;

public class PowerUpUsageAdapter extends RecyclerView.Adapter<PowerUpUsageAdapter.ViewHolder> {

    private List<PowerUpUsageItemModel> list;
    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so the caller must notify the adapter
     * after changing it.
     */
    public PowerUpUsageAdapter(Context context, List<PowerUpUsageItemModel> list) {
        this.list = list;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvUsageDate;
        public TextView tvUsed;
        public TextView tvAdded;
        public TextView tvTotal;
        public TextView tvAction;

        public ViewHolder(View v) {
            super(v);
            tvUsageDate = (TextView) v.findViewById(R.id.tv_usage_date);
            tvUsed = (TextView) v.findViewById(R.id.tv_used);
            tvAdded = (TextView) v.findViewById(R.id.tv_added);
            tvTotal = (TextView) v.findViewById(R.id.tv_total);
            tvAction = (TextView) v.findViewById(R.id.tv_action);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PowerUpUsageItemModel list_data = list.get(position);
        // Only the date is reformatted, through CommonMethods.localDateFormat; the other fields
        // are shown as the model returns them.
        holder.tvUsageDate.setText(CommonMethods.localDateFormat(list_data.getDate()));
        holder.tvUsed.setText(list_data.getUsed());
        holder.tvAdded.setText(list_data.getAdded());
        holder.tvTotal.setText(list_data.getTotal());
        holder.tvAction.setText(list_data.getAction());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_powerup_usage, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
}
