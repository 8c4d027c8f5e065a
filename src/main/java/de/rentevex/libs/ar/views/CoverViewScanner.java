/*
 * Compact cover view for the scanner screen that also serves as the view half of a
 * DownloadPresenter. Clicks arrive through an RxAndroid click observable bound to this view, and
 * only the start and delete states act on them. Start checks connectivity, asks the presenter to
 * download, and switches to the progress layout at once. A ready download is not shown here:
 * switchToReadyView hands control back through readyBack(), and the update and delete views are
 * left empty. setPresenter must be called before any click or detach, because both use the
 * presenter directly.
 */
package de.rentevex.libs.ar.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.downloader.DownloadPresenter;
import de.rentevex.libs.ar.downloader.IDownloadView;
import de.rentevex.libs.base.utils.NetUtils;
import de.rentevex.libs.base.views.DonutProgress;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

import rx.android.view.ViewObservable;

public class CoverViewScanner extends LinearLayout implements IDownloadView {

    private final TextView mCoverTitle;
    private final TextView mCoverSize;
    /**
     * A label that is hidden together with the button while a download runs.
     */
    private final TextView mLoadText;
    private final DonutProgress mProgress;
    private final ImageView mCoverImage;
    private final Button mBtn;

    DownloadPresenter mDownloadPresenter;
    /**
     * The action for the next click; in this class only switchToNormalView writes it, setting it
     * back to start.
     */
    private ClickEvent.DownloadEventType downloadEventType = ClickEvent.DownloadEventType.start;

    public CoverViewScanner(Context context) {
        this(context, null);
    }

    public CoverViewScanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Vertical orientation is set before inflating so the inflated children stack from top to
        // bottom.
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.cover_scanner_layout, this, true);
        mCoverTitle = ButterKnife.findById(this, R.id.cover_title);
        mCoverImage = ButterKnife.findById(this, R.id.cover_image);
        mCoverSize = ButterKnife.findById(this, R.id.cover_size);
        mLoadText = ButterKnife.findById(this, R.id.load_text);
        mProgress = ButterKnife.findById(this, R.id.cover_progress);
        mBtn = ButterKnife.findById(this, R.id.cover_btn);

        // Binding the click stream to this view ties the subscription to the view instead of
        // leaving it open on its own.
        ViewObservable.bindView(this, ViewObservable.clicks(mBtn))
                      .subscribe(onClickEvent -> {
                          switch (getState()) {
                              case start:
                                  if (NetUtils.hasConnectivity(getContext(), true)) {
                                      mDownloadPresenter.startDownload();
                                      // The progress layout is shown right away rather than
                                      // waiting for a presenter callback.
                                      switchToDownloadView();
                                  } else {
                                      // The context may be a wrapper around the Activity, so the
                                      // chain is searched; if no Activity is found, the alert is
                                      // skipped.
                                      Activity activity = scanForActivity(getContext());
                                      if (activity != null) {
                                          Crouton.makeText(activity, "Keine Verbindung zum Internet!", Style.ALERT)
                                                 .show();
                                      }
                                  }
                                  break;
                              case delete:
                                  mDownloadPresenter.deleteDownload();
                                  break;
                          }
                      });
    }

    /**
     * Follows getBaseContext() through ContextWrapper layers until it reaches an Activity, for
     * example one step for a theme wrapper around an Activity; it returns null for a null context
     * or for a non-wrapper that is not an Activity.
     */
    private Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public ClickEvent.DownloadEventType getState() {
        return downloadEventType;
    }

    @Override
    public void setTitle(String title) {
        mCoverTitle.setText(title);
    }

    @Override
    public void setSize(String size) {
        // Unlike the main cover view, the size is shown as given, with no prefix.
        mCoverSize.setText(size);
    }

    @Override
    public void setImage(File imagePath) {
        Picasso.with(getContext())
               .load(imagePath)
               .resize(getResources().getDimensionPixelSize(R.dimen.cover_scanner_width), 0)
               .tag(getContext())
               .into(mCoverImage);
    }


    @Override
    public void switchToNormalView() {
        downloadEventType = ClickEvent.DownloadEventType.start;
        mProgress.setVisibility(GONE);
        mCoverSize.setVisibility(VISIBLE);
        mBtn.setVisibility(VISIBLE);
        mLoadText.setVisibility(VISIBLE);
    }

    @Override
    public void switchToDownloadView() {
        // Everything except the progress ring is hidden, so the user cannot click during the
        // download.
        mProgress.setVisibility(VISIBLE);
        mCoverSize.setVisibility(GONE);
        mBtn.setVisibility(GONE);
        mLoadText.setVisibility(GONE);
    }


    @Override
    public void switchToReadyView() {
        // This view has no ready layout; the presenter is told to go back instead.
        mDownloadPresenter.readyBack();
    }

    @Override
    public void switchUpdateView() {
    }

    @Override
    public void switchToDeleteView() {

    }

    @Override
    public void resetProgress() {
        mProgress.setProgress(0);
    }

    @Override
    public void showProgressDownload(int progress) {
        mProgress.setProgress(progress);
    }

    @Override
    public void switchToUpdateDownloadView() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view is detached from the presenter first, and the presenter is then cleared.
        mDownloadPresenter.detachView(true);
        mDownloadPresenter.clear();
    }

    @Override
    public void setPresenter(DownloadPresenter downloadPresenter) {
        this.mDownloadPresenter = downloadPresenter;
        // attachView runs before initial() so that the view is already registered when the
        // presenter starts its work.
        mDownloadPresenter.attachView(this);
        mDownloadPresenter.initial();
    }

    public static class ReadyEvent {
    }
}
