/*
 * Shows a list of strings as single-title rows inflated from the content library item layout. A
 * tap on any row passes its adapter position and view to the ClickListener set through
 * setOnItemClickListener. That listener must be set before the first tap, since onClick calls it
 * directly.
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

import java.util.List;

/**
 * Lists plain string titles. A tap reports the row's adapter position to the adapter's ClickListener.
 */
public class KheloJeetoAdapter extends RecyclerView.Adapter<KheloJeetoAdapter.ContentLibraryViewHolder> {

    /**
     * Held by this adapter instance; the latest setOnItemClickListener call replaces it.
     */
    private ClickListener clickListener;
    Context context;
    List<String> contentLibraryList;
    /**
     * Each new ContentLibraryViewHolder overwrites this field with its own title view, so it ends
     * up holding the title of whichever row was created last.
     */
    private TextView tvTitleContentLibrary;

    public KheloJeetoAdapter(Context context, List<String> contentLibraryList) {
        this.context = context;
        this.contentLibraryList = contentLibraryList;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so get(position) in onBindViewHolder
        // runs only against a non-null list.
        return ((contentLibraryList != null) && (contentLibraryList.size() > 0)) ? contentLibraryList.size() : 0;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull KheloJeetoAdapter.ContentLibraryViewHolder holder, int position) {
        // The position is within range here because RecyclerView binds only positions below
        // getItemCount.
        String contentLibraryTitle = contentLibraryList.get(position);
        // Bind to the title of this holder's own view, not the last one created
        TextView title = holder.itemView.findViewById(R.id.tvTitleContentLibrary);
        title.setText(contentLibraryTitle);
    }

    @NonNull
    @Override
    public KheloJeetoAdapter.ContentLibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_content_library, parent, false);
        return new ContentLibraryViewHolder(view);
    }

    public interface ClickListener {

        void onItemClick(int position, View v);
    }

    /**
     * Non-static, so its constructor and onClick can use the adapter's tvTitleContentLibrary and
     * clickListener fields.
     */
    public class ContentLibraryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ContentLibraryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvTitleContentLibrary = itemView.findViewById(R.id.tvTitleContentLibrary);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's current adapter position together with the tapped row view.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
