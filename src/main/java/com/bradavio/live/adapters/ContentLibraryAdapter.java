/*
 * Binds a list of ContentLibraryModel items to rows that show one title each. Each holder
 * registers itself as the whole row's click listener, and onClick forwards getAdapterPosition and
 * the row view to the listener set through setOnItemClickListener. The list is read by reference,
 * so its current size is the row count on each layout pass.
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
import com.bradavio.live.model.ContentLibraryModel;

import java.util.ArrayList;

/**
 * Lists content titles. Taps are reported through the adapter's listener with the row position.
 */
public class ContentLibraryAdapter extends RecyclerView.Adapter<ContentLibraryAdapter.ContentLibraryViewHolder> {

    Context context;
    ArrayList<ContentLibraryModel> contentLibraryList;
    /**
     * Held by this adapter instance; the last setter wins. It must be set before any tap.
     */
    private ClickListener clickListener;


    public ContentLibraryAdapter(Context context, ArrayList<ContentLibraryModel> contentLibraryList) {
        this.context = context;
        this.contentLibraryList = contentLibraryList;
    }

    @Override
    public int getItemCount() {
        return contentLibraryList.size();
    }

    @NonNull
    @Override
    public ContentLibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_content_library, parent, false);
        return new ContentLibraryViewHolder(v);
    }


    public class ContentLibraryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitleContentLibrary;

        public ContentLibraryViewHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is attached once, when the holder is created, not on each bind.
            // Rebinding the holder to another position needs no new listener, because the position
            // is read at the moment of the tap.
            itemView.setOnClickListener(this);
            tvTitleContentLibrary = itemView.findViewById(R.id.tvTitleContentLibrary);
        }

        @Override
        public void onClick(View v) {
            // Sends -1 (NO_POSITION) if the holder has no adapter position when the tap arrives.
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
    public void onBindViewHolder(@NonNull ContentLibraryViewHolder holder, int position) {
        ContentLibraryModel contentLibraryModel = contentLibraryList.get(position);
        holder.tvTitleContentLibrary.setText(contentLibraryModel.getTitleContentLibrary());

    }
}
