/*
 * Checks, with a bare Application so that none of the app's own start-up runs, that the app's
 * resources and helper code load.
 */
package com.zenvalix

import org.robolectric.RuntimeEnvironment
import com.zenvalix.util.helpers.DateTimeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildSmokeTest {

    @Test
    fun linkedResourcesAndAppCodeLoad() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Zenvalix", context.getString(R.string.app_name))
        // 90,061,000 ms is 86,400 s + 3,600 s + 60 s + 1 s, which is one of each unit.
        assertEquals("1 dzień 1h 1m 1s ", DateTimeHelper.getTimerText(90_061_000L))
    }
}
