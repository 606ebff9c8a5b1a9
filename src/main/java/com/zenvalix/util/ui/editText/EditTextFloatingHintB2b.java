/*
 * Combines an inflated layout into one input widget: an edit field, a floating-hint input layout,
 * a show/hide icon and an error label. Construction first inflates and looks up the child views.
 * It then applies the XML attributes for input type, password toggling and hint. Only after that
 * does it set the typeface on the field, hint and error, because those fields stay null until
 * inflation. Callers show an error through setErrorText, and the text watcher on the field hides
 * it again as soon as the text changes.
 */
package com.zenvalix.util.ui.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zenvalix.Application;
import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.textfield.TextInputLayout;

public class EditTextFloatingHintB2b extends RelativeLayout {

    /**
     * Codes of the XML inputType attribute that inputTypeSelector switches on. Any other value,
     * including -1 when the attribute is missing, falls to plain text.
     */
    private static final int TEXT = 0;
    private static final int NUMBER = 1;
    private static final int EMAIL = 2;
    private static final int PASSWORD = 3;
    private static final int TEXT_AND_NUMBER = 4;
    private static final int PHONE = 5;
    private static final int TEXT_PERSON_NAME = 6;

    private EditTextB2b editText;
    private TextInputLayout tvHint;
    private ImageView showHide;
    private TextViewB2b tvError;


    /**
     * Built from code, the layout is still inflated and configured with attribute defaults, giving
     * no hint label and plain text input. No typeface is applied.
     */
    public EditTextFloatingHintB2b(Context context) {
        super(context);
        initComponents(null);
    }

    public EditTextFloatingHintB2b(Context context, @Nullable AttributeSet attrs) {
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

        // Skipped in the layout editor preview, where the child views keep their default typeface.
        if (!isInEditMode()){
            editText.setTypeface(Application.getInstance().getTypeFace(att));
            tvHint.setTypeface(Application.getInstance().getTypeFace(att));
            tvError.setTypeface(Application.getInstance().getTypeFace(att));
        }

    }

    public EditTextFloatingHintB2b(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
            tvHint.setTypeface(Application.getInstance().getTypeFace(att));
            tvError.setTypeface(Application.getInstance().getTypeFace(att));
        }
    }



    /**
     * On gaining focus the cursor jumps to the end, for example after position 3 for the text abc.
     * On losing focus, an empty field also loses its error.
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
     * Null empties and hides the error. INVISIBLE rather than GONE keeps the label's space, so the
     * views around it do not shift when an error appears.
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


    public void setErrorText(int res) {
        tvError.setVisibility(VISIBLE);
        tvError.setText(res);
    }


    public TextViewB2b getTvError() {
        return tvError;
    }

    /**
     * Reads without changing the field: a field holding " ab " returns "ab" while " ab " stays on
     * screen.
     */
    public String getTrimmedText() {
        return getText().trim();
    }

    public EditTextB2b getEditText() {
        return editText;
    }

    public TextInputLayout getTextInputLayout() {
        return tvHint;
    }


    /**
     * Writes the trimmed text back. That counts as a text change, so the watcher also clears any
     * shown error.
     */
    public void trim() {
        editText.setText(getText().trim());
    }

    public String getText(){
        return editText.getText().toString();
    }

    /**
     * A String argument binds to this overload rather than the CharSequence one, so it always
     * replaces the text, even with the same value.
     */
    public void setText(String text){
        editText.setText(text);
    }


    /**
     * Writes only when the text differs, so a repeated value does not fire the watcher that clears
     * the error. With current text ab, passing ab does nothing, passing an empty string clears the
     * field, and passing null is ignored.
     */
    public void setText(CharSequence text) {
        if((text != null && text.length() > 0 && !text.toString().equals(getText())) || (text != null && text.length() == 0 && !getText().isEmpty())) {
            editText.setText(text);
        }
    }

    /**
     * Hides the error on every text change, whether typed or set from code. The length check
     * avoids resetting an error label that is already empty.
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
     * Order matters: the child views must be looked up before setAttributes uses them. inflate
     * attaches the layout directly to this view.
     */
    private void initComponents(AttributeSet attr) {


        View view = inflate(getContext(), R.layout.edit_text_floating_hint_b2b, this);
        initViewsAndAnimations(view);
        setAttributes(attr);
    }


    private void initViewsAndAnimations(View view) {
        editText = view.findViewById(R.id.edit_text);
        tvHint = view.findViewById(R.id.hint);
        showHide = view.findViewById(R.id.show_hide);
        tvError = view.findViewById(R.id.tv_error);

        editText.addTextChangedListener(twValidation);

        setErrorText(null);

    }

    private void setAttributes(AttributeSet attr) {
        TypedArray attributes = getContext().obtainStyledAttributes(attr, R.styleable.EditTextFloatingHintB2b);
        boolean enableShowPass = attributes.getBoolean(R.styleable.EditTextFloatingHintB2b_enableShowPass, false);

        showHide.setVisibility(enableShowPass ? VISIBLE : GONE);

        // The show-password flag wins over the inputType attribute, which is then never read.
        if (enableShowPass) {
            inputTypeSelector(PASSWORD);
            togglePasswordVisibility(editText, showHide);
        } else {
            // Without the toggle, the text is always shown in clear through the single-line
            // transformation.
            editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
            inputTypeSelector(attributes.getInt(R.styleable.EditTextFloatingHintB2b_inputType, -1));
        }

        editText.setImeActionLabel("", EditorInfo.IME_ACTION_GO);

        String string = attributes.getString(R.styleable.EditTextFloatingHintB2b_hintText);

        // A missing or empty hint turns the label off; the field inside it stays.
        if (string != null && !string.equals(""))
            setHintText(string);
        else
            tvHint.setHintEnabled(false);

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
            // TYPE_CLASS_NUMBER (2) ORed with TYPE_CLASS_TEXT (1) gives 3, the value of
            // InputType.TYPE_CLASS_PHONE.
            case PHONE:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_TEXT);
                break;
            case TEXT_PERSON_NAME:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Public reset to plain text without suggestions, the same flags as code TEXT.
     */
    public void setInputType(){
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /**
     * The argument must not be null, since toString is called on it.
     */
    public void setHintText(CharSequence text) {
        tvHint.setHint(text.toString());
    }


    /**
     * The field starts masked. Each click on the icon flips between masked and single-line plain
     * text, swaps between the eye and eye_crossed images, and puts the cursor back at the end.
     */
    private void togglePasswordVisibility(final EditText editText, final ImageView show) {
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
                show.setImageResource(R.drawable.eye);
            }
            else {
                editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                show.setImageResource(R.drawable.eye_crossed);
            }

            editText.setSelection(editText.getText().length());
        });
    }

    /**
     * Removes only the field's background, such as its underline; the text is kept.
     */
    public void clearLine() {
        editText.setBackground(null);
    }

}
