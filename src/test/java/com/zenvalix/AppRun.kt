package com.zenvalix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.WorkManager
import org.junit.Assert.assertTrue
import androidx.test.platform.app.InstrumentationRegistry
import android.os.Looper
import java.time.Duration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.repository.userRepository.UserRepository
import org.koin.java.KoinJavaComponent.get
import com.zenvalix.stub.RunningServer
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/** Runs the app against the stub shop server, started before the app's onCreate. */
class StubServerRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun run(notifier: RunNotifier) {
        RunningServer.start()
        super.run(notifier)
    }

    // Each test class gets a sandbox of its own (a name that no class has makes its key its own), as
    // if the app started in a new process: the statics that an earlier class's apps left don't reach it.
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.zenvalix.stub").doNotAcquireClass("${testClass.name}.Sandbox").build()

    // A device installs the manifest's content providers (WorkManager's and Firebase's start-up) before Application.onCreate.
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // A device's package manager names the app's process after its package when the manifest names
        // none; WorkManager runs work at once only in that process (its greedy scheduler asks on its first work).
        val loader = bootstrappedMethod.declaringClass.classLoader
        val app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null)
        val info = app.javaClass.getMethod("getApplicationInfo").invoke(app)
        info.javaClass.getField("processName").set(info, info.javaClass.getField("packageName").get(info))
        val workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl").getMethod("getInstance").invoke(null)
        (workManager.javaClass.getMethod("getSchedulers").invoke(workManager) as List<*>).forEach { scheduler ->
            runCatching { scheduler!!.javaClass.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(scheduler, null) }
        }
    }

    // The tests of a class share its sandbox, as if each test's app started in the same process: the
    // SDK's singletons (its static fields that start unset), WorkManager's and its start-up's instances,
    // made once per process, are cleared, so that the next test's app makes its own as a new process would.
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        val loader = bootstrappedMethod.declaringClass.classLoader
        val unset = Regex("""^\s+(?:(?:private|public|protected)\s+)?static\s+(?:volatile\s+)?(?!final\b)[\w.<>?, ]+?\s+(\w+)\s*(?:=\s*null\s*)?;""", RegexOption.MULTILINE)
        val sdk = File("src/main/java/com/ixlera/sdk").walk().filter { it.extension == "java" }.flatMap { file ->
            val type = file.relativeTo(File("src/main/java")).path.removeSuffix(".java").replace(File.separatorChar, '.')
            unset.findAll(file.readText()).map { type to it.groupValues[1] }
        }
        (sdk + listOf("sDefaultInstance", "sDelegatedInstance").map { "androidx.work.impl.WorkManagerImpl" to it } + ("androidx.startup.AppInitializer" to "sInstance")).forEach { (type, name) ->
            val field = runCatching { loader.loadClass(type).getDeclaredField(name) }.getOrNull() ?: return@forEach
            if (!Modifier.isStatic(field.modifiers) || Modifier.isFinal(field.modifiers) || (field.type.isPrimitive && field.type != Boolean::class.javaPrimitiveType)) return@forEach
            field.isAccessible = true
            field.set(null, if (field.type.isPrimitive) false else null)
        }
    }
}

object AppRun {

