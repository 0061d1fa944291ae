package com.bradavio.live.interfaces;

import android.widget.LinearLayout;

import org.json.JSONObject;

/**
 * Receives a tap on a Dekho aur Jeeto row: the current button states ({"btn_N": enabled}), the
 * row's reward, whether it is the first reward, and the row's button.
 */
public interface DekhoJeetoDataHandler {
    void prepareTwelveHourData(JSONObject buttonsStatus, String reward, boolean isFirst, LinearLayout button);
}
