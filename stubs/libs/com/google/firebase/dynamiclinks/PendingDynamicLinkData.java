// Stand-in for com.google.firebase:firebase-dynamic-links' PendingDynamicLinkData (not served): the type and its link; the stand-in never receives one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private Uri link;

    public Uri getLink() {
        return link;
    }
}
