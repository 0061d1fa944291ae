/*
 * Shows the profile sub-menu and wires its three rows. Edit profile opens an
 * EditProfileBasicFragment carrying the localized Facebook-connect message under "fb_message".
 * Invite friends opens a ReferralCodeFragment. Back defers to the activity. Both screens go
 * through SubMenuRows.add, so this sub-menu stays in the container underneath them.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;

/**
 * The profile sub-menu of the menu: editing the profile (EditProfileBasicFragment, as the
 * dashboard opens it) and inviting friends with the referral code (ReferralCodeFragment).
 */
public class ProfileSubMenu extends Fragment {

    private Context mContext;

    /**
     * The fragment framework needs the no-argument constructor to recreate the fragment.
     */
    public ProfileSubMenu() {
    }

    public ProfileSubMenu(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_sub_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubMenuRows.onClick(view.findViewById(R.id.ll_edit_profile_submenu), v -> openEditProfile());
        SubMenuRows.onClick(view.findViewById(R.id.ll_invite_friends_submenu), v -> SubMenuRows.add(this,
                new ReferralCodeFragment(),
                "REFERRAL_BACK_STACK_ROOT"));
        SubMenuRows.onClick(view.findViewById(R.id.rl_back_profile), v -> getActivity().onBackPressed());
    }

    private void openEditProfile() {
        EditProfileBasicFragment editProfileBasicFragment = new EditProfileBasicFragment();
        Bundle bundle = new Bundle();
        // getString resolves the text at click time from this fragment's resources and passes it
        // as plain text under "fb_message".
        bundle.putString("fb_message", getString(R.string.fb_connect_message));
        editProfileBasicFragment.setArguments(bundle);
        // Popping PROFILE_BASIC_BACK_STACK_ROOT before adding means a second tap leaves one edit
        // screen on the stack, not two.
        SubMenuRows.add(this, editProfileBasicFragment, "PROFILE_BASIC_BACK_STACK_ROOT");
    }
}
