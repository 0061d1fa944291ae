/*
 * Builds a screen that shows the pending withdrawal and waits for the SMS code. A freshly
 * generated code is saved to preferences first and then passed to the request helper. A tap on
 * verify compares the typed code with whatever code was saved last. Only on a match does it run,
 * in order: update the request, file the withdrawal, deduct the balance, show a message and go
 * back.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;
import com.bradavio.live.collectionfirebase.model.WithDrawSmsCollection;
import com.bradavio.live.utilities.CommonMethods;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Confirms a withdrawal (arguments cnicName, cnic, amount, type) with a 4-digit code that the
 * backend sends by SMS from the request in withdraw_sms/{phone}. The right code marks that request
 * processed, files the withdrawal in withdraw_requests and takes the amount off the balance.
 */
public class WithdrawVerificationFragment extends Fragment {

    /**
     * One generator per fragment serves both the first code and every resend.
     */
    private final SecureRandom random = new SecureRandom();
    private EditText etCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_verification, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tvDetailsWithdrawVerification)).setText(String.format(Locale.US,
                "%s\n%s\nRs %,d", args.getString("cnicName"), args.getString("cnic"), args.getInt("amount")));
        etCode = view.findViewById(R.id.etCodeWithdrawVerification);
        view.findViewById(R.id.btnVerifyWithdraw).setOnClickListener(v -> verify());
        // A resend saves a new code over the old one, so the earlier SMS code stops matching.
        view.findViewById(R.id.tvResendWithdrawCode).setOnClickListener(v ->
                WithDrawSmsCollection.createWithdrawlResentRequest(requireContext(), newCode()));
        view.findViewById(R.id.ivBackWithdrawVerification).setOnClickListener(v -> requireActivity().onBackPressed());
        // Only on first creation; after recreation no new request is sent, and the code already
        // saved in preferences still applies.
        if (savedInstanceState == null) {
            WithDrawSmsCollection.createWithdrawlRequest(requireContext(), newCode());
        }
        return view;
    }

    /** A new code, kept for the check. */
    private String newCode() {
        // nextInt(10000) gives 0 to 9999 and "%04d" pads it, for example 7 becomes "0007", so a
        // code always has four digits.
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        CommonMethods.saveSMSVerificationCodeWithdrawl(requireContext(), code);
        return code;
    }

    private void verify() {
        // The typed text is trimmed, so " 0007 " matches a saved "0007".
        if (!etCode.getText().toString().trim().equals(CommonMethods.getSMSVerificationCodeWithdrawl(requireContext()))) {
            etCode.setError("Wrong code");
            return;
        }
        // The request is marked processed before the withdrawal is filed and the balance is
        // reduced by the same amount that was shown.
        WithDrawSmsCollection.updateWithdrawlRequest(requireContext());
        Bundle args = requireArguments();
        int amount = args.getInt("amount");
        EasyPaisaWithdrawlFragment.fileWithdrawal(requireContext(), args.getString("type"), amount,
                args.getString("cnicName"), args.getString("cnic"));
        EasyPaisaWithdrawlFragment.deductBalance(requireContext(), amount);
        CommonMethods.showMessage(requireContext(), "Withdrawal request sent");
        requireActivity().onBackPressed();
    }
}
