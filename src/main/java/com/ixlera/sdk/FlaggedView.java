/*
 * Holds a View together with a Boolean flag that may be null; only the flag has a setter.
 */
package com.ixlera.sdk;

import android.view.View;

public class FlaggedView {
    private Boolean flag;
    private View view;

    public FlaggedView(Boolean flag, View view) {
        this.flag = flag;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
