// Stand-in for Pluto's PlutoAdapter (com.opensooq.pluto.base; library not served here): a RecyclerView adapter over a list.
package com.opensooq.pluto.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class PlutoAdapter<T, VH extends PlutoViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private final List<T> items;

    public PlutoAdapter(List<T> items) {
        this.items = items;
    }

    public abstract VH getViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.set(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
