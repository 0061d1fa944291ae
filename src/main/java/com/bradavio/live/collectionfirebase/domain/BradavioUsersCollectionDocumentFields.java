/*
 * Collects a user record's values in a mutable builder and then freezes them into an object whose
 * fields are all final and exposed only through getters. A caller passes seven values to the
 * builder constructor, chains optional setters that each return the same builder, and calls
 * build(). build() hands the builder to the private constructor, which copies every field across.
 * Any value never set keeps its Java default: null for strings and dates, 0 for ints.
 */
package com.bradavio.live.collectionfirebase.domain;

import java.util.Date;

/**
 * Holds the values the builder had when build() ran, each readable through its getter.
 */
public class BradavioUsersCollectionDocumentFields {

    private final String userId;
    private final String address;
    private final int level;
    private final String city;
    private final boolean verified;
    private final String country;
    private final Date accountCreated;
    private final Date dateOfBirth;
    private final String email;
    private final String gender;
    private final int points;
    private final String name;
    private final String phoneNumber;
    private final String cnic;
    private final String lastName;
    private final String state;
    private final int total_estimated_earning;
    private final int total_points_used_in_shares;
    private final String firstName;

    /**
     * Private, so build() is the only way to get an instance. Each field is read from the builder
     * once here, so later setter calls on the builder do not reach an object already built. The
     * two Date fields hold the same Date instances the builder was given, since only references
     * are assigned.
     */
    private BradavioUsersCollectionDocumentFields(BradavioUsersCollectionDocumentFieldsBuilder builder) {
        this.userId = builder.userId;
        this.address = builder.address;
        this.level = builder.level;
        this.city = builder.city;
        this.verified = builder.verified;
        this.country = builder.country;
        // accountCreated comes from the builder field dateTime, which only setDateTime fills;
        // without that call it is null.
        this.accountCreated = builder.dateTime;
        this.dateOfBirth = builder.dateOfBirth;
        this.email = builder.email;
        this.gender = builder.gender;
        this.points = builder.points;
        this.name = builder.name;
        this.phoneNumber = builder.phoneNumber;
        this.cnic = builder.cnic;
        this.lastName = builder.lastName;
        this.state = builder.state;
        this.total_estimated_earning = builder.totalWithdrawl;
        this.total_points_used_in_shares = builder.totalEarning;
        this.firstName = builder.firstName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }

    public int getLevel() {
        return level;
    }

    public String getCity() {
        return city;
    }

    public boolean getVerified() {
        return verified;
    }

    public String getCountry() {
        return country;
    }

    public Date getAccountCreated() {
        return accountCreated;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public int getPoints() {
        return points;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCnic() {
        return cnic;
    }

    public String getLastName() {
        return lastName;
    }

    public String getState() {
        return state;
    }

    public int getTotal_estimated_earning() {
        return total_estimated_earning;
    }

    public int getTotal_points_used_in_shares() {
        return total_points_used_in_shares;
    }

    public String getFirstName() {
        return firstName;
    }


    // Builder Class
    public static class BradavioUsersCollectionDocumentFieldsBuilder {
        /**
         * The first seven fields here are exactly the constructor parameters, in the same order.
         * The rest are filled only by the chained setters and stay null or 0 until set.
         */
        private String userId;
        private int level;
        private boolean verified;
        private int points;
        private String firstName;
        private String lastName;
        private String phoneNumber;
        private String address;
        private String city;
        private String country;
        private Date dateOfBirth;
        private String email;
        private String gender;
        private String name;
        private String cnic;
        private String state;
        private int totalWithdrawl;
        private int totalEarning;
        private Date dateTime;

        // Initialize constructor
        public BradavioUsersCollectionDocumentFieldsBuilder(String userId, int level, boolean verified, int points, String firstName, String lastName, String phoneNumber) {
            // No argument is checked, so null strings and any int values pass straight through to
            // the built object.
            this.userId = userId;
            this.level = level;
            this.verified = verified;
            this.points = points;
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = phoneNumber;
        }

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * yield several objects. For example, build(), then setCity("A"), then build() again gives
         * two objects that differ only in city.
         */
        public BradavioUsersCollectionDocumentFields build() {
            return new BradavioUsersCollectionDocumentFields(this);
        }

        /**
         * Every setter overwrites the previous value and returns this, so calls can be chained in
         * any order before build(), and the last call for a field wins.
         */
        public BradavioUsersCollectionDocumentFieldsBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setCnic(String cnic) {
            this.cnic = cnic;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setDateOfBirth(Date dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        /**
         * The value is stored as dateTime, which the outer constructor copies into accountCreated,
         * the field read by getAccountCreated.
         */
        public BradavioUsersCollectionDocumentFieldsBuilder setDateTime(Date accountCreated) {
            this.dateTime = accountCreated;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setState(String state) {
            this.state = state;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setTotalEarning(int totalEarning) {
            this.totalEarning = totalEarning;
            return this;
        }

        public BradavioUsersCollectionDocumentFieldsBuilder setTotalWithdrawl(int totalWithdrawl) {
            this.totalWithdrawl = totalWithdrawl;
            return this;
        }


    }

}
