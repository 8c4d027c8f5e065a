/*
 * Lists the units of one edition's training plan under a header, for subclasses that supply the
 * header text, adapter and empty state. onCreate sets up the header from getHeaderText and a list
 * that shows getAdapter's adapter, with pull-to-refresh turned off. loadTraining parses the plan
 * file with Gson into mTraining and refills the adapter field. It needs mEdition and that field
 * set by the subclass before it runs, and it falls back to showEmpty.
 */
package de.dorleto.android.wissen.ui.motion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.inkapplications.preferences.LongPreference;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.alarm.TrainingAlarmBuilder;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.Training;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.dorleto.android.wissen.ui.recipe.ContentModule;
import de.dorleto.android.wissen.views.SuperRecyclerView;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.adapter.SimpleAdapter;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A header above the units of the edition's training plan (Config/training.json). mTraining stays
 * null while the plan could not be read.
 */
public abstract class BaseTrainingActivity extends BaseToolbarActivity {

    @Inject
    ExternalStorageHelper mExternalStorageHelper;
    @Inject
    WissenData mWissenData;
    @Inject
    Gson mGson;
    /**
     * The day the saved training started, in millis; 0 while no training is saved.
     */
    @Inject
    LongPreference startDatePreference;
    @Inject
    TrainingAlarmBuilder mTrainingAlarmBuilder;

    protected SuperRecyclerView mSuperRecyclerView;
    protected SimpleAdapter<Training.Unit> adapter;
    protected String mEdition;
    protected Training mTraining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HeaderLayout) findViewById(R.id.training_header)).setHeaderText(getHeaderText());
        mSuperRecyclerView = (SuperRecyclerView) findViewById(R.id.training_list);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The plan is a local file: there is nothing to pull.
        mSuperRecyclerView.getRefreshLayout().setEnabled(false);
        mSuperRecyclerView.setAdapter(getAdapter());
    }

    /**
     * Reads the plan of mEdition and shows its units, or the empty state.
     */
    protected void loadTraining() {
        // Cleared first so a failed or partial read never leaves the previous plan in place,
        // because a throwing fromJson assigns nothing.
        mTraining = null;
        // try-with-resources closes the reader on every path. The catch takes a missing file as
        // well as malformed JSON, logs it with the edition and leaves mTraining null.
        try (Reader reader = new FileReader(new File(mExternalStorageHelper.getArBaseFile(mEdition), "Config/training.json"))) {
            mTraining = mGson.fromJson(reader, Training.class);
        } catch (Exception e) {
            Timber.e(e, "Training of %s could not be read", mEdition);
        }
        // A plan whose JSON has no units is treated like an unreadable one, so later code may rely
        // on mTraining.units being non-null whenever mTraining is set.
        if (mTraining != null && mTraining.units == null) {
            mTraining = null;
        }
        // Cleared before refilling so a second call does not append to the old units; adapter must
        // already be non-null here.
        adapter.clear();
        if (mTraining != null) {
            adapter.addAll(mTraining.units);
        }
        // Checks the count rather than mTraining, so a plan with an empty units list also shows
        // the empty state.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_training_list;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        wissenComponent.plus(new ContentModule()).inject(this);
    }

    protected abstract int getHeaderText();

    protected abstract RecyclerView.Adapter getAdapter();

    /**
     * Shows the empty state.
     */
    protected abstract void showEmpty();
}
