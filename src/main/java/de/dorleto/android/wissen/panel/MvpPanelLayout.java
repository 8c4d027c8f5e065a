/*
 * Lets a sliding-up panel take part in Mosby's MVP. The layout is both the MvpView and the
 * delegate callback. A ViewGroupMvpDelegateImpl built over it drives the presenter from the window
 * attach and detach hooks. The presenter is kept in the presenter field through setPresenter and
 * getPresenter.
 */
package de.dorleto.android.wissen.panel;

import android.content.Context;
import android.util.AttributeSet;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegateImpl;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * A SlidingUpPanelLayout with a Mosby presenter, attached while the view is attached to a window.
 */
public abstract class MvpPanelLayout<V extends MvpView, P extends MvpPresenter<V>> extends SlidingUpPanelLayout
        implements BaseMvpDelegateCallback<V, P>, MvpView {

    protected P presenter;
    /**
     * Field initialisers run before the constructor bodies below, so the delegate exists before
     * the layout can be attached to a window.
     */
    private final ViewGroupMvpDelegate<V, P> mvpDelegate = new ViewGroupMvpDelegateImpl<>(this);

    public MvpPanelLayout(Context context) {
        super(context);
    }

    public MvpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mvpDelegate.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mvpDelegate.onDetachedFromWindow();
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
        // The unchecked cast is valid only if the concrete subclass implements V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        // Retention is fixed off, which is why setRetainInstance ignores its argument.
        return false;
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }
}
