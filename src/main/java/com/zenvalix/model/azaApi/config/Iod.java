package com.zenvalix.model.azaApi.config;

/**
 * The data protection officer shown in the contact page's footer.
 */
public class Iod {

    public String name;

    public String email;
}
