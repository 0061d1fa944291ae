/*
 * Checks a cash-out form step by step and, once every field passes, hands the name, CNIC and
 * amount to the hosting menu activity. The balance shown on screen and the balance the amount is
 * checked against come from the same two stored values, added together. Each check stops at the
 * first failure, so only one field error is set per tap.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;
import com.bradavio.live.menu.LeftMenuActivity;
import com.bradavio.live.utilities.CommonMethods;

/**
 * The left menu's cash-out form (EasyPaisa): name, CNIC and an amount between the withdrawal
 * limits and within the game-point balance. A valid form goes on to the SMS code check through
 * LeftMenuActivity.openCashoutDetails.
 */
public class WithdrawFragment extends Fragment {

    private AppCompatEditText etFirstName, etLastName, etCnic, etAmount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);
        etFirstName = view.findViewById(R.id.etFirstNameCashout);
        etLastName = view.findViewById(R.id.etLastNameCashout);
        etCnic = view.findViewById(R.id.etCnicCashout);
        etAmount = view.findViewById(R.id.etAmountCashout);
        ((TextView) view.findViewById(R.id.tvBalanceWithdraw)).setText(String.format("%,d", balance()));
        view.findViewById(R.id.btnCashout).setOnClickListener(v -> cashout());
        view.findViewById(R.id.ivBackWithdraw).setOnClickListener(v -> requireActivity().onBackPressed());
        return view;
    }

    /** The game points, counted as the dashboards count them. */
    private int balance() {
        // Each stored value is truncated to int before the sum, so 10.7 and 5.6 give 10 + 5 = 15.
        return (int) CommonMethods.GetBalance(requireContext()) + (int) CommonMethods.GetNewBalance(requireContext());
    }

    private void cashout() {
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        if (firstName.isEmpty()) {
            etFirstName.setError("Required");
            return;
        }
        if (lastName.isEmpty()) {
            etLastName.setError("Required");
            return;
        }
        // The checks short-circuit in order: a failing CNIC check skips both limit checks.
        if (!CommonMethods.cnicCheck(etCnic) || !CommonMethods.MinWithdrawlLimitCheck(etAmount)
                || !CommonMethods.MaxWithdrawlLimitCheck(etAmount)) {
            return;
        }
        // Parsing follows the limit checks, which have already accepted the field's text.
        int amount = Integer.parseInt(etAmount.getText().toString().trim());
        // An amount equal to the balance is accepted; only a larger one is refused.
        if (amount > balance()) {
            etAmount.setError("Insufficient balance");
            return;
        }
        // Under any other host the valid form does nothing further.
        if (getActivity() instanceof LeftMenuActivity) {
            ((LeftMenuActivity) getActivity()).openCashoutDetails(firstName + " " + lastName,
                    etCnic.getText().toString().trim(), amount, "easy");
        }
    }
}
