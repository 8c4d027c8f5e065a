/*
 * Sliding bottom panel that shows the available editions in a horizontal list and lets the user
 * switch the loaded edition. On attach it asks its presenter for the Updater list. setData marks
 * the item whose edition matches the stored preference, fills the adapter and shows that item's
 * cover and name. Tapping another item while the host is not showing its loader stores the new
 * edition, updates the cover and asks the host listener to reload. The expand button switches the
 * panel state, and slide callbacks keep the button's checked state and label in step with the
 * panel's position.
 */
package de.dorleto.android.wissen.panel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Iterables;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import de.dorleto.android.wissen.App;
import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.model.Updater;
import de.rentevex.libs.ar.viewholder.EditionHolder;
import de.rentevex.libs.base.adapter.SimpleAdapter;
import de.rentevex.libs.base.views.ExpandMoreLessButton;

import java.io.File;
import java.util.List;

public class PanelLayout extends MvpPanelLayout<PanelView, PanelPresenter> implements SlidingUpPanelLayout.PanelSlideListener, PanelView {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SimpleAdapter<Updater> editionAdapter;
    private ExpandMoreLessButton expandMoreLessButton;
    private ImageView selectedCoverImage;

    private TextView editionTextView;


    public PanelLayout(Context context) {
        super(context);
        init();
    }

    public PanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Dragging does not move the panel; the expand button wired in onFinishInflate sets its
        // state instead.
        setTouchEnabled(false);

        // This is created on the constructor path because onFinishInflate, which runs later,
        // attaches it to the RecyclerView.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setPanelSlideListener(this);

        editionAdapter = new SimpleAdapter<>(R.layout.list_item_edition, EditionHolder.class);
        // Taps on the edition that is already loaded, and taps while the host shows its loader,
        // are ignored. mArListener must be set before the first tap.
        editionAdapter.setOnItemClickListener((adapter, view, item, position) -> {
            Updater updater = (Updater) item;
            if (!updater.getEdition().equals(presenter.getLoadedEdition().get())
                    && !mArListener.isShowLoader()) {
                editionTextView.setText(updater.getName());
                setSelectedCover(updater.getImage(), updater.getName());
                // The preference is written before the listener reloads and before the flags are
                // recomputed, so both see the new value. For example, with "A" stored and a tap on
                // "B", B gains the selected flag and A loses it.
                presenter.getLoadedEdition().set(updater.getEdition());
                mArListener.loadDataFromMain();
                selectedCover(adapter.getAll());
                // Uses a full refresh because any item's selection flag may have changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the cover from imagepath appended directly to "ar/cover" under the app's external
     * files directory. A width of 0 lets Picasso keep the aspect ratio at the fixed dimension
     * height.
     */
    public void setSelectedCover(String imagepath, String title){
        editionTextView.setText(title);
        Picasso.with(getContext())
                .load(new File(getContext().getExternalFilesDir(null), "ar/cover" + imagepath))
                .resize(0, getResources().getDimensionPixelSize(R.dimen.cover_scanner_selected_height))
                .into(selectedCoverImage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests the covers each time the view is attached; the list arrives later through
        // setData.
        loadData(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so they are looked up here rather than in init.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        expandMoreLessButton = (ExpandMoreLessButton) findViewById(R.id.expand_more);
        selectedCoverImage = (ImageView) findViewById(R.id.selected_cover);
        editionTextView = (TextView) findViewById(R.id.edition);
        // Any state other than EXPANDED, including anchored or hidden, expands the panel; only
        // EXPANDED collapses it.
        expandMoreLessButton.setOnClickListener(v -> {
            if(getPanelState() != PanelState.EXPANDED){
                setPanelState(PanelState.EXPANDED);
            } else {
                setPanelState(PanelState.COLLAPSED);
            }
        });
    }

    @Override
    public PanelPresenter createPresenter() {
        // Each call builds a new PanelComponent from the application component and takes its
        // presenter.
        return App.get(getContext()).component().plus(new PanelModule()).presenter();
    }

    public void updateUi(Updater updater) {
        // When no entry matches the stored edition, only the label falls back to "Ausgabe"; the
        // previous cover image stays.
        if (updater == null){
            editionTextView.setText("Ausgabe");
         } else {
            setSelectedCover(updater.getImage(), updater.getName());
        }
    }

    /**
     * The loading, content and error callbacks are empty, so a failed load leaves the panel as it
     * was.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {

    }

    @Override
    public void setData(List<Updater> data) {
        editionAdapter.clear();
        // Flags are set before the items are added, and then the adapter is reattached so every
        // item is rebound.
        editionAdapter.addAll(selectedCover(data));
        recyclerView.setAdapter(editionAdapter);
        // Iterables.find returns the null default when the list is empty or nothing matches, which
        // updateUi turns into the fallback label.
        updateUi(Iterables.find(data, updater -> updater.getEdition().equals(presenter.getLoadedEdition()
                .get()), null));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadCovers();
    }

    /**
     * Sets the flag in place on each item whose edition equals the stored one, so duplicates of
     * that edition are all marked, and clears the flag on the rest. It returns the same list, not
     * a copy.
     */
    private List<Updater> selectedCover(List<Updater> data) {
        for (Updater updater : data){
            updater.isSelected = updater.getEdition().equals(
                    presenter.getLoadedEdition().get());
        }
        return data;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Below an offset of 0.2 the button ends unchecked with the "Ausgabe wechseln" label; from
        // 0.2 up it ends checked with "Menü schließen". Checking the state first limits toggling
        // to the frame that crosses the threshold. For example, at 0.5 while unchecked it toggles
        // once, and later frames skip.
        if (slideOffset < 0.2) {
            if (expandMoreLessButton.isChecked()){
                expandMoreLessButton.toggle();
                expandMoreLessButton.setText("Ausgabe wechseln");
            }
        } else if (!expandMoreLessButton.isChecked()){
            expandMoreLessButton.setText("Menü schließen");
            expandMoreLessButton.toggle();
        }
    }

    /**
     * These state callbacks do nothing; the button follows onPanelSlide instead.
     */
    @Override
    public void onPanelCollapsed(View panel) {

    }

    @Override
    public void onPanelExpanded(View panel) {

    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    @Override
    public void onPanelHidden(View panel) {

    }

    /**
     * Host callbacks used by the item click handler; the field is null until setListener is
     * called.
     */
    private ArListener mArListener;

    public void setListener(ArListener listener){
        mArListener = listener;
    }


}
