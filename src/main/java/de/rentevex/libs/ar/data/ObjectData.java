/*
 * Generic base for the ORMLite-backed data classes: it holds a DAO keyed by String ids and offers
 * create-or-update, batch writes, field lookups and query helpers, mostly wrapping results in
 * RxJava 1 Observables. Subclasses build their own filters from mDao. All methods except
 * updateListOfObjects run their SQL immediately on the calling thread; that one waits for
 * subscription. Failures surface differently per method: false, an empty list, a null item, an
 * error item or a logged warning.
 */
package de.rentevex.libs.ar.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public abstract class ObjectData<T> {

    @NonNull
    protected final BaseDaoImpl<T, String> mDao;

    protected ObjectData(@NonNull final BaseDaoImpl<T, String> dao) {
        mDao = dao;
    }

    @NonNull
    public Observable<Boolean> createOrUpdate(@NonNull final T object) {
        try {
            mDao.createOrUpdate(object);
        } catch (SQLException e) {
            return Observable.just(false);
        }
        return Observable.just(true);
    }

    public Observable<Boolean> updateListOfObjects(final List<T> list) {
        // Nothing is written until someone subscribes, and each subscription writes the whole list
        // again.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                try {
                    // All writes run inside one callBatchTasks call; an exception from any write
                    // stops the loop and reaches onError instead of onNext.
                    mDao.callBatchTasks(new Callable<T>() {

                        @Override
                        public T call() throws Exception {
                            for (T obj : list) {
                                mDao.createOrUpdate(obj);
                            }
                            // true and completion are signalled from inside the batch task, right
                            // after the last write.
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                            return null;
                        }
                    });
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @NonNull
    public List<T> getForFieldValue(String fieldName, Object value) {
        List<T> result = Collections.emptyList();

        if (value != null) {
            Map<String, Object> map = new HashMap<>(1);
            map.put(fieldName, value);
            result = getForValues(map);
        }

        return result;
    }

    @NonNull
    public List<T> getForValues(@NonNull Map<String, Object> params) {
        List<T> result = Collections.emptyList();

        try {
            result = mDao.queryForFieldValues(params);
        } catch (Exception e) {
            Timber.w(e, "Error querying dao for params %s", params);
        }
        return result;
    }

    @NonNull
    public Observable<T> getById(@NonNull final String id) {
        T result = null;

        if (!TextUtils.isEmpty(id)) {
            try {
                result = mDao.queryForId(id);
            } catch (SQLException e) {
                Timber.w(e, "Error querying for id %s", id);
            }
        }

        return Observable.just(result);
    }

    /**
     * Runs the builder's SQL through the raw mapper. An SQLException is emitted as the error.
     */
    @NonNull
    public Observable<List<T>> query(@NonNull final QueryBuilder<T, String> mapping, @NonNull RawRowMapper<T> mapper) {
        List<T> result = null;
        try {
            result = mDao.queryRaw(mapping.prepareStatementString(), mapper).getResults();
        } catch (SQLException e) {
            return Observable.error(e);
        }

        return Observable.just(result);
    }

    @NonNull
    public Observable<T> querySingle(@NonNull final QueryBuilder<T, String> mapping, @NonNull RawRowMapper<T> mapper) {
        T result = null;
        try {
            // Only the first mapped row is kept; no rows gives a null item.
            result = mDao.queryRaw(mapping.prepareStatementString(), mapper).getFirstResult();
        } catch (SQLException e) {
            return Observable.error(e);
        }

        return Observable.just(result);
    }

    /**
     * As with the raw variant, a failure is emitted as the error.
     */
    @NonNull
    public Observable<List<T>> query(@NonNull final QueryBuilder<T, String> mapping) {
        List<T> result = null;
        try {
            result = mDao.query(mapping.prepare());
        } catch (SQLException e) {
            return Observable.error(e);
        }

        return Observable.just(result);
    }

    @NonNull
    public Observable<T> querySingle(@NonNull final QueryBuilder<T, String> mapping) {
        T result = null;
        try {
            // Emits null when nothing matches; an SQLException becomes the Observable's error.
            result = mDao.queryForFirst(mapping.prepare());
        } catch (SQLException e) {
            return Observable.error(e);
        }

        return Observable.just(result);
    }
}
