/*
 * Shows a city and postal-code search form and passes searches to the hosting activity, which must
 * implement OnClickButtonAokCenter. A text search starts from the search button or from the
 * keyboard's search action in either field. Either way, a tracking event with the entered text is
 * recorded, then onClickSearch(city, zip) is called. The location button calls the no-argument
 * onClickSearch without tracking. The listener is set in onAttach and cleared in onDetach, and
 * both handlers skip the callback while it is null.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iangclifton.android.floatlabel.FloatLabel;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.rentevex.libs.ar.tracking.Tracker;

public class AokCenterSearchFragment extends Fragment implements TextView.OnEditorActionListener {

    /**
     * Not private, so the generated binder can assign the field directly in bind and clear it in
     * unbind.
     */
    @Bind(R.id.edit_aok_center_city)
    FloatLabel mAokCenterCity;
    @Bind(R.id.edit_aok_center_zip)
    FloatLabel mAokCenterZip;
    private OnClickButtonAokCenter mListener;

    public AokCenterSearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_aok_center_search, container, false);
        ButterKnife.bind(this, v);
        // Must come after bind, since both fields are null until then; both text fields then send
        // their editor actions to onEditorAction.
        mAokCenterCity.getEditText().setOnEditorActionListener(this);
        mAokCenterZip.getEditText().setOnEditorActionListener(this);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity is the only listener. A host that lacks the interface fails here,
            // at attach time, instead of on the first click.
            mListener = (OnClickButtonAokCenter) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.button_aok_center_search)
    public void onClickSearchBtn(View view) {
        // Both values are passed on exactly as typed, possibly empty, to both the tracker and the
        // listener.
        String city = mAokCenterCity.getEditText().getEditableText().toString();
        String zip = mAokCenterZip.getEditText().getEditableText().toString();
        ((App)(getActivity().getApplication())).getTracker().trackModule("Kundencenter", Tracker.Event.search, String.format("zipCity: %s %s",city, zip));

        // The tracking call above runs even when no listener is attached.
        if (mListener != null) {
            mListener.onClickSearch(city, zip);
        }
    }

    @OnClick(R.id.button_aok_center_geo)
    public void onClickSearchGeoBtn(View view) {
        if (mListener != null) {
            mListener.onClickSearch();
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is consumed. Returning false for other actions, for example Next,
        // leaves them to the default handling. The TextView is passed in as the view, and the
        // handler ignores it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClickSearchBtn(v);
            handled = true;
        }
        return handled;
    }
}
