/*
 * Compound button built from an icon, a caption and a progress bar, inflated from caption_button.
 * The icon and caption are read once at construction from android:src and android:text in the
 * CaptionButton styleable, and the setters change them later. showProgress and hideProgress swap
 * the icon for the progress bar and back.
 */
package de.dorleto.android.wissen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.rentevex.libs.ar.R;

@SuppressWarnings("unused")
public class CaptionButton extends LinearLayout {

    private ImageView imageButtonIcon;
    private TextView textViewCaption;
    private ProgressBar progress;
    private FrameLayout container;

    public CaptionButton(Context context) {
        this(context, null);
    }

    public CaptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Child views are inflated in this constructor, which the one-argument constructor also
        // runs with no attributes.
        LayoutInflater.from(context).inflate(R.layout.caption_button, this);

        // The layout and child ids come from the library's R class, while the styleable below
        // comes from the app's R class.
        imageButtonIcon = (ImageView) findViewById(R.id.imageButton_icon);
        textViewCaption = (TextView) findViewById(R.id.textView_caption);
        progress = (ProgressBar) findViewById(R.id.progress_launch);
        container = (FrameLayout) findViewById(R.id.caption_container);

        // When attrs is null, as with the one-argument constructor, no attributes are defined, so
        // icon and caption come back null and both views start empty.
        TypedArray a = context.obtainStyledAttributes(attrs, de.dorleto.android.wissen.R.styleable.CaptionButton);
        Drawable icon = a.getDrawable(de.dorleto.android.wissen.R.styleable.CaptionButton_android_src);
        String caption = a.getString(de.dorleto.android.wissen.R.styleable.CaptionButton_android_text);
        a.recycle();

        setIcon(icon);
        setCaption(caption);
   }

    public void setIcon(Drawable icon) {
        imageButtonIcon.setImageDrawable(icon);
    }

    public void setCaption(String caption) {
        textViewCaption.setText(caption);
    }

    /**
     * The progress bar takes the icon's place in the container.
     */
    public void showProgress() {
        // INVISIBLE keeps the icon's space reserved, so the layout does not shift while the
        // progress bar shows.
        imageButtonIcon.setVisibility(INVISIBLE);
        progress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
        imageButtonIcon.setVisibility(VISIBLE);
    }
}
