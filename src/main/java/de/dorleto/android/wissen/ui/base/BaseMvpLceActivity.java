/*
 * Mosby loading-content-error base activity. onCreate injects, lets MvpActivity run, handles the
 * intent extras, and builds the view tree from rootLayout plus layoutId. It then installs the
 * toolbar and binds the three LCE views. showLoading, showContent and showError switch between
 * those views through LceAnimator. Error texts come from the subclass's getErrorTitle and
 * getErrorMessage. Subscriptions added to mCompositeSubscription end in onDestroy.
 */
package de.dorleto.android.wissen.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.lce.LceAnimator;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;

import rx.subscriptions.CompositeSubscription;

/**
 * Loading-content-error screen with the app's toolbar layout: layoutId() goes into app_container
 * and must hold the views loadingView, contentView (of type CV) and errorView (a TextView).
 * The component is handed over before the presenter is created, the extras right after.
 */
public abstract class BaseMvpLceActivity<CV extends View, V extends MvpView, P extends MvpPresenter<V>, M>
        extends MvpActivity<V, P> implements MvpLceView<M> {

    /**
     * These are null until ButterKnife.bind runs at the end of onCreate, so LCE methods must not
     * be called earlier.
     */
    @Bind(R.id.loadingView) protected View mLoadingView;
    @Bind(R.id.contentView) protected CV mContentView;
    @Bind(R.id.errorView) protected TextView mErrorView;

    /**
     * Unsubscribed in onDestroy.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * The app_container group from rootLayout; layoutId is inflated into it.
     */
    protected ViewGroup contentContainer;

    private Toolbar mActionBarToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay above super.onCreate, because MvpActivity's onCreate calls createPresenter,
        // which may read injected fields.
        onCreateComponent(App.get(this).component());
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        // Extras are handled before setContentView, so handleExtras must not touch views or bound
        // fields.
        if (extras != null) {
            handleExtras(extras);
        }

        setContentView(rootLayout());
        contentContainer = (ViewGroup) findViewById(R.id.app_container);
        // A layoutId of 0 leaves the container empty. ButterKnife.bind then fails, because the
        // binder requires all three views, unless rootLayout holds them itself.
        if (layoutId() != 0) {
            getLayoutInflater().inflate(layoutId(), contentContainer);
        }
        // When the layout has no application_toolbar, null is passed here.
        setSupportActionBar(getActionBarToolbar());

        // Binding comes last because the binder finds the views by id in the inflated tree.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. In RxJava 1, a CompositeSubscription that has been
        // unsubscribed unsubscribes anything added later at once.
        mCompositeSubscription.unsubscribe();
    }

    protected int rootLayout() {
        return R.layout.app_container;
    }

    protected abstract int layoutId();

    protected abstract void onCreateComponent(WissenComponent wissenComponent);

    public abstract void handleExtras(Bundle extras);

    /**
     * A null title shows the message alone.
     */
    protected abstract String getErrorTitle(Throwable e);

    protected abstract String getErrorMessage(Throwable e);

    protected void setUpBtn() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected Toolbar getActionBarToolbar() {
        // The lookup repeats on every call while no toolbar is found, because the field stays
        // null.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.application_toolbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh load leaves the current views as they are.
        if (!pullToRefresh) {
            animateLoadingViewIn();
        }
    }

    @Override
    public void showContent() {
        animateContentViewIn();
    }

    /**
     * A pull-to-refresh error keeps the content and shows a toast; otherwise the error view
     * replaces it.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        final String title = getErrorTitle(e);
        final String message = getErrorMessage(e);
        // A title "Error" with message "No network" gives "Error\nNo network". A null or empty
        // title gives just "No network".
        final String text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        if (pullToRefresh) {
            showLightError(text);
        } else {
            mErrorView.setText(text);
            animateErrorViewIn();
        }
    }

    protected void showLightError(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping the error view loads again.
     */
    @OnClick(R.id.errorView)
    protected void onErrorViewClicked() {
        // false makes the reload a full load, not a pull-to-refresh.
        loadData(false);
    }

    protected void animateLoadingViewIn() {
        // LceAnimator shows one of the three views and hides the other two.
        LceAnimator.showLoading(mLoadingView, mContentView, mErrorView);
    }

    protected void animateContentViewIn() {
        LceAnimator.showContent(mLoadingView, mContentView, mErrorView);
    }

    protected void animateErrorViewIn() {
        LceAnimator.showErrorView(mLoadingView, mContentView, mErrorView);
    }
}
