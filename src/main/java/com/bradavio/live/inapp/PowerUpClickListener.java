/*
 * Callbacks from a store row, each giving the tapped view and row position: four purchase slots,
 * bottom text and bottom button.
 */
package com.bradavio.live.inapp;

import android.view.View;

public interface PowerUpClickListener {

    void onItem1Click(View view, int position);

    void onItem2Click(View view, int position);

    void onItem3Click(View view, int position);

    void onItem4Click(View view, int position);

    void onBottomTextClick(View view, int position);

    void onBottomButtonClick(View view, int position);
}
