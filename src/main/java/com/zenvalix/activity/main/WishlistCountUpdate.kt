package com.zenvalix.activity.main

class WishlistCountUpdate (private val count: Int): (BottomMenuViewModel.BottomMenuState) -> BottomMenuViewModel.BottomMenuState {
    override fun invoke(uiState: BottomMenuViewModel.BottomMenuState): BottomMenuViewModel.BottomMenuState {
        // Returns a copy with only wishlistItemsCount replaced. The passed state is not changed.
        return uiState.copy(wishlistItemsCount = count)
    }

}
