/*
 * Read-only profile record holding a user id, name, avatar URL and country, all filled by the full
 * constructor.
 */
package com.bradavio.live.model;

public class UserProfile {

    private int userId;
    private String name;
    private String avatarUrl;
    private String country;

    public UserProfile(int userId, String name, String avatarUrl, String country) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.country = country;
    }

    /**
     * Leaves userId at 0 and name, avatarUrl and country null, since nothing else here can assign
     * them.
     */
    public UserProfile() {

    }

    public String getCountry() {
        return country;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

}
