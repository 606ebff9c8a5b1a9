package com.zenvalix.activity.main

class CartCountUpdate (val count: Int): (BottomMenuViewModel.BottomMenuState) -> BottomMenuViewModel.BottomMenuState {
    override fun invoke(uiState: BottomMenuViewModel.BottomMenuState): BottomMenuViewModel.BottomMenuState {
        // Returns a copy with only cartItemsCount replaced by the given count.
        return uiState.copy(cartItemsCount = count)
    }

}
