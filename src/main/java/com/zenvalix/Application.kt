/*
 * Sets up process-wide state when the app starts. It starts Koin with four modules, routes
 * otherwise unhandled RxJava errors to a logging handler, wires EventBus and the language manager,
 * then runs the logging and analytics setup on a background coroutine. Font lookups are served
 * from one lazily built TypeFactory, and Glide's memory cache is cleared or trimmed when the
 * system reports memory pressure. The companion object publishes the instance, the currency text,
 * a shared RecyclerView pool and the Ixlera manager as static members, each assigned only inside
 * this class.
 */
package com.zenvalix

import android.content.Context
import android.graphics.Typeface
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.events.EventBus
import com.zenvalix.events.IEventTaskInvalidationMapper
import com.zenvalix.interfaces.ConnectionErrorHandler
import com.zenvalix.manager.LanguageManager
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.FacebookAnalManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.manager.analytics.TradeDoublerManager
import com.zenvalix.modules.mainModule
import com.zenvalix.modules.shopModule
import com.zenvalix.modules.taskModule
import com.zenvalix.modules.viewModelsModule
import com.zenvalix.ixlera.IxleraApiManager
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.Constant
import com.zenvalix.util.TypeFactory
import com.bumptech.glide.Glide
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import timber.log.Timber

class Application : android.app.Application() {

    private lateinit var fontFactory: TypeFactory

    /**
     * Replaces RxJava's default for errors with no subscriber to receive them, which forwards them
     * to the thread's uncaught-exception handler, so such errors are only printed.
     */
    private val globalErrorHandler = Consumer<Throwable> { throwable ->
        throwable.printStackTrace()
    }

    /**
     * Resolved lazily by Koin on first read, so it may only be touched after startKoin has run in
     * onCreate, as it is at the EventBus step.
     */
    private val eventTaskInvalidationMapper: IEventTaskInvalidationMapper by inject()

    private val appDataCollection: AppDataCollection by inject()

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope, and Dispatchers.Default
     * moves the work off the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        // Assigned first so any code reached from the later steps can already read
        // Application.instance.
        instance = this

        startKoin {
            androidLogger()
            androidContext(this@Application)
            modules(mainModule, taskModule, shopModule, viewModelsModule)
        }

        RxJavaPlugins.setErrorHandler(globalErrorHandler)

        // Reading these two delegates here is their first resolution, which is why this line must
        // stay after startKoin.
        EventBus.initialize(eventTaskInvalidationMapper, appDataCollection)

        getKoinScope()
            .get<LanguageManager>()
            .let { languageManager ->
                languageManager.init(this)
                languageManager.setCurrentLanguage(this, languageManager.getCurrentLanguage())
            }

        // Read once, after the language step, and not refreshed later.
        currency = resources.getString(R.string.currency_display_text)

        // Runs on a background dispatcher, so `ixleraApiManager` stays uninitialized for a while
        // after `onCreate` returns, and reading it earlier throws.
        applicationScope.launch {
            Logger.addLogAdapter(DiskLogAdapter())

            ixleraApiManager = IxleraApiManager()
            ixleraApiManager.init(this@Application)

            SunriseManager.applicationStart(this@Application)
            TradeDoublerManager.applicationStart(this@Application)
            AnalyticsManager.applicationStart(this@Application)
            FacebookAnalManager.init(applicationContext)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate so that classes in secondary dex files can be loaded by everything
        // that follows.
        MultiDex.install(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.d("onLowMemory")

        // Caught and logged so a Glide failure does not escape this system callback.
        try {
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            Timber.e(e, "clearMemory error caught")
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        try {
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            Timber.e(e, "TrimMemory error caught")
        }
    }

    fun getTypeFace(type: Int): Typeface {
        // Built on the first call and reused by every later call.
        if (!this::fontFactory.isInitialized) fontFactory = TypeFactory(this)

        // Any code not listed, such as a new Constant value, falls through to Lato regular.
        return when (type) {
            Constant.LATO_REGULAR -> fontFactory.latoRegular
            Constant.LATO_BOLD -> fontFactory.latoBold
            Constant.LATO_SEMIBOLD600 -> fontFactory.latoSemibold
            Constant.LATO_HEAVY -> fontFactory.latoHeavy
            Constant.LATO_LIGHT300 -> fontFactory.latoLight
            Constant.LATO_ITALIC -> fontFactory.latoItalic
            Constant.LATO_MEDIUM -> fontFactory.latoMedium
            Constant.MONTSERRAT_LIGHT -> fontFactory.montserratLight
            Constant.LATO_BLACK -> fontFactory.latoBlack
            Constant.ROBOTO_REGULAR -> fontFactory.robotoRegular
            Constant.ROBOTO_BOLD -> fontFactory.robotoBold
            Constant.ROBOTO_THIN -> fontFactory.robotoThin
            Constant.ROBOTO_LIGHT -> fontFactory.robotoLight
            Constant.ROBOTO_MEDIUM -> fontFactory.robotoMedium
            Constant.ROBOTO_BLACK -> fontFactory.robotoBlack

            Constant.POPPINS_REGULAR -> fontFactory.poppinsRegular
            Constant.POPPINS_BOLD -> fontFactory.poppinsBold
            Constant.POPPINS_SEMIBOLD -> fontFactory.poppinsSemibold
            Constant.POPPINS_EXTRA_BOLD -> fontFactory.poppinsExtraBold
            Constant.POPPINS_LIGHT -> fontFactory.poppinsLight
            Constant.POPPINS_ITALIC -> fontFactory.poppinsItalic
            Constant.POPPINS_MEDIUM -> fontFactory.poppinsMedium
            Constant.POPPINS_BLACK -> fontFactory.poppinsBlack

            else -> fontFactory.latoRegular
        }
    }

    fun enableWebViewDebugging() {}

    /**
     * Not assigned in this class; reading it before some other code sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectionErrorHandler: ConnectionErrorHandler

    companion object {

        @JvmStatic
        lateinit var instance: Application
            private set

        init {
            // Runs when the class is first initialized, which is before onCreate, so vector
            // drawables from resources are enabled for every later inflation.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @JvmStatic
        lateinit var currency: String
            private set

        @JvmField
        var recommendedViewPool = RecyclerView.RecycledViewPool()

        @JvmStatic
        lateinit var ixleraApiManager: IxleraApiManager
            private set
    }
}
