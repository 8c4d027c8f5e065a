/*
 * Header banner with a title, an optional subtitle, an optional cover thumbnail and a background
 * image. The title and the image resource come from XML attributes at construction, and the image
 * falls back to the theme's headerImage attribute when the layout sets none. Callers can then
 * change the texts, show or hide the cover, and call updateImage to load the background again at
 * the view's current width.
 */
package de.rentevex.libs.ar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.base.utils.Utils;

import java.io.File;

public class HeaderLayout extends FrameLayout {

    TextView mHeaderSubTextView;
    ImageView mHeaderCover;
    TextView mHeaderTextView;
    ImageView mHeaderImageView;
    /**
     * 0 means no background image, and updateImage then does nothing.
     */
    private final int drawableResId;

    public HeaderLayout(Context context) {
        this(context, null, 0);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search this view.
        final View view = LayoutInflater.from(context).inflate(R.layout.header_layout, this, true);

        mHeaderSubTextView = ButterKnife.findById(view, R.id.header_sub_text);
        mHeaderCover = ButterKnife.findById(view, R.id.header_cover);
        mHeaderTextView = ButterKnife.findById(view, R.id.header_text);
        mHeaderImageView = ButterKnife.findById(view, R.id.header_image);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeaderLayout);
        String headerText = ta.getString(R.styleable.HeaderLayout_header_text);
        // Used when the header_image attribute is absent, so the theme can supply a default header
        // image.
        drawableResId = ta.getResourceId(R.styleable.HeaderLayout_header_image,
                        Utils.getResIdFromAttribute(getContext(), R.attr.headerImage));
        ta.recycle();

        // An empty or missing attribute leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(headerText)) {
            setHeaderText(headerText);
        }
        // getWidth() is still 0 here because no layout pass has run, so calling updateImage again
        // after layout resizes to the measured width.
        updateImage();
    }


    public void setHeaderText(CharSequence text) {
        mHeaderTextView.setText(text);
    }

    public void setHeaderText(int resId) {
        mHeaderTextView.setText(resId);
    }

    public void setHeaderSubText(CharSequence text) {
        // Empty text is ignored: the previous subtitle and its visibility stay as they were, and
        // this method never hides the subtitle.
        if (!TextUtils.isEmpty(text)) {
            mHeaderSubTextView.setText(text);
            mHeaderSubTextView.setVisibility(VISIBLE);
        }
    }

    public void showCover(File coverFile) {
        Picasso.with(getContext())
               .load(coverFile)
               .resize(getResources().getDimensionPixelSize(R.dimen.cover_with_main), 0)
               .into(mHeaderCover);

        // The cover is shown as soon as loading starts, without waiting for the image to arrive.
        mHeaderCover.setVisibility(VISIBLE);
    }

    public void updateImage() {
        if (drawableResId != 0) {
            Picasso.with(getContext())
                   .load(drawableResId)
                   .resize(getWidth(), getResources().getDimensionPixelSize(R.dimen.header_layout_height))
                   .into(mHeaderImageView);
        }
    }

    public void hideCover() {
        mHeaderCover.setVisibility(GONE);
    }
}
