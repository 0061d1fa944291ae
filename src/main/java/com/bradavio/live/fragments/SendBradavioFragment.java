/*
 * Collects a user-written trivia question with three answers and the chosen correct answer, then
 * writes it to Firestore. onCreateView only looks up views; onViewCreated applies the localized
 * texts and gradient and wires the buttons. chooseOption records a letter and highlights one
 * button. submit validates the four fields and the letter, disables the button, and builds the
 * document from the trimmed texts and the user details. It goes back on success and re-enables the
 * button on failure.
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
import com.bradavio.live.Localization.Models.SendBradavioModel;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The send-a-question form, opened from the contact sub-menu: a question, three answer options and
 * the correct one, all required. Submit stores it in the Firestore collection "send_trivia" under
 * "{phone}_{time in ms}" and goes back.
 */
public class SendBradavioFragment extends Fragment {

    private View rootSendBradavio;
    private RelativeLayout rlBack;
    private TextView tvHeaderSendBradavio, tvWhatsYourQuestion, tvFieldsSendBradavio, tvChooseCorrectOption;
    private EditText etQuestionSendBradavio, etOptionA, etOptionB, etOptionC;
    private Button btnOptionA, btnOptionB, btnOptionC, btnSubmitSendBradavio;
    /**
     * An empty string means no answer has been chosen yet; submit refuses to send until
     * chooseOption sets "A", "B" or "C".
     */
    private String correctOption = "";

    public SendBradavioFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_bradavio, container, false);
        rootSendBradavio = view.findViewById(R.id.rootSendBradavio);
        rlBack = view.findViewById(R.id.rl_back_send_bradavio);
        tvHeaderSendBradavio = view.findViewById(R.id.tvHeaderSendBradavio);
        tvWhatsYourQuestion = view.findViewById(R.id.tvWhatsYourQuestion);
        tvFieldsSendBradavio = view.findViewById(R.id.tvFieldsSendBradavio);
        tvChooseCorrectOption = view.findViewById(R.id.tvChooseCorrectOption);
        etQuestionSendBradavio = view.findViewById(R.id.etQuestionSendBradavio);
        etOptionA = view.findViewById(R.id.etOptionA_SendBradavio);
        etOptionB = view.findViewById(R.id.etOptionB_SendBradavio);
        etOptionC = view.findViewById(R.id.etOptionC_SendBradavio);
        btnOptionA = view.findViewById(R.id.btnOptionA);
        btnOptionB = view.findViewById(R.id.btnOptionB);
        btnOptionC = view.findViewById(R.id.btnOptionC);
        btnSubmitSendBradavio = view.findViewById(R.id.btnSubmitSendBradavio);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This has to run after onCreateView, because it writes into the views that onCreateView
        // bound.
        sendBradavioLocaleData();
        rlBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnOptionA.setOnClickListener(v -> chooseOption("A", btnOptionA));
        btnOptionB.setOnClickListener(v -> chooseOption("B", btnOptionB));
        btnOptionC.setOnClickListener(v -> chooseOption("C", btnOptionC));
        btnSubmitSendBradavio.setOnClickListener(v -> submit());
    }

    private void sendBradavioLocaleData() {
        // A missing localized model or a colour string that Color.parseColor rejects is logged.
        // Texts already set stay, while later ones keep their layout values and the background
        // stays unchanged.
        try {
            SendBradavioModel model = LanguageFactory.getInstance().getSendBradavioModel();
            tvHeaderSendBradavio.setText(model.getTvHeaderSendBradavio());
            tvWhatsYourQuestion.setText(model.getTvWhatsYourQuestion());
            etQuestionSendBradavio.setHint(model.getEtQuestionSendBradavio());
            tvFieldsSendBradavio.setText(model.getTvFieldsSendBradavio());
            etOptionA.setHint(model.getEtOptionA_SendBradavio());
            etOptionB.setHint(model.getEtOptionB_SendBradavio());
            etOptionC.setHint(model.getEtOptionC_SendBradavio());
            tvChooseCorrectOption.setText(model.getTvChooseCorrectOption());
            btnOptionA.setText(model.getBtnOptionA());
            btnOptionB.setText(model.getBtnOptionB());
            btnOptionC.setText(model.getBtnOptionC());
            btnSubmitSendBradavio.setText(model.getBtnSubmitSendBradavio());
            // The gradient has three stops drawn top to bottom: start, center, end.
            int[] colors = {Color.parseColor(model.getBackground_main_color().getStart()),
                    Color.parseColor(model.getBackground_main_color().getCenter()),
                    Color.parseColor(model.getBackground_main_color().getEnd())};
            rootSendBradavio.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chooseOption(String option, Button selected) {
        correctOption = option;
        // Exactly one button ends up selected; tapping another moves the highlight and overwrites
        // correctOption.
        for (Button button : new Button[]{btnOptionA, btnOptionB, btnOptionC}) {
            button.setSelected(button == selected);
            button.setBackgroundColor(getResources().getColor(button == selected ? R.color.option_selected : R.color.option_unselected));
        }
    }

    /**
     * Marks every empty field; false when one is empty.
     */
    private boolean checkRequired(EditText... fields) {
        // Every field is checked rather than stopping at the first empty one, so all empty fields
        // show their error together. Whitespace-only text counts as empty. Example: a filled
        // question with a blank option B returns false, with one error on option B.
        boolean complete = true;
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.field_required));
                complete = false;
            }
        }
        return complete;
    }

    private void submit() {
        if (!checkRequired(etQuestionSendBradavio, etOptionA, etOptionB, etOptionC)) {
            return;
        }
        // The text fields are checked before the answer letter, so field errors show even when no
        // answer is chosen.
        if (correctOption.isEmpty()) {
            CommonMethods.showMessage(getContext(), getString(R.string.send_bradavio_choose_option));
            return;
        }
        // The button is disabled before the write so repeated taps cannot store the question
        // twice. It is re-enabled only on failure, because success leaves the screen.
        btnSubmitSendBradavio.setEnabled(false);
        String phone = CommonMethods.getUserPhoneNumber(getContext());
        Map<String, Object> data = new HashMap<>();
        data.put("question", etQuestionSendBradavio.getText().toString().trim());
        data.put("option_a", etOptionA.getText().toString().trim());
        data.put("option_b", etOptionB.getText().toString().trim());
        data.put("option_c", etOptionC.getText().toString().trim());
        data.put("correct_option", correctOption);
        data.put("phone", phone);
        data.put("accountcode", CommonMethods.getUserAccountCode(getContext()));
        data.put("username", CommonMethods.getUserName(getContext()));
        // Locale.US keeps digits and separators fixed whatever the device language. The time is
        // the device's local time.
        data.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // The document id joins the phone number and the current millisecond, so two submissions
        // from one phone land in separate documents unless they share a millisecond.
        FirebaseFirestore.getInstance().collection("send_trivia").document(phone + "_" + System.currentTimeMillis())
                .set(data)
                .addOnSuccessListener(unused -> {
                    // The write can finish after the user has left; isAdded keeps getString and
                    // getActivity from running on a detached fragment.
                    if (isAdded()) {
                        CommonMethods.showMessage(getContext(), getString(R.string.send_bradavio_sent));
                        getActivity().onBackPressed();
                    }
                })
                .addOnFailureListener(e -> btnSubmitSendBradavio.setEnabled(true));
    }
}
