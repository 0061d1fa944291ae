/*
 * Pairs an int resId with a title; resId defaults to 0 and title to null until set.
 */
package com.bradavio.live.model;

public class KheloAurJeetoCategoriesModel {
    private int resId;
    private String title;

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
