/*
 * Shows the notification history screen. onCreateView inflates the layout, wires the two group
 * tabs to viewModel.changeType, starts observing and then calls initData. The notifications data
 * fills the tab titles and unread counters. A ChangeType state picks one group from the last
 * loaded response and shows its messages, or the empty text. The binding lives only from
 * onCreateView to onDestroyView, and every view update goes through withBinding.
 */
package com.zenvalix.new_design.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignCategoriesNotificationItemBinding
import com.zenvalix.databinding.NewDesignNotificationFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.notifications.NotificationsResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.base.NotificationDetailsUri
import com.zenvalix.new_design.ui.utils.setVisibility
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The notification history in two groups, "shopping and returns" and "other"; a tapped message
 * opens its details.
 */
class NotificationsFragment : ToolbarChildFragment() {

    companion object {
        fun newInstance() = NotificationsFragment()
    }

    private val viewModel: NotificationsViewModel by viewModel {
        // Passes the fragment's defaultRxErrorHandler to the view model's constructor.
        parametersOf(defaultRxErrorHandler)
    }

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private var binding: NewDesignNotificationFragmentBinding? = null

    /**
     * The adapter is created with the fragment, not with its view, so the same adapter is attached
     * again when the view is recreated.
     */
    private val adapter = NotificationsAdapter { notification ->
        NavHelper.deeplinkUri(NotificationDetailsUri(notification.id)).sendEvent()
    }

    /**
     * Runs block only while a view binding exists; otherwise it does nothing.
     */
    private fun withBinding(block: NewDesignNotificationFragmentBinding.() -> Unit) {
        binding?.run(block)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignNotificationFragmentBinding.inflate(inflater, container, false)
        withBinding {
            messagesRecyclerview.layoutManager = LinearLayoutManager(requireContext())
            messagesRecyclerview.adapter = adapter
            returns.root.setOnClickListener { viewModel.changeType(NotificationTypeEnum.SHOPPING_AND_RETURNS) }
            others.root.setOnClickListener { viewModel.changeType(NotificationTypeEnum.OTHER) }
        }
        observeData()
        viewModel.initData()
        return binding?.root
    }

    private fun observeData() {
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            withBinding { progressbar.root.visibility = loading.setVisibility() }
        }
        viewModel.notifications.observe(viewLifecycleOwner) { response ->
            withBinding {
                // Only the titles and unread counts are refreshed here; the message list changes
                // only when a ChangeType state arrives.
                bindCategory(returns, response.data.type.shoppingAndReturns.title, response.data.type.shoppingAndReturns.unreadCount)
                bindCategory(others, response.data.type.other.title, response.data.type.other.unreadCount)
            }
        }
        // Only ChangeType is handled. It shows the chosen group from the latest loaded response,
        // and if none has loaded yet the group shows as empty.
        viewModel.notificationsState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is NotificationsViewModel.NotificationState.ChangeType ->
                    showType(state.type, viewModel.notifications.value)
            }
        }
    }

    private fun bindCategory(category: NewDesignCategoriesNotificationItemBinding, title: String, unreadCount: Int) {
        category.title.text = title
        category.counter.text = unreadCount.toString()
        // A zero count hides the badge: unreadCount 0 gives GONE, while 3 gives VISIBLE with the
        // text "3".
        category.counter.visibility = (unreadCount > 0).setVisibility()
    }

    /**
     * Lists the chosen group's messages and underlines its tab.
     */
    private fun showType(type: NotificationTypeEnum, response: NotificationsResponse?) = withBinding {
        // Missing data at any level of the response gives an empty list.
        val notifications = when (type) {
            NotificationTypeEnum.SHOPPING_AND_RETURNS -> response?.data?.type?.shoppingAndReturns?.notifications
            NotificationTypeEnum.OTHER -> response?.data?.type?.other?.notifications
        } ?: emptyList()
        returns.line.visibility = (type == NotificationTypeEnum.SHOPPING_AND_RETURNS).setVisibility()
        others.line.visibility = (type == NotificationTypeEnum.OTHER).setVisibility()
        adapter.items = notifications
        // Exactly one of the list and the empty text is visible at a time.
        messagesRecyclerview.visibility = notifications.isNotEmpty().setVisibility()
        emptyListTextView.visibility = notifications.isEmpty().setVisibility()
    }

    override fun onResume() {
        super.onResume()
        toolbarViewModel.update { it.showOnlyBack().setTitle(title = "Powiadomienia") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view.
        binding = null
    }
}
