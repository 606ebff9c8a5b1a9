package com.zenvalix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.stub.RunningServer
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/** Runs the app against the stub shop server, started before the app's onCreate. */
class StubServerRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        RunningServer.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.zenvalix.stub").build()

    // A device installs the manifest's content providers (WorkManager's and Firebase's start-up) before Application.onCreate.
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // The tests share one sandbox (static state) and the SDK, its Client and Content may be built only once: let the next test's app build them.
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        listOf("core.Ixlera" to "initialized", "client.Client" to "clientApi", "content.Content" to "client").forEach { (name, field) ->
            val type = bootstrappedMethod.declaringClass.classLoader.loadClass("com.ixlera.sdk.$name")
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, if (field == "initialized") false else null)
        }
    }
}

object AppRun {

    /**
     * Lets the app's background start-up build the analytics SDK, whose client uuid every shop
     * request carries, so that the first requests don't race it.
     */
    fun awaitStartUp(): Boolean {
        endEarlierActivities()
        return runUntil { runCatching { SunriseManager.getID() }.isSuccess }
    }

    private val activities = mutableListOf<Activity>()
    private fun ComponentActivity.lifecycleRegistry() = lifecycle as LifecycleRegistry
    private var trackedApp: Application? = null

    /**
     * The tests share one sandbox, and an activity an earlier test left open still takes the app's
     * navigation events (its bus subscription ends with it): end those as a device would, then
     * track this app's activities.
     */
    private fun endEarlierActivities() {
        val app = RuntimeEnvironment.getApplication()
        if (trackedApp === app) return
        activities.forEach { (it as ComponentActivity).lifecycleRegistry().currentState = Lifecycle.State.DESTROYED }
        activities.clear()
        trackedApp = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Runs the main looper (and lets the io threads answer) until [done] holds or [timeoutMs] passes. */
    fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts of the shown TextViews under the activity's window, in layout order. */
    fun visibleTexts(activity: Activity): List<String> =
        texts(activity.window.decorView).filter { it.isNotBlank() }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}

