/*
 * Builds full-size slider pages with the same image and subtitle handling as SlideShowAdapter, but
 * with its own layout, a close icon that finishes the hosting activity, and the image scaled to
 * the full screen width. It reuses the parent's fields and page count and replaces only
 * instantiatePageItem.
 */
package de.rentevex.libs.ar.slider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Adapter for the full-size slider
 */
public class SlideShowFullAdapter extends SlideShowAdapter {

    /**
     * Kept here because the parent's mContext is private and this subclass cannot reach it.
     */
    private final Context mContext;

    public SlideShowFullAdapter(Context context, List<String> images, List<String> text,
                                ExternalStorageHelper manager, String edition) {
        // isFullSize is passed as false; only the parent's instantiatePageItem reads that flag,
        // and this class overrides that method.
        super(context, images, text, manager, false, edition);
        mContext = context;
    }

    @Override
    public View instantiatePageItem(ViewGroup container, int position) {

        View view;
        view = mLayoutInflater.inflate(de.rentevex.libs.ar.R.layout.item_slider_full_image, container, false);
        final TextView left = (TextView) view.findViewById(de.rentevex.libs.ar.R.id.subtitle_left);
        final TextView right = (TextView) view.findViewById(de.rentevex.libs.ar.R.id.subtitle_right);


        final ImageView fullImg = (ImageView) view.findViewById(de.rentevex.libs.ar.R.id.action_button);
        // Takes the icon from the sliderCloseIcon attribute instead of sliderFullIcon.
        int resIdFromAttribute = Utils.getResIdFromAttribute(mContext, de.rentevex.libs.ar.R.attr.sliderCloseIcon);
        fullImg.setImageDrawable(ContextCompat.getDrawable(mContext, resIdFromAttribute));


        // As in the parent, a non-null mTextList must have an entry for every image position.
        if (mTextList != null && mTextList.get(position) != null) {

            if (mTextList.get(position).contains("|")) {

                String leftDescription;
                String rightDescription;
                // Same split rule as the parent: a text with nothing after | gets an empty right
                // text.
                String[] texts = mTextList.get(position).split(Pattern.quote("|"), -1);
                leftDescription = texts[0];
                rightDescription = texts[1];
                left.setVisibility(View.VISIBLE);
                left.setText(leftDescription);
                right.setVisibility(View.VISIBLE);
                right.setText(rightDescription);
            } else {

                left.setVisibility(View.VISIBLE);
                left.setText(mTextList.get(position));
            }
        }

        ImageView imageView = (ImageView) view.findViewById(de.rentevex.libs.ar.R.id.imageview_slider);

        // The context has to be an Activity, or the cast fails with a ClassCastException when the
        // button is tapped.
        fullImg.setOnClickListener(v -> ((Activity) mContext).finish());

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // No padding is subtracted here, so on a screen 1080 px wide the image is scaled to 1080
        // px wide with its aspect ratio kept.
        Picasso.with(imageView.getContext())
                .load(new File(mExternalStorageManager.getArBaseFile(mEdition), images.get(position)))
                .resize(width, 0)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Unlike the parent, this reveals the close button after every successful
                        // load, with no flag check.
                        fullImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
        return view;
    }
}
