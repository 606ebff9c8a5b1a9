/*
 * Custom toolbar widget that inflates its layout into itself, hides the filter, settings and
 * notification items at first, and then mirrors whatever ToolbarState is passed to updateView.
 * Each updateView call sets the back, filter, settings, notification and both chat items, the two
 * badge counts, the title and the toolbar's own visibility, so the latest state decides what is
 * shown. Clicks go to a ToolbarAction registered through seOnClick, whose callbacks do nothing
 * unless overridden.
 */
package com.zenvalix.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel.ToolbarState
import com.zenvalix.databinding.ToolbarViewBinding
import com.zenvalix.new_design.ui.utils.setVisibility

/**
 * Badge text used for any count of 100 or more.
 */
const val MORE_THAN_99 = "99+"

class ToolbarView : ConstraintLayout {

    private lateinit var binding: ToolbarViewBinding

    /**
     * Code-only construction path; delegates with no attributes.
     */
    constructor(context: Context) : this(context, null)

    /**
     * The layout is inflated without attaching and then added explicitly, so its root becomes a
     * child of this view; initView must come after binding is assigned because it reads it.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = ToolbarViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        initView()
    }

    /**
     * Every item except the chat buttons starts hidden until updateView applies a state. The
     * settings badge is hidden here and nothing else changes it. The mini-chat item keeps the
     * layout's chat shape; the close-chat item gets its own.
     */
    private fun initView() {
        binding.apply {
            filtersItem.image.setImageResource(R.drawable.funnel)
            filtersItem.root.setVisibility(View.GONE)

            settingsItem.image.setImageResource(R.drawable.icon_settings)
            settingsItem.badge.setVisibility(View.GONE)
            settingsItem.root.setVisibility(View.GONE)

            notificationItem.image.setImageResource(R.drawable.bell)
            notificationItem.root.setVisibility(View.GONE)

            chatCloseItem.image.setImageResource(R.drawable.toolbar_close_chat)
        }
    }

    /**
     * Each call replaces all six listeners with ones forwarding to the given action; until it is
     * called the items have no click listeners.
     */
    fun seOnClick(toolbarAction: ToolbarAction) {
        binding.apply {
            backButton.setOnClickListener {
                toolbarAction.onBackClicked()
            }

            filtersItem.root.setOnClickListener {
                toolbarAction.onFilterClicked()
            }

            chatMiniItem.root.setOnClickListener {
                toolbarAction.onMiniChatClicked()
            }

            chatCloseItem.root.setOnClickListener {
                toolbarAction.onCloseChatClicked()
            }

            settingsItem.root.setOnClickListener {
                toolbarAction.onSettingsClicked()
            }

            notificationItem.root.setOnClickListener {
                toolbarAction.onNotificationsClicked()
            }
        }
    }

    /**
     * Shows the count as text with a cap: 7 gives "7", while 100 or 250 give "99+"; zero or a
     * negative count hides the badge and clears its text.
     */
    private fun updateFilterBadge(number: Int) {
        binding.filtersItem.apply {
            if (number > 0) {
                badge.setVisibility(View.VISIBLE)
                badge.text = if (number >= 100) MORE_THAN_99 else number.toString()
            } else {
                badge.setVisibility(View.GONE)
                badge.text = ""
            }
        }
    }

    /**
     * Same rules as the filter badge, applied to the notification item.
     */
    private fun updateNotificationBadge(number: Int) {
        binding.notificationItem.apply {
            if (number > 0) {
                badge.setVisibility(View.VISIBLE)
                badge.text = if (number >= 100) MORE_THAN_99 else number.toString()
            } else {
                badge.setVisibility(View.GONE)
                badge.text = ""
            }
        }
    }

    fun updateView(state: ToolbarState) {
        binding.apply {
            backButton.setVisibility(setVisibility(state.showBack))
            filtersItem.root.setVisibility(setVisibility(state.showFiltersButton))
            settingsItem.root.setVisibility(setVisibility(state.showSettingsButton))
            notificationItem.root.setVisibility(setVisibility(state.showNotifcationButton))
            // Badges are refreshed even while their item is hidden, so they are already current
            // when the item is shown again.
            updateFilterBadge(state.filterCount)
            updateNotificationBadge(state.notificationCount)
            chatMiniItem.root.setVisibility(setVisibility(state.showChatButton))
            chatCloseItem.root.setVisibility(setVisibility(state.showCloseChatButton))
            title.text = state.title
            // Unqualified, this call resolves to the toolbar view itself rather than a binding
            // child, hiding the whole toolbar when state.hidden is true.
            setVisibility(setVisibility(!state.hidden))
        }
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the clicks it handles.
     */
    abstract class ToolbarAction {
        open fun onBackClicked() {}
        open fun onFilterClicked() {}
        open fun onMiniChatClicked() {}
        open fun onCloseChatClicked() {}
        open fun onSettingsClicked() {}
        open fun onNotificationsClicked() {}
    }
}
