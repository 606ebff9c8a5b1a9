package com.zenvalix.activity.main


/**
 * Reducer that shows the bottom menu and leaves its other fields as they were.
 */
internal object BottomMenuShow : Function1<BottomMenuViewModel.BottomMenuState, BottomMenuViewModel.BottomMenuState> {
    /**
     * Only hidden changes; copy keeps every other field.
     */
    override fun invoke(update: BottomMenuViewModel.BottomMenuState): BottomMenuViewModel.BottomMenuState =
        update.copy(hidden = false)
}
