/*
 * Plays a video whose file path arrives as an intent extra: newIntent stores the path,
 * handleExtras reads it back into mPath, and onCreate hands it to a VideoView and starts playback
 * at once.
 */
package de.dorleto.android.wissen.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseActivity;

/**
 * Plays one local video file full screen, with the platform's media controls.
 */
public class VideoActivity extends BaseActivity {

    private static final String EXTRA_PATH = "path";

    private String mPath;

    public static Intent newIntent(Context context, String path) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // mPath is set only by handleExtras; if that has not run before this line, the path is
        // null.
        videoView.setVideoPath(mPath);
        videoView.start();
    }

    @Override
    public void handleExtras(Bundle extras) {
        mPath = extras.getString(EXTRA_PATH);
    }

    /**
     * Left empty: this screen takes nothing from the component.
     */
    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
    }
}
