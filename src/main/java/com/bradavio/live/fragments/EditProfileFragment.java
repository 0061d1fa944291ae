/*
 * Decides which profile screen the left menu shows by checking for a Facebook session each time
 * this fragment resumes. The login button starts the Facebook SDK login for the public_profile
 * permission from this fragment. When the user comes back with a session, onResume stores the
 * connected flag, user id and token in the preferences. It then registers a new
 * EditProfileFragment2 with LeftMenuActivity and swaps it into the menu container.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;
import com.bradavio.live.menu.LeftMenuActivity;
import com.bradavio.live.utilities.CommonMethods;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.Collections;

/**
 * The left menu's profile entry while no Facebook profile is connected: shows the argument
 * "fb_message" and a Facebook login button. Once a Facebook session exists the profile is marked
 * connected and the menu shows EditProfileFragment2 in its place.
 */
public class EditProfileFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Without arguments the message view gets null, which a TextView shows as empty text.
        String fbMessage = getArguments() == null ? null : getArguments().getString("fb_message");
        ((TextView) view.findViewById(R.id.tvFbMessageEditProfile)).setText(fbMessage);
        view.findViewById(R.id.btnConnectFacebook).setOnClickListener(v ->
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile")));
        view.findViewById(R.id.ivBackEditProfile).setOnClickListener(v -> requireActivity().onBackPressed());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Acts only inside LeftMenuActivity, where the replacement is registered and its container
        // lives. In any other host, an existing session changes nothing here.
        if (accessToken != null && getActivity() instanceof LeftMenuActivity) {
            CommonMethods.setFacebookConnectivityFlag(getActivity(), true);
            CommonMethods.saveFacebookUserID(getActivity(), accessToken.getUserId());
            CommonMethods.saveFacebookUserAccessToken(getActivity(), accessToken.getToken());
            EditProfileFragment2 profileFragment = new EditProfileFragment2();
            ((LeftMenuActivity) getActivity()).setProfileFragment(profileFragment);
            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state; the swap is then lost if the activity is restored from that state.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_left_menu, profileFragment).commitAllowingStateLoss();
        }
    }
}
