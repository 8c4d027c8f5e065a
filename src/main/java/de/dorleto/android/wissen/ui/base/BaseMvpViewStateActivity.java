package de.dorleto.android.wissen.ui.base;

import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpViewStateDelegateImpl;
import com.hannesdorfmann.mosby.mvp.delegate.MvpViewStateDelegateCallback;
import com.hannesdorfmann.mosby.mvp.viewstate.RestoreableViewState;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

/**
 * Holds the view state restored through the Mosby delegate; only RestoreableViewState instances
 * are accepted.
 */
public abstract class BaseMvpViewStateActivity<CV extends View, V extends MvpView, P extends MvpPresenter<V>, M> extends BaseMvpLceActivity<CV, V, P, M>
        implements MvpViewStateDelegateCallback<V, P> {

    /**
     * The View state for the view.
     */
    protected RestoreableViewState<V> viewState;

    /**
     * Whether the view state is currently being restored
     */
    protected boolean restoringViewState = false;

    @Override
    protected ActivityMvpDelegate<V, P> getMvpDelegate() {
        // Created lazily once, so the same delegate is used for the whole activity life.
        if (mvpDelegate == null) {
            mvpDelegate = new ActivityMvpViewStateDelegateImpl<V, P>(this);
        }
        return mvpDelegate;
    }

    /**
     * Will be called by this Activity to know which viewstate need to be created
     *
     * @return The ViewState
     */
    @Override
    public abstract RestoreableViewState createViewState();

    @Override
    public RestoreableViewState getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(ViewState<V> viewState) {
        // Any other state type is rejected, since it could not be saved into the instance state
        // bundle.
        if (!(viewState instanceof RestoreableViewState)) {
            throw new IllegalArgumentException("Only " + RestoreableViewState.class.getSimpleName() + " are allowed");
        }

        this.viewState = (RestoreableViewState) viewState;

    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        this.restoringViewState = restoringViewState;
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Intentionally empty
    }
}
