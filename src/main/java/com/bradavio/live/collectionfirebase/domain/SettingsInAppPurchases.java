/*
 * Mirrors the InAppPurchases/Settings document. getSettingsInAppPurchases registers a live
 * listener whose callbacks copy button texts, colours, prices and toggles into instance fields,
 * and the getters read those fields. Defaults stand until the first good snapshot, and each later
 * change to the document overwrites them again. getWithDrawOptions reads one list from the same
 * document, from the server only, into a static field shared by every instance. A null Firestore,
 * a missing document or an error while registering shows a long toast; a listener error is only
 * logged.
 */
package com.bradavio.live.collectionfirebase.domain;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Source;

import java.util.List;

import javax.annotation.Nullable;

public class SettingsInAppPurchases{
    public final static String COLLECTION = "InAppPurchases"; //CASE SENSITIVE
    public final static String DOCUMENT = "Settings"; //CASE SENSITIVE

    private boolean enableBalancePurchase = true;
    private String buttonGameBalance = "";
    private String buttonStoreAndroid = "";
    private String colorGameBalanceButton = "";
    private String colorStoreBuyButton = "";
    private String colorGameBalanceButtonTaped = "";
    private String colorStoreBuyButtonTaped = "";
    /**
     * Parsed through its text form, so both integer and decimal stored numbers load.
     */
    private float balancePurchaseAndroid = 0;
    private boolean enablePaidLifePopup = true;
    private String paidLifeBuyButtonTitle = "";
    private String paidLifeBuyButtonColor = "";
    private String paidLifeCancelButtonTitle = "";
    private String paidLifeTopTitle = "";
    /**
     * Assigned by an unchecked cast, so the element types are whatever the document holds and
     * nothing checks them at assignment.
     */
    private List<Integer> paidLifePrices;
    /**
     * Static, so one value is shared by every instance; it stays null until a read completes with
     * an existing document.
     */
    private static List<Integer> withDrawOptions;
    /**
     * Never read from the document; it changes only through setEnableRedeemBradavio.
     */
    private boolean enableRedeemBradavio = false;

    /**
     * Both are set only in the constructor; context is also used for toasts shown from listener
     * callbacks.
     */
    private FirebaseFirestore firestore;
    private Context context;

    public SettingsInAppPurchases(FirebaseFirestore firebaseFirestore, Context mContext){
        this.firestore = firebaseFirestore;
        this.context = mContext;
    }

