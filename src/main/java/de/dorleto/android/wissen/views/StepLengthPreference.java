/*
 * Step-length preference in metres, edited with a seek bar whose progress 0 to 100 maps to 0.50 to
 * 1.50 m in steps of one hundredth. The value lives in mValue. It is loaded from a persisted
 * string, or 0.65 by default, and updated as the seek bar moves. OK stores it as a string rounded
 * to two decimals, and Cancel reloads the stored value.
 */
package de.dorleto.android.wissen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.NumberFormat;

import de.dorleto.android.wissen.R;

public class StepLengthPreference extends SeekBarDialogPreference implements SeekBar.OnSeekBarChangeListener {

    private int mMax = 100;
    private float mValue;
    private SeekBar mSeekBar;
    private TextView mMessageView;
    /**
     * One formatter is shared by all instances, and each constructor sets it to exactly two
     * fraction digits in the default locale.
     */
    private static NumberFormat numberFormat = NumberFormat.getInstance();

    public StepLengthPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
    }

    /**
     * Rounds through a BigDecimal built from the float's exact binary value, then converts back to
     * float.
     */
    public static float round(float d, int decimal, int roundingMode) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(decimal, roundingMode);
        d = bd.floatValue();
        return d;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        mSeekBar = getSeekBar(view);
        // Subtracting 0.5 reverses the mapping in setProgress, so mValue 0.65 becomes 0.15 and
        // then progress 15.
        mSeekBar.setProgress((int) (100 * round(mValue - 0.5f, 3, BigDecimal.ROUND_HALF_UP)));
        mMessageView = getMessageView(view);
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setMax(mMax);
        // Refreshes the message text for the restored value; this has to run after mMessageView is
        // assigned, because setProgress writes to it.
        setProgress((int) (100 * round(mValue - 0.5f, 3, BigDecimal.ROUND_HALF_UP)));
    }

    protected SeekBar getSeekBar(View dialogView) {
        return (SeekBar) dialogView.findViewById(R.id.seekbar_seek);
    }

    protected TextView getMessageView(View dialogView) {
        return (TextView) dialogView.findViewById(R.id.seekbar_message);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult && shouldPersist()) {
            persistString(String.valueOf(round(mValue, 2, BigDecimal.ROUND_HALF_UP)));
            callChangeListener(mValue);
        } else if (!positiveResult) {
            // A cancelled dialog drops the dragged value and goes back to the stored one.
            onSetInitialValue(true, null);
        }
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue(restoreValue, defaultValue);
        // The value always comes from the persisted string, or 0.65 when nothing is stored or
        // persistence is off, whatever restoreValue and defaultValue say.
        mValue = shouldPersist() ? Float.parseFloat(getPersistedString("0.65")) : 0.65f;
    }

    public void setSummary() {
        setSummary(numberFormat.format(mValue) + " m");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void setProgress(int progress) {
        // Progress 15, for example, gives 0.5 + 0.15 = 0.65 and the text "0.65 m", with the
        // default locale's separator.
        mValue = 0.5f + (progress / 100.f);
        mMessageView.setText(numberFormat.format(mValue) + " m");
    }
}
