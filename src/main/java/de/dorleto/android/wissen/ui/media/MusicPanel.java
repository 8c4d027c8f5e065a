/*
 * A compact media controller embedded in a layout: it inflates its own panel, shows either a play
 * or a pause button, and has a seek bar whose label shows the remaining time. A host calls setData
 * with the track. The presenter then connects to the playback service and, because firstRun starts
 * true, starts playback once and clears the flag. stop and reset forward directly to the
 * presenter.
 */
package de.dorleto.android.wissen.ui.media;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.layout.MvpLinearLayout;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.ui.ar.ArModule;
import de.dorleto.android.wissen.utils.Utils;
import de.rentevex.libs.ar.R;

import icepick.Icepick;

public class MusicPanel extends MvpLinearLayout<MusicView, MusicPresenter> implements MusicView {
  /**
   * Read by the presenter after connecting; true means autoplay once, after which the presenter
   * sets it to false.
   */
  boolean firstRun = true;
  @Bind(R.id.end) TextView mEnd;
  @Bind({ R.id.play_media }) View mPlayMedia;
  @Bind(R.id.pause) View mPauseMedia;
  @Bind(R.id.media_seek_bar) SeekBar mMediaSeekBar;

  public MusicPanel(Context context) {
    super(context);
    init();
  }

  public MusicPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MusicPanel(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // Inflating into this layout must come before binding, since the binder looks up the panel's
    // children.
    inflate(getContext(), R.layout.media_panel, this);
    ButterKnife.bind(this);
  }

  @Override public Parcelable onSaveInstanceState() {
    // State is wrapped by Icepick on save and unwrapped before super on restore; the two must stay
    // symmetric.
    return Icepick.saveInstanceState(this, super.onSaveInstanceState());
  }

  @Override public void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Installed on each attach; setOnSeekBarChangeListener replaces any earlier listener, so
    // re-attaching does not stack them.
    mMediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int duration = getPresenter().getDuration();
        // Remaining time is the duration minus the position in ms; for example, 200000 - 50000
        // gives 150000 for the end label.
        int remaining = duration - progress;
        mEnd.setText(Utils.formatMillis(remaining));
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        getPresenter().updateProgress(seekBar.getProgress());
        getPresenter().scheduleSeekbarUpdate();
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public MusicPresenter createPresenter() {
    return App.get(getContext()).component().plus(new ArModule()).createPresenter();
  }

  /**
   * Clicks on the play button or the pause button both toggle playback.
   */
  @OnClick({ R.id.play_media, R.id.pause }) public void onPlayPause(View v) {
    getPresenter().playPause();
  }

  @Override
  public void setSeekBarProgress(int progress) {
    mMediaSeekBar.setProgress(progress);
  }

  /**
   * The panel shows no title, so metadata changes are ignored here.
   */
  @Override
  public void updateMediaDescription(MediaDescriptionCompat description) {

  }

  @Override
  public void setPlayable() {
    // Exactly one of the two buttons is visible at a time; GONE also removes the hidden one from
    // the layout.
    if (mPlayMedia != null) {
      mPlayMedia.setVisibility(VISIBLE);
    }
    if (mPauseMedia != null) {
      mPauseMedia.setVisibility(GONE);
    }
  }

  @Override
  public void setPausable() {
    if (mPlayMedia != null) {
      mPlayMedia.setVisibility(GONE);
    }
    if (mPauseMedia != null) {
      mPauseMedia.setVisibility(VISIBLE);
    }
  }

  @Override
  public void setMaxSeekbar(int duration) {
    mMediaSeekBar.setMax(duration);
  }

  /**
   * The metadata is only pushed to the service in onServiceConnected and in reset, so a change
   * made after the service has connected needs reset to take effect.
   */
  public void setData(String source, String title, int duration, String imageUrl) {
    getPresenter().setMetaData(source, title, duration, imageUrl);
  }

  public void stop() {
    getPresenter().stop();
  }

  public void reset() {
    getPresenter().reset();
  }

  @Override
  public boolean isFirstRun() {
    return firstRun;
  }

  @Override
  public void setFirstRun(boolean firstRun) {
    this.firstRun = firstRun;
  }
}
