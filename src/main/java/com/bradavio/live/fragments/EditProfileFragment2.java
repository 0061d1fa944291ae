/*
 * Fills the profile view once, at creation, from the preferences. Name and phone are set as text.
 * The avatar is made by Base64-decoding the string returned by getBitmapImageonLobby and turning
 * the bytes into a bitmap.
 */
package com.bradavio.live.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

/**
 * The left menu's profile screen: the stored avatar, user name and phone number.
 */
public class EditProfileFragment2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile2, container, false);
        ((TextView) view.findViewById(R.id.tvUserNameEditProfile)).setText(CommonMethods.getUserName(requireContext()));
        ((TextView) view.findViewById(R.id.tvPhoneNumberEditProfile)).setText(CommonMethods.getUserPhoneNumber(requireContext()));
        // Any exception while decoding is caught and printed, so the back button below is still
        // wired.
        try {
            byte[] avatar = Base64.decode(CommonMethods.getBitmapImageonLobby(requireContext()), Base64.DEFAULT);
            ((ImageView) view.findViewById(R.id.ivAvatarEditProfile))
                    .setImageBitmap(BitmapFactory.decodeByteArray(avatar, 0, avatar.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.ivBackEditProfile).setOnClickListener(v -> requireActivity().onBackPressed());
        return view;
    }
}
