/*
 * Base for framework fragments built on Mosby MVP. Each lifecycle callback first runs the Fragment
 * implementation and then forwards to a FragmentMvpDelegate. Through the callback methods here,
 * the delegate creates the presenter, stores it with setPresenter, and attaches this fragment as
 * the view. The fragment itself is returned as the view, so a subclass must implement V. The
 * delegate is created lazily, and onAttach injects the component before the delegate sees the
 * attach.
 */
package de.dorleto.android.wissen.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.WissenComponent;

/**
 * MVP fragment on the framework Fragment. The component is handed over in onAttach, before the
 * presenter is created in onViewCreated, so createPresenter can read it.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
        implements BaseMvpDelegateCallback<V, P>, MvpView {

    /**
     * Created on the first getMvpDelegate call, so whichever callback runs first builds it.
     */
    protected FragmentMvpDelegate<V, P> mvpDelegate;

    /**
     * Null until the delegate calls setPresenter.
     */
    protected P presenter;

    @Override
    public abstract P createPresenter();

    protected abstract void onCreateComponent(WissenComponent wissenComponent);

    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // The cast is erased at runtime, so a subclass that does not implement V fails only where
        // the result is used as V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        // Mirrors whatever was set through Fragment.setRetainInstance.
        return getRetainInstance();
    }

    /**
     * Only a retained fragment whose activity is being recreated keeps its presenter.
     */
    @Override
    public boolean shouldInstanceBeRetained() {
        Activity activity = getActivity();
        // A null activity, as before attach or after detach, counts as not changing configuration.
        // A retained fragment during rotation gives true; a retained fragment whose activity is
        // finishing gives false.
        boolean changingConfig = activity != null && activity.isChangingConfigurations();
        return getRetainInstance() && changingConfig;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs on every attach, including re-attaching a retained instance to a new
        // activity.
        onCreateComponent(App.get(activity).component());
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }
}
