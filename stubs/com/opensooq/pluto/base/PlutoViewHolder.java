// Stand-in for Pluto's PlutoViewHolder (com.opensooq.pluto.base; library not served here).
package com.opensooq.pluto.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PlutoViewHolder<T> extends RecyclerView.ViewHolder {

    /** Inflates layoutId into a page of parent. */
    public PlutoViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }

    public abstract void set(T item, int position);
}
