/*
 * Records withdrawal SMS requests in the "withdraw_sms" collection, one document per user phone
 * number, with a request field set to "pending", "resend" or "processed". Each method issues one
 * write and does not wait for the result.
 */
package com.bradavio.live.collectionfirebase.model;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.bradavio.live.utilities.CommonMethods;

import java.util.HashMap;
import java.util.Map;

public class WithDrawSmsCollection {
    /**
     * set replaces any earlier request for this phone, so a new request resets it to pending with
     * the new code.
     */
    public static void createWithdrawlRequest(Context mContext, String code) {
        Map<String, Object> smsRequest = new HashMap<>();
        smsRequest.put("code", code);
        smsRequest.put("device", "android");
        smsRequest.put("request", "pending");
        FirebaseFirestore
                .getInstance()
                .collection("withdraw_sms")
                .document(CommonMethods.getUserPhoneNumber(mContext))
                .set(smsRequest);
    }

    /**
     * Changes only request and keeps code and device. Firestore's update fails when no document
     * exists for this phone.
     */
    public static void updateWithdrawlRequest(Context mContext) {
        Map<String, Object> smsRequest = new HashMap<>();
        smsRequest.put("request", "processed");
        FirebaseFirestore
                .getInstance()
                .collection("withdraw_sms")
                .document(CommonMethods.getUserPhoneNumber(mContext))
                .update(smsRequest);
    }

    /**
     * Uses update rather than set, so it needs the document made by createWithdrawlRequest and
     * changes only the three fields it puts.
     */
    public static void createWithdrawlResentRequest(Context mContext, String code) {
        Map<String, Object> smsRequest = new HashMap<>();
        smsRequest.put("code", code);
        smsRequest.put("device", "android");
        smsRequest.put("request", "resend");
        FirebaseFirestore
                .getInstance()
                .collection("withdraw_sms")
                .document(CommonMethods.getUserPhoneNumber(mContext))
                .update(smsRequest);
    }


}
