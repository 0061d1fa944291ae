/*
 * Plain data holder for one leaderboard row: rank, username, prize text and image URL, changed
 * only through the setters.
 */
package com.bradavio.live.domain;

/**
 * One leaderboard row. The prize is kept as text here, while BradavioUserWinner keeps its prize as
 * an int.
 */
public class LeaderboardItem {
    private int ranking;
    private String username;
    private String prize;
    private String imageUrl;

    /**
     * Arguments map in order to ranking, username, prize and image; the imgId parameter is stored
     * as imageUrl.
     */
    public LeaderboardItem(int rank,String user, String prizeval, String imgId) {
        this.ranking = rank;
        this.username = user;
        this.prize = prizeval;
        this.imageUrl = imgId;
    }

    /**
     * The no-argument constructor leaves ranking at 0 and all three text fields null until the
     * setters fill them.
     */
    public LeaderboardItem() {}

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrize() {
        return prize;
    }

    public int getRanking() {
        return ranking;
    }

    public String getUsername() {
        return username;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
