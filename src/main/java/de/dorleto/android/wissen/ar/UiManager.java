/*
 * Shows AR overlays (an auto-sliding pager, a tracked image and a media player) by inflating views
 * into one container and tracking them by the keys "slider", "image" and "media". A key counts as
 * showing only while its view has a parent, so each show call does nothing for a key that is
 * already attached. Hiding the slider or image first plays a slide-out animation, and its end
 * listener calls hide to detach the view and drop the key. Images are loaded through Picasso with
 * a transformation that sizes them against the screen, and tapping an image can start an activity
 * built from the tracking event.
 */
package de.dorleto.android.wissen.ar;

import com.nineoldandroids.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import de.dorleto.android.wissen.ui.media.MusicPanel;
import de.rentevex.libs.ar.DefaultListener;
import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.UiManagerI;
import de.rentevex.libs.ar.model.ImageTrackingEvent;
import de.rentevex.libs.base.utils.Utils;
import de.rentevex.libs.base.views.slider.AutoSlideViewPageAdapter;
import de.rentevex.libs.base.views.slider.AutoSlideViewPager;

import java.io.File;
import java.util.HashMap;

import timber.log.Timber;

public class UiManager implements UiManagerI {

    private Activity mActivity;
    private ViewGroup mViewGroup;

    /**
     * Maps each overlay key to its inflated view; an entry is removed only in hide, once the view
     * is detached.
     */
    private HashMap<String, View> addedViews;


    Transformation transformation = new Transformation() {
        @Override
        public String key() {
            // Picasso uses this string as the cache key for the transformed result.
            return "transformation desiredWidth";
        }


        @Override
        public Bitmap transform(Bitmap image) {
            float factor = getBitmapScalingFactor(image);
            int finalHeight = (int) (image.getHeight() * factor);
            int finalWidth = (int) (image.getWidth() * factor);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, false);
            // createScaledBitmap can return the same instance when the size does not change;
            // recycling only a replaced source keeps the returned bitmap usable.
            if (resizedBitmap != image) {
                image.recycle();
            }
            return resizedBitmap;

        }

