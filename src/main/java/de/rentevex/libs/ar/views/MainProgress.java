/*
 * Wraps a NumberProgressBar in a layout that can be shown, hidden and fed download progress. The
 * first progress update after close() makes it visible again.
 */
package de.rentevex.libs.ar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;

import de.rentevex.libs.ar.R;

public class MainProgress extends LinearLayout {

    private final NumberProgressBar mProgress;

    public MainProgress(Context context) {
        this(context, null);
    }

    public MainProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.main_progress_bar, this);

        mProgress = (NumberProgressBar) findViewById(R.id.progress_bar);
    }



    public void show() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }

    public void downloadProgress(int progress) {
        // Only GONE is checked, so a view set to INVISIBLE elsewhere stays invisible while its
        // progress still updates.
        if (getVisibility() == GONE) show();

        mProgress.setProgress(progress);
    }

}
