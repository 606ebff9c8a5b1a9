package com.zenvalix.activity.main


/**
 * Reducer that hides the bottom menu and leaves its other fields as they were.
 */
internal object BottomMenuHide : Function1<BottomMenuViewModel.BottomMenuState, BottomMenuViewModel.BottomMenuState> {
    /**
     * Only hidden changes; copy keeps every other field.
     */
    override fun invoke(state: BottomMenuViewModel.BottomMenuState): BottomMenuViewModel.BottomMenuState =
        state.copy(hidden = true)
}
