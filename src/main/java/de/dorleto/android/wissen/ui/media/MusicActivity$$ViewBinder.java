/*
 * Binds MusicActivity's views by id: bind() looks up each required view, casts it to the field's
 * type and stores it on the target, and routes clicks on the play/pause view to onPlayPause;
 * unbind() clears the same five fields.
 */
package de.dorleto.android.wissen.ui.media;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.dorleto.android.wissen.R;

public class MusicActivity$$ViewBinder<T extends de.dorleto.android.wissen.ui.media.MusicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so the
    // activity's layout must contain all five views.
    view = finder.findRequiredView(source, R.id.play_pause, "field 'mPlayPause' and method 'onPlayPause'");
    target.mPlayPause = finder.castView(view, R.id.play_pause, "field 'mPlayPause'");
    // The debouncing listener drops a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPause(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end, "field 'mEnd'");
    target.mEnd = finder.castView(view, R.id.end, "field 'mEnd'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekBar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.bgImage, "field 'mBgImage'");
    target.mBgImage = finder.castView(view, R.id.bgImage, "field 'mBgImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.mPlayPause = null;
    target.mEnd = null;
    target.mSeekBar = null;
    target.mBgImage = null;
    target.title = null;
  }
}
