package com.ixlera.sdk.client.model;

import java.util.List;

/**
 * Result of a conditional sign-in: its status and the conditions still to fulfil.
 */
public class AuthConditions {

    private ConditionalAuthenticationStatus status;
    private List<String> conditions;

    public AuthConditions(ConditionalAuthenticationStatus status, List<String> conditions) {
        this.status = status;
        this.conditions = conditions;
    }

    public ConditionalAuthenticationStatus getStatus() {
        return status;
    }

    public List<String> getConditions() {
        return conditions;
    }
}
