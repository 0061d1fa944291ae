/*
 * Pages through a streak's rewards, creating one StreakFragment per entry in the model's reward
 * type list. Each page pairs the type and the amount at the same index, both cast to String, and
 * adds a fixed value of 20.
 */
package com.bradavio.live.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradavio.live.firebase.model.StreakModel;
import com.bradavio.live.fragments.StreakFragment;

public class StreakFragmentAdapter extends FragmentStatePagerAdapter

{
    private StreakModel mStreakModel;
    public StreakFragmentAdapter(@NonNull FragmentManager fm, StreakModel streakModel) {
        super(fm);
        mStreakModel = streakModel;
    }

    @Override
    public int getCount() {
        return mStreakModel.getRewardType().size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The reward amount list must be at least as long as the type list, or the last pages
        // throw.
        return new StreakFragment((String) mStreakModel.getRewardType().get(position),
                (String) mStreakModel.getRewardAmount().get(position),20L);
    }
}
