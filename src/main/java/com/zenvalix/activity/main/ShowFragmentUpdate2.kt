package com.zenvalix.activity.main


/**
 * Reducer that sets isFragmentShown to false, the same result as ShowFragmentUpdate1.
 */
internal object ShowFragmentUpdate2 : Function1<MainActivityState, MainActivityState> {
    /**
     * Applying it again gives the same state.
     */
    override fun invoke(update: MainActivityState): MainActivityState = update.copy(isFragmentShown = false)
}
