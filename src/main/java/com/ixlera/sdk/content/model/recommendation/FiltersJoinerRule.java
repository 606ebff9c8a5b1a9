package com.ixlera.sdk.content.model.recommendation;

/**
 * How the filters of a query are joined: all must match, or any.
 */
public enum FiltersJoinerRule {
    AND,
    OR
}
