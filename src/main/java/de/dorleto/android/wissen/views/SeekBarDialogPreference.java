/*
 * DialogPreference whose dialog uses the seekbar_preference layout with standard OK and Cancel
 * buttons, both set in the constructor so subclasses inherit them.
 */
package de.dorleto.android.wissen.views;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import de.dorleto.android.wissen.R;

public class SeekBarDialogPreference extends DialogPreference {

    public SeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.seekbar_preference);
        createActionButtons();
    }

    private void createActionButtons() {
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

}
