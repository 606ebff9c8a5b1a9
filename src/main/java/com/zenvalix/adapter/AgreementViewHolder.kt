package com.zenvalix.adapter

import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zenvalix.R
import com.zenvalix.util.ui.checkbox.CheckBoxB2b
import com.zenvalix.util.ui.editText.EditTextB2b
import com.zenvalix.util.ui.textview.TextViewB2b

/**
 * An agreement row of R.layout.agreement_loyal: the check box, its rich text and the optional
 * input (phone or text) with its error line.
 */
class AgreementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: View = view.findViewById(R.id.container)
    val cbAgreement: CheckBoxB2b = view.findViewById(R.id.cb_agreement)
    val tvAgreement: TextViewB2b = view.findViewById(R.id.tv_agreement)
    val inputContainer: View = view.findViewById(R.id.input_container)
    val hint: TextInputLayout = view.findViewById(R.id.hint)
    val input: EditTextB2b = view.findViewById(R.id.input)
    val tvError: View = view.findViewById(R.id.tv_error)

    /**
     * The input's text watcher of the current bind, kept so the next bind can remove it.
     */
    var listener: TextWatcher? = null
}
