package de.dorleto.android.wissen.ui.recipe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * A list of recipes or saved entries: the rows are loaded again on every resume, so entries
 * removed on a screen opened from the list are gone on return. An empty list shows its notice.
 */
public abstract class BaseRecipeActivity extends BaseToolbarActivity implements AbsViewHolderAdapter.OnItemClickListener {

    @Inject
    protected WissenData mWissenData;

    /**
     * The "id" extra: a category or a meal time, depending on the screen.
     */
    protected String mId;

    /**
     * Set in onCreate; showItems uses it, and onResume, which runs after onCreate, is where
     * loading starts.
     */
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(v -> finish());
        ((HeaderLayout) findViewById(R.id.content_header)).setHeaderText(getHeaderText());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called only once: subclasses keep the returned adapter in a field for loadData, so a
        // second call would point that field at an adapter not shown in the list.
        AbsViewHolderAdapter adapter = getAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        mEmptyView = findViewById(R.id.content_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here is what drops entries removed on a screen opened from this list.
        loadData();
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
        // getString gives null when the extra is missing.
        mId = extras.getString("id");
    }

    /**
     * Clearing first keeps rows from piling up on each resume; items must not be null, since
     * isEmpty is called on it.
     */
    protected <T> void showItems(SimpleAdapter<T> adapter, List<T> items) {
        adapter.clear();
        adapter.addAll(items);
        mEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected abstract int getHeaderText();

    protected abstract AbsViewHolderAdapter getAdapter();

    /**
     * Reads the rows and hands them to showItems.
     */
    protected abstract void loadData();
}
