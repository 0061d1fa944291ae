/*
 * Holds a tile's title, description and background as strings. Because it implements Serializable,
 * an instance can be written and read with Java serialization, as its only fields are Strings.
 */
package com.bradavio.live.model;

import java.io.Serializable;

public class LuckyDrawTileModel implements Serializable {
    private String background = "", description = "", title = "";

    /**
     * Arguments are title, description, background, in that order.
     */
    public LuckyDrawTileModel(String title, String description, String background) {
        this.title = title;
        this.description = description;
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
