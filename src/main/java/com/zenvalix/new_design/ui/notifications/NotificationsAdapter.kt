/*
 * Lists the notifications of one group. The fragment assigns items, and each row shows the title
 * and the creation date as given. The unread flag shows or hides the status bar, and a tap on the
 * row hands its notification to onClick.
 */
package com.zenvalix.new_design.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignMessageNotificationItemBinding
import com.zenvalix.model.azaApi.notifications.Notification
import com.zenvalix.new_design.ui.utils.setVisibility

/**
 * The messages of one notification group; unread ones carry the status bar.
 */
class NotificationsAdapter(
    private val onClick: (Notification) -> Unit
) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * Every assignment redraws all rows; nothing is diffed.
     */
    var items: List<Notification> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationViewHolder(
        NewDesignMessageNotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = items[position]
        with(holder.binding) {
            titleTextView.text = notification.title
            dateTextView.text = notification.created
            statusBar.visibility = notification.unread.setVisibility()
            // The listener is replaced on each bind, so a tap always reports the notification the
            // row currently shows.
            root.setOnClickListener { onClick(notification) }
        }
    }

    override fun getItemCount(): Int = items.size

    class NotificationViewHolder(val binding: NewDesignMessageNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
