/*
 * Holds the form state for one complaint, filled with device and user details at construction and
 * then edited field by field through setters. The constructor gets the phone number through
 * CommonMethods, the address from the static MyApplication.mIPAddress, and the maker and model
 * from android.os.Build. Those values are therefore a snapshot taken when the object is created.
 * Several accessors use underscore names that differ from their camelCase fields, such as
 * getComplain_type for complainType.
 */
package com.bradavio.live.model;

import android.content.Context;
import android.os.Build;

import com.bradavio.live.MyApplication;
import com.bradavio.live.utilities.CommonMethods;

public class ComplainModel {
    /**
     * The field initialisers set every string to empty, and the constructor then assigns them
     * again, so the constructor's values are the ones a new object starts with.
     */
    private String age = "", comment = "", complainDepartment = "", complainStatus = "", complainType = "", dob = "", education = "", email = "", employmentStatus = "", fullName = "", gender = "", ipaddress = "", lat = "", lng = "", mobileBrand = "", mobileModel = "", mobileOs = "", phone = "";
    private CitiesModel citiesModel;

    /**
     * The Context is needed only to look up the phone number; every other value comes from a
     * constant, static state or Build.
     */
    public ComplainModel(Context context) {
        fullName = "";
        email = "";
        gender = "";
        employmentStatus = "";
        age = "";
        // dob starts as the literal text Date of birth rather than empty, so an unset date of
        // birth is not an empty string.
        dob = "Date of birth";
        education = "";
        // Because of this fresh empty CitiesModel, getCitiesModel returns non-null on a new object
        // until setCitiesModel replaces it, which can be with null.
        citiesModel = new CitiesModel();
        phone = CommonMethods.getUserPhoneNumber(context);
        // Copies whatever MyApplication.mIPAddress holds at this moment; a later change to that
        // static does not reach this object.
        ipaddress = MyApplication.mIPAddress;
        mobileOs = "android";
        mobileBrand = Build.MANUFACTURER;
        mobileModel = Build.MODEL;
        lat = "";
        lng = "";
        comment = "";
        // A new complaint starts with type normal and status pending, while department stays empty
        // until it is set.
        complainType = "normal";
        complainDepartment = "";
        complainStatus = "pending";
    }

    public String getAge() {
        return age;
    }

    public CitiesModel getCitiesModel() {
        return citiesModel;
    }

    public String getComment() {
        return comment;
    }

    public String getComplain_department() {
        return complainDepartment;
    }

    public String getComplain_status() {
        return complainStatus;
    }

    public String getComplain_type() {
        return complainType;
    }

    public String getDob() {
        return dob;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployment_status() {
        return employmentStatus;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMobile_OS() {
        return mobileOs;
    }

    public String getMobile_brand() {
        return mobileBrand;
    }

    public String getMobile_model() {
        return mobileModel;
    }

    public String getPhone() {
        return phone;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCitiesModel(CitiesModel citiesModel) {
        this.citiesModel = citiesModel;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComplain_department(String complainDepartment) {
        this.complainDepartment = complainDepartment;
    }

    public void setComplain_status(String complainStatus) {
        this.complainStatus = complainStatus;
    }

    public void setComplain_type(String complainType) {
        this.complainType = complainType;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployment_status(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMobile_OS(String mobileOs) {
        this.mobileOs = mobileOs;
    }

    public void setMobile_brand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobile_model(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
