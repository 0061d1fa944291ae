package com.bradavio.live.inapp;

import android.view.View;

/**
 * Taps on an InAppPurchaseItemsAdapter card: a slot's buy button or layout (tag: the SkuDetails and
 * the slot index), the bottom button and the bottom text (tag: a SKU).
 */
public interface RecyclerViewClickListener {

    void btnFiftyFiftyPowerupLayout1Listener(View view, int position);

    void btnFiftyFiftyPowerupLayout2Listener(View view, int position);

    void btnFiftyFiftyPowerupLayout3Listener(View view, int position);

    void btnFiftyFiftyPowerupLayout4Listener(View view, int position);

    void btnBottomBodyPowerUpListener(View view, int position);

    void tvBottomBodyPowerUpListener(View view, int position);
}
