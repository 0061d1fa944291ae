/*
 * Builds the profile editor from two sources: label texts and the header image come from the
 * localized EditProfileModel, while field values and the current photo are read from the
 * CommonMethods preferences when the view is created. An avatar picked in the bottom sheet only
 * changes selectedPhoto and the shown image until saveProfile runs. saveProfile writes every field
 * back to the preferences first, then sends the same values as one partial update to the Firestore
 * document keyed by the stored phone number. The toast appears as soon as the update is issued,
 * without waiting for its result.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.Localization.Models.EditProfileModel;
import com.bradavio.live.R;
import com.bradavio.live.collectionfirebase.model.BradavioUsersCollection;
import com.bradavio.live.dialog.AvatarBottomSheet;
import com.bradavio.live.utilities.CommonMethods;
import com.bumptech.glide.Glide;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile screen, opened from the dashboard's avatar with the argument "fb_message". It shows
 * the user name and phone, lets the user change the profile fields kept by CommonMethods and pick
 * an avatar (AvatarBottomSheet; the host activity hands the choice to setAvatar), and saves them
 * to the preferences and to the user's bradavio_users document.
 */
public class EditProfileBasicFragment extends Fragment {

    /**
     * Captured in onCreateView; setAvatar and saveProfile both use it, so they can only run after
     * the view has been created.
     */
    private Context context;
    private ImageView ivAvatarEditProfile;
    private EditText etFullName, etEmail, etCity, etGender, etDob;
    /**
     * Resource URI of the avatar chosen during this view's lifetime. Null means none was picked,
     * and saveProfile then leaves both the stored photo and the Firestore "photo" field as they
     * were.
     */
    private String selectedPhoto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        View rootView = inflater.inflate(R.layout.fragment_edit_profile_basic, container, false);
        ivAvatarEditProfile = rootView.findViewById(R.id.ivAvatarEditProfile);
        etFullName = rootView.findViewById(R.id.etFullNameEditProfile);
        etEmail = rootView.findViewById(R.id.etEmailEditProfile);
        etCity = rootView.findViewById(R.id.etCityEditProfile);
        etGender = rootView.findViewById(R.id.etGenderEditProfile);
        etDob = rootView.findViewById(R.id.etDobEditProfile);

        EditProfileModel model = LanguageFactory.getInstance().getEditProfileModel();
        // Without a localization model, the labels and header image keep the texts and drawable
        // set in the layout.
        if (model != null) {
            ((TextView) rootView.findViewById(R.id.tvUserNameLabelEditProfile)).setText(model.getTv_user_name());
            ((TextView) rootView.findViewById(R.id.tvPhoneLabelEditProfile)).setText(model.getTv_phone_number());
            // The Picasso load is skipped for an empty image address, so the layout's own header
            // image stays.
            if (!model.getIv_edit_profile().isEmpty()) {
                Picasso.get().load(model.getIv_edit_profile()).placeholder(R.drawable.placeholder_img)
                        .into((ImageView) rootView.findViewById(R.id.ivEditProfile));
            }
        }
        ((TextView) rootView.findViewById(R.id.tvUserNameEditProfile)).setText(CommonMethods.getUserName(context));
        ((TextView) rootView.findViewById(R.id.tvPhoneEditProfile)).setText(CommonMethods.getUserPhoneNumber(context));
        // The message is set only when arguments exist; otherwise the view keeps the layout's
        // text.
        if (getArguments() != null) {
            ((TextView) rootView.findViewById(R.id.tvFbMessageEditProfile)).setText(getArguments().getString("fb_message"));
        }
        etFullName.setText(CommonMethods.getUserFullName(context));
        etEmail.setText(CommonMethods.getUserEmail(context));
        etCity.setText(CommonMethods.getUserCity(context));
        etGender.setText(CommonMethods.getUserGender(context));
        etDob.setText(CommonMethods.getUserDOB(context));
        // Glide is asked to load only when a photo is stored; with none, the layout's default
        // avatar stays.
        if (!CommonMethods.getProfilePhoto(context).isEmpty()) {
            Glide.with(context).load(CommonMethods.getProfilePhoto(context)).placeholder(R.drawable.placeholder_img)
                    .into(ivAvatarEditProfile);
        }

        // The sheet is shown through the parent fragment manager. Its choice comes back through
        // setAvatar, not through this listener.
        ivAvatarEditProfile.setOnClickListener(v -> new AvatarBottomSheet().show(getParentFragmentManager(), "AVATAR"));
        rootView.findViewById(R.id.btnSaveEditProfile).setOnClickListener(v -> saveProfile());
        return rootView;
    }

    /**
     * Shows the avatar picked in AvatarBottomSheet ("male1" ... "female5"); it is kept on save.
     */
    public void setAvatar(String avatar) {
        // Inserts an underscore before the trailing digits to form the drawable name, e.g.
        // "female5" becomes "female_5". A name without trailing digits is left unchanged.
        String drawable = avatar.replaceAll("(\\d+)$", "_$1");
        selectedPhoto = "android.resource://" + context.getPackageName() + "/drawable/" + drawable;
        // getIdentifier returns 0 when no drawable has that name.
        ivAvatarEditProfile.setImageResource(getResources().getIdentifier(drawable, "drawable", context.getPackageName()));
    }

    private void saveProfile() {
        // Every value is trimmed, so a field holding only spaces is stored and sent as an empty
        // string.
        String fullName = etFullName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String gender = etGender.getText().toString().trim();
        String dob = etDob.getText().toString().trim();
        // The preferences are written before the Firestore call, so the local copy changes even if
        // the remote update later fails.
        CommonMethods.saveUserFullName(context, fullName);
        CommonMethods.saveUserEmail(context, email);
        CommonMethods.saveUserCity(context, city);
        CommonMethods.saveUserGender(context, gender);
        CommonMethods.saveUserDOB(context, dob);

        // The keys are the Firestore field names. update() changes only these fields and fails
        // when no document exists for this phone number.
        Map<String, Object> profile = new HashMap<>();
        profile.put("name", fullName);
        profile.put("email", email);
        profile.put("city", city);
        profile.put("gender", gender);
        profile.put("dob", dob);
        if (selectedPhoto != null) {
            CommonMethods.SetProfilePhoto(context, selectedPhoto);
            profile.put("photo", selectedPhoto);
        }
        FirebaseFirestore.getInstance().collection(BradavioUsersCollection.getBradavioUsersCollection())
                .document(CommonMethods.getUserPhoneNumber(context)).update(profile);
        Toast.makeText(context, R.string.edit_profile_saved, Toast.LENGTH_SHORT).show();
    }
}
