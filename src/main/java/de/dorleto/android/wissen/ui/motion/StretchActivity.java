/*
 * Lists the stretching exercises of the edition passed in the intent and opens
 * MotionDetailActivity for a tapped one. onCreate builds the header and list, then reads
 * Config/stretching.json below the folder getArBaseFile resolves for mEdition. It parses the file
 * as a Training with a fresh Gson and either fills the adapter or shows the empty view. The file
 * is read once per onCreate, on the thread that runs it.
 */
package de.dorleto.android.wissen.ui.motion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.Training;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.dorleto.android.wissen.ui.recipe.ContentModule;
import de.dorleto.android.wissen.viewholder.TipsViewHolder;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.adapter.SimpleAdapter;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The stretching exercises of an edition (Config/stretching.json, shaped like the training plan);
 * an exercise opens its detail.
 */
public class StretchActivity extends BaseToolbarActivity {

    @Inject
    ExternalStorageHelper mExternalStorageHelper;
    @Inject
    WissenData mWissenData;

    private String mEdition;

    /**
     * The edition must be a name getArBaseFile can resolve, since onCreate reads its
     * Config/stretching.json.
     */
    public static Intent newIntent(Context context, String edition, boolean isFromFavorite) {
        Intent intent = new Intent(context, StretchActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(v -> finish());
        ((HeaderLayout) findViewById(R.id.content_header)).setHeaderText(R.string.header_stretching);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SimpleAdapter<Training.Unit> adapter = new SimpleAdapter<>(R.layout.item_keypad_selected, TipsViewHolder.class);
        // The listener hands over an untyped item, so it is cast back to the unit type the adapter
        // holds; name and file go on unchanged to the detail screen.
        adapter.setOnItemClickListener((a, view, data, position) -> {
            Training.Unit unit = (Training.Unit) data;
            startActivity(MotionDetailActivity.newIntent(this, unit.name, unit.file));
        });
        recyclerView.setAdapter(adapter);

        File file = new File(mExternalStorageHelper.getArBaseFile(mEdition), "Config/stretching.json");
        Training stretching = null;
        // The reader is closed on every path. A missing file or malformed JSON is logged and
        // leaves stretching null.
        try (Reader reader = new FileReader(file)) {
            stretching = new Gson().fromJson(reader, Training.class);
        } catch (Exception e) {
            Timber.e(e, "Stretching of %s could not be read", mEdition);
        }
        // Three cases count as empty: no parsed object, no units field, or an empty list. For
        // example, a file with an empty units array shows the empty view over an empty list.
        boolean empty = stretching == null || stretching.units == null || stretching.units.isEmpty();
        if (!empty) {
            adapter.addAll(stretching.units);
        }
        // Set in both directions, so the empty view's visibility never depends on its layout
        // default.
        findViewById(R.id.content_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_content_list;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        wissenComponent.plus(new ContentModule()).inject(this);
    }

    @Override
    public void handleExtras(Bundle extras) {
        mEdition = extras.getString("edition");
    }
}
