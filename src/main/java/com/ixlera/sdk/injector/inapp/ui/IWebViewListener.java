package com.ixlera.sdk.injector.inapp.ui;

/**
 * Told when the in-app web view is detached from its window.
 */
public interface IWebViewListener {
    void onWindowDetached();
}
