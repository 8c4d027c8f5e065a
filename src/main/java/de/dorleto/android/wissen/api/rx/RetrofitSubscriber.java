package de.dorleto.android.wissen.api.rx;

import retrofit.RetrofitError;

import rx.Subscriber;

/**
 * Subscriber for Retrofit calls: each result goes to onSuccess, every failure arrives as a
 * RetrofitError.
 */
public abstract class RetrofitSubscriber<T> extends Subscriber<T> {

    public abstract void onError(RetrofitError e);

    public abstract void onSuccess(T t);

    /**
     * Completion is ignored, so a call that emits nothing never reaches onSuccess or onError.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RetrofitError) {
            onError((RetrofitError) e);
        } else {
            // Any other throwable is wrapped as an unexpected error with no URL, so handlers only
            // ever see RetrofitError.
            onError(RetrofitError.unexpectedError(null, e));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
