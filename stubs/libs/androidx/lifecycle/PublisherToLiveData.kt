// Stand-in for androidx.lifecycle:lifecycle-reactivestreams-ktx's toLiveData (not served).
package androidx.lifecycle

import org.reactivestreams.Publisher

fun <T> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)
