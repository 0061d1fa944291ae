/*
 * Turns one map of shop data into a power-up entry whose fields are never null. Text fields fall
 * back to an empty string when a key is missing. The product list is copied when present and left
 * empty otherwise. The PowerUpItem methods return these same fields under the interface's names,
 * so the adapter and direct callers see identical values.
 */
package com.bradavio.live.inapp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One power-up of the shop, as stored in InAppPurchases/Items: title, colour (hex without '#'),
 * description, video, the preference key of its count (db_key), drawable names and the store SKUs
 * of its purchase slots.
 */
public class InAppPurchaseItems implements PowerUpItem {

    /**
     * Every field starts non-null, so each getter returns a value even for an empty map.
     */
    private String title = "";
    private String colorCode = "";
    private String description = "";
    private String video = "";
    private String db_key = "";
    private String icon = "";
    private String iconCircle = "";
    private List<String> identifiersList = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public InAppPurchaseItems(Map<String, Object> data) {
        title = text(data, "title");
        colorCode = text(data, "colorCode");
        description = text(data, "description");
        video = text(data, "video");
        db_key = text(data, "db_key");
        icon = text(data, "icon");
        iconCircle = text(data, "iconCircle");
        // A missing or non-list "identifiers" leaves the empty list; the elements are not checked
        // to be strings.
        if (data.get("identifiers") instanceof List) {
            identifiersList = new ArrayList<>((List<String>) data.get("identifiers"));
        }
    }

    /**
     * Non-string values are stored as their toString, for example a number 5 becomes "5"; a
     * missing key gives "".
     */
    private static String text(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : value.toString();
    }

    public String getTitle() {
        return title;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getDescription() {
        return description;
    }

    public String getVideo() {
        return video;
    }

    public String getDb_key() {
        return db_key;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconCircle() {
        return iconCircle;
    }

    public List<String> getIdentifiersList() {
        return identifiersList;
    }

    /**
     * From here on each interface method returns a field under another name: colour, description,
     * video, db_key, identifiers, icon.
     */
    @Override
    public String getColor() {
        return colorCode;
    }

    @Override
    public String getDetails() {
        return description;
    }

    @Override
    public String getBottomButtonText() {
        return video;
    }

    @Override
    public String getType() {
        return db_key;
    }

    @Override
    public List<String> getProductIds() {
        // This is the same list object as getIdentifiersList returns, so a change through either
        // shows in both.
        return identifiersList;
    }

    @Override
    public String getImageName() {
        return icon;
    }
}
