/*
 * Feeds a list of strings to a PlutoAdapter slider, where each page inflates streak_item_layout.
 * On each bind, a new StreakLayout is created and bound to the page's layoutStreakAdapter
 * container before the base class bind runs. The strings are never displayed, because set does
 * nothing.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.opensooq.pluto.base.PlutoAdapter;
import com.opensooq.pluto.base.PlutoViewHolder;
import com.bradavio.live.R;
import com.bradavio.live.screens.StreakLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StreakAdapter extends PlutoAdapter<String, StreakAdapter.StreakViewHolder> {

    private Context mContext;
    private List<String> mItems;

    public StreakAdapter(@NotNull List<String> items, Context context) {
        super(items);
        mContext = context;
        mItems = items;
    }

    @NotNull
    @Override
    public StreakViewHolder getViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        return new StreakViewHolder(viewGroup, R.layout.streak_item_layout);
    }

    @Override
    public void onBindViewHolder(@NotNull StreakViewHolder holder, int position) {
        // Positions past the kept list return early, so the base bind is never called for them.
        if(position >= mItems.size()) return;

        new StreakLayout(mContext).bindViews(holder.layoutStreakAdapter);

        super.onBindViewHolder(holder, position);
    }

    public static class StreakViewHolder extends PlutoViewHolder<String>
    {

        /**
         * A field initialiser runs after the superclass constructor has inflated the layout, which
         * is what lets getView find this view.
         */
        private RelativeLayout layoutStreakAdapter = getView(R.id.layoutStreakAdapter);
        public StreakViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void set(String object, int position) {

        }
    }
}
