/*
 * Gives typed, direct references to the views of the fragment_contact_bok layout. Both inflate
 * overloads expand the layout and pass its root to bind, which looks up seventeen child views by
 * id in a fixed order and calls the private constructor only when every one is found. The first
 * missing view ends binding with an exception, so no partly filled object is returned. The root
 * must be a NestedScrollView, and getRoot returns that same instance.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.zenvalix.view.FooterView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is final and assigned once by the private constructor, so through this class
 * a binding exists only with all of its views set.
 */
public final class FragmentContactBokBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ButtonB2b btnGoChat;

    @NonNull
    public final ButtonB2b btnSend;

    @NonNull
    public final LinearLayout containerContact;

    @NonNull
    public final LinearLayout containerContactForm;

    /**
     * The text fields come in pairs, each TextInputEditText with a matching TextInputLayout field;
     * bind fails unless both halves of every pair are found.
     */
    @NonNull
    public final TextInputEditText emailEditText;

    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextInputEditText firstNameInputEditText;

    @NonNull
    public final TextInputLayout firstNameInputLayout;

    @NonNull
    public final FooterView footerView;

    @NonNull
    public final TextViewB2b info;

    @NonNull
    public final TextInputEditText messageEditText;

    @NonNull
    public final TextInputLayout messageInputLayout;

    @NonNull
    public final TextInputEditText phoneNumberEditText;

    @NonNull
    public final TextInputLayout phoneNumberInputLayout;

    /**
     * Only a reference: bind attaches no adapter, so the list shows nothing until a caller sets
     * one.
     */
    @NonNull
    public final RecyclerView rvAgreement;

    @NonNull
    public final AutoCompleteTextView subjectsAutoCompleteTextView;

    @NonNull
    public final TextInputLayout subjectsInputLayout;

    private FragmentContactBokBinding(@NonNull NestedScrollView rootView, @NonNull ButtonB2b btnGoChat,
                                      @NonNull ButtonB2b btnSend, @NonNull LinearLayout containerContact,
                                      @NonNull LinearLayout containerContactForm,
                                      @NonNull TextInputEditText emailEditText,
                                      @NonNull TextInputLayout emailInputLayout,
                                      @NonNull TextInputEditText firstNameInputEditText,
                                      @NonNull TextInputLayout firstNameInputLayout, @NonNull FooterView footerView,
                                      @NonNull TextViewB2b info, @NonNull TextInputEditText messageEditText,
                                      @NonNull TextInputLayout messageInputLayout,
                                      @NonNull TextInputEditText phoneNumberEditText,
                                      @NonNull TextInputLayout phoneNumberInputLayout,
                                      @NonNull RecyclerView rvAgreement,
                                      @NonNull AutoCompleteTextView subjectsAutoCompleteTextView,
                                      @NonNull TextInputLayout subjectsInputLayout) {
        this.rootView = rootView;
        this.btnGoChat = btnGoChat;
        this.btnSend = btnSend;
        this.containerContact = containerContact;
        this.containerContactForm = containerContactForm;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.firstNameInputEditText = firstNameInputEditText;
        this.firstNameInputLayout = firstNameInputLayout;
        this.footerView = footerView;
        this.info = info;
        this.messageEditText = messageEditText;
        this.messageInputLayout = messageInputLayout;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberInputLayout = phoneNumberInputLayout;
        this.rvAgreement = rvAgreement;
        this.subjectsAutoCompleteTextView = subjectsAutoCompleteTextView;
        this.subjectsInputLayout = subjectsInputLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBokBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater nothing to build layout params from, so the root's
        // layout_* attributes are dropped, and false leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBokBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it. With attachToRoot
        // false the inflater returns the layout root rather than parent, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_contact_bok, parent, false);
        // attachToParent true requires a non-null parent, since addView is otherwise called on
        // null and throws NullPointerException. The view is added before bind runs, so a later
        // bind failure leaves it already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactBokBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // id is assigned before each lookup, never after, which is what lets the code below the
        // block report the right view. Only the first missing view in this order is reported, and
        // the lookups after it never run.
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id. A view with the id but of another class throws
            // ClassCastException at this assignment instead of breaking out.
            id = R.id.btn_go_chat;
            ButtonB2b btnGoChat = ViewBindings.findChildViewById(rootView, id);
            if (btnGoChat == null) {
                break missingId;
            }

            // Example: with btn_go_chat present and btn_send absent, id is R.id.btn_send when the
            // break fires, so the message names btn_send and container_contact onward are skipped.
            id = R.id.btn_send;
            ButtonB2b btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.container_contact;
            LinearLayout containerContact = ViewBindings.findChildViewById(rootView, id);
            if (containerContact == null) {
                break missingId;
            }

            id = R.id.container_contact_form;
            LinearLayout containerContactForm = ViewBindings.findChildViewById(rootView, id);
            if (containerContactForm == null) {
                break missingId;
            }

            id = R.id.email_edit_text;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.email_input_layout;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            id = R.id.first_name_input_edit_text;
            TextInputEditText firstNameInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInputEditText == null) {
                break missingId;
            }

            id = R.id.first_name_input_layout;
            TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInputLayout == null) {
                break missingId;
            }

            id = R.id.footerView;
            FooterView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.info;
            TextViewB2b info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.message_edit_text;
            TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.message_input_layout;
            TextInputLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageInputLayout == null) {
                break missingId;
            }

            id = R.id.phone_number_edit_text;
            TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            id = R.id.phone_number_input_layout;
            TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberInputLayout == null) {
                break missingId;
            }

            id = R.id.rv_agreement;
            RecyclerView rvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (rvAgreement == null) {
                break missingId;
            }

            id = R.id.subjects_auto_complete_text_view;
            AutoCompleteTextView subjectsAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (subjectsAutoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.subjects_input_layout;
            TextInputLayout subjectsInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (subjectsInputLayout == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The cast needs a NestedScrollView
            // root, so any other root type throws ClassCastException here.
            return new FragmentContactBokBinding((NestedScrollView) rootView, btnGoChat, btnSend, containerContact,
                    containerContactForm, emailEditText, emailInputLayout, firstNameInputEditText,
                    firstNameInputLayout, footerView, info, messageEditText, messageInputLayout, phoneNumberEditText,
                    phoneNumberInputLayout, rvAgreement, subjectsAutoCompleteTextView, subjectsInputLayout);
        }
        // getResourceName turns the int into its package:type/entry name, so the message is the
        // fixed prefix followed by a name ending in id/btn_send, for example, rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a binding with an absent
        // view; the exception also passes out of both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
