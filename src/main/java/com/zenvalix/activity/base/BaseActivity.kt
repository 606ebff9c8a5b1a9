package com.zenvalix.activity.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import autodispose2.AutoDispose
import autodispose2.SingleSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.zenvalix.events.model.NavigationEvents
import com.zenvalix.events.registerForBus
import com.zenvalix.navigation.NavigationManager
import com.zenvalix.utils.DefaultRxErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

/**
 * Every screen activity opens the navigation events that NavHelper posts while it is alive: a deep
 * link or an unknown url goes to the NavigationManager, back goes to the back dispatcher.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected val navigationManager: NavigationManager by inject()

    /**
     * Shows failures on this activity's content view. Weak references keep the handler from holding
     * the activity.
     */
    open val defaultRxErrorHandler: DefaultRxErrorHandler by lazy {
        val weakActivity = WeakReference(this)
        DefaultRxErrorHandler(
            { weakActivity.get() },
            { weakActivity.get()?.findViewById(android.R.id.content) },
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForBus(NavigationEvents::class.java) { event ->
            when (event) {
                is NavigationEvents.Navigate -> navigationManager.handleDeeplink(this, event.intent)
                is NavigationEvents.LinkOpen -> navigationManager.handleUnknownUrl(this, event.url, event.title)
                NavigationEvents.BackPressed -> onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Subscribes on io, delivers on main, and disposes with this activity's lifecycle.
     */
    fun <T : Any> bindToLifeCycle(single: Single<T>): SingleSubscribeProxy<T> =
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
}
