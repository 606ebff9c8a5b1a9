/*
 * Used by MainActivity.nextFragment to return a state copy with isFragmentShown set false.
 */
package com.zenvalix.activity.main


internal object ShowFragmentUpdate : Function1<MainActivityState, MainActivityState> {
    override fun invoke(state: MainActivityState): MainActivityState = state.copy(isFragmentShown = false)
}
