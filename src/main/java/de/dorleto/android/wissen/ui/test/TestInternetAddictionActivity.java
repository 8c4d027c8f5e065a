/*
 * Shows the internet addiction test one question at a time for a given edition and lets the user
 * bookmark or unbookmark it. Extras supply the edition and whether the screen came from favorites;
 * the presenter loads the Test for that edition, and setData passes it to create, which builds a
 * SteppedGuiBuilder over the container and the two buttons. The next button advances the builder
 * and records the question index in the view state; the result button takes the score, rewinds to
 * the first question and opens the evaluation screen. isSaved, filled by a database lookup and
 * flipped after save or delete, picks the bookmark icon and what tapping it does.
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

import javax.inject.Inject;

public class TestInternetAddictionActivity extends BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test> implements TestView {

    @Inject
    WissenData mWissenData;

    @Bind(R.id.test_container)
    LinearLayout testContainer;

    @Bind(R.id.btn_question)
    Button mQuestionSend;

    @Bind(R.id.btn_question_result)
    Button mQuestionSendResult;

    @Bind(R.id.header_layout)
    HeaderLayout headerLayout;


    /**
     * Set only by create with a non-null Test; question and questionResult dereference it, so they
     * rely on create having run.
     */
    private SteppedGuiBuilder builder;
    private TestComponent testComponent;
    private String mEdition;
    private boolean isSaved;
    /**
     * Same object as viewState, cast once in create so the click handlers can record progress in
     * it.
     */
    private TestViewState vs;
    /**
     * When true, removing the bookmark closes the screen instead of switching the icon back.
     */
    private boolean mIsFromFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        headerLayout.setHeaderText(R.string.title_internet_addiction);
        setUpBtn();

        // The lookup queries when called and answers at once, so isSaved is set before the menu
        // is built; invalidateOptionsMenu is only called after save or delete.
        mCompositeSubscription.add(mWissenData.getModuleMatrixData().isInMotionByEdition(Module.TEST_INTERNET.getValue(), mEdition).subscribe(new SimpleObserver<ModuleMatrix>() {
            @Override public void onNext(ModuleMatrix moduleMatrix) {
                isSaved = moduleMatrix != null;
            }
        }));

    }

    /**
     * Relies on onCreateComponent having built testComponent; the presenter comes from that
     * subcomponent.
     */
    @Override public TestPresenter createPresenter() {
        return testComponent.presenter();
    }

    @Override protected String getErrorMessage(Throwable e) {
        return getString(R.string.msg_ar_error);
    }

    @Override protected String getErrorTitle(Throwable e) {
        return getString(R.string.title_internet_addiction);
    }

    @Override public void handleExtras(Bundle extras) {
        mEdition = extras.getString("edition");
        mIsFromFavorite = extras.getBoolean("isFromFavorite", false);
    }

    @Override protected void onCreateComponent(WissenComponent wissenComponent) {
        testComponent = wissenComponent.plus(new TestModule());
        testComponent.inject(this);
    }

    public void setDescribe(String describe) {
    }

    @Override protected int layoutId() {
        return R.layout.activity_test;
    }

    @Override public RestorableViewState createViewState() {
        return new TestViewState();
    }

    /**
     * On restore, a view state holding no Test shows the error view without pull-to-refresh;
     * otherwise the restored content is animated in.
     */
    @Override public void setRestoringViewState(boolean restoringViewState) {
        super.setRestoringViewState(restoringViewState);

        if (((TestViewState) getViewState()).getData() == null) {
            showError(null, false);
        } else {
            animateContentViewIn();
        }
    }

    /**
     * The Test's own index is used as the starting question, so a restored or resumed test opens
     * where it left off.
     */
    @Override public void setData(Test data) {
        create(data, data.index);
        setDescribe(data.name);
    }

    @Override public void loadData(boolean pullToRefresh) {

    }

    /**
     * A fresh view state has no data yet, so the test is loaded for the edition taken from the
     * extras.
     */
    @Override public void onNewViewStateInstance() {
        getPresenter().loadTest(mEdition);
    }


    @Override public void create(Test module, int current) {
        // A null Test returns early, leaving the builder, buttons and view state as they were.
        if (module == null) return;

        builder = new SteppedGuiBuilder(module, current, this, testContainer, mQuestionSend, mQuestionSendResult);
        builder.build();

        // Example: with 10 questions index 9 is the last, so only the result button shows; for
        // indexes 0 to 8 only the next button shows.
        if (builder.getCurrent() == builder.getTest().questions.size() - 1) {
            mQuestionSend.setVisibility(View.GONE);
            mQuestionSendResult.setVisibility(View.VISIBLE);
        } else {
            mQuestionSend.setVisibility(View.VISIBLE);
            mQuestionSendResult.setVisibility(View.GONE);
        }

        // Storing the Test in the view state is what lets setRestoringViewState choose content
        // over the error view later.
        vs = (TestViewState) viewState;
        vs.setData(module);
    }

    public static Intent newIntent(Context context, String edition, boolean isFromFavorite) {
        Intent intent = new Intent(context, TestInternetAddictionActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        return intent;
    }


    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_remove, menu);
        return true;
    }

    /**
     * The first item of the add_remove menu is the bookmark; its icon and title follow isSaved,
     * and invalidateOptionsMenu after each change makes this run again.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        if (isSaved) {
            menu.getItem(0).setIcon(R.drawable.ic_bookmark_done);
            menu.getItem(0).setTitle("- Speichern");
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_bookmark_add);
            menu.getItem(0).setTitle("+ Speichern");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite) {
            // Not yet saved: writes a ModuleMatrix keyed by module id and edition, and isSaved and
            // the icon change only once the write emits a result.
            if (!isSaved) {
                mCompositeSubscription.add(mWissenData.getModuleMatrixData().createOrUpdate(new ModuleMatrix(Module.TEST_INTERNET.getValue(), mEdition)).subscribe(new SimpleObserver<Boolean>() {
                    @Override public void onNext(Boolean aBoolean) {
                        isSaved = true;
                        invalidateOptionsMenu();
                        ToastUtils.showShort(TestInternetAddictionActivity.this, R.string.msg_item_added);
                    }
                }));
            } else {
                // Deletion is keyed by module and edition.
                mCompositeSubscription.add(mWissenData.getModuleMatrixData().deleteMotionByEdition(Module.TEST_INTERNET.getValue(), mEdition).subscribe(new SimpleObserver<Boolean>() {
                    @Override public void onNext(Boolean aBoolean) {
                        ToastUtils.showShort(TestInternetAddictionActivity.this, R.string.msg_item_removed);
                        // Opened from favorites, a removal closes the screen; otherwise the flag
                        // flips back to unsaved and the icon is redrawn.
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
        // Every item, the bookmark included, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override protected void setUpBtn() {
        super.setUpBtn();
        // The toolbar's navigation arrow finishes this activity directly, replacing whatever
        // listener the base setUpBtn set.
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_question)
    void question(View view) {
        // The pre-increment passes current plus one, and only when setCurrent accepts it is
        // anything rebuilt or recorded; example: on question 3 of 10, setCurrent(4) rebuilds
        // question 4 and stores 4 in the view state.
        int current = builder.getCurrent();
        if (builder.setCurrent(++current)) {
            builder.build();
            vs.setQuestion(builder.getCurrent());
            // The pressed button is disabled after each step, and the result button on reaching
            // the last question; this class never sets either enabled again itself.
            view.setEnabled(false);

            if (builder.getCurrent() == builder.getTest().questions.size() - 1) {
                mQuestionSendResult.setEnabled(false);
                mQuestionSend.setVisibility(View.GONE);
                mQuestionSendResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.btn_question_result)
    void questionResult(View view) {

        // The points are read before the builder is rewound to question 0 and rebuilt, and the
        // view state is reset to match, so the screen behind the evaluation shows the start of the
        // test.
        int points = builder.clearSolution();
        builder.setCurrent(0);
        builder.build();

        vs.setQuestion(0);
        vs.setData(builder.getTest());

        mQuestionSend.setVisibility(View.VISIBLE);
        mQuestionSend.setEnabled(false);
        mQuestionSendResult.setVisibility(View.GONE);
        // profile is cast to ArrayList for the intent, so it must be an ArrayList at run time.
        startActivity(EvaluateInternetAddictionTestActivity.newIntent(TestInternetAddictionActivity.this, points, (ArrayList) builder.getTest().profile));
    }

}
