package com.zenvalix.model.azaApi.config;

/**
 * The company's address block shown in the contact page's footer.
 */
public class Company {

    public String data;
}
