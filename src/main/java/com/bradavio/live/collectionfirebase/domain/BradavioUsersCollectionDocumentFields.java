package com.bradavio.live.collectionfirebase.domain;

import java.util.Date;

/**
 * Every builder value is read into local variables only, and the class declares no fields. Nothing
 * in the built instance exposes what the builder held.
 */
public class BradavioUsersCollectionDocumentFields {

    /**
     * Private, so only the builder creates instances. Values are read at construction time, so
     * setter calls made on the builder afterwards do not reach an instance already built.
     */
    private BradavioUsersCollectionDocumentFields(BradavioUsersCollectionDocumentFieldsBuilder builder) {
        String userId = builder.userId;
        String address = builder.address;
        int level = builder.level;
        String city = builder.city;
        boolean verified = builder.verified;
        String country = builder.country;
        Date accountCreated = builder.dateTime;
        Date dateOfBirth = builder.dateOfBirth;
        String email = builder.email;
        String gender = builder.gender;
        int points = builder.points;
        String name = builder.name;
        String phoneNumber = builder.phoneNumber;
        String cnic = builder.cnic;
        String lastName = builder.lastName;
        String state = builder.state;
        int total_estimated_earning = builder.totalWithdrawl;
        int total_points_used_in_shares = builder.totalEarning;
        String firstName = builder.firstName;


    }


    // Builder Class
    public static class BradavioUsersCollectionDocumentFieldsBuilder {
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
            this.userId = userId;
            this.level = level;
            this.verified = verified;
            this.points = points;
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = phoneNumber;
        }

        /**
         * May be called more than once. Each call reads the builder's current values, so one
         * builder can produce several instances with different optional values.
         */
        public BradavioUsersCollectionDocumentFields build() {
            return new BradavioUsersCollectionDocumentFields(this);
        }

        /**
         * Each setter returns this for chaining. Calling the same setter twice keeps the last
         * value.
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
         * The account-created date is stored in dateTime, and the constructor reads it from there.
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
