/*
 * Applies a typeface chosen by an integer XML attribute to an edit field. The typeface comes from
 * the application singleton's getTypeFace, and the lookup is skipped in the layout editor preview.
 */
package com.zenvalix.util.ui.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.zenvalix.Application;
import com.zenvalix.R;

public class EditTextB2b extends AppCompatEditText {

    /**
     * Built from code, no attribute is read and no typeface is set, so the base widget's default
     * stays.
     */
    public EditTextB2b(Context context) {
        super(context);
    }

    public EditTextB2b(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextB2b, 0, 0);
        int att = 0;
        try {
            att = a.getInteger(R.styleable.TextB2b_typeface, 0);
        } finally {
            a.recycle();
        }

        // In the layout editor preview the application singleton is not consulted and the default
        // typeface stays.
        if (!isInEditMode())
            setTypeface(Application.getInstance().getTypeFace(att));
    }

    public EditTextB2b(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextB2b, 0, 0);
        int att = 0;
        try {
            att = a.getInteger(R.styleable.TextB2b_typeface, 0);
        } finally {
            a.recycle();
        }
        if (!isInEditMode())
            setTypeface(Application.getInstance().getTypeFace(att));
    }


}
