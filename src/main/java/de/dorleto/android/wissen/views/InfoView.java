/*
 * Custom ViewGroup that places an icon on the left and a message to its right, both taken from the
 * inflated info_view layout. onMeasure measures the icon, then measures the message in the width
 * that remains. It then sizes itself to the full offered width and the message's height plus
 * padding. onLayout places the icon at the top-left padding corner and gives the message the
 * remaining width. Children need MarginLayoutParams, which the generateLayoutParams overrides
 * supply.
 */
package de.dorleto.android.wissen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.dorleto.android.wissen.R;

public class InfoView extends ViewGroup {

    private final ImageView mIconImage;
    private final TextView mMessageText;


    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.info_view, this, true);
        this.mIconImage = (ImageView) findViewById(R.id.info_icon);
        this.mMessageText = (TextView) findViewById(R.id.info_message);
    }


    /**
     * left and top are start positions before margins; the child's right and bottom edges follow
     * from width and height. With left 16, leftMargin 8 and width 40, for example, the child spans
     * 24 to 64.
     */
    private void layoutView(View view, int left, int top, int width, int height) {
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        int childLeft = left + params.leftMargin;
        int childTop = top + params.topMargin;
        view.layout(childLeft, childTop, childLeft + width, childTop + height);
    }


    /*
     * Get the width of the view, plus its margins.
     */
    private int getWidthWithMargins(View view) {
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        return view.getWidth() + params.leftMargin + params.rightMargin;
    }

    /*
     * Get the measured width of the view, plus its margins.
     */
    private int getMeasuredWidthWithMargins(View view) {
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        return view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
    }

    /*
     * Get the height of the view, plus its margins.
     */
    private int getMeasuredHeightWithMargins(View view) {
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        return view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
    }

    /**
     * Layout views at left, top, widths, and heights that correspond to
     * the measured widths and heights.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Placement starts inside the padding, and contentWidth is this view's own width taken
        // from its bounds.
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        int contentWidth = right - left;

        // Layout the icon view's content.
        layoutView(mIconImage, currentLeft, currentTop, mIconImage.getMeasuredWidth(), mIconImage.getMeasuredHeight());
        // Uses the icon's laid-out width, which layoutView has just set to its measured width.
        currentLeft += getWidthWithMargins(mIconImage);

        // Layout the message text.
        int availableWidth = contentWidth - currentLeft - getPaddingRight();
        // With a width of 300, padding of 16 on each side and an icon 48 wide with 8 margin on
        // each side, the message starts at 80 and gets 300 - 80 - 16 = 204.
        layoutView(mMessageText, currentLeft, currentTop, availableWidth, mMessageText.getMeasuredHeight());

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildWithMargins already subtracts this view's padding and the child's margins,
        // so only the space taken by earlier children is passed in as used.
        int currentHeight = 0;
        int currentWidth = 0;
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Measure the icon view.
        measureChildWithMargins(mIconImage, widthMeasureSpec, currentWidth, heightMeasureSpec, currentHeight);
        currentWidth += getMeasuredWidthWithMargins(mIconImage);

        // Measure the message text.
        measureChildWithMargins(mMessageText, widthMeasureSpec, currentWidth, heightMeasureSpec, currentHeight);
        // Only the message's height plus its margins sets the measured height.
        currentHeight += getMeasuredHeightWithMargins(mMessageText);

        // The width is the spec size whatever the spec mode.
        setMeasuredDimension(contentWidth, currentHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * These overrides make the child params MarginLayoutParams; without them the casts in the
     * helper methods would throw ClassCastException.
     */
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


}
