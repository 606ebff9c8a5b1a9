/*
 * Binds the fragment_live_stream layout, rooted at a ConstraintLayout, to twenty-two typed view
 * references, among them a media3 PlayerView, two RecyclerViews, two FrameLayouts and a
 * TextInputEditText with its TextInputLayout. inflate expands the layout and passes its root to
 * bind, which looks up twenty-one children in a fixed order and throws on the first one missing.
 * The remaining reference, main, is not looked up at all but taken from the root, so main and the
 * value getRoot returns are the same object.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each public field is final and set once in the private constructor, so an instance exists only
 * after bind has found every view. main duplicates rootView rather than pointing at a separate
 * child.
 */
public final class FragmentLiveStreamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView barInformation;

    @NonNull
    public final ImageView bottomScroll;

    @NonNull
    public final ButtonB2b btnLogin;

    @NonNull
    public final ConstraintLayout close;

    @NonNull
    public final ConstraintLayout closeForce;

    @NonNull
    public final TextInputEditText commentInputEditText;

    @NonNull
    public final TextInputLayout commentInputLayout;

    @NonNull
    public final LinearLayout containerBottom;

    @NonNull
    public final LinearLayout containerProducts;

    @NonNull
    public final ImageView iconMute;

    @NonNull
    public final LinearLayout input;

    /**
     * Holds the root itself, so changes made through main, such as visibility or padding, apply to
     * the whole layout returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final FrameLayout modalDisableStream;

    @NonNull
    public final ImageView modalExit;

    @NonNull
    public final FrameLayout modalLogin;

    @NonNull
    public final ConstraintLayout mute;

    /**
     * productsRecyclerView and recyclerView are independent lists, each looked up by its own id
     * and each without an adapter until a caller sets one.
     */
    @NonNull
    public final RecyclerView productsRecyclerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView submitComment;

    @NonNull
    public final TextView textHelper;

    @NonNull
    public final ImageView topScroll;

    /**
     * The PlayerView only displays. No Player is attached here, so it renders nothing until a
     * caller calls setPlayer.
     */
    @NonNull
    public final PlayerView videoView;

    /**
     * Takes rootView and main separately although bind passes the same object for both. Nothing is
     * checked here, so the non-null guarantee depends on bind.
     */
    private FragmentLiveStreamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView barInformation,
                                      @NonNull ImageView bottomScroll, @NonNull ButtonB2b btnLogin,
                                      @NonNull ConstraintLayout close, @NonNull ConstraintLayout closeForce,
                                      @NonNull TextInputEditText commentInputEditText,
                                      @NonNull TextInputLayout commentInputLayout,
                                      @NonNull LinearLayout containerBottom, @NonNull LinearLayout containerProducts,
                                      @NonNull ImageView iconMute, @NonNull LinearLayout input,
                                      @NonNull ConstraintLayout main, @NonNull FrameLayout modalDisableStream,
                                      @NonNull ImageView modalExit, @NonNull FrameLayout modalLogin,
                                      @NonNull ConstraintLayout mute, @NonNull RecyclerView productsRecyclerView,
                                      @NonNull RecyclerView recyclerView, @NonNull ImageView submitComment,
                                      @NonNull TextView textHelper, @NonNull ImageView topScroll,
                                      @NonNull PlayerView videoView) {
        this.rootView = rootView;
        this.barInformation = barInformation;
        this.bottomScroll = bottomScroll;
        this.btnLogin = btnLogin;
        this.close = close;
        this.closeForce = closeForce;
        this.commentInputEditText = commentInputEditText;
        this.commentInputLayout = commentInputLayout;
        this.containerBottom = containerBottom;
        this.containerProducts = containerProducts;
        this.iconMute = iconMute;
        this.input = input;
        this.main = main;
        this.modalDisableStream = modalDisableStream;
        this.modalExit = modalExit;
        this.modalLogin = modalLogin;
        this.mute = mute;
        this.productsRecyclerView = productsRecyclerView;
        this.recyclerView = recyclerView;
        this.submitComment = submitComment;
        this.textHelper = textHelper;
        this.topScroll = topScroll;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so inflate returns the layout root
        // itself. Attaching is a separate addView, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_live_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveStreamBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in alphabetical order of id name, with main in its alphabetical place but
        // needing no lookup. Because id is set before each lookup, the first gap found decides the
        // message, and nothing after it is searched.
        missingId: {
            // findChildViewById searches only the root's descendants and returns null for an
            // absent id. A view found with the id but of another class throws ClassCastException
            // at this assignment instead of breaking out.
            id = R.id.bar_information;
            TextView barInformation = ViewBindings.findChildViewById(rootView, id);
            if (barInformation == null) {
                break missingId;
            }

            id = R.id.bottom_scroll;
            ImageView bottomScroll = ViewBindings.findChildViewById(rootView, id);
            if (bottomScroll == null) {
                break missingId;
            }

            id = R.id.btn_login;
            ButtonB2b btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.close;
            ConstraintLayout close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.close_force;
            ConstraintLayout closeForce = ViewBindings.findChildViewById(rootView, id);
            if (closeForce == null) {
                break missingId;
            }

            id = R.id.comment_input_edit_text;
            TextInputEditText commentInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (commentInputEditText == null) {
                break missingId;
            }

            id = R.id.comment_input_layout;
            TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentInputLayout == null) {
                break missingId;
            }

            id = R.id.container_bottom;
            LinearLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
            if (containerBottom == null) {
                break missingId;
            }

            id = R.id.container_products;
            LinearLayout containerProducts = ViewBindings.findChildViewById(rootView, id);
            if (containerProducts == null) {
                break missingId;
            }

            id = R.id.icon_mute;
            ImageView iconMute = ViewBindings.findChildViewById(rootView, id);
            if (iconMute == null) {
                break missingId;
            }

            id = R.id.input;
            LinearLayout input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // main is the root cast to ConstraintLayout, not a child lookup, so it has no null
            // check and id is left unchanged. If the root is some other type, ClassCastException
            // is thrown here, before the remaining lookups, rather than a missing-view error.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Example: if every view up to input exists but modal_disable_stream does not, id
            // becomes R.id.modal_disable_stream and the check breaks out. The message then names
            // modal_disable_stream, and modal_exit through video_view are not searched.
            id = R.id.modal_disable_stream;
            FrameLayout modalDisableStream = ViewBindings.findChildViewById(rootView, id);
            if (modalDisableStream == null) {
                break missingId;
            }

            id = R.id.modal_exit;
            ImageView modalExit = ViewBindings.findChildViewById(rootView, id);
            if (modalExit == null) {
                break missingId;
            }

            id = R.id.modal_login;
            FrameLayout modalLogin = ViewBindings.findChildViewById(rootView, id);
            if (modalLogin == null) {
                break missingId;
            }

            id = R.id.mute;
            ConstraintLayout mute = ViewBindings.findChildViewById(rootView, id);
            if (mute == null) {
                break missingId;
            }

            id = R.id.products_recycler_view;
            RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productsRecyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.submitComment;
            ImageView submitComment = ViewBindings.findChildViewById(rootView, id);
            if (submitComment == null) {
                break missingId;
            }

            id = R.id.text_helper;
            TextView textHelper = ViewBindings.findChildViewById(rootView, id);
            if (textHelper == null) {
                break missingId;
            }

            id = R.id.top_scroll;
            ImageView topScroll = ViewBindings.findChildViewById(rootView, id);
            if (topScroll == null) {
                break missingId;
            }

            // This is the last lookup; getting past its check means all twenty-one children were
            // found.
            id = R.id.video_view;
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast repeats the one made for main and cannot fail at this point, since main was
            // already cast from the same rootView.
            return new FragmentLiveStreamBinding((ConstraintLayout) rootView, barInformation, bottomScroll, btnLogin,
                    close, closeForce, commentInputEditText, commentInputLayout, containerBottom, containerProducts,
                    iconMute, input, main, modalDisableStream, modalExit, modalLogin, mute, productsRecyclerView,
                    recyclerView, submitComment, textHelper, topScroll, videoView);
        }
        // getResourceName gives the package:type/entry name of the id saved before the break, for
        // example a name ending in id/video_view when only the player view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps callers from ever holding a binding with a missing view; the exception
        // also propagates out of both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
