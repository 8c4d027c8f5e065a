/*
 * Search form with a zip or city field, one button to search by that text and one to search near
 * the device. The host activity must implement OnClickButtonCourse: onAttach stores it in
 * mListener, onDetach clears it, and the click handlers forward to it only while it is set. A text
 * search also runs on the keyboard's search action and records a tracking event with the entered
 * text.
 */
package de.dorleto.android.wissen.ui.course;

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

public class CourseSearchFragment extends Fragment implements TextView.OnEditorActionListener {

    @Bind(R.id.edit_course_zip)
    FloatLabel mCourseZip;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private OnClickButtonCourse mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course_search, container, false);
        ButterKnife.bind(this, view);
        // The fragment itself handles the keyboard action, which reaches onEditorAction.
        mCourseZip.getEditText().setOnEditorActionListener(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface makes attach fail with an exception
            // that includes the host's toString.
            mListener = (OnClickButtonCourse) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click after detach reaches no activity. Both click handlers check for
        // null.
        mListener = null;
    }

    @OnClick(R.id.button_course_search)
    public void onClickSearchBtn(View view) {
        // Takes the text exactly as typed, untrimmed and possibly empty. The list sends even an
        // empty string as a zip.
        String zip = mCourseZip.getEditText().getEditableText().toString();

        Tracker tracker = ((App) getActivity().getApplication()).getTracker();
        // Tracking happens before the null check, so the search is recorded even when no listener
        // is attached.
        tracker.trackModule("Kurse", Tracker.Event.search, String.format("zipCity: %s", zip));

        if (mListener != null) {
            mListener.onClickSearch(zip);
        }
    }

    @OnClick(R.id.button_course_geo)
    public void onClickSearchGeoBtn(View view) {
        if (mListener != null) {
            // The call without a zip makes the host run a location search.
            mListener.onClickSearch();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed. Any other action returns false, so the editor's
        // default handling runs.
        boolean handle = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClickSearchBtn(v);
            handle = true;
        }
        return handle;
    }
}
