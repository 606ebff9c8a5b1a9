/*
 * A search field view that inflates its own layout and keeps its end icon in step with the text.
 * The end icon shows a search icon when the field is empty and a close icon otherwise. Tapping the
 * close icon runs the cancel listener and clears the field. animateSearchText types a hint out one
 * character at a time through an Rx interval, and the subscription is disposed on a new animation
 * or when the view is detached. XML attributes can make the field non-focusable.
 */
package com.zenvalix.new_design.ui.component.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SearchBar extends ConstraintLayout {

    private TextInputLayout textInputLayout;
    private TextInputEditText textInputEditText;
    private AppCompatImageView cameraIcon;
    /**
     * Holds the current hint animation, so a new animation or detaching the view can stop it.
     */
    private Disposable disposable;
    /**
     * Starts as a no-op, so the end icon click never calls a null listener.
     */
    private OnClickListener onCancelClickListener = v -> {};

    public SearchBar(Context context) {
        super(context);
        inflateView(null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(attrs);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(attrs);
    }

    /**
     * A null listener resets to the no-op instead of being stored.
     */
    public void setOnCancelClickListener(OnClickListener listener) {
        if (listener != null) {
            onCancelClickListener = listener;
        } else {
            onCancelClickListener = v -> {};
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops hint updates once the view leaves the window, so the subscription no longer holds
        // the view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The previous animation is disposed first so that two intervals cannot write the hint at
     * once. take(length + 1) emits 0 to length, and each value is the prefix length. For "tea" the
     * hint goes "", "t", "te", "tea", one step every 180 ms, with the first step after 180 ms.
     * Errors go to an empty handler and are dropped.
     */
    public void animateSearchText(String text) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        textInputEditText.setHint("");
        // Reveals the hint one character at a time
        disposable = Observable.interval(180, TimeUnit.MILLISECONDS)
                .take(text.length() + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( it -> {
                    final String hint = text.substring(0, it.intValue());
                    textInputEditText.setHint(hint);
                }, e -> {
                });
    }

    private void inflateView(@Nullable AttributeSet attrs) {
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // this view's children.
        final View view = inflate(getContext(), R.layout.new_design_search_bar_item, this);
        textInputLayout = view.findViewById(R.id.input_layout);
        textInputEditText = view.findViewById(R.id.input);
        cameraIcon = view.findViewById(R.id.camera_button);

        textInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The camera icon's activated state follows the field's focus.
                cameraIcon.setActivated(hasFocus);
            }
        });

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs for every edit, including the clear done by the end icon.
                if (s.length() > 0) {
                    textInputLayout.setEndIconDrawable(R.drawable.ic_close);
                } else {
                    textInputLayout.setEndIconDrawable(R.drawable.icn_search);
                }
            }
        });

        // The cancel listener runs before the text is cleared, so it still sees the old text.
        textInputLayout.setEndIconOnClickListener(v -> {
            onCancelClickListener.onClick(v);
            textInputEditText.setText("");
            textInputLayout.setEndIconDrawable(R.drawable.icn_search);
        });

        // The search action only hides the keyboard and consumes the event. Any other action
        // returns false and goes on to default handling.
        textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInputEditText.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // Attributes are read only when the view comes with an AttributeSet; the Context-only
        // constructor passes null and skips this block.
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchBar);
            // Attribute at index 1 of the SearchBar styleable controls focusability
            final boolean isFocusable = a.getBoolean(1, true);
            a.recycle();

            textInputEditText.setFocusable(isFocusable);
            textInputEditText.setFocusableInTouchMode(isFocusable);
            // Focus is requested whenever attributes are present; when isFocusable is false the
            // request has no effect.
            textInputEditText.requestFocus();
        }

        // The field is forced to one line so that Enter triggers the search action instead of
        // adding a newline.
        textInputEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        textInputEditText.setMaxLines(1);
        textInputEditText.setSingleLine(true);
    }

    public void setOnBoxClickListener(OnClickListener listener) {
        textInputEditText.setOnClickListener(listener);
    }

    /**
     * Calling this always shows the camera icon, even when the listener is null.
     */
    public void setOnCameraClickListener(OnClickListener listener) {
        cameraIcon.setVisibility(VISIBLE);
        cameraIcon.setOnClickListener(listener);
    }

    public EditText getEditText() {
        return textInputEditText;
    }

}
