/*
 * Lists complaints with their number, date, department and a colored status badge, and reports a
 * tapped row through ClickListener with its adapter position. Each bind reformats the date and
 * picks the badge tint from the status string. The list is held by reference, and its size is the
 * row count.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.model.ComplaintHistoryModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ComplaintHistoryAdapter extends RecyclerView.Adapter<ComplaintHistoryAdapter.ComplaintHistoryViewHolder> {

    Context context;
    ArrayList<ComplaintHistoryModel> list;
    /**
     * Held by this adapter instance; the last setter wins, and it must be set before any row is
     * tapped.
     */
    private ClickListener clickListener;


    public ComplaintHistoryAdapter(Context context, ArrayList<ComplaintHistoryModel> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ComplaintHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_complaint_history, parent, false);
        return new ComplaintHistoryViewHolder(v);
    }


    public class ComplaintHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvComplaintNo;
        TextView tvComplaintDate;
        TextView tvComplaintDept;
        TextView tvComplaintStatus;

        public ComplaintHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvComplaintNo = itemView.findViewById(R.id.tvComplaintNo);
            tvComplaintDate = itemView.findViewById(R.id.tvComplaintDate);
            tvComplaintDept = itemView.findViewById(R.id.tvComplaintDept);
            tvComplaintStatus = itemView.findViewById(R.id.tvComplaintStatus);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return -1 (NO_POSITION) if the holder is no longer bound when
            // the tap arrives, and that value is forwarded unchanged.
            clickListener.onItemClick(this.getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int p, View view);

    }

    @Override
    public void onBindViewHolder(@NonNull ComplaintHistoryViewHolder holder, int position) {

        // Keeps only the date part, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A parse failure
        // is logged and shows the date text as received.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat formatOutput=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String outputDate;
        ComplaintHistoryModel complaintHistoryModel = list.get(position);
        holder.tvComplaintNo.setText(complaintHistoryModel.getTvComplaintNo());
        // DateFormat.parse reads from the start of the string and may stop before the end, so
        // trailing text such as fractional seconds still parses. A null date throws
        // NullPointerException, which this block does not catch.
        try {
            Date oneWayTripDate = null;
            oneWayTripDate = format.parse(complaintHistoryModel.getTvComplaintDate());
            outputDate=formatOutput.format(oneWayTripDate);
            holder.tvComplaintDate.setText(outputDate);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvComplaintDate.setText(complaintHistoryModel.getTvComplaintDate());
        }

        holder.tvComplaintDept.setText(complaintHistoryModel.getTvComplaintDept());
        // Switching on a null status throws NullPointerException. Only these three values are
        // tinted, and any other clears the badge's tint.
        switch (complaintHistoryModel.getTvComplaintStatus())
        {
            // Matching is exact and case-sensitive, so "Pending" or "Resolved" fall through to the
            // default.
            case "pending":
                holder.tvComplaintStatus.setBackgroundTintList(context.getResources().getColorStateList(R.color.red));
                break;

            case "resolved":
                holder.tvComplaintStatus.setBackgroundTintList(context.getResources().getColorStateList(R.color.sea_green));
                break;

            case "inprocess":
                holder.tvComplaintStatus.setBackgroundTintList(context.getResources().getColorStateList(R.color.orange_watch_now));
                break;

            default:
                // Clearing the tint is needed because a recycled holder would otherwise keep the
                // color of the last status it showed.
                holder.tvComplaintStatus.setBackgroundTintList(null);
                break;
        }
    }
}
