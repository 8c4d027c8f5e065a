/*
 * Shows one downloadable cover as a title, size, image and a single action button, and acts as the
 * view half of a DownloadPresenter. The presenter drives what is visible by calling the switch
 * methods, and each of those also records which DownloadEventType the button should fire next. The
 * click listener reads that state through getState and calls startDownload, updateDownload or
 * deleteDownload back on the presenter. setPresenter has to run before any click, because the
 * listener calls mDownloadPresenter directly. Once a presenter is set, attach and detach follow
 * the window lifecycle.
 */
package de.rentevex.libs.ar.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.downloader.DownloadPresenter;
import de.rentevex.libs.ar.downloader.IDownloadView;
import de.rentevex.libs.base.utils.NetUtils;
import de.rentevex.libs.base.views.DonutProgress;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

public class CoverView extends LinearLayout implements IDownloadView {

    private final TextView mCoverTitle;
    private final TextView mCoverSize;
    private final DonutProgress mProgress;
    private final ImageView mCoverImage;
    private final Button mBtn;
    private final ProgressBar mDeleteProgress;
    private final ViewGroup mCoverAction;

    /**
     * Package-private and null until setPresenter runs, which is why the window callbacks check it
     * before use.
     */
    DownloadPresenter mDownloadPresenter;
    /**
     * Read from the CoverView XML attributes and null when an attribute is not set, in which case
     * the button keeps whatever background it already has.
     */
    private final Drawable baseBtnBgDrawable, deletBtnBgDrawable;
    /**
     * The action the next button click performs; it starts at start so a fresh view offers a
     * download.
     */
    private ClickEvent.DownloadEventType downloadEventType = ClickEvent.DownloadEventType.start;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both drawables must be read before recycle(), because the TypedArray is released after
        // that call.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoverView);
        baseBtnBgDrawable = ta.getDrawable(R.styleable.CoverView_cover_btn_base);
        deletBtnBgDrawable = ta.getDrawable(R.styleable.CoverView_cover_btn_delete);
        ta.recycle();

        // Inflating with this as root adds the layout's children to this view, so the following
        // findViewById calls can find them.
        LayoutInflater.from(context).inflate(R.layout.cover_layout, this);
        mCoverTitle = (TextView) findViewById(R.id.cover_title);
        mCoverImage = (ImageView) findViewById(R.id.cover_image);
        mCoverSize = (TextView) findViewById(R.id.cover_size);
        mProgress = (DonutProgress) findViewById(R.id.cover_progress);
        mBtn = (Button) findViewById(R.id.cover_btn);
        mCoverAction = (ViewGroup) findViewById(R.id.cover_action);
        mDeleteProgress = (ProgressBar) findViewById(R.id.progress_view);

