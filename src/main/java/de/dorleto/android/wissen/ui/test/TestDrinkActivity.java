/*
 * Screen for the drink test, one question per step. The presenter loads the test for the edition
 * passed in the extras and hands it to setData, which builds a SteppedGuiBuilder and switches
 * between the next and result buttons; the view state keeps the test and current question across
 * recreation. The result button counts the answers into three sums, resets the test to its first
 * question and opens the evaluation screen. The options menu saves or removes the edition as a
 * module entry and shows a filled or empty star to match.
 */
package de.dorleto.android.wissen.ui.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.ui.base.BaseMvpViewStateActivity;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.ar.utils.SimpleObserver;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.utils.ToastUtils;

import java.util.ArrayList;

import timber.log.Timber;

public class TestDrinkActivity extends BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test> implements TestView {


    private TestComponent testComponent;
    /**
     * Rebuilt in create each time a test arrives; both click handlers use it, so they need create
     * to have run first.
     */
    private SteppedGuiBuilder builder;
    private TestViewState vs;
    private String mEdition;
    private boolean mIsFromFavorite;

    @Bind(R.id.question_send)
    Button mQuestionSend;
    @Bind(R.id.question_send_result)
    Button mQuestionSendResult;
    @Bind(R.id.test_container)
    LinearLayout testContainer;
    @Bind(R.id.header_layout)
    HeaderLayout headerLayout;
    /**
     * Set by TestDrinkActivity_MembersInjector through testComponent.inject.
     */
    WissenData mWissenData;
    /**
     * Whether the edition is stored as a module entry; read by onPrepareOptionsMenu and flipped by
     * the favourite action.
     */
    private boolean isSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before headerLayout is used on the next line.
        ButterKnife.bind(this);
        headerLayout.setHeaderText(R.string.test_title);
        setUpBtn();

