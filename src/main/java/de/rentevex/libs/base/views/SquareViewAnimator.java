package de.rentevex.libs.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * A {@link android.widget.ViewAnimator} whose children can be selected by their view id.
 */
public class SquareViewAnimator extends ViewAnimator {

    /**
     * Creates a new empty ViewAnimator.
     *
     * @param context the application's environment.
     */
    public SquareViewAnimator(Context context) {
        super(context);
    }

    /**
     * Creates a new empty ViewAnimator.
     *
     * @param context the application's environment.
     * @param attrs   An AttributeSet for your ViewAnimator
     */
    public SquareViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows only the View identified by the provided id.
     *
     * @param whichChild the id of the child view to display
     * @throws IllegalArgumentException if no child has that id
     */
    public void setDisplayedChildById(int whichChild) {

        // Searches from the last child, so if several children share an id, the highest index
        // wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getId() == whichChild) {
                // Avoids calling setDisplayedChild again for the child already shown, which would
                // replay its animation.
                if (i != getDisplayedChild()) {
                    setDisplayedChild(i);
                }
                return;
            }
        }
        throw new IllegalArgumentException("View with ID " + whichChild + " not found.");
    }

    /**
     * Returns the id for the currently active view.
     *
     * @return the id of the displayed child
     */
    public int getDisplayedChildId() {
        // Assumes a child is displayed. With no children, getChildAt returns null and this throws.
        return getChildAt(getDisplayedChild()).getId();
    }
}
