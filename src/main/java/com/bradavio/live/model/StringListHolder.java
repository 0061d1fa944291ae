/*
 * Holds a string list by reference; unlike SerializableStringList, it is not Serializable.
 */
package com.bradavio.live.model;

import java.util.List;

public class StringListHolder {
    private List<String> items;

    public StringListHolder(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }
}
