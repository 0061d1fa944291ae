/*
 * Holds the event name used when the shop screen opens.
 */
package com.bradavio.live.events;

public class ShopScreenEvents {
    public static final String screen_open="shop_screen_open";
}
