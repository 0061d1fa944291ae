/*
 * Holds a badge's integer id and text label, fixed by the constructor and read through getters.
 */
package com.bradavio.live.model;

public class UserBadge {

    private int id;
    private String label;

    public UserBadge(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

}
