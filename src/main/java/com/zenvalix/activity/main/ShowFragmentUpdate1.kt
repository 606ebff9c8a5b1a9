package com.zenvalix.activity.main


/**
 * Reducer that sets isFragmentShown to false and keeps other fields.
 */
internal object ShowFragmentUpdate1 : Function1<MainActivityState, MainActivityState> {
    /**
     * Applying it again gives the same state.
     */
    override fun invoke(update: MainActivityState): MainActivityState = update.copy(isFragmentShown = false)
}
