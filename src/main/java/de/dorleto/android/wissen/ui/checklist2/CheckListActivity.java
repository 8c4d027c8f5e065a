/*
 * Shows one edition's checklist as a header, a flat list of checkable entries grouped under sticky
 * section headers, and a footer notice. onCreate wires the FastAdapter layers into the
 * RecyclerView, asks the presenter to load the checklist, and looks up whether the checklist is
 * already saved as a favourite. The presenter hands the parsed data to setData, which rebuilds all
 * three item adapters. The isSaved flag is set by that lookup and by the favourite menu action. It
 * decides both what the menu action does and which icon and title onPrepareOptionsMenu shows.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.adapter.StickyHeaderChecklistAdapter;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.CheckList2;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

public class CheckListActivity extends BaseMvpLceActivity<RecyclerView, CheckListView, CheckListPresenter, CheckList2> implements CheckListView {
    @Inject
    WissenData mWissenData;
    /**
     * Edition key taken from the extras in handleExtras. It is used for loading, for the favourite
     * record and for the preference file name, so it must be set before onCreate reaches loadData.
     */
    private String mEdition;
    /**
     * True when the screen was opened from the favourites list; in that case deleting the
     * favourite closes the screen instead of only switching the menu icon.
     */
    private boolean mIsFromFavorite;
    /**
     * Whether a favourite record exists for this edition; false until the lookup in onCreate or a
     * menu action reports otherwise.
     */
    private boolean isSaved;
    private HeaderAdapter headerAdapter;
    private FooterAdapter footerAdapter;
    private FastAdapter fastAdapter;
    private ItemAdapter itemAdapter;
    /**
     * Created in onCreateComponent and read by createPresenter, so the component must be built
     * first.
     */
    private CheckList2Component checkListComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFF0F0F0));
        setUpBtn();

        fastAdapter = new FastAdapter();
        fastAdapter.withSelectable(true);

        StickyHeaderChecklistAdapter stickyHeaderAdapter = new StickyHeaderChecklistAdapter();

        headerAdapter = new HeaderAdapter();
        footerAdapter = new FooterAdapter();
        itemAdapter = new ItemAdapter();
        mContentView.setItemAnimator(new DefaultItemAnimator());
        // All adapters share one FastAdapter chain, and the sticky header adapter is the outermost
        // wrapper, so it is what the RecyclerView and the header decoration see.
        mContentView.setAdapter(stickyHeaderAdapter.wrap(itemAdapter.wrap(headerAdapter.wrap(footerAdapter.wrap(fastAdapter)))));

        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(stickyHeaderAdapter);
        mContentView.addItemDecoration(headersDecor);
        mContentView.setLayoutManager(new LinearLayoutManager(this));
        // Cached sticky headers are dropped on every data change so they are redrawn for the new
        // entries.
        stickyHeaderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // Restores FastAdapter state such as selections after recreation; savedInstanceState is
        // null on a first start.
        fastAdapter.withSavedInstanceState(savedInstanceState);
        loadData(false);

        // Looks up a favourite record for this module and edition; a non-null result means the
        // checklist is saved.
        mCompositeSubscription.add(mWissenData.getModuleMatrixData()
                .isInMotionByEdition(Module.CHECK_LIST.getValue(), mEdition)
                .subscribe(new Observer<ModuleMatrix>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ModuleMatrix moduleMatrix) {
                        isSaved = moduleMatrix != null;
                    }
                }));
    }

    @Override
    public void handleExtras(Bundle extras) {
        mEdition = extras.getString("edition");
        mIsFromFavorite = extras.getBoolean("isFromFavorite", false);
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // Builds the screen's subcomponent from the app component and injects mWissenData into
        // this activity.
        checkListComponent = wissenComponent.plus(new CheckList2Module());
        checkListComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_cosmo_ar_standard;
    }

    @Override
    public CheckListPresenter createPresenter() {
        return checkListComponent.presenter();
    }

    @Override
    protected String getErrorTitle(Throwable e) {
        // No title is supplied for load errors; only the message from getErrorMessage.
        return null;
    }

    @Override
    protected String getErrorMessage(Throwable e) {
        return getString(R.string.errorCheckList);
    }

    @Override
    public void setData(CheckList2 data) {
        Timber.d("data: %s", data.toString());

        // Clearing first makes a repeated delivery replace the list rather than append to it.
        headerAdapter.clear();
        itemAdapter.clear();
        footerAdapter.clear();

        // Header and footer get the fixed ids 1 and 2, and checklist entries start at 100, so the
        // ids cannot collide.
        headerAdapter.add(new CheckListHeaderItem()
                .withHeadline(data.headline)
                .withText(data.text)
                .withIdentifier(1));
        footerAdapter.add(new CheckListFooterItem()
                .withNotice(data.notice)
                .withIdentifier(2));

        // Flattens the groups: each choice string becomes one entry labelled with it and tagged
        // with its group's headline. With group A holding two choices and group B one, the entries
        // get ids 100 and 101 under A and 102 under B, because items.size() is read before each
        // add. data.choice and each group's list must be non-null. All entries share the
        // preference file named after the edition, so each edition keeps its own checked states.
        List<ChecklistItem> items = new ArrayList<>();
        for (int i = 0; i < data.choice.size(); i++) {
            for (int j = 0; j < data.choice.get(i).choice.size(); j++) {
                items.add(new ChecklistItem()
                        .withLabel(data.choice.get(i).choice.get(j))
                        .withHeader(data.choice.get(i).headline)
                        .withPreference(getSharedPreferences("checklist_" + mEdition, MODE_PRIVATE))
                        .withIdentifier(items.size() + 100));
            }
        }
        itemAdapter.add(items);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Delegates to the presenter with the current edition; the parsed checklist comes back
        // through setData, or an error is reported to the view.
        presenter.loadCheckList(mEdition);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu expects the favourite toggle to be the first item of this menu.
        getMenuInflater().inflate(R.menu.menu_detail_arc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourite) {
            // false means save and true means delete.
            if (!isSaved) {
                // Saving creates the favourite record. On success the flag flips and
                // invalidateOptionsMenu makes onPrepareOptionsMenu show the remove icon.
                mCompositeSubscription.add(mWissenData.getModuleMatrixData()
                        .createOrUpdate(new ModuleMatrix(Module.CHECK_LIST.getValue(), mEdition))
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean result) {
                                isSaved = true;
                                invalidateOptionsMenu();
                                ToastUtils.showShort(CheckListActivity.this, R.string.checklistDurationCreate);
                            }
                        }));
            } else {
                // Deleting removes the record. When opened from favourites the screen closes;
                // otherwise the flag is reset and the menu is redrawn with the add icon.
                mCompositeSubscription.add(mWissenData.getModuleMatrixData()
                        .deleteMotionByEdition(Module.CHECK_LIST.getValue(), mEdition)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean result) {
                                ToastUtils.showShort(CheckListActivity.this, R.string.checklistDurationDelete);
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

        // The parent handler runs for every item, the favourite toggle included, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the icon and title of menu item 0 from isSaved each time the menu is prepared.
        if (isSaved) {
            menu.getItem(0).setIcon(R.drawable.ic_add_favorites_remove);
            menu.getItem(0).setTitle("- Speichern");
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_add_favorites);
            menu.getItem(0).setTitle("+ Speichern");
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
