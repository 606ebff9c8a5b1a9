package com.zenvalix.activity.main


/**
 * Reducer that shows the bottom menu and leaves its other fields as they were.
 */
internal object BottomMenuShow : Function1<BottomMenuViewModel.BottomMenuState, BottomMenuViewModel.BottomMenuState> {
    /**
     * Only hidden changes; copy keeps every other field.
     */
    override fun invoke(state: BottomMenuViewModel.BottomMenuState): BottomMenuViewModel.BottomMenuState =
        state.copy(hidden = false)
}
