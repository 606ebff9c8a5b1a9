/*
 * Shows one notification's title, body, optional link button and optional image, then marks it
 * read. The fragment reads the id from its arguments, asks NotificationDetailsViewModel to load
 * it, and renders each value that the view model's notification LiveData emits; each of those
 * values also triggers the mark-as-read request. The binding exists only between onCreateView and
 * onDestroyView, so all view updates go through withBinding. On resume it hides the activity's
 * chat and scroll-up buttons and reduces the toolbar to a back button with a fixed title.
 */
package com.zenvalix.new_design.ui.notificationDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideAllButtons
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignNotificationDetailsFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.OnBackPressedHandler
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationDetailsFragment : ToolbarChildFragment(), OnBackPressedHandler {

    companion object {

        private const val NOTIFICATION_ID = "notificationId"

        /**
         * Stores the id under NOTIFICATION_ID in the arguments bundle so it survives fragment
         * recreation; onCreateView reads it back.
         */
        fun newInstance(notificationId: String): NotificationDetailsFragment {
            return NotificationDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(NOTIFICATION_ID, notificationId)
                }
            }
        }

    }

    /**
     * The view model is scoped to this fragment and receives the fragment's defaultRxErrorHandler
     * as its injected parameter.
     */
    private val viewModel: NotificationDetailsViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }

    /**
     * Scoped to the host activity, so the toolbar changes made in onResume apply to the
     * activity-wide toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private var binding: NewDesignNotificationDetailsFragmentBinding? = null

    /**
     * Runs block only while a binding exists; once onDestroyView has run, the call is silently
     * skipped.
     */
    private fun withBinding(
        block: NewDesignNotificationDetailsFragmentBinding.() -> Unit
    ) {
        this.binding?.run {
            block()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignNotificationDetailsFragmentBinding.inflate(
            /* inflater = */ inflater,
            /* parent = */ container,
            /* attachToParent = */ false
        )

        observeData()

        // If there are no arguments or no stored id, nothing is loaded and the views keep their
        // layout defaults.
        arguments?.getString(NOTIFICATION_ID)?.let(viewModel::getNotificationDetails)

        return binding?.root
    }

    private fun observeData() {
        viewModel.notification.observe(viewLifecycleOwner) { notification ->
            withBinding {
                title.setText(notification.title)
                body.setText(notification.body)
                openLinkButton.setVisibility(notification.action.isNotEmpty().setVisibility())
                openLinkButton.setOnClickListener {
                    NavHelper.handleUnknownUrl(
                        url = notification.action,
                    )
                }
                productImage.setVisibility(
                    notification.image.isNotEmpty().setVisibility()
                )
                // The image is loaded only for a non-empty URL, which matches the visibility set
                // just above.
                if (notification.image.isNotEmpty()) {
                    ImageLoader.loadImageWithoutCacheForRecyclerView(notification.image, productImage)
                }
            }

            // LiveData redelivers its latest value to a new observer, so recreating the view sends
            // this request again for the same id.
            viewModel.setNotificationAsReadById(id = notification.id)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(
            shouldShowButtonChatAndScrollToUpButton = false
        )

        toolbarViewModel.update {
            it.hideAllButtons()
                .showOnlyBack()
                .setTitle(title = "Wiadomość")
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view references once the view is destroyed, while the
        // fragment itself may stay alive.
        binding = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
