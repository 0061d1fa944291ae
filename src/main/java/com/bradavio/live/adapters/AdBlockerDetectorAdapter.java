/*
 * Binds a list of AdBlockerModel entries to rows that show each entry's app name and package name.
 * The adapter keeps the list it is given by reference and reads it on each bind, so changes to
 * that list show up once the adapter is notified. Each row is inflated from adblocker_item_list.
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
import com.bradavio.live.model.AdBlockerModel;

import java.util.List;

public class AdBlockerDetectorAdapter extends RecyclerView.Adapter<AdBlockerDetectorAdapter.AdBlockerDetectorViewHolder> {
    private Context context;
    private List<AdBlockerModel> list;

    public AdBlockerDetectorAdapter(Context context, List<AdBlockerModel> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * A null list counts as zero rows, so RecyclerView never calls onBindViewHolder and list.get
     * is never reached.
     */
    @Override
    public int getItemCount() {
        if(list!=null && list.size()>0)
            return list.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(AdBlockerDetectorViewHolder holder, int position) {

        AdBlockerModel adBlockerModel = list.get(position);
        holder.tvAppname.setText(adBlockerModel.getAppName());
        holder.tvPackageName.setText(adBlockerModel.getPackageName());
    }

    @NonNull
    @Override
    public AdBlockerDetectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adblocker_item_list, parent, false);
        return new AdBlockerDetectorViewHolder(view);
    }

    public class AdBlockerDetectorViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAppname;
        private TextView tvPackageName;

        public AdBlockerDetectorViewHolder(View itemView) {
            super(itemView);
            tvAppname = itemView.findViewById(R.id.tvAppname);
            tvPackageName = itemView.findViewById(R.id.tvPackageName);

        }
    }
}
