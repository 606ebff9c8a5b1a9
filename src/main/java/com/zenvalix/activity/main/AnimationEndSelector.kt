/*
 * Selector that reads the possibly null animationEnd flag from MainActivityState.
 */
package com.zenvalix.activity.main

object AnimationEndSelector : (MainActivityState) -> Boolean? {
    override fun invoke(it: MainActivityState): Boolean? {
        return it.animationEnd
    }

}
