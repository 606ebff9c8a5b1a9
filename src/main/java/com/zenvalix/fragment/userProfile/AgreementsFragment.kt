/*
 * Lists the marketing agreements and saves them. The agreement items come from the app config and
 * are read once in onCreateView. The sections come from the observed user and arrive after the
 * list is already built, so the list first renders with no sections and is redrawn when the user
 * arrives. The adapter reads both fields through the provider. Ticks made in the rows therefore
 * end up in the same items that saveAgreements sends. onResume sets the toolbar every time the
 * screen comes back to the front.
 */
package com.zenvalix.fragment.userProfile

import android.content.Context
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
import com.zenvalix.adapter.AgreementAdapterProvider
import com.zenvalix.adapter.AgreementBornAdapter
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.AgreementsSections
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.user.AgreementsToUpdate
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.ui.button.ButtonB2b
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The user's marketing agreements and subscriptions: one checkable row per agreement; the save
 * button sends the current checked states through [UserRepository.updateUserAgreements].
 */
class AgreementsFragment : ToolbarChildFragment() {

    private val userRepository: UserRepository by inject()
    private val appDataCollection: AppDataCollection by inject()
    /**
     * Shared with the activity, so the title and back-only mode set here apply to the activity's
     * toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private var agreementRv: RecyclerView? = null

    /**
     * The agreement items themselves come from the app config (the profile response holds only
     * their sections); the adapter writes the checked state straight into them.
     */
    private var agreementList: List<AgreementItem> = emptyList()
    /**
     * Empty until the user observer first delivers a user, and replaced as a whole each time it
     * delivers another.
     */
    private var sections: List<AgreementsSections> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_agreements, container, false)
        agreementRv = view.findViewById(R.id.agreement_rv)
        // A missing config or a missing newsletter list gives an empty list, and a save then sends
        // no items.
        agreementList = appDataCollection.appConfig?.agreements?.newsletter.orEmpty()
        agreementRv?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The provider hands out the current fields each time it is asked, not copies taken now,
        // so a later reassignment of sections reaches the adapter.
        agreementRv?.adapter = AgreementBornAdapter(object : AgreementAdapterProvider {
            override fun getCollection(): List<AgreementItem> = agreementList
            override fun getSections(): List<AgreementsSections> = sections
            override fun getContext(): Context? = this@AgreementsFragment.context
            // Taps on links inside an agreement do nothing on this screen.
            override fun onUrlClicked() {}
        })
        view.findViewById<ButtonB2b>(R.id.save_button).setOnClickListener { saveAgreements() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and is
        // registered again for a new view.
        userRepository.user.observe(viewLifecycleOwner) { user ->
            sections = user.sections.orEmpty()
            // Redraws the whole list, because any new sections may change every row.
            agreementRv?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        toolbarViewModel.update {
            // Runs on every resume, so the title comes back after another screen has changed the
            // toolbar.
            it.showOnlyBack().setTitle(getString(R.string.marketing_agreements_and_subscription))
        }
    }

    private fun saveAgreements() {
        // Sends every item with its current state, not only the items that changed.
        userRepository.updateUserAgreements(AgreementsToUpdate(agreementList))
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onError { NetworkHelper.onResponseError(requireView(), error) }
                // A successful save closes the screen the way Back does.
                onSuccess { activity?.onBackPressed() }
            }
    }

    companion object {
        fun newInstance() = AgreementsFragment()
    }
}
