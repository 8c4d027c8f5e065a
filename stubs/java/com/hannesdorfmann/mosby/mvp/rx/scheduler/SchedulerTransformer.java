// Stand-in for Mosby's rx module (not served by any registry here): a transformer that only moves
// an Observable's work and results to other threads.
package com.hannesdorfmann.mosby.mvp.rx.scheduler;

import rx.Observable;

public interface SchedulerTransformer<T> extends Observable.Transformer<T, T> {
}
