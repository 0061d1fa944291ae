/*
 * Turns each lucky draw tile model into its own LuckyDrawTileFragment page for a pager, with one
 * page per list entry in list order.
 */
package com.bradavio.live.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradavio.live.fragments.LuckyDrawTileFragment;
import com.bradavio.live.model.LuckyDrawTileModel;

import java.util.List;

public class LuckyDrawPagerAdapter extends FragmentStatePagerAdapter {

    private List<LuckyDrawTileModel> luckyDrawTileModelList;

    public LuckyDrawPagerAdapter(@NonNull FragmentManager fm,List<LuckyDrawTileModel> luckyDrawTileModelList) {
        super(fm);
        this.luckyDrawTileModelList = luckyDrawTileModelList;
    }

    @Override
    public int getCount() {
        return luckyDrawTileModelList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on every call. FragmentStatePagerAdapter calls this when it needs
        // a page it holds no fragment for.
        return new LuckyDrawTileFragment(luckyDrawTileModelList.get(position));
    }
}
