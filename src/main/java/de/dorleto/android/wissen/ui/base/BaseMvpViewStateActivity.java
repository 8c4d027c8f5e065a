package de.dorleto.android.wissen.ui.base;

import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpViewStateDelegateImpl;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpViewStateDelegateCallback;
import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

/**
 * Holds the view state restored through the Mosby delegate; only RestorableViewState instances
 * are accepted.
 */
public abstract class BaseMvpViewStateActivity<CV extends View, V extends MvpView, P extends MvpPresenter<V>, M> extends BaseMvpLceActivity<CV, V, P, M>
        implements ActivityMvpViewStateDelegateCallback<V, P> {

    /**
     * The View state for the view.
     */
    protected RestorableViewState<V> viewState;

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
    public abstract RestorableViewState createViewState();

    @Override
    public RestorableViewState getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(ViewState<V> viewState) {
        // Any other state type is rejected, since it could not be saved into the instance state
        // bundle.
        if (!(viewState instanceof RestorableViewState)) {
            throw new IllegalArgumentException("Only " + RestorableViewState.class.getSimpleName() + " are allowed");
        }

        this.viewState = (RestorableViewState) viewState;

    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        this.restoringViewState = restoringViewState;
    }

    @Override
    public boolean isRestoringViewState() {
        return restoringViewState;
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Intentionally empty
    }
}
