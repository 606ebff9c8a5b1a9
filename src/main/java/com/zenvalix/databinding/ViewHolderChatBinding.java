/*
 * Inflates or wraps the chat row layout and exposes its LinearLayout root together with the
 * message and nickname text views. Both inflate overloads end in bind, which requires both
 * children and throws naming the first absent one, so a constructed object never holds null.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class ViewHolderChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView nickname;

    private ViewHolderChatBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
            @NonNull TextView nickname) {
        this.rootView = rootView;
        this.message = message;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is created detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_holder_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHolderChatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // message is checked before nickname, so if both are missing the error names message.
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only after both children are found.
            return new ViewHolderChatBinding((LinearLayout) rootView, message, nickname);
        }
        // id holds whichever of the two ids failed; getResourceName turns it into readable text
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