    /**
     * Returns the static list as it stands when called, while the server read completes later and
     * stores into it. For example, a first call returns null, and a call after completion returns
     * the fetched list. The collection and document names are written out here and match
     * COLLECTION and DOCUMENT.
     */
    public static List<Integer> getWithDrawOptions(FirebaseFirestore firestore, Context context){
        if(firestore!= null){
            firestore.collection("InAppPurchases")
                    .document("Settings")
                    .get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    // a failed task (e.g. offline) has no result; treat it like a missing document
                    DocumentSnapshot snapshotResult = task.isSuccessful() ? task.getResult() : null;

                    // A failed task and a missing document both lead to the toast and leave the
                    // earlier list in place.
                    if (snapshotResult != null && snapshotResult.exists()) {
                        try {
                          // A missing WithdrawOptions field yields null, which replaces any
                          // earlier list.
                          withDrawOptions = (List<Integer>) snapshotResult.get("WithdrawOptions");

                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else {
            Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
        }
        return withDrawOptions;
    }

    public float getBalancePurchaseAndroid() {
        return balancePurchaseAndroid;
    }

    public String getButtonGameBalance() {
        return buttonGameBalance;
    }

    public String getButtonStoreAndroid() {
        return buttonStoreAndroid;
    }

    public String getColorGameBalanceButton() {
        return colorGameBalanceButton;
    }

    public String getColorGameBalanceButtonTaped() {
        return colorGameBalanceButtonTaped;
    }

    public String getColorStoreBuyButton() {
        return colorStoreBuyButton;
    }

    public String getColorStoreBuyButtonTaped() {
        return colorStoreBuyButtonTaped;
    }

    public String getPaidLifeBuyButtonColor() {
        return paidLifeBuyButtonColor;
    }

    public String getPaidLifeBuyButtonTitle() {
        return paidLifeBuyButtonTitle;
    }

    public String getPaidLifeCancelButtonTitle() {
        return paidLifeCancelButtonTitle;
    }

    public List<Integer> getPaidLifePrices() {
        return paidLifePrices;
    }

    public String getPaidLifeTopTitle() {
        return paidLifeTopTitle;
    }

    /**
     * Registration is asynchronous, so getters read before the first snapshot return the defaults,
     * such as true from isEnableBalancePurchase and 0 from getBalancePurchaseAndroid. Each call
     * registers a further listener.
     */
    public void getSettingsInAppPurchases(){
        try {
            if(firestore!= null){
                firestore.collection(COLLECTION)
                        .document(DOCUMENT)
                        .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                            @Override
                            public void onEvent(@Nullable DocumentSnapshot documentSnapshot,
                                                @Nullable FirebaseFirestoreException e) {
                                // Returns without touching any field, so the last values stay.
                                if (e != null) {
                                    Log.w("SettingsInAppPurchases", "Listen failed.", e);
                                    return;
                                }

                                if (documentSnapshot != null && documentSnapshot.exists()) {
                                    try {
                                        // getBoolean gives null for a missing field,
                                        // String.valueOf turns that into the text null, and
                                        // parseBoolean reads that as false; for example, an absent
                                        // BalancePurchase disables purchases instead of keeping
                                        // the default true.
                                        enableBalancePurchase = Boolean.parseBoolean(String.valueOf(documentSnapshot.getBoolean("BalancePurchase")));
                                        // A missing BalancePurchaseAndroid makes toString throw,
                                        // which is caught below and ends the copy here.
                                        // enableBalancePurchase has already been updated, but
                                        // every field after it keeps its old value.
                                        balancePurchaseAndroid = Float.parseFloat(documentSnapshot.get("BalancePurchaseAndroid").toString());
                                        buttonGameBalance = documentSnapshot.getString("ButtonGameBalance");
                                        buttonStoreAndroid = documentSnapshot.getString("ButtonStoreAndroid");
                                        colorGameBalanceButton = documentSnapshot.getString("ColorGameBalanceButton");
                                        colorGameBalanceButtonTaped = documentSnapshot.getString("ColorGameBalanceButtonTaped");
                                        colorStoreBuyButton = documentSnapshot.getString("ColorStoreBuyButton");
                                        colorStoreBuyButtonTaped = documentSnapshot.getString("ColorStoreBuyButtonTaped");

                                        enablePaidLifePopup = Boolean.parseBoolean(String.valueOf(documentSnapshot.getBoolean("EnablePaidLifePopup")));
                                        paidLifeBuyButtonTitle = documentSnapshot.getString("PaidLifeBuyButtonTitle");
                                        paidLifeBuyButtonColor = documentSnapshot.getString("PaidLifeBuyButtonColor");
                                        paidLifeCancelButtonTitle = documentSnapshot.getString("PaidLifeCancelButtonTitle");
                                        paidLifeTopTitle = documentSnapshot.getString("PaidLifeTopTitle");
                                        paidLifePrices = (List<Integer>) documentSnapshot.get("PaidLifePrices");
                                    } catch (Exception e1) {
                                        e1.getStackTrace();
                                    }
                                } else {
                                    // The listener keeps running after this toast, so a document
                                    // created later is still picked up.
                                    Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }else {
                Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e){
            Toast.makeText(context, "   Please check your internet connection   ", Toast.LENGTH_LONG).show();
            e.getStackTrace();
        }
    }

    public boolean isEnableBalancePurchase() {
        return enableBalancePurchase;
    }

    public boolean isEnablePaidLifePopup() {
        return enablePaidLifePopup;
    }

    public boolean isEnableRedeemBradavio() {
        return enableRedeemBradavio;
    }

    public void setBalancePurchaseAndroid(float balancePurchaseAndroid) {
        this.balancePurchaseAndroid = balancePurchaseAndroid;
    }

    public void setButtonGameBalance(String buttonGameBalance) {
        this.buttonGameBalance = buttonGameBalance;
    }

    public void setButtonStoreAndroid(String buttonStoreAndroid) {
        this.buttonStoreAndroid = buttonStoreAndroid;
    }

    public void setColorGameBalanceButton(String colorGameBalanceButton) {
        this.colorGameBalanceButton = colorGameBalanceButton;
    }

    public void setColorGameBalanceButtonTaped(String colorGameBalanceButtonTaped) {
        this.colorGameBalanceButtonTaped = colorGameBalanceButtonTaped;
    }

    public void setColorStoreBuyButton(String colorStoreBuyButton) {
        this.colorStoreBuyButton = colorStoreBuyButton;
    }

    public void setColorStoreBuyButtonTaped(String colorStoreBuyButtonTaped) {
        this.colorStoreBuyButtonTaped = colorStoreBuyButtonTaped;
    }

    public void setEnableBalancePurchase(boolean enableBalancePurchase) {
        this.enableBalancePurchase = enableBalancePurchase;
    }

    public void setEnableRedeemBradavio(boolean enableRedeemBradavio) {
        this.enableRedeemBradavio = enableRedeemBradavio;
    }
}
