/*
 * Validates and files a cash withdrawal from the form fields, then reduces the locally stored
 * balances. The host must hand over the cashout button with setBtnCashout, and the type with
 * setType if it is not "easy", before the view is created, because onViewCreated attaches the
 * click handler then. A tap runs every check, disables the button and writes the request through
 * fileWithdrawal; only once Firestore confirms the write does it call deductBalance. Both of those
 * are static and take a context instead of using the fragment.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.Localization.Models.CashWithdrawlModel;
import com.bradavio.live.R;
import com.bradavio.live.collectionfirebase.model.BradavioUsersCollection;
import com.bradavio.live.utilities.CommonMethods;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The EasyPaisa withdrawal form, hosted by CashWithdrawlFragment, which hands it its cashout
 * button. The amount goes through CommonMethods' limit checks (minimum 500 for "easy", 2000 for a
 * bank transfer; maximum 50000) and may not exceed the balance; names are required and the CNIC
 * through cnicCheck. A valid request is stored in the Firestore collection "withdraw_requests"
 * under "{phone}_{time in ms}" with request "pending" (fileWithdrawal, which the older
 * WithdrawVerificationFragment files through too), and the amount leaves the balance (new
 * balance first; the old one in the user's document too) and adds to the total withdrawn.
 */
public class EasyPaisaWithdrawlFragment extends Fragment {

    private Button btnCashout;
    /**
     * "easy" selects the lower-limit check for that type; any other value uses the bank transfer
     * minimum, and the value is stored on the request as its type.
     */
    private String type = "easy";
    private View rootEasyPaisaWithdrawl;
    private TextView tvTitleAmount, tvMinimumAmount, tvDetailWarning;
    private AppCompatEditText etAmountCashout, etFirstNameCashout, etLastNameCashout, etCnicCashout;

    public EasyPaisaWithdrawlFragment() {
    }

    public void setBtnCashout(Button btnCashout) {
        this.btnCashout = btnCashout;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_easypaisa_withdrawl, container, false);
        rootEasyPaisaWithdrawl = view.findViewById(R.id.rootEasyPaisaWithdrawl);
        tvTitleAmount = view.findViewById(R.id.tvTitleAmount);
        tvMinimumAmount = view.findViewById(R.id.tvMinimumAmount);
        tvDetailWarning = view.findViewById(R.id.tvDetailWarning);
        etAmountCashout = view.findViewById(R.id.etAmountCashout);
        etFirstNameCashout = view.findViewById(R.id.etFirstNameCashout);
        etLastNameCashout = view.findViewById(R.id.etLastNameCashout);
        etCnicCashout = view.findViewById(R.id.etCnicCashout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        easyPaisaLocaleData();
        // Without a button set through setBtnCashout before this point, the form has no way to
        // submit.
        if (btnCashout != null) {
            btnCashout.setOnClickListener(v -> cashout());
        }
    }

