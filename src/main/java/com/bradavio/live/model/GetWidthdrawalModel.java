/*
 * Holds one row of date, used and added strings. The constructor takes them in that order, and the
 * setters replace them one at a time without checks.
 */
package com.bradavio.live.model;

public class GetWidthdrawalModel {
    private String added, date, used;

    public GetWidthdrawalModel(String date, String used, String added) {
        this.date = date;
        this.used = used;
        this.added = added;
    }

    public String getAdded() {
        return added;
    }

    public String getDate() {
        return date;
    }

    public String getUsed() {
        return used;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
