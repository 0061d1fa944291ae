/*
 * Bottom sheet that lets the user pick one of twelve avatars, seven male and five female, and
 * reports the choice to its host. onAttach requires the host context to implement
 * BottomSheetListener. onCreateView inflates the layout, looks up the image views and registers
 * this class as their click listener. onClick turns the tapped view into an avatar string, hands
 * it to the listener and closes the sheet.
 */
package com.bradavio.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bradavio.live.R;

public class AvatarBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * initViews fills these fields. They must be set before initClickListners runs, or registering
     * listeners throws NullPointerException.
     */
    ImageView ivMale1, ivMale2, ivMale3, ivMale4, ivMale5, ivMale6, ivMale7,
            ivFemale1, ivFemale2, ivFemale3, ivFemale4, ivFemale5;
    private BottomSheetListener mListener;

    private void initViews(View view) {
        //male avatars
        ivMale1 = view.findViewById(R.id.iv_male_1);
        ivMale2 = view.findViewById(R.id.iv_male_2);
        ivMale3 = view.findViewById(R.id.iv_male_3);
        ivMale4 = view.findViewById(R.id.iv_male_4);
        ivMale5 = view.findViewById(R.id.iv_male_5);
        ivMale6 = view.findViewById(R.id.iv_male_6);
        ivMale7 = view.findViewById(R.id.iv_male_7);

        //female avatars
        ivFemale1 = view.findViewById(R.id.iv_female_1);
        ivFemale2 = view.findViewById(R.id.iv_female_2);
        ivFemale3 = view.findViewById(R.id.iv_female_3);
        ivFemale4 = view.findViewById(R.id.iv_female_4);
        ivFemale5 = view.findViewById(R.id.iv_female_5);
    }

    private void initClickListners() {
        ivMale1.setOnClickListener(this);
        ivMale2.setOnClickListener(this);
        ivMale3.setOnClickListener(this);
        ivMale4.setOnClickListener(this);
        ivMale5.setOnClickListener(this);
        ivMale6.setOnClickListener(this);
        ivMale7.setOnClickListener(this);

        ivFemale1.setOnClickListener(this);
        ivFemale2.setOnClickListener(this);
        ivFemale3.setOnClickListener(this);
        ivFemale4.setOnClickListener(this);
        ivFemale5.setOnClickListener(this);
    }

    /**
     * Applies the app's bottom sheet style to the dialog this fragment creates.
     */
    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.avatar_bottom_sheet, container, false);
        // initViews must come before initClickListners, because the latter uses the fields the
        // former sets.
        initViews(v);
        initClickListners();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The host Context itself must implement BottomSheetListener. If it does not,
            // attaching fails at once with a message naming the context, rather than failing on
            // the first tap.
            mListener = (BottomSheetListener) context;
        }catch(ClassCastException e){
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    /**
     * The avatar passed is one of male1 to male7 or female1 to female5.
     */
    public interface BottomSheetListener {
        void onAvatarClicked(String avatar);
    }

    /**
     * Each case sends the gender word plus the number from the view id, then dismisses. For
     * example, tapping iv_female_3 calls onAvatarClicked("female3") before the sheet closes. An id
     * not listed does nothing and leaves the sheet open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_male_1:
                mListener.onAvatarClicked("male1");
                dismiss();
                break;
            case R.id.iv_male_2:
                mListener.onAvatarClicked("male2");
                dismiss();
                break;
            case R.id.iv_male_3:
                mListener.onAvatarClicked("male3");
                dismiss();
                break;
            case R.id.iv_male_4:
                mListener.onAvatarClicked("male4");
                dismiss();
                break;
            case R.id.iv_male_5:
                mListener.onAvatarClicked("male5");
                dismiss();
                break;
            case R.id.iv_male_6:
                mListener.onAvatarClicked("male6");
                dismiss();
                break;
            case R.id.iv_male_7:
                mListener.onAvatarClicked("male7");
                dismiss();
                break;
            case R.id.iv_female_1:
                mListener.onAvatarClicked("female1");
                dismiss();
                break;
            case R.id.iv_female_2:
                mListener.onAvatarClicked("female2");
                dismiss();
                break;
            case R.id.iv_female_3:
                mListener.onAvatarClicked("female3");
                dismiss();
                break;
            case R.id.iv_female_4:
                mListener.onAvatarClicked("female4");
                dismiss();
                break;
            case R.id.iv_female_5:
                mListener.onAvatarClicked("female5");
                dismiss();
                break;
        }
    }
}
