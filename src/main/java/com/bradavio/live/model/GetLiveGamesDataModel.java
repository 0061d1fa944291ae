/*
 * Holds one row of five string values for a date: used, added, lifeLine and gamePoints. No
 * arithmetic links them; the class stores whatever it is given.
 */
package com.bradavio.live.model;

public class GetLiveGamesDataModel {
    private String added, date, gamePoints, lifeLine, used;

    /**
     * Parameters run date, used, added, lifeLine, gamePoints, which differs from the field
     * declaration order, so callers must follow this signature.
     */
    public GetLiveGamesDataModel(String date, String used, String added, String lifeLine, String gamePoints) {
        this.date = date;
        this.used = used;
        this.added = added;
        this.lifeLine = lifeLine;
        this.gamePoints = gamePoints;
    }

    public String getAdded() {
        return added;
    }

    public String getDate() {
        return date;
    }

    public String getGamePoints() {
        return gamePoints;
    }

    public String getLifeLine() {
        return lifeLine;
    }

    public String getUsed() {
        return used;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGamePoints(String gamePoints) {
        this.gamePoints = gamePoints;
    }

    public void setLifeLine(String lifeLine) {
        this.lifeLine = lifeLine;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