    private void easyPaisaLocaleData() {
        // Any exception, such as a colour string Color.parseColor rejects, stops the remaining
        // assignments in this block and leaves those views with their layout defaults.
        try {
            CashWithdrawlModel model = LanguageFactory.getInstance().getCashWithdrawlModel();
            tvTitleAmount.setText(model.getTvTitleAmount());
            tvMinimumAmount.setText(model.getTvMinimumAmount());
            tvDetailWarning.setText(model.getTvDetailWarning());
            etFirstNameCashout.setHint(model.getEtFirstNameCashout());
            etLastNameCashout.setHint(model.getEtLastNameCashout());
            etCnicCashout.setHint(model.getEtCnicCashout());
            int[] colors = {Color.parseColor(model.getBgEasyPaisaWithdrawl().getStart()),
                    Color.parseColor(model.getBgEasyPaisaWithdrawl().getCenter()),
                    Color.parseColor(model.getBgEasyPaisaWithdrawl().getEnd())};
            rootEasyPaisaWithdrawl.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkName(AppCompatEditText name) {
        if (name.getText().toString().trim().isEmpty()) {
            name.setError(getString(R.string.field_required));
            return false;
        }
        return true;
    }

    private boolean checkAmount() {
        boolean minimum = "easy".equals(type) ? CommonMethods.MinWithdrawlLimitCheck(etAmountCashout)
                : CommonMethods.MinWithdrawlLimitCheckBankTransfer(etAmountCashout);
        // Short-circuits: an amount below the minimum is rejected without running the maximum
        // check.
        if (!minimum || !CommonMethods.MaxWithdrawlLimitCheck(etAmountCashout)) {
            return false;
        }
        // Each balance is cast to int before adding, dropping its fraction: 250.7 and 249.6 give
        // 499, so an amount of 500 is refused.
        int balance = (int) CommonMethods.GetBalance(getContext()) + (int) CommonMethods.GetNewBalance(getContext());
        if (Integer.parseInt(etAmountCashout.getText().toString().trim()) > balance) {
            etAmountCashout.setError(getString(R.string.cashout_insufficient_balance));
            return false;
        }
        return true;
    }

    private void cashout() {
        // &= always evaluates its right side, so every check runs and each invalid field shows its
        // own error even after an earlier one failed.
        boolean valid = checkAmount();
        valid &= checkName(etFirstNameCashout);
        valid &= checkName(etLastNameCashout);
        valid &= CommonMethods.cnicCheck(etCnicCashout);
        if (!valid) {
            return;
        }
        int amount = Integer.parseInt(etAmountCashout.getText().toString().trim());
        // Disabled until the write finishes, so a second tap cannot file the same request twice;
        // only failure turns it back on.
        btnCashout.setEnabled(false);
        String name = etFirstNameCashout.getText().toString().trim() + " " + etLastNameCashout.getText().toString().trim();
        // Taken now because the success callback may run after the fragment is detached, when
        // getContext would return null.
        Context appContext = getContext().getApplicationContext();
        fileWithdrawal(getContext(), type, amount, name, etCnicCashout.getText().toString().trim())
                .addOnSuccessListener(unused -> {
                    // Runs whether or not the fragment is still attached, so the balance is
                    // reduced whenever the request was stored; the UI steps after it need the
                    // fragment attached.
                    deductBalance(appContext, amount);
                    if (isAdded()) {
                        CommonMethods.showMessage(getContext(), getString(R.string.cashout_submitted));
                        getActivity().onBackPressed();
                    }
                })
                .addOnFailureListener(e -> {
                    btnCashout.setEnabled(true);
                    if (isAdded()) {
                        CommonMethods.showMessage(getContext(), e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Files a withdrawal request, pending, in withdraw_requests under the user's phone and the time.
     */
    static Task<Void> fileWithdrawal(Context context, String type, int amount, String cnicName, String cnic) {
        String phone = CommonMethods.getUserPhoneNumber(context);
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("amount", amount);
        data.put("cnic_name", cnicName);
        data.put("cnic", cnic);
        data.put("phone", phone);
        data.put("accountcode", CommonMethods.getUserAccountCode(context));
        data.put("request", "pending");
        data.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // The id is the phone, an underscore and the current epoch milliseconds, so two requests
        // from one phone share a document only if filed in the same millisecond; set writes the
        // whole map.
        return FirebaseFirestore.getInstance().collection("withdraw_requests").document(phone + "_" + System.currentTimeMillis())
                .set(data);
    }

    /**
     * Takes the amount off the new balance first and the rest off the old one, which goes to the
     * user's bradavio_users document too, and adds it to the total withdrawn.
     */
    static void deductBalance(Context context, int amount) {
        float newBalance = CommonMethods.GetNewBalance(context);
        // The part taken from the new balance is capped at the amount and never drawn from a
        // negative new balance: with a new balance of 300 and 500 requested, 300 comes from it
        // (leaving 0) and 200 from the old balance; with -50, all 500 come from the old balance
        // and the new one stays -50.
        float fromNewBalance = Math.min(amount, Math.max(newBalance, 0));
        CommonMethods.SetNewBalance(context, newBalance - fromNewBalance);
        CommonMethods.SetBalance(context, CommonMethods.GetBalance(context) - (amount - fromNewBalance));
        // The full amount counts toward the total withdrawn, however it was split.
        CommonMethods.SetTotalWithdrawl(context, CommonMethods.GetTotalWithdrawl(context) + amount);
        Map<String, Object> balance = new HashMap<>();
        // Only the old balance, read after the deduction, goes to Firestore; the new balance and
        // the total stay local, and the update's result is not awaited.
        balance.put("balance", CommonMethods.GetBalance(context));
        FirebaseFirestore.getInstance().collection(BradavioUsersCollection.getBradavioUsersCollection())
                .document(CommonMethods.getUserPhoneNumber(context)).update(balance);
    }
}
