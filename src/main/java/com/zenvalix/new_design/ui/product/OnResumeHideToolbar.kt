/*
 * Maps a toolbar state to a copy with both the chat button and the toolbar hidden.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.activity.main.ToolbarViewModel.ToolbarState
import com.zenvalix.activity.main.hideChatButton
import com.zenvalix.activity.main.hideToolbar

internal object OnResumeHideToolbar : (ToolbarState) -> ToolbarState {

    /**
     * The chat button is hidden first, then the toolbar on that result.
     */
    override fun invoke(it: ToolbarState): ToolbarState =
        it.hideChatButton().hideToolbar()
}
