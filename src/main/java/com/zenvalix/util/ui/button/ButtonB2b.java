/*
 * A Button that applies the app typeface selected by the TextB2b typeface attribute, default 0,
 * after recycling the TypedArray. The lookup is skipped in the layout editor preview.
 */
package com.zenvalix.util.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenvalix.Application;
import com.zenvalix.R;

public class ButtonB2b extends Button {

    public ButtonB2b(Context context, AttributeSet attrs) {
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
    }


}
