/*
 * Holds contact details deserialized by Gson: working days keyed by integer, working hours, phone,
 * two emails, and company data.
 */
package com.zenvalix.model.azaApi.config;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ContactData {

    @SerializedName("iod")
    public Iod iod;

    public Map<Integer, WorkingDay> workingDays;

    public String workingHours;

    public String phone;

    public String contactEmail;
    public String coopEmail;

    public Company company;
}
