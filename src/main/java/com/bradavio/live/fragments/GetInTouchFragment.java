/*
 * Binds its views in onCreateView and configures them in onViewCreated: localized texts, a
 * three-colour gradient background, the three type buttons and submit. The type buttons work as a
 * single-choice group: selectType records the chosen key in type and recolours all three buttons.
 * submit checks the message, disables the button while the Firestore write runs and re-enables it
 * only on failure. On success it shows a message and leaves the screen.
 */
package com.bradavio.live.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.Localization.Models.GetInTouchModel;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The contact form, opened from the contact sub-menu. The user picks what the message is about
 * (inquiry, complaint or advertising), may give an email address and writes a message; Submit
 * stores it in the Firestore collection "get_in_touch" under "{phone}_{time in ms}" and goes back.
 * An empty message is not sent.
 */
public class GetInTouchFragment extends Fragment {

    private View rootGetInTouch;
    private RelativeLayout rlBack;
    private TextView tvHeaderGetInTouch, tvSelectAction, tvEmail, tvMessage;
    private Button btnInquiry, btnComplain, btnAdvertising, btnSubmitGetInTouch;
    private EditText etEmailGetInTouch, etQuestionGetInTouch;
    /**
     * Key written as the "type" field. selectType sets it only to "inquiry", "complain" or
     * "advertising", and it stays "inquiry" until a button is tapped.
     */
    private String type = "inquiry";

    public GetInTouchFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_in_touch, container, false);
        rootGetInTouch = view.findViewById(R.id.rootGetInTouch);
        rlBack = view.findViewById(R.id.rl_back_get_in_touch);
        tvHeaderGetInTouch = view.findViewById(R.id.tvHeaderGetInTouch);
        tvSelectAction = view.findViewById(R.id.tv_select_action);
        tvEmail = view.findViewById(R.id.tv_email);
        tvMessage = view.findViewById(R.id.tv_message);
        btnInquiry = view.findViewById(R.id.btnInquiry);
        btnComplain = view.findViewById(R.id.btnComplain);
        btnAdvertising = view.findViewById(R.id.btnAdvertising);
        btnSubmitGetInTouch = view.findViewById(R.id.btnSubmitGetInTouch);
        etEmailGetInTouch = view.findViewById(R.id.etEmailGetInTouch);
        etQuestionGetInTouch = view.findViewById(R.id.etQuestionGetInTouch);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getInTouchLocaleData();
        rlBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnInquiry.setOnClickListener(v -> selectType("inquiry", btnInquiry));
        btnComplain.setOnClickListener(v -> selectType("complain", btnComplain));
        btnAdvertising.setOnClickListener(v -> selectType("advertising", btnAdvertising));
        btnSubmitGetInTouch.setOnClickListener(v -> submit());
        // Marks inquiry as selected on first display. Without this call no button would look
        // chosen, even though type already holds "inquiry".
        selectType(type, btnInquiry);
    }

    private void getInTouchLocaleData() {
        // The whole block is one try. A null model, a missing colour or an unparsable colour
        // string stops it at that point; texts set before the failure stay, and the rest keep the
        // layout's defaults.
        try {
            GetInTouchModel model = LanguageFactory.getInstance().getGetInTouchModel();
            tvHeaderGetInTouch.setText(model.getTvHeaderGetInTouch());
            tvSelectAction.setText(model.getTv_select_action());
            tvEmail.setText(model.getTv_email());
            tvMessage.setText(model.getTv_message());
            etQuestionGetInTouch.setHint(model.getEtQuestionGetInTouch());
            btnInquiry.setText(model.getBtnInquiry());
            btnComplain.setText(model.getBtnComplain());
            btnAdvertising.setText(model.getBtnAdvertising());
            btnSubmitGetInTouch.setText(model.getBtnSubmitGetInTouch());
            // The start, center and end colours run top to bottom across the whole screen
            // background.
            int[] colors = {Color.parseColor(model.getBackground_main_color().getStart()),
                    Color.parseColor(model.getBackground_main_color().getCenter()),
                    Color.parseColor(model.getBackground_main_color().getEnd())};
            rootGetInTouch.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectType(String type, Button selected) {
        this.type = type;
        // Every button is updated on each call, so the previous choice is cleared and the selected
        // state and background colour stay in step.
        for (Button button : new Button[]{btnInquiry, btnComplain, btnAdvertising}) {
            button.setSelected(button == selected);
            button.setBackgroundColor(getResources().getColor(button == selected ? R.color.option_selected : R.color.option_unselected));
        }
    }

    private void submit() {
        String message = etQuestionGetInTouch.getText().toString().trim();
        // A message of only spaces is empty after trim; the error appears on the field and nothing
        // is sent. The email may be left empty.
        if (message.isEmpty()) {
            etQuestionGetInTouch.setError(getString(R.string.get_in_touch_empty_message));
            return;
        }
        // Disabled before the write so that repeated taps cannot create several documents, because
        // each tap builds a new id from the current time. On failure only this button is
        // re-enabled, with no message, so the user can try again.
        btnSubmitGetInTouch.setEnabled(false);
        String phone = CommonMethods.getUserPhoneNumber(getContext());
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("email", etEmailGetInTouch.getText().toString().trim());
        data.put("message", message);
        data.put("phone", phone);
        data.put("accountcode", CommonMethods.getUserAccountCode(getContext()));
        data.put("username", CommonMethods.getUserName(getContext()));
        data.put("device", "android");
        // The device's local time in a fixed pattern. The US locale keeps digits and separators
        // the same whatever the device language.
        data.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // The document id joins the phone number and the current time in milliseconds, e.g. phone
        // "123" at 5000 ms gives "123_5000". set() writes the whole document.
        FirebaseFirestore.getInstance().collection("get_in_touch").document(phone + "_" + System.currentTimeMillis())
                .set(data)
                .addOnSuccessListener(unused -> {
                    // The write may finish after the user has left. isAdded keeps getString and
                    // the back press from running on a detached fragment.
                    if (isAdded()) {
                        CommonMethods.showMessage(getContext(), getString(R.string.get_in_touch_sent));
                        getActivity().onBackPressed();
                    }
                })
                .addOnFailureListener(e -> btnSubmitGetInTouch.setEnabled(true));
    }
}
