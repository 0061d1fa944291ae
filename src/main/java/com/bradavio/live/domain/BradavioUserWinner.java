/*
 * Holds one winner: a username with the prize as an int. The constructor takes the prize first and
 * the name second, the reverse of the field order.
 */
package com.bradavio.live.domain;

public class BradavioUserWinner {
    private String username;
    private int winningPrize;

    public BradavioUserWinner(int prize, String userName) {
        this.winningPrize = prize;
        this.username = userName;
    }

    public String getUsername() {
        return this.username;
    }

    public int getWinningPrize() {
        return this.winningPrize;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWinningPrize(int winningPrize) {
        this.winningPrize = winningPrize;
    }
}
