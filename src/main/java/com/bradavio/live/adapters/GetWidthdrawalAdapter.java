/*
 * Lists withdrawal records in a RecyclerView. Each row shows the record's date formatted by
 * CommonMethods.localDateFormat, next to its used and added values as given. Records are read by
 * position from the list passed to the constructor, which is held by reference.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.model.GetWidthdrawalModel;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;

public class GetWidthdrawalAdapter extends RecyclerView.Adapter<GetWidthdrawalAdapter.ViewHolder> {
    private List<GetWidthdrawalModel> list;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUsageDate;
        public TextView tvUsed;
        public TextView tvAdded;
        public TextView tvTotal;
        public TextView tvAction;


        public ViewHolder(View itemView) {
            super(itemView);
            tvUsageDate = itemView.findViewById(R.id.tv_usage_date);
            tvUsed = itemView.findViewById(R.id.tv_used);
            tvAdded = itemView.findViewById(R.id.tv_added);

        }
    }

    public GetWidthdrawalAdapter(Context context, List<GetWidthdrawalModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GetWidthdrawalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the XML layout params apply, while
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_get_widthdrawal, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // get element from your dataset at this position
        // replace the contents of the view with that element
        final GetWidthdrawalModel getWidthdrawalModel = list.get(position);

        holder.tvUsageDate.setText(CommonMethods.localDateFormat(getWidthdrawalModel.getDate()));
        // Used and added are set as raw text with no formatting, unlike the date above.
        holder.tvUsed.setText(getWidthdrawalModel.getUsed());
        holder.tvAdded.setText(getWidthdrawalModel.getAdded());
    }

    @Override
    public int getItemCount() {
        // Reflects the shared list's current size.
        return list.size();
    }



}
