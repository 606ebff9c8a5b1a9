/*
 * Describes a product label deserialized by Gson and turns its colour strings into ARGB ints for
 * drawing. The text and colour strings come from JSON. prepareColors must run before textColorC
 * and backgroundColorC are read, or they keep their defaults of white text on red.
 */
package com.zenvalix.model.azaApi.product;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductLabel implements Serializable {
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private Integer type;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("isBottomLabel")
    private Boolean isBottomLabel;

    /**
     * Public ARGB values that prepareColors overwrites; 0xFFFFFFFF is opaque white and 0xFFFF0000
     * is opaque red.
     */
    public int textColorC = 0xFFFFFFFF;
    public int backgroundColorC = 0xFFFF0000;

    public String getText() {
        return text;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public Boolean getBottomLabel() {
        return isBottomLabel;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Maps the raw integer type through the companion lookup on each call rather than caching it.
     */
    public ProductLabelType getType() {
        return ProductLabelType.Companion.getProductLabelTypeByInt(type);
    }

    /**
     * Each colour is parsed separately, so a bad background string does not stop the text colour
     * being set. For example "#00FF00" gives 0xFF00FF00. A string Color.parseColor rejects is
     * logged and leaves that field at its current value.
     */
    public void prepareColors() {
        if (backgroundColor != null) {
            try {
                backgroundColorC = Color.parseColor(backgroundColor);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (textColor != null) {
            try {
                textColorC = Color.parseColor(textColor);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
