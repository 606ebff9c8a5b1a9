/*
 * Tracks a like toggle's checked state for a content item. While the action is disabled, the state
 * is forced to false. When updateState enables it, the state is read from the custom action's
 * state listener.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.content.widgets.action.ImageButtonCustomAction;
import com.ixlera.sdk.content.widgets.listener.OnActionItemStateListener;

public class LikeButtonAction {
    protected boolean checked;
    private boolean enabled;
    protected ImageButtonCustomAction customAction;

    public LikeButtonAction(ImageButtonCustomAction customAction) {
        this.customAction = customAction;
    }

    public void setChecked(boolean checked) {
        // A disabled action cannot be checked; the argument is ignored and the state becomes
        // false.
        if(this.enabled) {
            this.checked = checked;
        } else {
            this.checked = false;
        }
    }

    protected void updateState(ContentItem item, boolean enabled) {
        this.enabled = enabled;
        if(enabled) {
            OnActionItemStateListener listener = customAction.listener;
            // Without a listener, an enabled action keeps its previous checked value.
            if(listener != null) {
                this.checked = listener.onStateCheck(item.getModel());
            }
        } else {
            this.checked = false;
        }
    }

    protected String getActionName(boolean liked) {
        // true gives "product.like" and false gives "product.dislike".
        return liked ? "product.like" : "product.dislike";
    }

    public boolean isChecked() {
        return this.checked;
    }
}
