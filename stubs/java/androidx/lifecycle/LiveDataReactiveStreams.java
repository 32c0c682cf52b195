/*
 * Bridges LiveData and Reactive Streams: fromPublisher subscribes while the LiveData is observed,
 * and toPublisher observes the LiveData on the main thread.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for androidx.lifecycle:lifecycle-reactivestreams (LiveDataReactiveStreams), whose only
 * Maven Central release needs lifecycle 2.10 and is a Kotlin file facade.
 * fromPublisher: a LiveData subscribed to the publisher while it has active observers, cancelled
 * when it has none. toPublisher: a Publisher that observes the LiveData for the owner's lifecycle.
 */
public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    public static <T> Publisher<T> toPublisher(LiveData<T> liveData, LifecycleOwner owner) {
        return subscriber -> {
            Handler main = new Handler(Looper.getMainLooper());
            Observer<T> observer = subscriber::onNext;
            subscriber.onSubscribe(new Subscription() {
                @Override
                public void request(long n) {
                    // The requested count n is ignored, so every value goes through; the library
                    // delivers only as many values as were requested and signals an error for n of
                    // zero or less.
                    main.post(() -> liveData.observe(owner, observer));
                }

                @Override
                public void cancel() {
                    main.post(() -> liveData.removeObserver(observer));
                }
            });
        };
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<LiveSubscriber> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            LiveSubscriber subscriber = new LiveSubscriber();
            current.set(subscriber);
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            LiveSubscriber subscriber = current.getAndSet(null);
            if (subscriber != null) subscriber.cancel();
        }

        private final class LiveSubscriber extends AtomicReference<Subscription> implements Subscriber<T> {
            @Override
            public void onSubscribe(Subscription s) {
                if (compareAndSet(null, s)) s.request(Long.MAX_VALUE);
                else s.cancel();
            }

            @Override
            public void onNext(T item) {
                if (current.get() == this) postValue(item);
            }

            @Override
            public void onError(Throwable error) {
                current.compareAndSet(this, null);
                throw new RuntimeException("LiveData does not handle errors; handle them upstream.", error);
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                Subscription s = getAndSet(CANCELLED);
                if (s != null && s != CANCELLED) s.cancel();
            }
        }
    }

    private static final Subscription CANCELLED = new Subscription() {
        @Override
        public void request(long n) {
        }

        @Override
        public void cancel() {
        }
    };
}
