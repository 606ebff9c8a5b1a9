/*
 * Builds a composite input from an inflated layout without a hint view: an edit field, a
 * text-labelled show/hide toggle and an error label. Construction inflates and looks up the
 * children, applies the input-type and password attributes, and only then sets the typeface on the
 * field and error label. setErrorText shows errors, and a text watcher on the field hides them on
 * the next text change.
 */
package com.zenvalix.util.ui.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zenvalix.Application;
import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public class EditTextFloatingHintB2b2 extends RelativeLayout {

    /**
     * Codes of the XML inputType attribute. Code 7 gives a numeric field that also accepts commas.
     * Other values, including -1 when the attribute is missing, fall to plain text.
     */
    private static final int TEXT = 0;
    private static final int NUMBER = 1;
    private static final int EMAIL = 2;
    private static final int PASSWORD = 3;
    private static final int TEXT_AND_NUMBER = 4;
    private static final int PHONE = 5;
    private static final int TEXT_PERSON_NAME = 6;
    private static final int NUMBER_DECIMAL = 7;

    private EditTextB2b editText;
    private TextViewB2b showHide;
    private TextViewB2b tvError;


    /**
     * Built from code, the layout is inflated with attribute defaults, giving plain text and no
     * toggle. No typeface is applied.
     */
    public EditTextFloatingHintB2b2(Context context) {
        super(context);
        initComponents(null);
    }

    public EditTextFloatingHintB2b2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initComponents(attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TextB2b, 0, 0);

        // If the typeface attribute is missing, this constructor falls back to code 1, while the
        // three-argument constructor falls back to 0.
        int att = 1;
        try {

            att = a.getInteger(R.styleable.TextB2b_typeface, 1);

        } finally {
            a.recycle();
        }

        // Skipped in the layout editor preview, where the children keep their default typeface.
        if (!isInEditMode()){
            editText.setTypeface(Application.getInstance().getTypeFace(att));
            tvError.setTypeface(Application.getInstance().getTypeFace(att));
        }

    }

    public EditTextFloatingHintB2b2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponents(attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TextB2b, 0, 0);

        int att = 0;
        try {

            att = a.getInteger(R.styleable.TextB2b_typeface, 0);
        } finally {
            a.recycle();
        }
        if (!isInEditMode()) {
            editText.setTypeface(Application.getInstance().getTypeFace(att));
            tvError.setTypeface(Application.getInstance().getTypeFace(att));
        }
    }



    /**
     * On gaining focus the cursor moves to the end, for example after position 3 for abc. On
     * losing focus, an empty field also hides its error.
     */
    public void focusChangeContent(boolean focused) {
        if(focused) {
            editText.setSelection(getText().length());
        } else {
            if(editText.getText().length() == 0)
                setErrorText(null);
        }
    }


    /**
     * Null empties and hides the error. INVISIBLE keeps the label's space, so the layout does not
     * shift when an error appears.
     */
    public void setErrorText(CharSequence charSequence){
        if(charSequence != null){
            tvError.setVisibility(VISIBLE);
            tvError.setText(charSequence);
        }else{
            tvError.setText("");
            tvError.setVisibility(INVISIBLE);
        }
    }


    /**
     * The resource-id form always shows the label; only the CharSequence form with null hides it.
     */
    public void setErrorText(int res) {
        tvError.setVisibility(VISIBLE);
        tvError.setText(res);
    }


    public TextViewB2b getTvError() {
        return tvError;
    }

    /**
     * Reads without changing the field: " ab " returns "ab" while the field keeps its spaces.
     */
    public String getTrimmedText() {
        return getText().trim();
    }

    public EditTextB2b getEditText() {
        return editText;
    }

    public String getText(){
        return editText.getText().toString();
    }


    /**
     * This is the only setText here, so every call is filtered. Identical text and null are
     * skipped, and an empty string clears only a non-empty field. Repeated updates therefore do
     * not fire the error-clearing watcher.
     */
    public void setText(CharSequence text) {
        if((text != null && text.length() > 0 && !text.toString().equals(getText())) || (text != null && text.length() == 0 && !getText().isEmpty())) {
            editText.setText(text);
        }
    }

    /**
     * Hides the error on any text change, typed or set from code. The length check avoids
     * resetting an already empty label.
     */
    private TextWatcher twValidation = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Once the user edits the text, clear the error message
            if (getTvError().getText().length() > 0) {
                setErrorText(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Order matters: setAttributes uses the child views, so they must be looked up first. inflate
     * attaches the layout to this view.
     */
    private void initComponents(AttributeSet attr) {
        View view = inflate(getContext(), R.layout.edit_text_floating_hint_b2b2, this);
        initViewsAndAnimations(view);
        setAttributes(attr);
    }


    private void initViewsAndAnimations(View view) {
        editText = view.findViewById(R.id.edit_text);
        showHide = view.findViewById(R.id.show_hide);
        tvError = view.findViewById(R.id.tv_error);

        editText.addTextChangedListener(twValidation);

        setErrorText(null);

    }

    private void setAttributes(AttributeSet attr) {
        TypedArray attributes = getContext().obtainStyledAttributes(attr, R.styleable.EditTextFloatingHintB2b);
        boolean enableShowPass = attributes.getBoolean(R.styleable.EditTextFloatingHintB2b_enableShowPass, false);

        showHide.setVisibility(enableShowPass ? VISIBLE : GONE);

        // The show-password flag wins over the inputType attribute, which is then not read.
        if (enableShowPass) {
            inputTypeSelector(PASSWORD);
            togglePasswordVisibility(editText, showHide);
        } else {
            editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
            inputTypeSelector(attributes.getInt(R.styleable.EditTextFloatingHintB2b_inputType, -1));
        }

        editText.setImeActionLabel("", EditorInfo.IME_ACTION_GO);

        attributes.getString(R.styleable.EditTextFloatingHintB2b_hintText);

        attributes.recycle();
    }

    private void inputTypeSelector(int id) {
        switch (id) {
            case TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case PASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXT_AND_NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case PHONE:
                // TYPE_CLASS_NUMBER (2) ORed with TYPE_CLASS_TEXT (1) gives 3, the value of
                // InputType.TYPE_CLASS_PHONE.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_TEXT);
                break;
            case TEXT_PERSON_NAME:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            // setInputType installs its own key listener, so the digits-and-comma listener is set
            // afterwards to take effect. For example, 12,5 can be typed but the dot in 12.5 is
            // refused.
            case NUMBER_DECIMAL:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }


    /**
     * The field starts masked. Each click flips between masked and single-line plain text,
     * switches the toggle's label between the show and hide strings, and puts the cursor back at
     * the end.
     */
    private void togglePasswordVisibility(final EditText editText, final TextViewB2b show) {
        if (editText == null || show == null)
            return;

        // Initially hide the password
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Add a click listener to the show/hide button
        show.setOnClickListener(view -> {

            // Comparing references works because getInstance returns one shared
            // PasswordTransformationMethod object.
            if (editText.getTransformationMethod() != PasswordTransformationMethod.getInstance()) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                show.setText(getResources().getText(R.string.show));
            }
            else {
                editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                show.setText(getResources().getText(R.string.hide));
            }

            editText.setSelection(editText.getText().length());
        });
    }

    /**
     * Removes the background and also empties the text. Emptying the text fires the watcher, so a
     * shown error is hidden as well.
     */
    public void clearLine() {
        editText.setBackground(null);
        editText.setText("");
    }

}
