/*
 * Shows a vertical list of the language manager's available languages, with the current one
 * marked, and passes a tapped language back to the manager. Each time the screen resumes, it sets
 * the shared toolbar to show only a back button and the language-settings title.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.LanguageManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LanguagePickerFragment: ToolbarChildFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = LanguagePickerFragment()
    }

    private val languageManager: LanguageManager by inject()
    /**
     * Scoped to the activity, so the toolbar state is shared with the host and its other
     * fragments.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_language_picker, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.languagesRv)
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        val languages = languageManager.availableLanguages

        // Matches on languageTag. If the current language is not in the list, indexOfFirst gives
        // -1 and no row starts marked.
        val selectedLanguageIndex = languageManager.availableLanguages.indexOfFirst {
            it.languageTag == languageManager.currentLanguage.languageTag
        }

        recyclerView.adapter = LanguagePickerFragmentAdapter(languages, selectedLanguageIndex) {
            languageManager.setCurrentLanguage(view.context, it)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, not just once, so the toolbar is restored whenever this screen
        // comes back to the foreground.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.settings_language))
        }
    }
}
