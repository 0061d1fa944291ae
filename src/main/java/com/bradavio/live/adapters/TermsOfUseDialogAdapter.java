/*
 * Lists text items in a dialog as numbered rows, drawing the number and the body in the single
 * colour given at construction. Numbers are one-based from the adapter position, so the item at
 * position 0 shows 1.
 */
package com.bradavio.live.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;

import java.util.List;

public class TermsOfUseDialogAdapter extends
        RecyclerView.Adapter<TermsOfUseDialogAdapter.TermsOfUseViewHolder> {

    class TermsOfUseViewHolder extends RecyclerView.ViewHolder{
        private TextView numberTextView;
        private TextView bodyTextView;

        public TermsOfUseViewHolder(@NonNull View itemView) {
            super(itemView);
            numberTextView = (TextView) itemView.findViewById(R.id.numberTextView);
            bodyTextView = (TextView) itemView.findViewById(R.id.bodyTextView);
        }
    }

    private List<String> items;

    /**
     * This is a packed ARGB colour int passed straight to setTextColor; if a resource id were
     * passed here, it would be read as a raw colour value.
     */
    private int textColor = 0;

    public TermsOfUseDialogAdapter(List<String> items, int color) {

        this.items = items;
        textColor = color;
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TermsOfUseViewHolder holder, int position) {
        // Joining the number to an empty string makes it text, because setText with a bare int
        // would look up a string resource instead.
        holder.numberTextView.setText((position + 1) + "");
        holder.bodyTextView.setText(items.get(position));
        holder.numberTextView.setTextColor(textColor);
        holder.bodyTextView.setTextColor(textColor);
    }

    @NonNull
    @Override
    public TermsOfUseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View termsOfUseView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dialog_pivacy_policy_item,
                parent,
                false);

        return new TermsOfUseViewHolder(termsOfUseView);
    }
}
