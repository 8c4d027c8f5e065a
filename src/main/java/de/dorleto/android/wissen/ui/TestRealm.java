/*
 * Builds a plain-text dump of five data sources into one StringBuilder and shows it in
 * test_realm_text. Each section is a header with the table name and row count, followed by one
 * Gson JSON line per row. The updater, steps and session sections are appended from Observable
 * callbacks. The two matrix sections are gathered by querying their table once per enum value and
 * joining the results. mGson and mWissenData come from component.inject in onCreateComponent and
 * are read in onCreate.
 */
package de.dorleto.android.wissen.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;

import javax.inject.Inject;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.Favorite;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.ar.model.RecipeMatrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Debug screen: lists what the app's database holds, one JSON line per row. updater lists the
 * downloaded editions, moduleMatrix the saved modules, recipeMatrix the saved recipes; steps shows
 * the daily totals of the last month and session the total of the last week.
 */
public class TestRealm extends FloatingActivity {

    /**
     * Both fields are assigned directly by TestRealm_MembersInjector, so they must stay
     * non-private and non-final.
     */
    @Inject Gson mGson;
    @Inject WissenData mWissenData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();

        // One builder is shared by every section, so the sections appear in the order they are
        // appended.
        final StringBuilder text = new StringBuilder();

        mWissenData.getUpdaterData().getAllUpdaterObservable()
                   .subscribe(rows -> appendRows(text, "updater", rows));

        // Rows are collected per Module value, so a row whose action matches no Module value is
        // not listed. The header count is the sum over all values: 3 BMI rows plus 1 training row
        // read "moduleMatrix (4)".
        final List<ModuleMatrix> modules = new ArrayList<>();
        for (Module module : Module.values()) {
            modules.addAll(mWissenData.getModuleMatrixData().getForFieldValue(ModuleMatrix.columnAction, module.getValue()));
        }
        appendRows(text, "moduleMatrix", modules);

        final List<RecipeMatrix> recipes = new ArrayList<>();
        // Same per-value gathering as the module table, here keyed by the Favorite values.
        for (Favorite favorite : Favorite.values()) {
            recipes.addAll(mWissenData.getRecipeMatrixData().getForFieldValue(RecipeMatrix.columnAction, favorite.getValue()));
        }
        appendRows(text, "recipeMatrix", recipes);

        mWissenData.getStepsData().getStepsMonth()
                   .subscribe(rows -> appendRows(text, "steps", rows));

        // A null session becomes an empty list, so the header still reads "session (0)". Otherwise
        // the single object forms a one-element list.
        mWissenData.getSessionData().getSessionWeek()
                   .subscribe(session -> appendRows(text, "session",
                           session == null ? Collections.emptyList() : Collections.singletonList(session)));

        ((TextView) findViewById(R.id.test_realm_text)).setText(text);
    }

    /**
     * A null list (a failed query) counts as no rows.
     */
    private void appendRows(StringBuilder text, String table, List<?> rows) {
        // With a count of 0 the loop never calls rows.get, so a null list is never dereferenced. A
        // list of 2 rows gives "steps (2)" followed by two JSON lines.
        final int count = rows == null ? 0 : rows.size();
        text.append(table).append(" (").append(count).append(")\n");
        for (int i = 0; i < count; i++) {
            text.append(mGson.toJson(rows.get(i))).append('\n');
        }
        // A blank line separates this section from the next.
        text.append('\n');
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_test_realm;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
        // Fills mGson and mWissenData through the generated TestRealm_MembersInjector.
        component.inject(this);
    }
}
