/*
 * Base for fragments shown inside the checkout screen, adding threading, lifecycle and
 * error-handling helpers for RxJava streams. The bindToLifeCycle overrides run upstream work on
 * the io scheduler, deliver results on the main thread, and hand the stream to AutoDispose, so
 * subscriptions end with a lifecycle. The handleNetworking extensions pass a stream through the
 * shared networking-error helper, using the fragment's default error handler. Subclasses usually
 * chain these, as AboutPayPoFragment does.
 */
package com.zenvalix.fragment.base

import androidx.lifecycle.LifecycleOwner
import autodispose2.AutoDispose
import autodispose2.CompletableSubscribeProxy
import autodispose2.FlowableSubscribeProxy
import autodispose2.SingleSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.zenvalix.activity.CheckoutActivityV2
import com.zenvalix.utils.newHandleNetworkingErrors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class ToolbarChildFragment : BaseFragment() {

    /**
     * Null when the fragment is detached or its host is some other activity, so callers must
     * handle null.
     */
    val checkoutActivity:CheckoutActivityV2?
        get() {return activity as? CheckoutActivityV2 }

    open fun  refreshView(){}

    open fun <T> Flowable<T>.handleNetworking(): Flowable<T> {
        // The qualified this is needed because a plain this here is the Flowable receiver, not the
        // fragment.
        return newHandleNetworkingErrors(this@ToolbarChildFragment.defaultRxErrorHandler)
    }
    open fun <T> Single<T>.handleNetworking(): Single<T> {
        return newHandleNetworkingErrors(this@ToolbarChildFragment.defaultRxErrorHandler)
    }

    /**
     * A null owner falls back to this fragment, so the subscription is disposed by the fragment's
     * own lifecycle and not by its view's.
     */
    override fun <T> Single<T>.bindToLifeCycle (lifecycleOwner:LifecycleOwner?): SingleSubscribeProxy<T> {
        return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner?: this@ToolbarChildFragment)))
    }
    override fun Completable.bindToLifeCycle (lifecycleOwner:LifecycleOwner?): CompletableSubscribeProxy {
        return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable<Any>( AndroidLifecycleScopeProvider.from(lifecycleOwner?: this@ToolbarChildFragment)))
    }

    override fun <T> Flowable<T>.bindToLifeCycle (lifecycleOwner:LifecycleOwner?): FlowableSubscribeProxy<T> {
        return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable( AndroidLifecycleScopeProvider.from(lifecycleOwner?: this@ToolbarChildFragment)))
    }

}