    /**
     * Lets the app's background start-up build the analytics SDK, whose client uuid every shop
     * request carries, so that the first requests don't race it.
     */
    fun awaitStartUp(): Boolean {
        // Frames come as the clock moves (runUntil), not at once: a view that animates for ever
        // (an indeterminate progress bar) would otherwise keep each idle of the looper going.
        ShadowChoreographer.setPaused(true)
        // Compose's main dispatcher, made once per process, notes a run it has posted to the main looper; the
        // runner's reset after a test drops that run, and no coroutine of a later test's screens (the splash's end) would run.
        AndroidUiDispatcher.Main[ContinuationInterceptor]!!.let { main ->
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { main.javaClass.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false) }
        }
        endEarlierActivities()
        return runUntil { runCatching { SunriseManager.getID() }.isSuccess }
    }

    /** The activities created since the last start-up. */
    private val created = mutableListOf<Activity>()

    /**
     * The sandbox and the app's event bus outlive a test, and so would the bus listeners of its
     * activities: the ones still alive are ended as a device would end them, and the next ones noted.
     */
    fun endEarlierActivities() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        created.filterNot { it.isDestroyed }.forEach { activity ->
            runCatching { listOf(instrumentation::callActivityOnPause, instrumentation::callActivityOnStop, instrumentation::callActivityOnDestroy).forEach { it(activity) } }
            runCatching { ((activity as LifecycleOwner).lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED }
        }
        created.clear()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { created += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Ends the test's activities, so that nothing they left queued reaches the next test's app, then stops Koin. */
    fun stopApp() {
        // The app's background start-up builds the SDK once: it is let finish first, or it would
        // mark the SDK built after the runner's reset and the next test's app could not build it.
        runUntil(30_000) { sdkBuilt() }
        endEarlierActivities()
        stopKoin()
    }

    /** Ends the SDK's events' work chain and prunes finished work, so that a test's events start a chain of their own. */
    fun endEventWork() {
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val cancelled = work.cancelUniqueWork("enqueueEvents").result
        assertTrue(runUntil { cancelled.isDone })
        val pruned = work.pruneWork().result
        assertTrue(runUntil { pruned.isDone })
    }

    private fun sdkBuilt() = com.ixlera.sdk.core.Ixlera::class.java.getDeclaredField("initialized").apply { isAccessible = true }.getBoolean(null)

    /** Keeps [token] in Firebase Messaging's token store, as Messaging does when it gets a new token. */
    fun keepFcmToken(token: String) {
        val context = RuntimeEnvironment.getApplication()
        fun method(type: String, name: String, vararg params: Class<*>) =
            Class.forName("com.google.firebase.messaging.$type").getDeclaredMethod(name, *params).apply { isAccessible = true }
        val metadata = Class.forName("com.google.firebase.messaging.Metadata").getDeclaredConstructor(android.content.Context::class.java)
            .apply { isAccessible = true }.newInstance(context)
        val store = method("FirebaseMessaging", "getStore", android.content.Context::class.java).invoke(null, context)
        val sender = method("Metadata", "getDefaultSenderId", com.google.firebase.FirebaseApp::class.java).invoke(null, com.google.firebase.FirebaseApp.getInstance())
        method("Store", "saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .invoke(store, "", sender, token, method("Metadata", "getAppVersionCode").invoke(metadata))
    }

    /** Signs in through the app's own login call, as a later area's test does; true once the stub accepted it. */
    fun signIn(email: String, password: String): Boolean {
        var signedIn: Boolean? = null
        get<UserRepository>(UserRepository::class.java).loginUser(Login(email, password)).subscribe({ signedIn = it.isSuccess() }, { signedIn = false })
        runUntil { signedIn != null }
        return signedIn == true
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

    /**
     * Whether a user could tap [view]: once its scrolling parents have brought it in (as a user scrolls to
     * it), it is shown, with a size, within the window.
     */
    fun withinWindow(view: View): Boolean {
        runUntil(5_000) { view.isShown && !view.isLayoutRequested }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val seen = Rect()
        return view.isShown && view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0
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

    /** [controller]'s activity made again from the state it saved, as Android does after a rotation or a process restart. */
    fun <T : Activity> rebuilt(controller: ActivityController<T>): ActivityController<T> {
        val state = Bundle()
        controller.pause().stop().saveInstanceState(state).destroy()
        return Robolectric.buildActivity(controller.get().javaClass, controller.get().intent).setup(state)
    }

    /** Taps the view as a user would: once drawn and scrolled to, it must first be shown within the window. */
    fun View.tapShown() {
        assertTrue(toString(), withinWindow(this))
        performClick()
    }
}
