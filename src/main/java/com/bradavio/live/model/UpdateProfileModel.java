/*
 * Profile values live in public static strings, one shared copy read and written directly by every
 * caller without instances. All start empty except dob, which starts as Date of birth.
 */
package com.bradavio.live.model;

public class UpdateProfileModel {
    public static String age = "", city = "", city_id = "", cnic_number = "", comment = "", company_detail = "", complain_type = "", dob = "Date of birth", easypaisa_number = "", education = "", email = "", employee_strength = "", employment_status = "", fullName = "", gender = "", ipaddress = "", lat = "", lng = "", mobile_OS = "", mobile_brand = "", mobile_model = "", phone = "";
}
