/*
 * Shows the videos of one playlist read from an edition's storage, with a headline header and a
 * menu toggle that saves or removes the playlist as a favorite. Extras written by newIntent fill
 * the edition, file and headline. onCreate then builds the list, asks the presenter whether the
 * headline is a favorite and loads the playlist. Presenter callbacks fill the list and header and
 * set isSaved, and invalidateOptionsMenu makes onPrepareOptionsMenu redraw the favorite icon.
 * Tapping a video opens VideoActivity with the file's absolute path.
 */
package de.dorleto.android.wissen.ui.playlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.model.PlayList;
import de.dorleto.android.wissen.model.Video;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity;
import de.dorleto.android.wissen.ui.video.VideoActivity;
import de.dorleto.android.wissen.viewholder.PlayListViewHolder;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.adapter.HeaderViewRecyclerAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;
import de.rentevex.libs.base.utils.ToastUtils;

import java.util.List;

public class PlayListActivity extends BaseMvpLceActivity<RecyclerView, PlayListView, PlayListPresenter, PlayList> implements ActivityCallback, PlayListView {

    private String mEdition;
    /**
     * True when the screen was opened from the favorites list. In that case deleting the favorite
     * closes the activity instead of only resetting the icon.
     */
    private boolean mIsFromFavorite;
    private String mFile;
    private SimpleAdapter<Video> adapter;
    private HeaderLayout headerLayout;
    private PlayListComponent component;
    private String mTitle;
    /**
     * Mirrors whether this headline is stored as a favorite. It picks the menu icon and which
     * presenter call a tap on the favorite item makes.
     */
    private boolean isSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xfff0f0f0));
        ButterKnife.bind(this);
        setUpBtn();
        mContentView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter and header must exist before loading, because setData writes into both.
        setAdapter();
        // This call and loadData read mTitle, mEdition and mFile, so handleExtras must have filled
        // them before this point.
        mCompositeSubscription.add(presenter.isInFavorite(mTitle));
        loadData(false);
    }

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void handleExtras(Bundle extras) {
        mEdition = extras.getString("edition");
        mIsFromFavorite = extras.getBoolean("isFromFavorite", false);
        mFile = extras.getString("file");
        mTitle = extras.getString("headline");
    }

    protected void setAdapter() {
        headerLayout = new HeaderLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(params);
        // Starts with an empty array, and the videos arrive later through setAdapter(List).
        adapter = new SimpleAdapter<>(R.layout.item_play_list, PlayListViewHolder.class, new Video[0]);
        HeaderViewRecyclerAdapter wrapper = new HeaderViewRecyclerAdapter(adapter);
        // The playlist headline is shown in this header, which the wrapper places ahead of the
        // video rows.
        wrapper.addHeaderView(headerLayout);
        mContentView.setAdapter(wrapper);
        adapter.setOnItemClickListener((clickedAdapter, view, item, position) -> {
            Video video = (Video) item;
            // The presenter turns the video's file name into an absolute path under the edition's
            // base folder.
            startActivity(VideoActivity.newIntent(PlayListActivity.this, presenter.getVideoUrl(mEdition, video.file)));
        });
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // createPresenter takes its presenter from this component, so this must run before the
        // presenter is created.
        component = wissenComponent.plus(new PlayListModule());

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public PlayListPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    protected String getErrorMessage(Throwable e) {
        return getString(R.string.error_no_playlist);
    }

    @Override
    protected String getErrorTitle(Throwable e) {
        return getString(R.string.playlist);
    }

    public static Intent newIntent(Context context, String edition, boolean isFromFavorite, String file, String title) {
        Intent intent = new Intent(context, PlayListActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        intent.putExtra("file", file);
        intent.putExtra("headline", title);
        return intent;
    }

    public void setHeaderText(String headline) {
        headerLayout.setHeaderText(headline);
    }

    /**
     * Old rows are cleared before the new ones are added, so a reload replaces the list rather
     * than appending to it.
     */
    public void setAdapter(List<Video> videos) {
        adapter.clear(false);
        adapter.addAll(videos);
    }

    @Override
    public void insertFavorite() {
        // The playlist is a favorite now, so the next tap deletes it.
        isSaved = true;
        invalidateOptionsMenu();
        ToastUtils.showShort(this, R.string.addFavorite);
    }

    /**
     * When opened from favorites the screen closes, and otherwise only the icon flips back to the
     * unsaved state.
     */
    @Override
    public void deleteFavorite() {
        ToastUtils.showShort(this, R.string.deleteFavorite);
        if (mIsFromFavorite) {
            finish();
        } else {
            isSaved = false;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void isInFavorite(boolean saved) {
        isSaved = saved;
        invalidateOptionsMenu();
    }

    /**
     * add fav menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // isSaved picks the action: false inserts the favorite and true deletes it.
        if (item.getItemId() == R.id.action_favorite) {
            if (!isSaved) {
                mCompositeSubscription.add(presenter.insertFavorite(mEdition, mFile, mTitle));
            } else {
                mCompositeSubscription.add(presenter.deleteFavorite(mTitle));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 0 is taken to be the favorite entry inflated from R.menu.favorite, and its icon and
        // title follow isSaved.
        if (isSaved) {
            menu.getItem(0).setIcon(R.drawable.ic_favorite_white_24px);
            menu.getItem(0).setTitle("- Speichern");
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_favorite_border_white_24px);
            menu.getItem(0).setTitle("+ Speichern");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * ActivityCallback
     */
    @Override
    public String getEdition() {
        return mEdition;
    }

    /**
     * PlayListView
     */
    @Override
    public void setData(PlayList data) {
        // The videos fill the list and the headline fills the header.
        setAdapter(data.videos);
        setHeaderText(data.headline);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored, and each call reloads the same edition and file.
        presenter.loadPlayList(mEdition, mFile);
    }

}
