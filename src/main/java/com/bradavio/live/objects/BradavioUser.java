/*
 * Holds one user's profile, contact, referral and account fields plus three integer money totals.
 * They are filled and read through plain getters and setters with no validation or derived values.
 * It implements Serializable, and every stored field is a String or an int, so default Java
 * serialization handles it without extra code.
 */
package com.bradavio.live.objects;

import java.io.Serializable;

/**
 * No constructor is declared, so Java supplies the public no-argument one; every String starts
 * null and every int starts 0 until a setter runs.
 */
public class BradavioUser implements Serializable {
    private String country;
    private String address;
    private String gender;
    private String city;
    private String referralcode;
    private String photo;
    private String nic;
    private String lifeline;
    /**
     * datetime and dob are kept as raw Strings, so no date format is parsed or checked when they
     * are set.
     */
    private String datetime;
    private String phone;
    private String dob;
    private String name;
    private String id;
    private String state;
    private String accountcode;
    private String email;
    private String username;
    private String status;
    /**
     * Money totals are whole ints with no unit shown; setters store the value as given, including
     * negatives, with no bound check.
     */
    private int balance;
    private int total_withdrawl;
    private int totalearnings;

    public String getAccountcode() {
        return accountcode;
    }

    public String getAddress() {
        return address;
    }

    public int getBalance() {
        return balance;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLifeline() {
        return lifeline;
    }

    public String getName() {
        return name;
    }

    public String getNic() {
        return nic;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal_withdrawl() {
        return total_withdrawl;
    }

    public int getTotalearnings() {
        return totalearnings;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountcode(String accountcode) {
        this.accountcode = accountcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Replaces the balance outright and keeps no running total, so callers compute any credit or
     * debit before calling.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLifeline(String lifeline) {
        this.lifeline = lifeline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNic(String nic) {
        this.nic = nic;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_withdrawl(int total_withdrawl) {
        this.total_withdrawl = total_withdrawl;
    }

    public void setTotalearnings(int totalearnings) {
        this.totalearnings = totalearnings;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * This setter and the four after it take a value and discard it. No field receives it and no
     * getter can return it, so code that sets these values and reads them back gets nothing.
     */
    public void setFcm_token_android(String s) {}

    public void setGamePlayed(String s) {}

    public void setLastGamePlayed(String s) {}

    public void setPromotionalGameCount(String s) {}

    public void setPromotionalReceived(String s) {}
}
