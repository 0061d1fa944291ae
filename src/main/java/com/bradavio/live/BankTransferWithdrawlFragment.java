package com.bradavio.live;

import com.bradavio.live.fragments.EasyPaisaWithdrawlFragment;

/**
 * The bank-transfer withdrawal form: the EasyPaisa form with the bank-transfer minimum.
 */
public class BankTransferWithdrawlFragment extends EasyPaisaWithdrawlFragment {

    public BankTransferWithdrawlFragment() {
        setType("bank");
    }
}
