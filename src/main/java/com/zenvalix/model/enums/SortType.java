/*
 * Lists sort options, each pairing a string resource for its display name with a type string.
 * DEFAULT has a null type, so getType returns null for it, while every other option returns a
 * lowercase key such as "price_low".
 */
package com.zenvalix.model.enums;

import com.zenvalix.R;

public enum SortType {
    DEFAULT          (R.string.defaults,             null),
    NEWEST           (R.string.newest,               "newest"),
    POPULARITY       (R.string.popularity,           "popularity"),
    PRICE_FROM_LOW   (R.string.price_from_lowest,    "price_low"),
    PRICE_FROM_HIGH  (R.string.price_from_highest,   "price_high"),
    SALES            (R.string.sales,                "sale"),
    ;

    private int     nameResourceId;
    private String  type;

    SortType (int nameResourceId, String type) {
        this.nameResourceId = nameResourceId;
        this.type           = type;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

    public String getType() {
        return type;
    }
}
