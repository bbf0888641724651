// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (not served at the build's lifecycle
// 2.8.7): LiveDataReactiveStreams.fromPublisher, a LiveData that subscribes to the publisher while
// it has active observers and cancels the subscription when it has none.
package androidx.lifecycle

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

object LiveDataReactiveStreams {
    @JvmStatic
    fun <T : Any> fromPublisher(publisher: Publisher<T>): LiveData<T> = PublisherLiveData(publisher)

    private class PublisherLiveData<T : Any>(private val publisher: Publisher<T>) : LiveData<T>() {
        private val subscriber = AtomicReference<LiveDataSubscriber?>()

        override fun onActive() {
            val s = LiveDataSubscriber()
            subscriber.set(s)
            publisher.subscribe(s)
        }

        override fun onInactive() {
            subscriber.getAndSet(null)?.cancel()
        }

        inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                if (compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
            }

            override fun onNext(item: T) {
                postValue(item)
            }

            // An error reaching the LiveData can't be delivered to its observers: it is thrown on
            // the main thread, as the library does.
            override fun onError(t: Throwable) {
                subscriber.compareAndSet(this, null)
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    throw RuntimeException("LiveData value was set to an error: consider adding onErrorReturn", t)
                }
            }

            override fun onComplete() {
                subscriber.compareAndSet(this, null)
            }

            fun cancel() {
                get()?.cancel()
            }
        }
    }
}
