/*
 * Runs the BMI screen and keeps a favourite toggle in the toolbar menu in step with the stored
 * module data. onCreate asks the data layer whether a BMI entry exists and sets isSaved from the
 * answer. onPrepareOptionsMenu reads isSaved to choose the icon and title. A tap on the menu item
 * creates or deletes the entry, and each success updates isSaved and calls invalidateOptionsMenu
 * so the menu is redrawn. Every Rx subscription goes into one CompositeSubscription, which is
 * cancelled in onDestroy, and the launch extra decides whether a delete also closes the screen.
 */
package de.dorleto.android.wissen.ui.bmi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.base.utils.ToastUtils;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * Screen hosting the BMI calculator with a menu toggle that saves or removes the BMI module as a
 * favourite. isSaved is true while a saved BMI entry exists.
 */
public class BmiActivity extends BaseToolbarActivity {

    /**
     * newIntent writes this key and handleExtras reads it, so both must use this constant for the
     * flag to arrive.
     */
    private static final String EXTRA_FAVORITE_ID = "isFromFavorite";
    /**
     * Holds the lookup, create and delete subscriptions so that onDestroy can cancel them all at
     * once, and later callbacks no longer reach a destroyed activity.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    @Inject WissenData mWissenData;
    /**
     * True when the screen was opened from the favourites list; a successful delete then finishes
     * the activity instead of only flipping the menu state.
     */
    private boolean mIsFromFavorite;
    /**
     * Written only from Rx onNext callbacks and read in onPrepareOptionsMenu; it starts as false
     * until the lookup emits.
     */
    private boolean isSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xfff0f0f0));
        setUpBtn();

        // Looks up the stored entry for the BMI module's value, and whether onNext receives a
        // non-null item becomes the saved state.
        mCompositeSubscription.add(
                mWissenData.getModuleMatrixData().isInMotion(de.rentevex.libs.ar.data.Module.BMI.getValue())
                           .subscribe(new Observer<ModuleMatrix>() {
                               @Override public void onCompleted() {
                               }

                               // Errors are ignored, so isSaved stays false and the menu shows
                               // the unsaved state.
                               @Override public void onError(Throwable e) {
                               }

                               @Override public void onNext(ModuleMatrix moduleMatrix) {
                                   // A null item means no entry is stored, so the menu keeps the
                                   // "+ Speichern" state.
                                   isSaved = moduleMatrix != null;
                               }
                           }));
    }

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        // The toolbar's navigation icon closes this activity directly.
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.activity_bmi;
    }

    @Override protected int layoutId() {
        return 0;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // When the extra is missing this defaults to false, which is the "not opened from
        // favourites" case.
        mIsFromFavorite = bundle.getBoolean(EXTRA_FAVORITE_ID, false);
    }

    @Override
    protected void onCreateComponent(WissenComponent appComponent) {
        // plus() returns a BmiComponent, and its inject(BmiActivity) fills mWissenData along with
        // the base-class members.
        appComponent.plus()
                    .inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.menu_add_item) {
            // isSaved chooses the action: unsaved creates the entry, saved deletes it.
            if (!isSaved) {
                // Stores a ModuleMatrix keyed by the BMI module value. Any onNext counts as
                // success, whatever the emitted Boolean is, so the screen switches to the saved
                // state and shows a toast.
                mCompositeSubscription.add(mWissenData.getModuleMatrixData()
                                                      .createOrUpdate(
                                                              new ModuleMatrix(de.rentevex.libs.ar.data.Module.BMI.getValue(),
                                                                               "ausgabe0"))
                                                      .subscribe(new Observer<Boolean>() {
                                                          @Override
                                                          public void onCompleted() {

                                                          }

                                                          // Errors are ignored, so isSaved and the menu stay
                                                          // unchanged when the create fails.
                                                          @Override
                                                          public void onError(Throwable e) {

                                                          }

                                                          @Override
                                                          public void onNext(Boolean isCreated) {
                                                              isSaved = true;
                                                              invalidateOptionsMenu();
                                                              ToastUtils.showShort(BmiActivity.this, R.string.item_added);
                                                          }
                                                      }));

            } else {
                // Deletes the BMI entry by module value, and success is again signalled by any
                // onNext.
                mCompositeSubscription.add(
                        mWissenData.getModuleMatrixData()
                                   .deleteMotion(de.rentevex.libs.ar.data.Module.BMI.getValue())
                                   .subscribe(new Observer<Boolean>() {
                                       @Override public void onNext(Boolean deleted) {
                                           ToastUtils.showShort(BmiActivity.this, R.string.item_deleted);
                                           // When opened from favourites, the removed item should
                                           // vanish from that list, so the screen closes;
                                           // otherwise it stays open and the menu flips back to
                                           // unsaved.
                                           if (mIsFromFavorite) {
                                               finish();
                                           } else {
                                               isSaved = false;
                                               invalidateOptionsMenu();
                                           }
                                       }

                                       @Override public void onCompleted() {
                                       }

                                       @Override public void onError(Throwable e) {
                                       }
                                   }));
            }
        }
        // Every selection, the favourite item included, is also passed to the base class, and its
        // return value becomes this method's result.
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // After unsubscribe, RxJava's CompositeSubscription immediately unsubscribes anything
        // added later, so a menu tap during teardown starts no lasting work.
        mCompositeSubscription.unsubscribe();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // getItem(0) relies on the favourite toggle being the first item inflated from
        // menu_favorite.
        if (isSaved) {
            menu.getItem(0).setIcon(R.drawable.ic_favorite_selected);
            menu.getItem(0).setTitle("- Speichern");
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_favorite_normal);
            menu.getItem(0).setTitle("+ Speichern");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Callers should build the launch intent here so the extra key matches the one handleExtras
     * reads.
     */
    public static Intent newIntent(Context context, boolean isFromFavorite) {
        Intent intent = new Intent(context, BmiActivity.class);
        intent.putExtra(EXTRA_FAVORITE_ID, isFromFavorite);
        return intent;
    }
}
