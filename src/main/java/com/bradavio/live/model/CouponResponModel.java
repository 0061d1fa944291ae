/*
 * Gson fills this object when parsing one coupon record. Each @SerializedName ties a snake_case
 * JSON key to a camelCase field, and Gson sets the fields by reflection, so loading needs no
 * constructor or setters. Every value is kept as a string, including quantities, percentages and
 * dates, so numeric or date handling falls to the reader. Only radeem has a setter; the other
 * fields cannot be changed through this class after parsing.
 */
package com.bradavio.live.model;

import com.google.gson.annotations.SerializedName;

public class CouponResponModel {
    /**
     * Renaming a field is harmless, but changing an annotation string changes which JSON key is
     * read. A key missing from the response leaves its field null.
     */
    @SerializedName("accountcode")
    private String accountcode;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("brand_logo")
    private String brandLogo;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("coupon_id")
    private String couponId;

    @SerializedName("coupon_quantity")
    private String couponQuantity;

    @SerializedName("coupon_url")
    private String couponUrl;

    @SerializedName("coupons_detail")
    private String couponsDetail;

    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("datetime")
    private String datetime;

    @SerializedName("discount_percentage")
    private String discountPercentage;

    @SerializedName("discount_value")
    private String discountValue;

    @SerializedName("id")
    private String id;

    @SerializedName("notes")
    private String notes;

    /**
     * The key is spelled radeem, and the annotation string must equal the response's key exactly
     * for Gson to fill this field.
     */
    @SerializedName("radeem")
    private String radeem;

    @SerializedName("updated_date")
    private String updatedDate;

    @SerializedName("user_allocation")
    private String userAllocation;

    @SerializedName("valid_till")
    private String validTill;

    public String getAccountcode() {
        return accountcode;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponQuantity() {
        return couponQuantity;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public String getCouponsDetail() {
        return couponsDetail;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getRadeem() {
        return radeem;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getUserAllocation() {
        return userAllocation;
    }

    public String getValidTill() {
        return validTill;
    }

    /**
     * The only setter, so the radeem value can change locally after parsing without a new
     * response.
     */
    public void setRadeem(String radeem) {
        this.radeem = radeem;
    }
}
