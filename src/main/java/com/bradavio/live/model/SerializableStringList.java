/*
 * Wraps a string list in a Serializable type; the no-argument constructor leaves items null, and
 * the list is kept by reference.
 */
package com.bradavio.live.model;

import java.io.Serializable;
import java.util.List;

public class SerializableStringList implements Serializable {
    private List<String> items;

    public SerializableStringList() {
    }

    public SerializableStringList(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }
}
