/*
 * Keeps the in-app purchase display settings in memory and refreshes them from the Firestore
 * document Settings in the collection InAppPurchases. loadSettings registers a snapshot listener,
 * and each snapshot that exists overwrites the fields from its document fields in one pass. Until
 * the first snapshot arrives, the getters return the declared defaults: true for both flags, empty
 * strings, and null prices. The supplied Context is used only for the connection toasts. The
 * setters change a value locally until the next snapshot replaces it, and the paid-life values
 * have no setters, so they change only through the listener.
 */
package com.bradavio.live.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

public class InAppPurchaseSettings {
    private FirebaseFirestore firestore;
    private Context context ;
    /**
     * Starts true, but a loaded document without EnableBalancePurchase turns it false, as traced
     * at the parse below.
     */
    private boolean enableBalancePurchase = true;
    private String gameBalanceButtonText = "";
    private String storeAndroidButtonText = "";
    private String gameBalanceButtonColor = "";
    private String storeBuyButtonColor = "";
    private String gameBalanceButtonTapColor = "";
    private String storeBuyButtonTapColor = "";
    private boolean enablePaidLifePopup = true;
    private String paidLifeBuyButtonTitle = "";
    private String paidLifeBuyButtonColor = "";
    private String paidLifeCancelButtonTitle = "";
    private String paidLifeTopTitle = "";
    /**
     * Null until a snapshot is read, and null again if a later document lacks PaidLifePrices.
     */
    private List<Integer> paidLifePrices;

    /**
     * Only stores its arguments, so nothing is read until loadSettings is called; a null firestore
     * makes loadSettings show a toast instead of listening.
     */
    public InAppPurchaseSettings(FirebaseFirestore firestore,Context context) {
        this.firestore = firestore;

        this.context = context;
    }

    /**
     * Each call registers another listener on the same document, and every registered listener
     * writes the same fields.
     */
    public void loadSettings() {

        try {

            if(firestore!=null) {

                firestore.collection("InAppPurchases").document("Settings").addSnapshotListener(new EventListener<DocumentSnapshot>() {
                                        @Override
                                        public void onEvent(DocumentSnapshot snapshot,
                                                            FirebaseFirestoreException e) {
                                            // On a listener error the fields keep whatever they
                                            // held before, and no toast is shown.
                                            if (e != null) {
                                                Log.w("SettingsInAppPurchases", "Listen failed.", e);
                                                return;
                                            }

                                            // A missing document is handled like a lost
                                            // connection: a toast appears and the fields stay
                                            // unchanged.
                                            if (snapshot != null && snapshot.exists()) {
                                                try {


                                                    // getBoolean gives null for an absent field,
                                                    // String.valueOf turns that into "null", and
                                                    // parseBoolean reads "null" as false; so a stored
                                                    // true gives true, while false or absent both give
                                                    // false.
                                                    enableBalancePurchase = Boolean.parseBoolean(String.valueOf(snapshot.getBoolean("EnableBalancePurchase")));
                                                    // getString returns null for an absent field, so
                                                    // these string fields can become null after loading
                                                    // even though they start as empty strings.
                                                    gameBalanceButtonText = snapshot.getString("ButtonGameBalance");
                                                    storeAndroidButtonText = snapshot.getString("ButtonStoreAndroid");
                                                    gameBalanceButtonColor = snapshot.getString("ColorGameBalanceButton");
                                                    gameBalanceButtonTapColor = snapshot.getString("ColorGameBalanceButtonTaped");
                                                    storeBuyButtonColor = snapshot.getString("ColorStoreBuyButton");
                                                    storeBuyButtonTapColor = snapshot.getString("ColorStoreBuyButtonTaped");
                                                    enablePaidLifePopup = Boolean.parseBoolean(String.valueOf(snapshot.getBoolean("EnablePaidLifePopup")));
                                                    paidLifeBuyButtonTitle = snapshot.getString("PaidLifeBuyButtonTitle");
                                                    paidLifeBuyButtonColor = snapshot.getString("PaidLifeBuyButtonColor");
                                                    paidLifeCancelButtonTitle = snapshot.getString("PaidLifeCancelButtonTitle");
                                                    paidLifeTopTitle = snapshot.getString("PaidLifeTopTitle");
                                                    // The cast to List<Integer> checks only that the
                                                    // value is a List; element types are not checked at
                                                    // this point.
                                                    paidLifePrices = (List<Integer>) snapshot.get("PaidLifePrices");

                                                } catch (Exception notFound) {
                                                    notFound.getStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
                                            }
                                        }

                                    });

                                }else{
                // Reached when the constructor was given a null Firestore instance; no listener is
                // registered in that case.
                Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
                    }
            }catch (Exception notFound){
            // Catches failures while registering the listener; exceptions inside onEvent happen
            // later and reach the inner catch instead.
            Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
                notFound.getStackTrace();
            }
    }

    public String getGameBalanceButtonTapColor() {
        return gameBalanceButtonTapColor;
    }

    public String getStoreBuyButtonTapColor() {
        return storeBuyButtonTapColor;
    }

    /**
     * A value set here lasts only until the listener's next snapshot overwrites it; the same holds
     * for every setter in this class.
     */
    public void setGameBalanceButtonTapColor(String gameBalanceButtonTapColor) {
        this.gameBalanceButtonTapColor = gameBalanceButtonTapColor;
    }

    public void setStoreBuyButtonTapColor(String storeBuyButtonTapColor) {
        this.storeBuyButtonTapColor = storeBuyButtonTapColor;
    }

    public String getGameBalanceButtonColor() {
        return gameBalanceButtonColor;
    }

    public String getStoreBuyButtonColor() {
        return storeBuyButtonColor;
    }

    public void setGameBalanceButtonColor(String gameBalanceButtonColor) {
        this.gameBalanceButtonColor = gameBalanceButtonColor;
    }

    public void setStoreBuyButtonColor(String storeBuyButtonColor) {
        this.storeBuyButtonColor = storeBuyButtonColor;
    }

    public boolean isEnableBalancePurchase() {
        return enableBalancePurchase;
    }

    public String getGameBalanceButtonText() {
        return gameBalanceButtonText;
    }

    public String getStoreAndroidButtonText() {
        return storeAndroidButtonText;
    }

    public void setEnableBalancePurchase(boolean enableBalancePurchase) {
        this.enableBalancePurchase = enableBalancePurchase;
    }

    public void setGameBalanceButtonText(String gameBalanceButtonText) {
        this.gameBalanceButtonText = gameBalanceButtonText;
    }

    public void setStoreAndroidButtonText(String storeAndroidButtonText) {
        this.storeAndroidButtonText = storeAndroidButtonText;
    }

    public boolean isEnablePaidLifePopup() {
        return enablePaidLifePopup;
    }

    public String getPaidLifeBuyButtonTitle() {
        return paidLifeBuyButtonTitle;
    }

    public String getPaidLifeBuyButtonColor() {
        return paidLifeBuyButtonColor;
    }

    public String getPaidLifeCancelButtonTitle() {
        return paidLifeCancelButtonTitle;
    }

    public String getPaidLifeTopTitle() {
        return paidLifeTopTitle;
    }

    /**
     * Returns the list held by the field, or null before the first snapshot.
     */
    public List<Integer> getPaidLifePrices() {
        return paidLifePrices;
    }
}
