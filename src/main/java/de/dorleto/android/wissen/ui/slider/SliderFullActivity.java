/*
 * Shows a full-screen image slideshow that advances on its own. onCreate builds the pager adapter
 * after super.onCreate from the images, optional text list, edition and injected storage helper,
 * all held in fields that handleExtras and injection fill. onResume and onPause start and stop the
 * automatic sliding, so it only runs while the activity is in the foreground.
 */
package de.dorleto.android.wissen.ui.slider;

import android.os.Bundle;

import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseActivity;
import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.slider.SlideShowFullAdapter;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.views.slider.AutoSlideFullViewPager;

import java.util.List;

import javax.inject.Inject;

public class SliderFullActivity extends BaseActivity {


    private AutoSlideFullViewPager viewPager;
    @Inject
    ExternalStorageHelper mExternalStorageManager;
    List<String> images;
    private String mEdition;
    List<String> textList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_full_layout);

        viewPager = (AutoSlideFullViewPager) findViewById(R.id.view_pager);

        // The adapter receives whatever the fields hold at this point, so the extras and the
        // injected helper must already be in place.
        viewPager.setAdapter(new SlideShowFullAdapter(this, images,textList,mExternalStorageManager,mEdition));

        viewPager.setIntervalTime(3000);
        viewPager.setAutoScrollDurationFactor(8);
        viewPager.setSwipeScrollDurationFactor(1);
    }

    @Override
    public void handleExtras(Bundle bundle) {
        images = bundle.getStringArrayList("images");
        mEdition = bundle.getString("edition");
        // Without a "text" key, textList keeps its previous value, which is null on a fresh
        // instance, and the adapter gets that null.
        if (bundle.containsKey("text"))
            textList = bundle.getStringArrayList("text");
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewPager.stopSlide();//stop slide when activity is in pause state
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewPager.startSlide();//start slide when activity is in resume state
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // Builds a SliderComponent from the app component with a new SliderModule; injecting
        // through it sets mExternalStorageManager.
        wissenComponent.plus(new SliderModule()).inject(this);
    }
}
