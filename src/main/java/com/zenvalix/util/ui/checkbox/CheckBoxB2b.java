/*
 * A CheckBox that uses the app typeface and tints its box by state: accent when checked,
 * sale_price when unchecked with an error, lighter text otherwise. It registers itself as the real
 * checked listener and keeps the caller's listener separately, so every change is recoloured first
 * and then forwarded.
 */
package com.zenvalix.util.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.zenvalix.Application;
import com.zenvalix.R;

public class CheckBoxB2b extends CheckBox implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the caller's listener; the overridden setter stores it here instead of replacing the
     * internal recolouring listener.
     */
    private OnCheckedChangeListener listener;
    private Boolean hasError = false;

    public CheckBoxB2b(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextB2b, 0, 0);
        int typeFaceId;
        try {
            typeFaceId = a.getInteger(R.styleable.TextB2b_typeface, 0);
        } finally {
            a.recycle();
        }

        if (!isInEditMode()) {
            setTypeface(Application.getInstance().getTypeFace(typeFaceId));
        }

        // Calls the super setter, because this class's override would only store itself in the
        // listener field and the recolouring would never be registered.
        super.setOnCheckedChangeListener(this);
        setCheckboxColor();
    }

    public void setHasError(Boolean hasError) {
        this.hasError = hasError;

        setCheckboxColor();
    }

    private void setCheckboxColor() {
        int[][] stateList = {
                {android.R.attr.state_enabled}
        };
        int[] colorList = {
                getCurrentColor()
        };

        // The one-entry list is rebuilt on each call, so the tint always reflects getCurrentColor
        // at that moment.
        CompoundButtonCompat.setButtonTintList(this, new ColorStateList(stateList, colorList));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Checked takes precedence over error, so checking an errored box shows the accent colour; the
     * error colour appears only while the box is unchecked.
     */
    public int getCurrentColor() {
        if (isChecked()) {
            return ContextCompat.getColor(getContext(), R.color.colorAccent);
        } else if (hasError) {
            return ContextCompat.getColor(getContext(), R.color.sale_price);
        }
        return ContextCompat.getColor(getContext(), R.color.lighterTextColor);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setCheckboxColor();

        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
