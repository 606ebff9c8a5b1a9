/*
 * Starts a data load from the injected AppDataCollection when the activity is created. The
 * resulting Flowable first passes through networking-error handling tied to the activity's content
 * view. It is then observed on the main thread and disposed with the activity lifecycle. The two
 * Flowable extensions are declared as members so they can reach the activity's window and
 * lifecycle.
 */
package com.zenvalix.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import autodispose2.AutoDispose
import autodispose2.FlowableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.zenvalix.R
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.utils.handleNetworkingErrors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.android.ext.android.inject

class TestActivity : AppCompatActivity() {

    private val appDataCollection: AppDataCollection by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_activity)

        appDataCollection.loadedGate {
        }

        initLoadTask()
    }

    /**
     * Try to load everything data
     */
    private fun initLoadTask() {
        // handleNetworking has to come before bindToLifeCycle, because bindToLifeCycle returns a
        // subscribe proxy rather than a Flowable, so no further Flowable operators can follow it.
        appDataCollection.load()
                .handleNetworking()
                .bindToLifeCycle()
                .subscribe({

                           },
                           {
                           })
    }

    /**
     * Observes on the main thread and disposes with this activity's lifecycle.
     */
    fun <T> Flowable<T>.bindToLifeCycle(): FlowableSubscribeProxy<T> =
            observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))

    /**
     * Routes networking errors to the activity's content view.
     */
    fun <T> Flowable<T>.handleNetworking(
            backToScheduler: Scheduler? = null,
            isFromCart: Boolean = false
    ): Flowable<T> {
        // The error handling is anchored to the root of the content set by setContentView, found
        // through the standard android.R.id.content id.
        val view = window.decorView.findViewById<View>(android.R.id.content)
        return handleNetworkingErrors(view, this@TestActivity, backToScheduler, isFromCart)
    }
}