        mBtn.setOnClickListener(view1 -> {
            switch (getState()) {
                case update:
                    // Start and update both need connectivity; without it an alert is shown on the
                    // host, and getContext() has to be an Activity for the cast to succeed.
                    if (NetUtils.hasConnectivity(getContext(), true)) {
                        mDownloadPresenter.updateDownload();
                    } else {
                        Activity activity = (Activity) getContext();
                        Crouton.makeText(activity, "Keine Verbindung zum Internet!", Style.ALERT)
                               .show();
                    }
                    break;
                case start:
                    if (NetUtils.hasConnectivity(getContext(), true)) {
                        mDownloadPresenter.startDownload();
                    } else {
                        Activity activity = (Activity) getContext();
                        Crouton.makeText(activity, "Keine Verbindung zum Internet!", Style.ALERT)
                               .show();
                    }
                    break;
                // Deleting a local download needs no network check.
                case delete:
                    mDownloadPresenter.deleteDownload();
                    break;
            }
        });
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
        // The size string is shown after a fixed prefix, so "12 MB" becomes "Download: 12 MB".
        mCoverSize.setText(String.format("Download: %s", size));
    }

    @Override
    public void setImage(File imagePath) {
        // The width comes from a dimension and the height passed is 0; the request is tagged with
        // the context so it can be grouped with other requests from that screen.
        Picasso.with(getContext())
               .load(imagePath)
               .resize(getResources().getDimensionPixelSize(R.dimen.edition_cover_width), 0)
               .tag(getContext())
               .into(mCoverImage);
    }


    @Override
    public void switchToNormalView() {
        // Returns the button to its download offer, greys the cover, hides both progress
        // indicators and shows the action area.
        mBtn.setText("Laden");
        if (baseBtnBgDrawable != null) {
            mBtn.setBackground(baseBtnBgDrawable);
        }
        setLocked();
        downloadEventType = ClickEvent.DownloadEventType.start;
        mProgress.setVisibility(GONE);
        mBtn.setVisibility(VISIBLE);
        mDeleteProgress.setVisibility(GONE);
        mCoverAction.setVisibility(VISIBLE);
    }

    @Override
    public void switchToDownloadView() {
        // The state is set to start while the action area is hidden, so the button does nothing
        // visible until another switch shows it again.
        downloadEventType = ClickEvent.DownloadEventType.start;
        setLocked();
        mProgress.setVisibility(VISIBLE);
        mCoverAction.setVisibility(GONE);
    }

    public void setLocked() {

        // A saturation of 0 turns the cover into greyscale, and an alpha of 170 out of 255 leaves
        // it about two thirds opaque.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);  //Remove colour

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        mCoverImage.setColorFilter(filter);
        mCoverImage.setImageAlpha(170);
    }

    public void setUnlocked() {
        // Clearing the filter and setting alpha back to 255 restores the full-colour, fully opaque
        // cover.
        mCoverImage.setColorFilter(null);
        mCoverImage.setImageAlpha(255);
    }

    @Override
    public void switchToReadyView() {
        // A finished download gets the full-colour cover and the delete label and background, and
        // the next click deletes it.
        mProgress.setVisibility(GONE);
        mCoverAction.setVisibility(VISIBLE);
        setUnlocked();
        mBtn.setText("L\u00f6schen");
        if (deletBtnBgDrawable != null) {
            mBtn.setBackground(deletBtnBgDrawable);
        }
        downloadEventType = ClickEvent.DownloadEventType.delete;
    }

    @Override
    public void switchToDeleteView() {
        // The button is swapped for the delete spinner so it cannot be clicked again while
        // deletion runs.
        mProgress.setVisibility(GONE);
        mCoverAction.setVisibility(VISIBLE);
        mDeleteProgress.setVisibility(VISIBLE);
        mBtn.setVisibility(GONE);
        downloadEventType = ClickEvent.DownloadEventType.delete;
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
        // Same layout as the download view, but the state records update.
        downloadEventType = ClickEvent.DownloadEventType.update;
        mProgress.setVisibility(VISIBLE);
        mCoverAction.setVisibility(GONE);
    }

    /**
     * Called when the view is attached to a window.
     *
     * @see #onDetachedFromWindow()
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the view again after a reattach, but only once a presenter has been set.
        if (mDownloadPresenter != null) {
            mDownloadPresenter.attachView(this);
        }
    }

    /**
     * This is called when the view is detached from a window.
     *
     * @see #onAttachedToWindow()
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDownloadPresenter != null) {
            mDownloadPresenter.detachView(true);
        }
    }

    @Override
    public void setPresenter(DownloadPresenter downloadPresenter) {
        // attachView runs before initial() so that the view is already registered when the
        // presenter starts its work.
        this.mDownloadPresenter = downloadPresenter;
        mDownloadPresenter.attachView(this);
        mDownloadPresenter.initial();
    }

    @Override
    public void switchUpdateView() {
        // Offers an update in full colour; the next click goes to updateDownload.
        mBtn.setText("Update laden");
        if (baseBtnBgDrawable != null) {
            mBtn.setBackground(baseBtnBgDrawable);
        }
        setUnlocked();
        downloadEventType = ClickEvent.DownloadEventType.update;
        mProgress.setVisibility(GONE);
        mCoverAction.setVisibility(VISIBLE);
        mDeleteProgress.setVisibility(GONE);
    }
}
