/*
 * Binds MusicPanel's views using the library's R ids: the separate play and pause views both route
 * clicks to onPlayPause, and the end label and seek bar are cast to their field types. unbind()
 * nulls the four fields so the panel no longer holds the views.
 */
package de.dorleto.android.wissen.ui.media;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.rentevex.libs.ar.R;

public class MusicPanel$$ViewBinder<T extends de.dorleto.android.wissen.ui.media.MusicPanel> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any missing id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.play_media, "field 'mPlayMedia' and method 'onPlayPause'");
    // mPlayMedia and mPauseMedia are plain View fields, so no cast is needed.
    target.mPlayMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPause(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pause, "field 'mPauseMedia' and method 'onPlayPause'");
    target.mPauseMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPause(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end, "field 'mEnd'");
    target.mEnd = finder.castView(view, R.id.end, "field 'mEnd'");
    view = finder.findRequiredView(source, R.id.media_seek_bar, "field 'mMediaSeekBar'");
    target.mMediaSeekBar = finder.castView(view, R.id.media_seek_bar, "field 'mMediaSeekBar'");
  }

  @Override
  public void unbind(T target) {
    target.mPlayMedia = null;
    target.mPauseMedia = null;
    target.mEnd = null;
    target.mMediaSeekBar = null;
  }
}
