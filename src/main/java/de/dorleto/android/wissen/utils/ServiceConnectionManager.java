/*
 * Tracks one bind to a service and passes its connection callbacks to listeners: start binds, the
 * system answers through onServiceConnected, and each listener gets the binder cast to B; stop
 * unbinds. mBound makes repeated start or stop calls do nothing.
 */
package de.dorleto.android.wissen.utils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one service and hands its binder to every registered listener.
 *
 * @param <B> the binder type the service returns from onBind
 */
public abstract class ServiceConnectionManager<B extends IBinder> implements ServiceConnection {

    public interface ServiceConnectionListener<B> {
        void onServiceConnected(B binder);

        void onServiceDisconnected();
    }

    private final Context mContext;
    private final Class<? extends Service> mServiceClass;
    private final List<ServiceConnectionListener<B>> mListeners = new ArrayList<>();
    private boolean mBound;

    protected ServiceConnectionManager(Context context, Class<? extends Service> serviceClass) {
        mContext = context;
        mServiceClass = serviceClass;
    }

    public void addServiceConnectionListener(ServiceConnectionListener<B> listener) {
        mListeners.add(listener);
    }

    public void removeServiceConnectionListener(ServiceConnectionListener<B> listener) {
        mListeners.remove(listener);
    }

    /**
     * Binds the service, creating it if needed; a second call while bound does nothing.
     */
    public void start() {
        if (!mBound) {
            // mBound takes the result of bindService, so a failed bind leaves it false and a later
            // start tries again.
            mBound = mContext.bindService(new Intent(mContext, mServiceClass), this, Context.BIND_AUTO_CREATE);
        }
    }

    public void stop() {
        if (mBound) {
            // Unbinding does not trigger onServiceDisconnected; listeners hear of that only when
            // the service's process is lost.
            mContext.unbindService(this);
            mBound = false;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Iterates over a copy, so a listener may remove itself inside the callback without a
        // ConcurrentModificationException.
        for (ServiceConnectionListener<B> listener : new ArrayList<>(mListeners)) {
            // The cast is not checked here; a binder of another type fails only where a listener
            // uses it as B.
            listener.onServiceConnected((B) service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        for (ServiceConnectionListener<B> listener : new ArrayList<>(mListeners)) {
            listener.onServiceDisconnected();
        }
    }
}
