/*
 * Builds the referral screen: onCreateView fills in the localized labels, shows the stored user
 * name as the code to share, and wires up two buttons. The invite button passes a text containing
 * that code to the system share chooser. The submit button writes a friend's code into the user's
 * Firestore document, which is keyed by phone number. powerUps turns the allowed_purchases list
 * given to the constructor into text, using counts from CommonMethods. Every CommonMethods read
 * goes through context, which comes from the constructor or from the host.
 */
package com.bradavio.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.Localization.Models.ReferralModel;
import com.bradavio.live.collectionfirebase.model.BradavioUsersCollection;
import com.bradavio.live.model.ShowTileModel;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Show detail and referral screen, opened from the dashboards with the allowed in-app purchases.
 * It shows the user's referral code (the user name) to share, takes a friend's code (kept as
 * "referral" in the user's bradavio_users document) and lists the user's allowed power-ups.
 */
public class ShowDetailFragment extends Fragment {

    /**
     * Null when the no-argument constructor is used; onCreateView then takes the host's context
     * before anything reads it.
     */
    private Context context;
    /**
     * May be null; powerUps treats null as an empty list, which leaves the power-ups text blank.
     */
    private ArrayList<String> allowed_purchases;

    public ShowDetailFragment() {
    }

    public ShowDetailFragment(Context context, ArrayList<String> allowed_purchases) {
        this.context = context;
        this.allowed_purchases = allowed_purchases;
    }

    /**
     * Opened from a show tile; the screen is the same for every tile.
     */
    public ShowDetailFragment(Context context, ShowTileModel showTileModel, ArrayList<String> allowed_purchases) {
        this(context, allowed_purchases);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the CommonMethods reads below, which all take this context.
        if (context == null) context = requireContext();
        View rootView = inflater.inflate(R.layout.fragment_show_detail, container, false);
        // With no referral model, the labels keep the text set in the layout.
        ReferralModel model = LanguageFactory.getInstance().getReferralModel();
        if (model != null) {
            ((TextView) rootView.findViewById(R.id.tvMessageDetailShowDetail)).setText(model.getTvMessageDetailShowDetail());
            ((TextView) rootView.findViewById(R.id.tvYourReferalCode)).setText(model.getTvYourReferalCode());
            ((TextView) rootView.findViewById(R.id.tvInvite)).setText(model.getTvInvite());
            ((EditText) rootView.findViewById(R.id.etReferralCodeValue)).setHint(model.getEtReferralCodeValue());
            ((TextView) rootView.findViewById(R.id.tvSubmit)).setText(model.getTvSubmit());
            ((TextView) rootView.findViewById(R.id.tvYourPowerUpsShowDetail)).setText(model.getTvYourPowerUpsShowDetail());
            ((TextView) rootView.findViewById(R.id.tvFooterJeeto)).setText(model.getTvFooterJeeto());
        }
        // The invite handler captures this value, so the shared code is the one shown when the
        // view was built.
        final String referralCode = CommonMethods.getUserName(context);
        ((TextView) rootView.findViewById(R.id.tvReferralCodeValueShowDetail)).setText(referralCode);
        ((TextView) rootView.findViewById(R.id.tvPowerUpsShowDetail)).setText(powerUps());

        rootView.findViewById(R.id.tvInvite).setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The code is passed as the format argument of the referral_share_text resource.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_share_text, referralCode));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share"));
        });
        final EditText etReferralCodeValue = rootView.findViewById(R.id.etReferralCodeValue);
        rootView.findViewById(R.id.tvSubmit).setOnClickListener(v -> {
            String friendCode = etReferralCodeValue.getText().toString().trim();
            // A blank or whitespace-only entry is ignored and leaves both controls enabled.
            // Because of the trim, " abc " is stored as "abc".
            if (friendCode.isEmpty()) return;
            Map<String, Object> referral = new HashMap<>();
            referral.put("referral", friendCode);
            // The update changes only the referral field of that document, leaving its other
            // fields as they are.
            FirebaseFirestore.getInstance().collection(BradavioUsersCollection.getBradavioUsersCollection())
                    .document(CommonMethods.getUserPhoneNumber(context)).update(referral);
            // Both controls are disabled once the write is issued, so each view sends at most one
            // code.
            etReferralCodeValue.setEnabled(false);
            v.setEnabled(false);
        });
        return rootView;
    }

    /**
     * One line per allowed power-up with the count the user holds.
     */
    private String powerUps() {
        StringBuilder lines = new StringBuilder();
        // Walks the list in its given order; an item listed twice gets two lines.
        for (String item : allowed_purchases == null ? Collections.<String>emptyList() : allowed_purchases) {
            int count;
            switch (item) {
                case "lifeline": count = CommonMethods.GetLifeLine(context); break;
                case "silver": count = CommonMethods.getUserSilverCoin(context); break;
                case "gold": count = CommonMethods.getUserGoldCoin(context); break;
                case "plustime": count = CommonMethods.getUserPlusTime(context); break;
                // Names other than these four add no line.
                default: continue;
            }
            // The separator is written only between lines, so there is no trailing newline.
            // Example: gold, xyz and silver, with 3 gold and 5 silver coins, give "gold: 3", a
            // newline, then "silver: 5".
            if (lines.length() > 0) lines.append('\n');
            lines.append(item).append(": ").append(count);
        }
        return lines.toString();
    }
}
