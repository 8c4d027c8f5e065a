/*
 * Shows one step of the relaxation test. The edition, step index and two sums arrive as intent
 * extras, and the presenter loads the test for that edition and index. create() then builds the
 * step's UI with Stepped2GuiBuilder and points the send button at the evaluation screen, passing
 * the same values along. The loaded test is kept in TestViewState so a recreated activity can
 * restore it instead of loading it again. Separately, the first options menu item toggles whether
 * this edition is stored in the module matrix data, and isSaved drives that item's icon and title.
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
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.ui.base.BaseMvpViewStateActivity;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.utils.ToastUtils;

import rx.Observer;

public class TestRelaxationActivity extends BaseMvpViewStateActivity<LinearLayout, TestView, TestPresenter, Test> implements TestView {

    /**
     * Step index from the "index" extra, 0 when absent. It is passed to loadTest and forwarded
     * unchanged to the evaluation screen.
     */
    private int mIndex;
    private String mEdition;
    private boolean mIsFromFavorite;
    /**
     * sum1 and sum2 are only read from the extras and forwarded to the evaluation screen. Nothing
     * here changes them.
     */
    private int sum1;
    private int sum2;

    @Bind(R.id.header_layout) HeaderLayout headerLayout;
    /**
     * True once the module matrix query or the add action reports an entry for this edition.
     * onPrepareOptionsMenu reads it, and the menu handler flips it.
     */
    private boolean isSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; it has to run before headerLayout is used two lines below.
        ButterKnife.bind(this);
        setUpBtn();
        headerLayout.setHeaderText(R.string.test);
        // remember whether this test is already saved, for the options menu
        mCompositeSubscription.add(mWissenData.getModuleMatrixData().isInMotionByEdition(Module.TEST_RELAXATION.getValue(), mEdition).subscribe(new Observer<ModuleMatrix>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ModuleMatrix moduleMatrix) {
                // A non-null emission counts as saved. Until the first emission arrives, isSaved
                // stays false, so the menu shows the add state.
                isSaved = moduleMatrix != null;
            }
        }));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_relaxation_test;
    }

    @Override
    public RestorableViewState createViewState() {
        return new TestViewState();
    }

    @Override
    public void onNewViewStateInstance() {
        // Mosby calls this when no view state was restored, so the test is loaded fresh for
        // mEdition and mIndex. A restored state reaches the view through TestViewState.apply
        // instead.
        getPresenter().loadTest(mEdition, mIndex);
    }

    @Override
    protected String getErrorMessage(Throwable e) {
        // Every throwable maps to the same generic message.
        return getString(R.string.error);
    }

    @Override
    protected String getErrorTitle(Throwable e) {
        return getString(R.string.test);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void handleExtras(Bundle extras) {
        // These keys must match the ones newIntent writes. A missing "edition" leaves mEdition
        // null.
        mEdition = extras.getString("edition");
        mIndex = extras.getInt("index", 0);
        mIsFromFavorite = extras.getBoolean("isFromFavorite", false);
        // Both sums default to 0, which is what the short newIntent variant produces because it
        // writes neither.
        sum1 = extras.getInt("sum1");
        sum2 = extras.getInt("sum2");
    }

    private TestComponent testComponent;

    @Inject WissenData mWissenData;

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // Builds the test subcomponent and injects mWissenData. createPresenter reads
        // testComponent, so this has to run before it.
        testComponent = wissenComponent.plus(new TestModule());
        testComponent.inject(this);
    }

    @Override
    public TestPresenter createPresenter() {
        return testComponent.presenter();
    }

    @Override
    public void create(Test test, int i) {
        // A null test leaves the button and the container as they are.
        if (test != null) {

            mQuestionSend.setEnabled(true);
            mQuestionSend.setText("Auswerten");
            mQuestionSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the fields at click time and passes the test, index,
                    // edition and both sums to the evaluation screen.
                    startActivity(EvaluateRelaxationTestActivity.newIntent(TestRelaxationActivity.this, test, mIndex, mEdition, sum1, sum2));
                }
            });


            // Lays out the step inside testContainer. Afterwards the test is stored in the view
            // state, which saveInstanceState parcels and setRestoringViewState checks for null.
            Stepped2GuiBuilder testBuilder = new Stepped2GuiBuilder(test, this, testContainer, mQuestionSend, testHeadline);
            testBuilder.build();

            ((TestViewState) viewState).setData(test);
        }
    }
    @Bind(R.id.question_send) Button mQuestionSend;
    @Bind(R.id.test_container) LinearLayout testContainer;
    @Bind(R.id.test_headline) TextView testHeadline;

    public void setDescribe(String text) {
    }

    @Override
    public void setData(Test test) {
        // Reads test.index before create's null check runs, so test must be non-null here.
        create(test, test.index);
        setDescribe(test.name);
    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        super.setRestoringViewState(restoringViewState);

        // When restoring, a state without a test shows the error view with no message; otherwise
        // the content is animated in.
        if (((TestViewState) getViewState()).getData() == null) showError(null, false);
        else animateContentViewIn();
    }

    /**
     * Writes neither "index" nor the sums, so handleExtras reads 0 for all three.
     */
    public static Intent newIntent(Context context, String edition, boolean isFromFavorite) {
        Intent intent = new Intent(context, TestRelaxationActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        return intent;
    }

    /**
     * The step value is stored under the "index" key.
     */
    public static Intent newIntent(Context context, String edition, boolean isFromFavorite, int step, int sum1, int sum2) {
        Intent intent = new Intent(context, TestRelaxationActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        intent.putExtra("index", step);
        intent.putExtra("sum1", sum1);
        intent.putExtra("sum2", sum2);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu addresses the first item of this menu by position 0.
        getMenuInflater().inflate(R.menu.menu_add_logistics, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add:
                // isSaved picks the action. If nothing is saved, an entry for this module and
                // edition is created; if one is saved, it is deleted.
                if (!isSaved) { //save
                    mCompositeSubscription.add(mWissenData.getModuleMatrixData().createOrUpdate(new ModuleMatrix(Module.TEST_RELAXATION.getValue(), mEdition)).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean success) {
                            // invalidateOptionsMenu makes onPrepareOptionsMenu run again, which
                            // switches the item to the delete icon and title.
                            isSaved = true;
                            invalidateOptionsMenu();
                            ToastUtils.showShort(TestRelaxationActivity.this, R.string.added_to_logistics_successfully);
                        }
                    }));
                } else { //delete
                    mCompositeSubscription.add(mWissenData.getModuleMatrixData().deleteMotionByEdition(Module.TEST_RELAXATION.getValue(), mEdition).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean success) {
                            isSaved = false;
                            ToastUtils.showShort(TestRelaxationActivity.this, R.string.removed_from_logistics_successfully);
                            // When opened from favorites, removing the entry closes the screen;
                            // otherwise only the menu is refreshed.
                            if(mIsFromFavorite) {
                                finish();
                            } else {

                                isSaved = false;
                                invalidateOptionsMenu();
                            }
                        }
                    }));
                }
        }
        // Every item, including action_add, ends here, so the return value always comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if(isSaved) {
            // Assumes the toggle is the first item of the inflated menu.
            menu.getItem(0).setIcon(R.drawable.ic_delete_black_24dp);
            menu.getItem(0).setTitle("- Speichern");
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_add_black_24dp);
            menu.getItem(0).setTitle("+ Speichern");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override protected void setUpBtn() {
        super.setUpBtn();
        // Replaces the navigation click so that it always closes the activity.
        getActionBarToolbar().setNavigationOnClickListener( view -> finish());
    }
}
