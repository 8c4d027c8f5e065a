// Stand-in for the DiscreteSeekBar library (not served by any registry here): a seek bar over the
// whole numbers min..max, drawn by a framework SeekBar inside, that reports its changes and the
// user's touches to an OnProgressChangeListener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class DiscreteSeekBar extends FrameLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final SeekBar seekBar;
    private OnProgressChangeListener listener;
    private int min = 0;
    private int max = 100;
    private int progress = 0;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    setValue(min + value, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
        updateSeekBar();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the value, kept within min..max. */
    public void setProgress(int progress) {
        setValue(progress, false);
    }

    /** Sets the largest value; min is lowered to it if it was larger. */
    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        setValue(progress, false);
    }

    /** Sets the smallest value; max is raised to it if it was smaller. */
    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        setValue(progress, false);
    }

    private void setValue(int value, boolean fromUser) {
        int clamped = Math.max(min, Math.min(max, value));
        boolean changed = clamped != progress;
        progress = clamped;
        updateSeekBar();
        if (changed && listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    private void updateSeekBar() {
        seekBar.setMax(max - min);
        seekBar.setProgress(progress - min);
    }
}
