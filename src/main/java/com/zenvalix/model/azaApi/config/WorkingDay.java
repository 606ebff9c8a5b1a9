package com.zenvalix.model.azaApi.config;

/**
 * One day of the contact centre's week, as the contact data lists it; no field of it is read yet.
 */
public class WorkingDay {
}
