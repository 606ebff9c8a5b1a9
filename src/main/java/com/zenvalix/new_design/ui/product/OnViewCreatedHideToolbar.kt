/*
 * Maps a toolbar state to one with the chat button and toolbar hidden, using the same steps as
 * OnResumeHideToolbar.
 */
package com.zenvalix.new_design.ui.product

import com.zenvalix.activity.main.ToolbarViewModel.ToolbarState
import com.zenvalix.activity.main.hideChatButton
import com.zenvalix.activity.main.hideToolbar

internal object OnViewCreatedHideToolbar : (ToolbarState) -> ToolbarState {
    override fun invoke(it: ToolbarState): ToolbarState {
        return it.hideChatButton().hideToolbar()
    }
}
