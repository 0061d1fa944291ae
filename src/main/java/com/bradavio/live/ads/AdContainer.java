/*
 * Serializable holder for one BaseAd and a Firestore handle; both fields are transient, so after
 * deserialization they stay null until setAd and initDb run again.
 */
package com.bradavio.live.ads;

import com.google.firebase.firestore.FirebaseFirestore;

import java.io.Serializable;

public class AdContainer implements Serializable {
    private transient BaseAd ad;

    private transient FirebaseFirestore db;

    public void setAd(BaseAd ad) {
        this.ad = ad;
    }

    public BaseAd getAd() {
        return ad;
    }

    public AdContainer() {
        initDb();
    }

    public void initDb() {
        db = FirebaseFirestore.getInstance();
    }

}
