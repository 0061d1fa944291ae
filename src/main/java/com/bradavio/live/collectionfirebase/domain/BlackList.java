/*
 * Wraps a list of app strings, stored by reference, so changes made through getApps or to the list
 * passed in show in the object.
 */
package com.bradavio.live.collectionfirebase.domain;

import java.util.List;

public class BlackList {
    private List<String> apps;

    public BlackList(List<String> apps) {
        this.apps = apps;
    }

    public List<String> getApps() {
        return apps;
    }

    public void setApps(List<String> apps) {
        this.apps = apps;
    }
}
