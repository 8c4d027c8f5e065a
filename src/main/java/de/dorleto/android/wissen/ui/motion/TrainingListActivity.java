/*
 * Shows the training units of one edition in a list and lets the user save or remove that training
 * as a scheduled plan from the toolbar. The edition and a favourites flag arrive as intent extras.
 * onCreate asks the module matrix whether a training entry already exists and keeps the answer in
 * isSaved, which decides both the menu icon and what the toggle does. Saving writes the start date
 * preference and a matrix entry, then schedules calendar notifications for the loaded training.
 * Removing clears both and cancels its alarms. Tapping a unit opens its detail screen.
 */
package de.dorleto.android.wissen.ui.motion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Training;
import de.dorleto.android.wissen.viewholder.TipsViewHolder;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;
import de.rentevex.libs.base.utils.ToastUtils;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import rx.Observer;
import rx.functions.Func1;

public class TrainingListActivity extends BaseTrainingActivity {

    /**
     * Whether a training entry exists in the module matrix. It is set from the isInMotion query
     * and flipped after each successful save or delete.
     */
    private Boolean isSaved;
    /**
     * True when the screen was opened from the favourites list. After a removal the screen then
     * closes instead of just switching the menu back.
     */
    private boolean mIsFromFavorite;

    /**
     * Builds the launching intent. The two extra keys must match the ones read in handleExtras.
     */
    public static Intent newIntent(Context context, String edition, boolean isFromFavorite) {
        Intent intent = new Intent(context, TrainingListActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();

        // Any non-null matrix for the training module counts as saved. Errors are ignored, so
        // isSaved then keeps its prior value.
        mWissenData.getModuleMatrixData().isInMotion(Module.TRAINING.getValue()).subscribe(new Observer<ModuleMatrix>() {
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
        });

        // adapter is assigned inside getAdapter, so that method must already have run before the
        // listener can be set here.
        adapter.setOnItemClickListener(new AbsViewHolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AbsViewHolderAdapter adapter, View view, Object data, int position) {
                // Items are Training.Unit objects, matching the adapter's element type. The unit's
                // name and file are passed on to the detail screen.
                Training.Unit unit = (Training.Unit) data;
                startActivity(MotionDetailActivity.newIntent(TrainingListActivity.this, unit.name, unit.file));
            }
        });

        // Runs the same path as a later intent, so the first intent also triggers loadTraining.
        onNewIntent(getIntent());
    }

    @Override
    protected int getHeaderText() {
        return R.string.header_motions;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter starts empty. The assignment keeps a typed reference in the adapter field
        // for the click listener set in onCreate.
        return adapter = new SimpleAdapter<>(R.layout.item_keypad_selected, TipsViewHolder.class, new Training.Unit[]{});
    }

    @Override
    protected void showEmpty() {
        mSuperRecyclerView.setEmptyText("Bewegung", "Keine Daten");
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // mEdition is used both as the matrix entry key and for the notifications. isFromFavorite
        // defaults to false when the extra is absent.
        mEdition = bundle.getString("edition");
        mIsFromFavorite = bundle.getBoolean("isFromFavorite", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadTraining();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_training, menu);
        return true;
    }

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        // The toolbar's back arrow closes this screen directly.
        getActionBarToolbar()
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_toggle_alarm) {
            // Not yet saved: record today's start-of-day time in the default time zone as the plan
            // start. Any moment on a given day yields that day's midnight in milliseconds.
            if (!isSaved) {
                startDatePreference.set(DateTime.today(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()));
                // The notification step runs inside map, after the matrix write and before onNext.
                // It is skipped when no training has been loaded yet, and the emitted Boolean
                // passes through unchanged.
                mWissenData.getModuleMatrixData().createOrUpdate(
                        new ModuleMatrix(Module.TRAINING.getValue(), mEdition))
                        .map(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                if (mTraining != null) {
                                    mTrainingAlarmBuilder.setCalendarNotification(mTraining, mEdition, mIsFromFavorite);
                                }
                                return aBoolean;
                            }
                        })
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Marks the plan saved whatever Boolean was emitted.
                                // invalidateOptionsMenu then makes onPrepareOptionsMenu swap the
                                // toggle to its remove icon.
                                isSaved = true;
                                invalidateOptionsMenu();
                                ToastUtils.showShort(TrainingListActivity.this, R.string.motion_alarm_saved);
                            }
                        });
            } else {
                // The alarms to cancel are those of the loaded plan; without it nothing is removed.
                if (mTraining == null) {
                    ToastUtils.showShort(this, R.string.motion_training_not_loaded);
                    return true;
                }
                // Zero clears the stored plan start date.
                startDatePreference.set(0L);

                // Alarms for mTraining are cancelled in map once the matrix delete has emitted,
                // before the toast below.
                mWissenData.getModuleMatrixData().deleteMotion(Module.TRAINING.getValue())
                        .map(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                mTrainingAlarmBuilder.cancelAlarms(mTraining);
                                return aBoolean;
                            }
                        })
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                ToastUtils.showShort(TrainingListActivity.this, R.string.motion_alarm_removed);
                                // When opened from favourites the screen closes after removal.
                                // Otherwise isSaved is cleared and the menu is redrawn with the
                                // add icon.
                                if (mIsFromFavorite) {
                                    finish();
                                } else {
                                    isSaved = false;
                                    invalidateOptionsMenu();
                                }
                            }
                        });

            }
        }

        // The toggle is passed to the superclass too, so the superclass's return value decides the
        // result for every item.
        return super.onOptionsItemSelected(item);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 0 is taken to be the toggle from menu_training. Its icon and title show what the
        // next tap does: remove when saved, add when not.
        if (isSaved) {
            menu.getItem(0).setIcon(R.drawable.delete_training_selector);
            menu.getItem(0).setTitle("- Speichern");

        } else {
            menu.getItem(0).setIcon(R.drawable.add_training_selector);
            menu.getItem(0).setTitle("+ Speichern");
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
