package com.bradavio.live.inapp;

import java.util.List;

/**
 * One power-up card as PowerUpAdapter reads it: the older names of an InAppPurchaseItems entry.
 */
public interface PowerUpItem {

    String getTitle();

    /** Hex digits without '#'. */
    String getColor();

    String getDetails();

    String getBottomButtonText();

    /** The preference key of the count. */
    String getType();

    List<String> getProductIds();

    String getImageName();
}
