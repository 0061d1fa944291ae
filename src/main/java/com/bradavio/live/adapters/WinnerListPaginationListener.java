/*
 * Starts loading the next page when a vertically scrolling list reaches its end. On each scroll it
 * reads the layout manager's counts. It calls loadMoreItems only when the subclass reports that it
 * is neither loading nor on the last page.
 */
package com.bradavio.live.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WinnerListPaginationListener extends RecyclerView.OnScrollListener {

    private static final int PAGE_SIZE = 10;

    public static final int PAGE_START = 1;

    @NonNull
    private LinearLayoutManager layoutManager;

    public  WinnerListPaginationListener (@NonNull LinearLayoutManager layoutManager) {

        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: 4 rows visible starting at position 6 of 10 gives 4 + 6 >= 10, so a load
            // starts. A list with fewer than 10 items never starts one, and a first position of
            // -1, meaning no rows are laid out yet, is excluded.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= PAGE_SIZE
            ) {
                loadMoreItems();
            }
        }

    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