        // isSaved is set from whether a module matrix exists for this module; it drives the
        // favourite star in onPrepareOptionsMenu.
        mCompositeSubscription.add(mWissenData.getModuleMatrixData()
                .isInMotionByEdition(Module.TEST_DRINK.getValue(), mEdition)
                .subscribe(new SimpleObserver<ModuleMatrix>() {
                    @Override
                    public void onNext(ModuleMatrix moduleMatrix) {
                        isSaved = moduleMatrix != null;
                    }
                }));
    }

    @Override
    public TestPresenter createPresenter() {
        // testComponent is created in onCreateComponent, which must run before the presenter is
        // requested.
        return testComponent.presenter();
    }

    @Override
    protected String getErrorMessage(Throwable e) {
        Timber.d("error %s", e);
        return getString(R.string.general_error_body);
    }

    @Override
    protected String getErrorTitle(Throwable e) {
        return getString(R.string.test_title);
    }

    @Override
    public void handleExtras(Bundle extras) {
        // Reads both extras that newIntent writes; isFromFavorite defaults to false.
        mEdition = extras.getString("edition");
        mIsFromFavorite = extras.getBoolean("isFromFavorite", false);
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
        testComponent = component.plus(new TestModule());
        testComponent.inject(this);
    }

    public void setDescribe(String title) {
        //noop
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        //noop
    }

    @Override
    public void setData(Test test) {
        Timber.d("data %s", test.toString());
        // test.index restores the question the test was at; setCurrent refuses an out-of-range
        // index, leaving the builder at 0.
        create(test, test.index);
        setDescribe(test.name);
    }

    @Override
    public void create(Test test, int current) {
        if (test != null) {
            builder = new SteppedGuiBuilder(test, current, this, testContainer, mQuestionSend, mQuestionSendResult);
            builder.build();
            // On the last question only the result button shows. For example, with 10 questions,
            // current 9 shows the result button and current 3 shows the next button.
            if (builder.getCurrent() == builder.getTest().questions.size() - 1) {
                mQuestionSend.setVisibility(View.GONE);
                mQuestionSendResult.setVisibility(View.VISIBLE);
            } else {
                mQuestionSend.setVisibility(View.VISIBLE);
                mQuestionSendResult.setVisibility(View.GONE);
            }
            // Storing the test in the view state lets a recreated activity restore it instead of
            // loading it again.
            vs = (TestViewState) viewState;
            vs.setData(test);
        }
    }

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.question_send_result)
    void questionResult(View view) {
        // The three sums are taken before clearDrinkSolution, because it zeroes the answers they
        // read.
        int sum1 = builder.testASolution();
        int sum2 = builder.testBSolution();
        int sum3 = builder.testCSolution();
        builder.clearDrinkSolution();
        // Resets to the first question and records that in the view state, so coming back from the
        // evaluation shows a fresh test.
        builder.setCurrent(0);
        builder.build();
        vs.setQuestion(0);
        vs.setData(builder.getTest());
        mQuestionSend.setVisibility(View.VISIBLE);
        // Stays disabled until an answer is checked; the builder's listener enables it.
        mQuestionSend.setEnabled(false);
        mQuestionSendResult.setVisibility(View.GONE);

        startActivity(EvaluateDrinkTestActivity.newIntent(this, sum1, sum2, sum3, (ArrayList) builder.getTest().profile));
    }

    @OnClick(R.id.question_send)
    void question(View view) {
        // setCurrent refuses an index past the last question, so a click there changes nothing.
        if (builder.setCurrent(builder.getCurrent() + 1)) {
            builder.build();
            vs.setQuestion(builder.getCurrent());
            // Disables the next button until the new question is answered; the listener enables it
            // again.
            view.setEnabled(false);
            // On reaching the last question, swaps to the result button, which stays disabled
            // until that question is answered.
            if (builder.getCurrent() == builder.getTest().questions.size() - 1) {
                mQuestionSendResult.setEnabled(false);
                mQuestionSend.setVisibility(View.GONE);
                mQuestionSendResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_testing;
    }

    @Override
    public RestorableViewState createViewState() {
        return new TestViewState();
    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        super.setRestoringViewState(restoringViewState);
        // With no stored test, restoring shows the error state; otherwise the content animates in.
        if (((TestViewState) getViewState()).getData() == null) {
            showError(null, false);
        } else {
            animateContentViewIn();
        }
    }

    @Override
    public void onNewViewStateInstance() {
        // A fresh view state, with nothing to restore, triggers loading the test for this edition.
        getPresenter().loadTest(mEdition);
    }

    public static Intent newIntent(Context context, String edition, boolean isFromFavorite) {
        Intent intent = new Intent(context, TestDrinkActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_fav) {
            // false creates the entry and true deletes it.
            if (!isSaved) {
                // On success, sets isSaved and invalidates the menu so onPrepareOptionsMenu
                // redraws the star filled.
                mCompositeSubscription.add(mWissenData.getModuleMatrixData()
                        .createOrUpdate(new ModuleMatrix(Module.TEST_DRINK.getValue(), mEdition))
                        .subscribe(new SimpleObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                isSaved = true;
                                invalidateOptionsMenu();
                                ToastUtils.showShort(TestDrinkActivity.this, R.string.toast_text_added_to_module);
                            }
                        }));
            } else {
                // After removal, the activity finishes when it was opened from favourites;
                // otherwise it clears isSaved and redraws the star empty.
                mCompositeSubscription.add(mWissenData.getModuleMatrixData()
                        .deleteMotionByEdition(Module.TEST_DRINK.getValue(), mEdition)
                        .subscribe(new SimpleObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                ToastUtils.showShort(
                                        TestDrinkActivity.this,
                                        R.string.toast_text_removed_from_module);
                                if (mIsFromFavorite) {
                                    finish();
                                } else {
                                    isSaved = false;
                                    invalidateOptionsMenu();
                                }
                            }
                        }));
            }
        }

        // Every item, including the favourite action, still goes on to the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // getItem(0) relies on the favourite action being the first item of menu_detail.
        if (isSaved) {
            menu.getItem(0).setIcon(R.drawable.ic_star_bright_24dp);
            menu.getItem(0).setTitle("- Speichern");
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_star_border_bright_24dp);
            menu.getItem(0).setTitle("+ Speichern");
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
