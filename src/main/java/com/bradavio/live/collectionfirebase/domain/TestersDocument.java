/*
 * Holds a list of user strings in a serializable object; the no-argument constructor leaves the
 * list null, and the other stores the given list by reference.
 */
package com.bradavio.live.collectionfirebase.domain;

import java.io.Serializable;
import java.util.List;

public class TestersDocument implements Serializable {
   private List<String> users;

    public TestersDocument() {}

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public TestersDocument(List<String> users) {
        this.users = users;
    }
}
