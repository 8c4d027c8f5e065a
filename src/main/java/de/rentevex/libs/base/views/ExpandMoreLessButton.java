package de.rentevex.libs.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * Button that remembers whether its panel is expanded. Unlike a CompoundButton a click does not
 * change the state: the owner sets it when the panel has moved.
 */
public class ExpandMoreLessButton extends AppCompatButton implements Checkable {

    /**
     * False until the owner sets it; clicks leave it unchanged.
     */
    private boolean mChecked;

    public ExpandMoreLessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only stores the flag: it neither redraws the view nor tells a listener.
        mChecked = checked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
