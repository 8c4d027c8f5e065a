/*
 * Full-screen player that shows a track's title, a play/pause toggle and a seek bar with a
 * remaining-time label, and hands every playback action to a MusicPresenter. The presenter pushes
 * state back through the MusicView methods, and the activity only draws it. Views are bound in
 * onCreate, before any presenter callback touches them.
 */
package de.dorleto.android.wissen.ui.media;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.ar.ArModule;
import de.dorleto.android.wissen.utils.Utils;

import timber.log.Timber;

public class MusicActivity extends MvpActivity<MusicView, MusicPresenter> implements
    MusicView {

  private Drawable mPauseDrawable;
  private Drawable mPlayDrawable;


  @Bind(R.id.end) TextView mEnd;
  @Bind(R.id.seekBar) SeekBar mSeekBar;
  @Bind(R.id.bgImage) ImageView mBgImage;
  @Bind(R.id.play_pause) ImageView mPlayPause;
  @Bind(R.id.title) TextView title;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_music_player);
    // Binding must follow setContentView, since the binder looks up the views in the inflated
    // layout.
    ButterKnife.bind(this);
    mPauseDrawable =
        ContextCompat.getDrawable(this, R.drawable.ic_pause_black_36dp);
    mPlayDrawable =
        ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_black_36dp);
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also fires on programmatic setProgress from the presenter's ticks, so the label
        // follows playback; with a duration of 180000 ms and progress of 60000 the label formats
        // 120000 ms.
        int duration = getPresenter().getDuration();
        int remaining = duration - progress;
        mEnd.setText(Utils.formatMillis(remaining));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Seek to the released position, then restart polling so the bar resumes from there.
        getPresenter().updateProgress(seekBar.getProgress());
        getPresenter().scheduleSeekbarUpdate();
      }


    });
  }

  @OnClick(R.id.play_pause) public void onPlayPause(View v) {
    getPresenter().playPause();
  }

  @Override
  public MusicPresenter createPresenter() {
    // Builds a presenter through a subcomponent created with a new ArModule, so each call gets a
    // fresh presenter.
    return App.get(this)
        .component()
        .plus(new ArModule())
        .createPresenter();
  }

  @Override
  public void setSeekBarProgress(int progress) {
    mSeekBar.setProgress(progress);
  }

  @Override
  public void updateMediaDescription(MediaDescriptionCompat description) {
    if (description == null) {
      return;
    }
    Timber.d("updateMediaDescription called ");
    title.setText(description.getTitle());
  }

  @Override
  public void setPlayable() {
    mPlayPause.setImageDrawable(mPlayDrawable);
  }

  @Override
  public void setPausable() {
    mPlayPause.setImageDrawable(mPauseDrawable);
  }

  @Override
  public void setMaxSeekbar(int duration) {
    mSeekBar.setMax(duration);
  }

  @Override
  public boolean isFirstRun() {
    // Always false, so the presenter never autoplays on connect for this activity, and setFirstRun
    // is ignored.
    return false;
  }

  @Override
  public void setFirstRun(boolean firstRun) {

  }
}
