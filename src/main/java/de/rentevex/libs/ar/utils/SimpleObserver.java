package de.rentevex.libs.ar.utils;

import rx.Subscriber;

/**
 * Subscriber that ignores completion and errors, so callers override only onNext.
 */
public abstract class SimpleObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are dropped. Override this where a failure must reach the user.
     */
    @Override
    public void onError(Throwable e) {
    }
}
