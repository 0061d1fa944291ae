/*
 * Holds one dated entry with used, added, total and action values, all as strings. The class
 * computes nothing: total is stored as given, not derived from used and added.
 */
package com.bradavio.live.model;

public class PowerUpUsageItemModel {
    private String action, added, date, total, used;

    /**
     * Parameters run date, used, added, total, action; the fields are declared in a different
     * order, so callers must follow this signature.
     */
    public PowerUpUsageItemModel(String date, String used, String added, String total, String action) {
        this.date = date;
        this.used = used;
        this.added = added;
        this.total = total;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getAdded() {
        return added;
    }

    public String getDate() {
        return date;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
