/*
 * Shows the checklist of one edition in a RecyclerView and lets the user add it to or remove it
 * from the module matrix store. handleExtras supplies the edition and the favorite flag, and both
 * are read again in onCreate, setData and the menu handlers, so they must be set before any of
 * these run. onCreate starts the presenter load, whose result arrives in setData, and it also
 * looks up whether a matrix entry exists to set isSaved. The menu reads isSaved in
 * onPrepareOptionsMenu, and the toggle handler changes it and then calls invalidateOptionsMenu so
 * the icon and title are redrawn. Every store subscription goes into mCompositeSubscription.
 */
package de.dorleto.android.wissen.ui.checklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.CheckList;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.base.utils.ToastUtils;

import rx.Observer;

public class CheckListActivity extends BaseMvpLceActivity<RecyclerView, CheckListView, CheckListPresenter, CheckList> implements CheckListView {


	/**
	 * Null until onCreateComponent injects it through checkListComponent.
	 */
	@Inject WissenData mWissenData;
	/**
	 * Built in onCreateComponent and used again by createPresenter, so the component has to exist
	 * before the presenter is requested.
	 */
	private CheckListComponent checkListComponent;


	// true while this checklist is stored in the module matrix
	private boolean isSaved;
	/**
	 * Key for both the checklist file and the preferences file; a missing extra leaves it null,
	 * which gives the preferences name "checklist_null".
	 */
	private String mEdition;
	/**
	 * When true, a successful delete closes the screen instead of switching the menu back to the
	 * add state.
	 */
	private boolean mIsFromFavorite;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		getWindow().setBackgroundDrawable(new ColorDrawable(0xfff0f0f0));

		setUpBtn();

		// Rows are stacked vertically; the adapter itself is only attached later, in setData.
		mContentView.setLayoutManager(new LinearLayoutManager(this));

		loadData(false);

		// Sets isSaved from whether a matrix entry exists; errors are ignored, so the flag
		// stays false if the lookup fails.
		mCompositeSubscription.add(mWissenData.getModuleMatrixData().isInMotionByEdition(Module.CHECK_LIST.getValue(), mEdition).subscribe(new Observer<ModuleMatrix>() {
			@Override public void onCompleted() {

			}

			@Override public void onError(Throwable e) {

			}

			@Override public void onNext(ModuleMatrix moduleMatrix) {
				isSaved = moduleMatrix != null;
			}
		}));
	}

	@Override public void handleExtras(Bundle extras) {
		// Keys must match those written by newIntent.
		mEdition = extras.getString("edition");
		mIsFromFavorite = extras.getBoolean("isFromFavorite", false);
	}

	@Override protected void onCreateComponent(WissenComponent wissenComponent) {
		checkListComponent = wissenComponent.plus(new CheckListModule());
		checkListComponent.inject(this);
	}

	@Override protected int layoutId() {
		return R.layout.activity_check_list;
	}

	@Override public CheckListPresenter createPresenter() {
		return checkListComponent.presenter();
	}

	/**
	 * The error title and message ignore the throwable, so every load failure shows the same
	 * checklist texts.
	 */
	@Override protected String getErrorTitle(Throwable e) {
		return getString(R.string.check_list_title);
	}

	@Override protected String getErrorMessage(Throwable e) {
		return getString(R.string.check_list_desc);
	}

	@Override public void setData(CheckList data) {
		// Check states are keyed by position, so each edition keeps them in its own preferences file.
		mContentView.setAdapter(new CheckListAdapter(data, getSharedPreferences("checklist_" + mEdition, Context.MODE_PRIVATE)));
	}

	/**
	 * pullToRefresh is ignored, so every call reloads the file for mEdition through the presenter.
	 */
	@Override public void loadData(boolean pullToRefresh) {
		presenter.loadCheckList(mEdition);
	}

	@Override protected void setUpBtn() {
		super.setUpBtn();

		// The up arrow finishes this activity instead of navigating to a parent screen.
		getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_checklist, menu);
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.check_list_add) {
			// The same menu item works as a toggle: when the checklist is not stored it creates
			// the entry, otherwise it deletes it.
			if (!isSaved) {
				mCompositeSubscription.add(mWissenData.getModuleMatrixData().createOrUpdate(new ModuleMatrix(Module.CHECK_LIST.getValue(), mEdition)).subscribe(new Observer<Boolean>() {
					@Override public void onCompleted() {

					}

					@Override public void onError(Throwable e) {

					}

					@Override public void onNext(Boolean aBoolean) {
						isSaved = true;
						// Makes onPrepareOptionsMenu run again, so the icon and title switch to
						// the saved state.
						invalidateOptionsMenu();
						ToastUtils.showShort(CheckListActivity.this, R.string.toast_checklist_added);
					}
				}));

			} else {
				mCompositeSubscription.add(mWissenData.getModuleMatrixData().deleteMotionByEdition(Module.CHECK_LIST.getValue(), mEdition).subscribe(new Observer<Boolean>() {
					@Override public void onCompleted() {

					}

					@Override public void onError(Throwable e) {

					}

					@Override public void onNext(Boolean aBoolean) {
						ToastUtils.showShort(CheckListActivity.this, R.string.toast_checklist_deleted);
						// When opened from the favorites, the screen closes after deleting;
						// otherwise it stays open and the menu returns to the add state.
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

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the extras that handleExtras reads back under the same two keys.
	 */
	public static Intent newIntent(Context context, String edition, boolean isFromFavorite) {
		Intent intent = new Intent(context, CheckListActivity.class);
		intent.putExtra("edition", edition);
		intent.putExtra("isFromFavorite", isFromFavorite);
		return intent;
	}

	/**
	 * getItem(0) requires the save toggle to be the first item in menu_checklist.
	 */
	@Override public boolean onPrepareOptionsMenu(Menu menu) {

		if (isSaved) {
			menu.getItem(0).setIcon(R.drawable.done_blue);
			menu.getItem(0).setTitle("- Speichern");
		} else {
			menu.getItem(0).setIcon(R.drawable.done);
			menu.getItem(0).setTitle("+ Speichern");
		}

		return super.onPrepareOptionsMenu(menu);
	}
}
