/*
 * Inflates the finance sub-menu and wires its two rows through SubMenuRows. The cash-withdrawal
 * row hands a new CashWithdrawlFragment to SubMenuRows.replace with the back-stack name
 * WITHDRAWL_BACK_STACK_ROOT, and the back row defers to the activity's back handling.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;

/**
 * The finance sub-menu of the menu: the cash withdrawal (CashWithdrawlFragment with its EasyPaisa
 * form), opened as the earlier dashboard opens it.
 */
public class FinanceSubMenu extends Fragment {

    private Context mContext;

    /**
     * The fragment manager uses this no-argument constructor when it recreates the fragment.
     */
    public FinanceSubMenu() {
    }

    public FinanceSubMenu(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_sub_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubMenuRows.onClick(view.findViewById(R.id.ll_cash_withdrawl_submenu), v -> SubMenuRows.replace(this,
                new CashWithdrawlFragment(),
                "WITHDRAWL_BACK_STACK_ROOT"));
        SubMenuRows.onClick(view.findViewById(R.id.rl_back_finance), v -> getActivity().onBackPressed());
    }
}
