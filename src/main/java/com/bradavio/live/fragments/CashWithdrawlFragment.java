/*
 * Shows the cash-out screen. onCreateView inflates the layout and looks up the views.
 * onViewCreated then disables the cash-out button when the combined balance is under 500, embeds
 * an EasyPaisaWithdrawlFragment that is handed the same button, makes taps on the root view hide
 * the keyboard, and applies localized texts and a gradient from LanguageFactory. Those steps read
 * the context saved in onCreate and the views saved in onCreateView, so both must already be set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradavio.live.BankTransferWithdrawlFragment;
import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

public class CashWithdrawlFragment extends Fragment {

    private View view;
    private RelativeLayout easypaisaLayout, banktransferLayout, rootCashWithdrawl;
    private ImageView ivEasyPaisa, ivBankTransfer;
    private Button btnCashout;
    /**
     * Set by createEasyPaisaFragment and returned by getEasyPaisaWithdrawlFragment; it is null
     * until onViewCreated has run.
     */
    private EasyPaisaWithdrawlFragment easyPaisaWithdrawlFragment;
    private FrameLayout fragment_container_cash_withdrawl;
    private Context context;
    private BankTransferWithdrawlFragment bankTransferWithdrawlFragment;
    private TextView tvUserNameCashout, tvCashoutHeader,tvTaxNote;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_withdrawl, container, false);
        easypaisaLayout = (RelativeLayout) view.findViewById(R.id.easypaisaLayout);
        rootCashWithdrawl = (RelativeLayout) view.findViewById(R.id.rootCashWithdrawl);
        ivEasyPaisa = (ImageView) view.findViewById(R.id.ivEasyPaisa);
        fragment_container_cash_withdrawl = (FrameLayout) view.findViewById(R.id.fragment_container_cash_withdrawl);
        btnCashout = (Button) view.findViewById(R.id.btnCashout);
        tvCashoutHeader = (TextView) view.findViewById(R.id.tvCashoutHeader);
        tvTaxNote=(TextView) view.findViewById(R.id.tv_tax_note);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs before the child fragment is created. The child therefore receives a button
        // that is already disabled when the balance is too low.
        checkBalance();


        createEasyPaisaFragment("easy");


        initializeListeners();


        cashWithdrawllocaleData();


    }

    /**
     * Any exception is caught and printed, such as a missing model or a colour string that
     * Color.parseColor rejects. Because the steps run in order, a failure on one text skips the
     * remaining texts and the gradient, and the layout keeps its own values.
     */
    private void cashWithdrawllocaleData() {
        try {

            tvCashoutHeader.setText(LanguageFactory.getInstance().getCashWithdrawlModel().getTvCashoutHeader());
            tvTaxNote.setText(LanguageFactory.getInstance().getCashWithdrawlModel().getTv_tax_note());
            btnCashout.setText(LanguageFactory.getInstance().getCashWithdrawlModel().getBtnCashout());

            setBackgroundColor();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //disable cash out button if balance is less then 500
    private void checkBalance() {
        // Each balance is cast to int before the two are added, so any fraction is dropped first.
        // For example, 300.7 and 199.9 count as 300 and 199, a total of 499, which is below 500
        // and disables the button. Nothing in this method enables the button again.
        if (((int) CommonMethods.GetBalance(context) + (int) CommonMethods.GetNewBalance(context)) < 500) {
            btnCashout.setEnabled(false);
            btnCashout.setBackground(getResources().getDrawable(R.drawable.background_btn_next_disable_namesetup));
            btnCashout.setTextColor(getResources().getColor(R.color.gray));
        }
    }


    /**
     * Builds a new EasyPaisaWithdrawlFragment and gives it the cash-out button and the type
     * string; onViewCreated passes "easy". It places the child in frameLayout_Dashboard_Easypaisa
     * through the child fragment manager, so it lives inside this fragment.
     */
    private void createEasyPaisaFragment(String type) {
        try {
            easyPaisaWithdrawlFragment = new EasyPaisaWithdrawlFragment();
            easyPaisaWithdrawlFragment.setBtnCashout(btnCashout);
            easyPaisaWithdrawlFragment.setType(type);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Using replace means a second call swaps out the previous child instead of stacking
            // another one. The commit is scheduled rather than applied at once.
            fragmentTransaction.replace(R.id.frameLayout_Dashboard_Easypaisa, easyPaisaWithdrawlFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void initializeListeners() {
        // Tapping anywhere on the root view hides the soft keyboard, with rootCashWithdrawl passed
        // as the view to CommonMethods.hideKeyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.hideKeyboard(context, rootCashWithdrawl);
            }
        });
    }

    private void openBankTransferFragment() {
        bankTransferWithdrawlFragment = new BankTransferWithdrawlFragment();
        bankTransferWithdrawlFragment.setBtnCashout(btnCashout);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout_Dashboard_Easypaisa, bankTransferWithdrawlFragment);
        fragmentTransaction.commit();
    }

    /**
     * Returns the child made in createEasyPaisaFragment, or null before onViewCreated.
     */
    public EasyPaisaWithdrawlFragment getEasyPaisaWithdrawlFragment() {
        return easyPaisaWithdrawlFragment;
    }

    /**
     * Builds a top-to-bottom gradient from the start, center and end colours of the localized
     * model and sets it as the root background. Color.parseColor throws IllegalArgumentException
     * on a string it cannot parse, and cashWithdrawllocaleData catches that exception.
     */
    private void setBackgroundColor() {


        int[] colors = {
                Color.parseColor(LanguageFactory.getInstance().getCashWithdrawlModel().getBgCashWithdrawl().getStart()),
                Color.parseColor(LanguageFactory.getInstance().getCashWithdrawlModel().getBgCashWithdrawl().getCenter()),
                Color.parseColor(LanguageFactory.getInstance().getCashWithdrawlModel().getBgCashWithdrawl().getEnd())
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        rootCashWithdrawl.setBackgroundDrawable(gradientDrawable);
    }

}
