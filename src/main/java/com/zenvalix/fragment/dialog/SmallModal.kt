/*
 * Bottom sheet that shows a list of SuperRichText in one text view, closed by either an icon or a
 * button. newInstance packs the list into the arguments under LIST, and onCreate reads it back.
 * onCreateView then inflates the layout, wires both close controls to dismiss and applies the list
 * to the text view. Arguments must exist before onCreate, because requireArguments throws if they
 * are missing.
 */
package com.zenvalix.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenvalix.R
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SmallModal: BottomSheetDialogFragment() {

  /**
   * Empty until onCreate fills it from the arguments.
   */
  private var list: List<SuperRichText> = listOf()

  /**
   * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var contentTextView: TextViewB2b

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing LIST entry yields an empty list rather than a failure.
    list = requireArguments().getParcelableArrayList(LIST) ?: listOf()
  }

  companion object {

    const val LIST = "LIST"

    fun newInstance(modalContent: List<SuperRichText>): SmallModal {
      return SmallModal().apply {
        arguments = Bundle().apply {
          // The list is copied into an ArrayList because putParcelableArrayList accepts only that
          // type.
          putParcelableArrayList(LIST, ArrayList(modalContent))
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    val view = inflater.inflate(R.layout.bottom_sheet_small_modal, container, false)

    contentTextView = view.findViewById(R.id.content)

    view.findViewById<ImageView>(R.id.close_icon).setOnClickListener {
      dismiss()
    }
    view.findViewById<ButtonB2b>(R.id.close_button).setOnClickListener {
      dismiss()
    }

    list.applyToTextView(contentTextView)
    return view
  }
}
