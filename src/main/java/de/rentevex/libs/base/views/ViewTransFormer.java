package de.rentevex.libs.base.views;

import android.view.View;

/**
 * Transforms the item views of a horizontal list while it scrolls.
 */

public interface ViewTransFormer {

    /**
     * Transform Item View.
     *
     * @param itemView the child view to transform
     * @param position the child's offset, measured in item widths
     */
    void transformView(View itemView, float position);

    /**
     * Called with the position of the item that became selected.
     */
    void selectedTransformView(int position);
}
