package com.bradavio.live;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Show detail and referral screen, opened from the dashboards with the allowed in-app purchases.
 * Its content comes with its own issue.
 */
public class ShowDetailFragment extends Fragment {

    private Context context;
    private ArrayList<String> allowed_purchases;

    public ShowDetailFragment() {
    }

    public ShowDetailFragment(Context context, ArrayList<String> allowed_purchases) {
        this.context = context;
        this.allowed_purchases = allowed_purchases;
    }
}
