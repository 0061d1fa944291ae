/*
 * Holds an app's display name and its package name; both start null and change only through the
 * setters.
 */
package com.bradavio.live.model;

public class AdBlockerModel {
    private String appName;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
