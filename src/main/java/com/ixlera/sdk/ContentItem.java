package com.ixlera.sdk;

import com.ixlera.sdk.content.model.BaseModel;
import com.ixlera.sdk.content.widgets.action.ImageButtonCustomAction;

/**
 * Base for items in a content list. Subclasses bind their view, report a view type and expose
 * their model; setCustomAction does nothing unless overridden.
 */
public abstract class ContentItem {
    public LikeButtonAction likeAction;
    public abstract void bind();

    public abstract int getViewType();

    public void setCustomAction(ImageButtonCustomAction customAction) {

    }

    public abstract BaseModel getModel();
}
