/*
 * Applies hideToolbar to any toolbar state it is given, with no fragment check.
 */
package com.zenvalix.activity.main


internal object ShowFragmentHideToolbar : Function1<ToolbarViewModel.ToolbarState, ToolbarViewModel.ToolbarState> {
    override fun invoke(it: ToolbarViewModel.ToolbarState): ToolbarViewModel.ToolbarState = it.hideToolbar()
}
