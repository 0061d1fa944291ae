/*
 * Watches connectivity-change broadcasts, shows a no-internet dialog when none of the checked
 * network types is connected, and dismisses it once one is. checkInternetActivity creates the
 * intent filter and the receiver, and the getters expose them so they can be registered.
 * setmContext must be called before a disconnect broadcast arrives, because building the dialog
 * reads resources from mContext. The receiver, the dialog and the network type list are instance
 * state shared between the broadcast callback and the accessors.
 */
package com.bradavio.live.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradavio.live.R;
import com.bradavio.live.dialog.internet.NoInternetDialog;

public class CheckInternetConnection {

    private NoInternetDialog noInternetDialog;
    private Context mContext;
    private IntentFilter intentFilter;
    private BroadcastReceiver mBroadcastReceiver;
    private int[] mTypeNetwork;

    /**
     * Builds a fresh dialog on every disconnect broadcast and replaces the reference in
     * noInternetDialog, so only the most recently built dialog can be dismissed later.
     */
    private void showNoInternetDialog() {
        /* Use the Builder class for convenient dialog construction */
        noInternetDialog = new NoInternetDialog.Builder(mContext)
                .setCancelable(true)
                .setBgGradientCenter(mContext.getResources().getColor(R.color.white))
                .setBgGradientStart(mContext.getResources().getColor(R.color.white))
                .setBgGradientEnd(mContext.getResources().getColor(R.color.white))
                .setButtonColor(mContext.getResources().getColor(R.color.blue_bradavio))
                .build();
        noInternetDialog.setContext(mContext);
    }

    /**
     * Returns true at the first type whose NetworkInfo state is CONNECTED. Types with no
     * NetworkInfo are skipped, and an empty array gives false. A NullPointerException, for example
     * from a null array, is printed and also gives false.
     */
    public static boolean isNetworkAvailable(Context context, int[] mTypeNetwork) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int n : mTypeNetwork) {
                NetworkInfo networkInfo = cm.getNetworkInfo(n);
                if (networkInfo != null) {
                    NetworkInfo.State state = networkInfo.getState();
                    if (state == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void checkInternetActivity() {

        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        mBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Reset on every broadcast to Wi-Fi then mobile, so a value passed to
                // setTypeNetwork is overwritten before this check ever uses it.
                mTypeNetwork = new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
                if (!isNetworkAvailable(context, mTypeNetwork))
                    showNoInternetDialog();
                else {
                    // noInternetDialog stays null until the first disconnect, so this guard avoids
                    // a null dereference when a connected broadcast comes first.
                    if (noInternetDialog != null && noInternetDialog.isShowing())
                        noInternetDialog.dismiss();
                }
            }

        };
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public int[] getTypeNetwork() {
        return mTypeNetwork;
    }

    public BroadcastReceiver getmBroadcastReceiver() {
        return mBroadcastReceiver;
    }

    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    public void setTypeNetwork(int[] typeNetwork) {
        this.mTypeNetwork = typeNetwork;
    }

    public void setmBroadcastReceiver(BroadcastReceiver mBroadcastReceiver) {
        this.mBroadcastReceiver = mBroadcastReceiver;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

}
