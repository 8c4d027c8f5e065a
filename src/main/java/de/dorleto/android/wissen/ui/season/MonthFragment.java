/*
 * Builds one page of the season calendar. newInstance stores the edition name and the month as
 * JSON, and onAttach injects the storage helper. onCreateView then parses the month back and adds
 * one item_season row per VegetableFruit into the fruit and vegetable containers. Each image is
 * loaded by Picasso from the edition's base folder, scaled to a square of the season_image_size
 * dimension.
 */
package de.dorleto.android.wissen.ui.season;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.SeasonMonth;
import de.dorleto.android.wissen.model.VegetableFruit;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import java.io.File;

import javax.inject.Inject;

/**
 * One month of the season calendar: its fruit and its vegetables, each with the image from the
 * edition folder.
 */
public class MonthFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so addEntries can use it.
     */
    @Inject ExternalStorageHelper mExternalStorageHelper;

    /**
     * The month travels as JSON in the arguments, so a restored page can rebuild itself.
     */
    public static MonthFragment newInstance(String edition, SeasonMonth month) {
        Bundle args = new Bundle();
        args.putString("edition", edition);
        // Gson turns the month and its nested lists into a string, which the arguments Bundle can
        // hold.
        args.putString("month", new Gson().toJson(month));
        MonthFragment fragment = new MonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This injection must happen before onCreateView, which reads mExternalStorageHelper
        // through addEntries.
        App.get(activity).component().plus(new SeasonModule()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month, container, false);
        // Gson returns null for a null string; addEntries then adds nothing for either category.
        SeasonMonth month = new Gson().fromJson(getArguments().getString("month"), SeasonMonth.class);
        addEntries(inflater, (ViewGroup) view.findViewById(R.id.month_fruit), month, 0);
        addEntries(inflater, (ViewGroup) view.findViewById(R.id.month_vegetables), month, 1);
        return view;
    }

    /**
     * Category 0 is fruit and 1 vegetables; a month without entries of a category has no list
     * at that index.
     */
    private void addEntries(LayoutInflater inflater, ViewGroup container, SeasonMonth month, int category) {
        // The size check guards the index. For example, a month with a list of size 1 fills the
        // fruit container and leaves vegetables empty.
        if (month == null || month.vegetableFruitList == null || month.vegetableFruitList.size() <= category) {
            return;
        }
        // The edition is read from the arguments, so a restored page still finds its folder.
        File editionDir = mExternalStorageHelper.getArBaseFile(getArguments().getString("edition"));
        int imageSize = getResources().getDimensionPixelSize(R.dimen.season_image_size);
        // Each entry gets a freshly inflated row, attached below only after its fields are set.
        for (VegetableFruit vegetableFruit : month.vegetableFruitList.get(category)) {
            View item = inflater.inflate(R.layout.item_season, container, false);
            ((TextView) item.findViewById(R.id.season_name)).setText(vegetableFruit.name);
            ((TextView) item.findViewById(R.id.season_type)).setText(vegetableFruit.type);
            // The image name is resolved inside the edition folder, and centerInside keeps its
            // aspect ratio within the square.
            Picasso.with(getActivity())
                    .load(new File(editionDir, vegetableFruit.image))
                    .resize(imageSize, imageSize)
                    .centerInside()
                    .into((ImageView) item.findViewById(R.id.season_image));
            container.addView(item);
        }
    }
}
