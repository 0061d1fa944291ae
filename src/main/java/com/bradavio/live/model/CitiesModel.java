/*
 * Holds a city with its own id and its country's id, all as strings that start empty rather than
 * null.
 */
package com.bradavio.live.model;

public class CitiesModel {
    private String city = "", countryid = "", id = "";

    public String getCity() {
        return city;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getId() {
        return id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
