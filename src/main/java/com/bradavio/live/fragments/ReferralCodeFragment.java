/*
 * Builds the referral screen and shares the user's referral code. onCreate stores the host
 * activity as the context. onCreateView inflates the layout, passes that context to CommonMethods
 * to fill in the lifeline count and user name, sets text colors, and attaches click handlers.
 * Tapping invite passes the user name to SendReferralCode, which opens the system share chooser.
 * Both back controls hand the tap to the host activity's back handling.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

public class ReferralCodeFragment extends Fragment {

    private View view;
    private Context context = null;
    private MainActivity mainActivity;
    private TextView tvLifeline,tvDetails,tvReferralCodeValue,tvInvite,tvReferralCodeText;
    private ImageView ivBack;
    private RelativeLayout imagesLayout,ivBackReferralLayout;
    private LottieAnimationView lavHeartIcon,lavHeartIconBackground;
    private VideoView videoViewReferralCode;

    public ReferralCodeFragment() {
    }

    /**
     * Puts the code in single quotes inside a fixed promotional message and sends it as the
     * EXTRA_TEXT of a text/plain ACTION_SEND intent. createChooser asks the user to pick the
     * target app on every share. It calls the fragment's startActivity, so the fragment must still
     * be attached when it runs.
     */
    public void SendReferralCode(String refcode) {

        String input = "Hey, I’m playing Pakistan’s First Live Mobile Game Show. Use my referral code "+"'"+refcode+"'"+" to register and win REAL CASH PRIZES. Download the app from https://www.quizshow.example/";

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, input);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context stays null until this runs, and both CommonMethods lookups in onCreateView
        // and the invite handler depend on it.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_referral_code, container, false);
        tvLifeline = view.findViewById(R.id.tvLifeline);
        tvReferralCodeValue = view.findViewById(R.id.tvReferralCodeValue);
        tvInvite = view.findViewById(R.id.tvInvite);
        tvDetails = view.findViewById(R.id.tvDetails);
        tvReferralCodeText = view.findViewById(R.id.tvReferralCodeText);
        ivBack = view.findViewById(R.id.ivBackReferralCode);
        ivBackReferralLayout = view.findViewById(R.id.ivBackReferralLayout);
        imagesLayout = view.findViewById(R.id.imagesLayout);

        // setting data
        tvLifeline.setText(""+ CommonMethods.GetLifeLine(context));
        tvLifeline.setTextColor(getResources().getColor(R.color.white));
        tvDetails.setText(getResources().getString(R.string.detailsLifeLineUsage));
        tvDetails.setTextColor(getResources().getColor(R.color.gray));
        // The user name serves as the referral code, both on screen and in the shared message.
        tvReferralCodeValue.setText(CommonMethods.getUserName(context));
        tvReferralCodeValue.setTextColor(getResources().getColor(R.color.blackish_gray));
        tvReferralCodeText.setTextColor(getResources().getColor(R.color.blackish_gray));
        // Forces the images block visible whatever its layout default is.
        imagesLayout.setVisibility(View.VISIBLE);
        tvInvite.setTextColor(getResources().getColor(R.color.white));

        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the user name again on each tap instead of taking the displayed text, so
                // the value stored at tap time is what gets shared.
                SendReferralCode(CommonMethods.getUserName(context));
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The wider layout around the back icon triggers the same back action, which gives the
        // user a larger tap area.
        ivBackReferralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }
}
