/*
 * Holds a content widget's options and response listener. It can turn recommendation options into
 * a RecommendationsWidget.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.content.widgets.model.ContentWidgetOptions;
import com.ixlera.sdk.content.widgets.model.ContentWidgetRecommendationsOptions;

public class ContentWidgetBase {

    protected ResponseCallback listener;
    protected ContentWidgetOptions options;

    public ContentWidgetBase(ContentWidgetOptions options) {
        this.options = options;
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    public void onAttached()
    {

    }

    public ContentWidgetBase createRecommendationsWidget() {
        // The classes must match exactly, so options of a subclass of
        // ContentWidgetRecommendationsOptions, or any other type, give null.
        if(options.getClass().equals(ContentWidgetRecommendationsOptions.class)) {
            return new RecommendationsWidget((ContentWidgetRecommendationsOptions) options);
        } else {
            return null;
        }
    }
}