        // scale to at most 30% of the screen width and 20% of the screen height
        private float getBitmapScalingFactor(Bitmap image) {
            WindowManager wm = mActivity.getWindowManager();
            Display disp = wm.getDefaultDisplay();
            Point size = new Point();
            disp.getSize(size);

            int deviceWidth = size.x;
            int deviceHeight = size.y;

            // On a 1080x1920 screen a 600x400 image gets min(0.54, 0.96) = 0.54 and becomes
            // 324x216. Small images are enlarged: 100x100 gives 3.24 and becomes 324x324.
            return Math.min(((float) (deviceWidth) / (float) image.getWidth()) * 0.3f, ((float) (deviceHeight) / (float) image.getHeight() * 0.2f));
        }
    };

    public UiManager(Activity activity, ViewGroup container) {
        this.addedViews = new HashMap();
        this.mActivity = activity;
        this.mViewGroup = container;

    }

    @Override
    public void showSlider(PagerAdapter adapter) {
        if (!isShowing("slider")) {
            // Inflating without attaching gives the view layout params from the container; it is
            // added by hand below.
            final View customView = LayoutInflater.from(mActivity).inflate(R.layout.slider_layout, mViewGroup, false);
            ((AutoSlideViewPager) customView).setAdapter((AutoSlideViewPageAdapter) adapter);
            ((AutoSlideViewPager) customView).setIntervalTime(3000);
            ((AutoSlideViewPager) customView).setAutoScrollDurationFactor(8.0);
            ((AutoSlideViewPager) customView).setSwipeScrollDurationFactor(1.0);
            ((AutoSlideViewPager) customView).startSlide();
            // The view is registered before addView so that playInAnimation can find it through
            // getView.
            addedViews.put("slider", customView);
            mViewGroup.addView(customView);

            playInAnimation("slider");
        }
    }

    @Override
    public void hideSlider() {
        if (isShowing("slider")) {
            // The view is detached only when the slide-out ends, about 700 ms later.
            playOutAnimation("slider");
        }
    }

    @Override
    public void hideImage() {
        if (isShowing("image")) playOutAnimation("image");
    }

    @Override
    public void showImage(final ImageTrackingEvent event, File image) {

        if (!isShowing("image")) {
            final View customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_image, mViewGroup, false);
            // This cast requires the container to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) customView.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // The event margin is in dp and becomes a bottom margin in pixels.
            lp.setMargins(0, 0, 0, (int) Utils.dp2px(mActivity.getResources(), event.margin));
            customView.setLayoutParams(lp);

            Picasso.with(mActivity).load(image).transform(transformation).into((ImageView) customView);

            // Without an event name the image is shown but ignores taps.
            if (!TextUtils.isEmpty(event.name)) {

                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the event name is an action relative to the app package
                        String intentAction = String.format("%s.%s", mActivity.getApplicationContext().getPackageName(), event.name);
                        Intent i = new Intent();
                        if (event.data != null && event.data.size() > 0) {
                            // Each data entry is copied into the intent extras under the same key.
                            for (String key : event.data.keySet()) {
                                Timber.d("key: %s", key);
                                i.putExtra(key, event.data.get(key));
                            }
                        }
                        i.setAction(intentAction);
                        mActivity.startActivity(i);
                    }
                });
            }
            addedViews.put("image", customView);
            mViewGroup.addView(customView);
            playInAnimation("image");
        }
    }

    public void hide(String key) {
        if (isShowing(key)) {
            ViewParent parent = getView(key).getParent();
            if (parent != null) {
                ViewGroup target = (ViewGroup) parent;
                target.removeView(getView(key));
                addedViews.remove(key);
            }

        }
    }

    public View getView(String key) {
        // An unknown key yields a new detached View instead of null, so isAttached reports false
        // and animations run on a view nobody sees.
        return addedViews != null && addedViews.containsKey(key) ? addedViews.get(key) : new View(mActivity);
    }

    private boolean isShowing(String key) {
        return mActivity != null && isAttached(key);
    }

    private boolean isAttached(String key) {
        return getView(key).getParent() != null;
    }

    public void playInAnimation(String key) {
        YoYo.with(Techniques.SlideInRight)
                .duration(700)
                .playOn(getView(key));
    }

    public void playOutAnimation(final String key) {
        YoYo.with(Techniques.SlideOutRight)
                .duration(700)
                .withListener(new DefaultListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Detaching after the animation keeps the view visible until the slide-out
                        // ends.
                        hide(key);
                    }

                })
                .playOn(getView(key));
    }

    @Override
    public void showMedia(String mediaPath, String title, int duration, String coverPath) {
        MusicPanel musicPanel;
        TextView tv;
        if (!isShowing("media")) {
            final View customView = LayoutInflater.from(mActivity).inflate(de.dorleto.android.wissen.R.layout.layout_media, mViewGroup, false);
            musicPanel = ButterKnife.findById(customView, de.dorleto.android.wissen.R.id.media_panel);
            tv = ButterKnife.findById(customView, de.dorleto.android.wissen.R.id.tv);
            tv.setText(title);
            // A final copy is needed so the click listener can stop this panel.
            final MusicPanel panelToStop = musicPanel;
            final View fakeBottomSheet = ButterKnife.findById(customView, de.dorleto.android.wissen.R.id.fake_bottom_sheet);
            fakeBottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    panelToStop.stop();
                    // Tapping the sheet stops playback before the panel is removed.
                    hide("media");
                }
            });
            addedViews.put("media", customView);
            mViewGroup.addView(customView);
            musicPanel.setData(mediaPath, title, duration, coverPath);
        } else {
            // When the panel is already showing, its views are looked up by id inside the
            // container, which returns the first match.
            musicPanel = ButterKnife.findById(mViewGroup, de.dorleto.android.wissen.R.id.media_panel);
            tv = ButterKnife.findById(mViewGroup, de.dorleto.android.wissen.R.id.tv);
        }
        // For a new panel the title was just set, so this branch is skipped. For a panel that is
        // showing, a new title reloads the data and resets the player. A call with the same title
        // changes nothing, even if the media path differs.
        if (!title.equals(tv.getText())) {
            musicPanel.setData(mediaPath, title, duration, coverPath);

            tv.setText(title);
            musicPanel.reset();
        }
    }
}
