/*
 * Builds the pages of an image slider. Each page inflates a layout, loads its image from a file
 * under the edition's AR base directory, and takes its subtitle from the text at the same
 * position. getPageCount reports how many images there are. When isFullSize is set, a page shows
 * an action button once its image has loaded, and a click on that button passes the position, the
 * images and the texts to the listener.
 */
package de.rentevex.libs.ar.slider;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.utils.Utils;
import de.rentevex.libs.base.views.slider.AutoSlideViewPageAdapter;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Adapter for the slide show.
 */
public class SlideShowAdapter extends AutoSlideViewPageAdapter {
    /**
     * File names are resolved against the directory from getArBaseFile(mEdition), and position
     * indexes this list and mTextList alike.
     */
    protected List<String> images;
    protected final List<String> mTextList;
    /**
     * When true, instantiatePageItem wires the action button to the listener and reveals it after
     * the image loads; otherwise the button gets no click handler.
     */
    private final boolean mIsFullSize;
    private final Context mContext;

    protected final LayoutInflater mLayoutInflater;
    protected final ExternalStorageHelper mExternalStorageManager;
    protected final String mEdition;


    /**
     * Interface to submit the click as callback.
     */
    public interface SliderOnclickListener {
        /**
         * Called when there are no texts for the images
         *
         * @param position
         * @param images
         */
        void onClick(int position, List<String> images);

        /**
         * Called with the texts; a text may hold a left and a right part separated by |
         *
         * @param position
         * @param images
         * @param texts
         */
        void onClick(int position, List<String> images, List<String> texts);
    }

    // Use this instance of the interface to deliver action events
    private SliderOnclickListener listener;

    /**
     * The listener is read when the button is clicked, not when the page is built, so setting it
     * after pages already exist still takes effect.
     */
    public void setListener(SliderOnclickListener listener) {
        this.listener = listener;
    }

    public SlideShowAdapter(Context context, List<String> images,
                            List<String> text, ExternalStorageHelper manager, boolean isFullSize, String edition) {

        super();
        this.images = images;
        this.mTextList = text;
        this.mExternalStorageManager = manager;
        this.mIsFullSize = isFullSize;
        this.mEdition = edition;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getPageCount() {
        // A null image list yields zero pages instead of an exception.
        return images == null ? 0 : images.size();
    }

    @Override
    public View instantiatePageItem(ViewGroup container, int position) {

        View view;
        view = mLayoutInflater.inflate(de.rentevex.libs.ar.R.layout.item_slider_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(de.rentevex.libs.ar.R.id.imageview_slider);
        final TextView left = (TextView) view.findViewById(de.rentevex.libs.ar.R.id.subtitle_left);
        final TextView right = (TextView) view.findViewById(de.rentevex.libs.ar.R.id.subtitle_right);


        final ImageView fullImg = (ImageView) view.findViewById(de.rentevex.libs.ar.R.id.action_button);
        // The icon is looked up through the sliderFullIcon attribute rather than a fixed drawable
        // id.
        int resIdFromAttribute = Utils.getResIdFromAttribute(mContext, de.rentevex.libs.ar.R.attr.sliderFullIcon);
        fullImg.setImageDrawable(ContextCompat.getDrawable(mContext, resIdFromAttribute));


        // A non-null mTextList needs an entry for every image position, because get(position) runs
        // without a size check; a null entry leaves both subtitles untouched.
        if (mTextList != null && mTextList.get(position) != null) {

            if (mTextList.get(position).contains("|")) {

                String leftDescription;
                String rightDescription;
                // Pattern.quote is needed because split takes a regex and a bare | would match
                // everywhere. For "Salad|Dessert", left is "Salad" and right is "Dessert".
                // The limit -1 keeps a trailing empty part, so "Salad|" gives an empty right text.
                String[] texts = mTextList.get(position).split(Pattern.quote("|"), -1);
                // contains("|") guarantees at least two parts, so texts[1] always exists; for
                // "Salad|Dessert|Soup" only Salad and Dessert are shown.
                leftDescription = texts[0];
                rightDescription = texts[1];
                left.setVisibility(View.VISIBLE);
                left.setText(leftDescription);
                right.setVisibility(View.VISIBLE);
                right.setText(rightDescription);
            } else {
                // Without a separator only the left subtitle is filled, and the right one keeps
                // the visibility it was inflated with.
                left.setVisibility(View.VISIBLE);
                left.setText(mTextList.get(position));
            }
        }

        if (mIsFullSize) {

            // The lambda captures position, so each page reports its own index.
            fullImg.setOnClickListener(v -> {
                if (listener != null) {
                    // The overload depends on whether a text list exists, not on whether this page
                    // has text, so a non-null list with a null entry still gets the three-argument
                    // call.
                    if (mTextList != null) {

                        listener.onClick(position, images, mTextList);
                    } else {

                        listener.onClick(position, images);
                    }
                }
            });
        }

        RequestCreator requestCreator =
                Picasso.with(imageView.getContext()).load(new File(mExternalStorageManager.getArBaseFile(mEdition), images.get(position)));

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // A height of 0 lets Picasso keep the aspect ratio; on a screen 1080 px wide with 16 px of
        // padding on each side, the image is scaled to 1048 px wide.
        requestCreator
                .resize(width - view.getPaddingLeft() - view.getPaddingRight(), 0)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The button is made visible only here, after a successful load, and an
                        // error in onError leaves it as it was inflated.
                        if (mIsFullSize) {
                            fullImg.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
        return view;
    }
}
