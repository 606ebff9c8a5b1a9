package com.zenvalix.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import kotlin.reflect.KClass

fun CharSequence?.isNotEmptyOrNull(): Boolean = !isNullOrEmpty()

@JvmName("isNotEmptyOrNullOf")
fun isNotEmptyOrNull(text: CharSequence?): Boolean = text.isNotEmptyOrNull()

fun CharSequence?._isNotEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?._isNotEmpty(): Boolean = !isNullOrEmpty()

@JvmName("isNotEmptyOf")
fun _isNotEmpty(text: CharSequence?): Boolean = text._isNotEmpty()

@JvmName("isNotEmptyOfCollection")
fun _isNotEmpty(collection: Collection<*>?): Boolean = collection._isNotEmpty()

fun Collection<*>?._isEmpty(): Boolean = isNullOrEmpty()

/**
 * Zero for a null collection.
 */
val Collection<*>?._size: Int
    get() = this?.size ?: 0

/**
 * Null for a null list or an index outside it.
 */
fun <T> List<T>?.safeGet(index: Int): T? = this?.getOrNull(index)

@JvmName("safeGetFrom")
fun <T> safeGet(list: List<T>?, index: Int): T? = list.safeGet(index)

/**
 * Runs the block only when the receiver is null.
 */
fun <T> T?.ifNull(block: () -> Unit) {
    if (this == null) block()
}

/**
 * True when the receiver is an instance of one of the classes.
 */
infix fun Any.isOneOf(types: List<KClass<*>>): Boolean = types.any { it.isInstance(this) }

/**
 * Passes on only the values that are an R.
 */
inline fun <reified R> LiveData<*>.filterType(): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) { value ->
        if (value is R) result.value = value
    }
    return result
}

/**
 * Delivers the first value to the observer, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

fun Any.toJsonString(): String = Gson().toJson(this)

/**
 * The errors of an [AzaResponse] stream: each [AzaResponse.Error] passes on its [ResponseModelBase];
 * successes are dropped.
 */
fun <T> LiveData<AzaResponse<T>>.filterError(): LiveData<ResponseModelBase> =
    MediatorLiveData<ResponseModelBase>().also { result ->
        result.addSource(this) { if (it is AzaResponse.Error) result.value = it.error }
    }

/**
 * Passes on only the non-null values of this LiveData.
 */
fun <T> LiveData<T?>.filterNotNull(): LiveData<T> =
    MediatorLiveData<T>().also { result ->
        result.addSource(this) { if (it != null) result.value = it }
    }
