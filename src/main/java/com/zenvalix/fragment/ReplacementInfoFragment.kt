/*
 * Shows a bottom sheet whose content is decoded from a link stored in its arguments: a title, a
 * list in the recycler view, and two optional rich-text blocks. newInstance turns the data into
 * that link, data parses it back on first use, and initUI fills the views from it when the view is
 * created. A tap on a link in either text block hands the link to NavHelper and closes the sheet;
 * both buttons only close it.
 */
package com.zenvalix.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenvalix.adapter.ReplacementInfoAdapter
import com.zenvalix.databinding.FragmentReplacementInfoBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ReplacementInfoUri
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReplacementInfoFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentReplacementInfoBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the link is parsed once, on first access; it stays null when there are no arguments
     * or no Uri under the key.
     */
    val data: ReplacementInfoUri? by lazy { arguments?.getParcelable<Uri>(URI_KEY)?.let { ReplacementInfoUri.extractFromUri(it) } }
    val adapter = ReplacementInfoAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReplacementInfoBinding.inflate(inflater, container, false)
        initUI()

        return binding.root
    }

    private fun initUI() {
        binding.recyclerView.adapter = adapter
        // Missing data still clears the title and the list: an empty title and an empty list are
        // set.
        binding.title.text = data?.title ?: ""
        adapter.submitList(data?.contentList ?: emptyList())

        // Skipped when contentFirst is null, so the text view keeps whatever the layout gives it.
        data?.contentFirst?.let { contentFirst ->
            contentFirst.applyToTextView(binding.firstText) {
                // A null url is passed as an empty string, together with the link's label; the
                // sheet is dismissed after the navigation call.
                NavHelper.handleUnknownUrl(it.url ?: "", it.label)
                dismiss()
            }
        }
        data?.contentSecond?.let { contentSecond ->
            contentSecond.applyToTextView(binding.secondText) {
                NavHelper.handleUnknownUrl(it.url ?: "", it.label)
                dismiss()
            }
        }
        // Neither button does anything beyond closing the sheet.
        binding.closeButton.setOnClickListener { dismiss() }
        binding.button.setOnClickListener { dismiss() }
    }

    companion object {
        private const val URI_KEY = "uri"

        @JvmStatic
        fun newInstance(data: ReplacementInfoUri): ReplacementInfoFragment {
            return ReplacementInfoFragment().apply {
                // data is kept in the arguments as its link and is read once, when the view is
                // created.
                arguments = bundleOf(URI_KEY to data.generateUri())
            }
        }
    }
}
