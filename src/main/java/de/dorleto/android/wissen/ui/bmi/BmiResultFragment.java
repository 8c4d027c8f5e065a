/*
 * Shows a BMI value with a title and an advice text. The BMI can come from the "param_bmi"
 * argument, from the retained "work" fragment in onActivityCreated, or from a BmiUpdateEvent on
 * the bus. Each path ends in bindView, which asks the presenter for the notice and title and makes
 * the card visible. The bus registration lasts from onAttach to onDestroy. Title and notice go
 * into the saved state only when both are non-empty.
 */
package de.dorleto.android.wissen.ui.bmi;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.event.BmiUpdateEvent;
import de.dorleto.android.wissen.ui.base.BaseMvpFragment;

public class BmiResultFragment extends BaseMvpFragment<CalculateBmiView, CalculateBmiPresenter> implements CalculateBmiView {
    @Bind(R.id.notice) TextView mNoticeView;
    @Bind(R.id.bmi_title) TextView mTitleView;
    @Bind(R.id.bmi_value) TextView mBmiValueView;
    @Bind(R.id.bmi_progress) ViewGroup cardView;

    @Inject Bus mBus;

    private BmiComponent component;
    private String mStrTitle;
    private String mStrNotice;
    private int mBmi;
    private int mAge;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers after super.onAttach, so mBus must already be injected when that call returns;
        // otherwise register has no bus to use.
        mBus.register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onAttach; Otto throws when asked to unregister an object it
        // does not hold.
        mBus.unregister(this);
    }

    @Override protected void onCreateComponent(WissenComponent appComponent) {
        this.component = appComponent.plus();
        component.inject(this);
    }

    @Override
    public CalculateBmiPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, and onActivityCreated treats 0 as "no result".
            mBmi = getArguments().getInt("param_bmi");
            mAge = getArguments().getInt("param_age");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmi_result, container, false);
        ButterKnife.bind(this, view);
        // Restores the last texts before any rebinding; a later bindView overwrites them.
        if (savedInstanceState != null) {
            mStrTitle = savedInstanceState.getString("title");
            mStrNotice = savedInstanceState.getString("notice");
            mTitleView.setText(mStrTitle);
            mNoticeView.setText(mStrNotice);
        }
        if (getArguments() != null) {
            // Binds the BMI read from the arguments in onCreate.
            bindView();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fm = getFragmentManager();
        RetainedFragment mWorkFragment = (RetainedFragment) fm.findFragmentByTag("work");
        if (mWorkFragment != null) {
            // The retained value replaces any argument value. Before the first submit it is 0, so
            // bindView shows the underweight texts for 0 and the check below hides the card again.
            mBmi = mWorkFragment.getBmi();
            bindView();
        }
        // Without a computed BMI (none yet, or no retained one), the card stays hidden.
        if (mBmi == 0) {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Otto calls this on the posting thread, here the main thread from submit. The new value
     * replaces mBmi and the card is redrawn and shown.
     */
    @Subscribe public void OnUpdateResult(BmiUpdateEvent calcBmiEvent) {
        mBmi = calcBmiEvent.getBmi();
        bindView();
    }

    private void bindView() {
        cardView.setVisibility(View.VISIBLE);
        // Index 0 holds the notice and index 1 the title, matching the order in which the
        // presenter builds its array.
        String[] bmiInfo = getPresenter().calculateBmi(mBmi);
        mStrTitle = bmiInfo[1];
        mStrNotice = bmiInfo[0];
        mTitleView.setText(mStrTitle);
        mNoticeView.setText(mStrNotice);
        mBmiValueView.setText(String.valueOf(mBmi));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both strings must be non-empty to be saved; otherwise getString in onCreateView returns
        // null and the views get null text.
        if (!TextUtils.isEmpty(mStrNotice) && !TextUtils.isEmpty(mStrTitle)) {
            outState.putString("title", mStrTitle);
            outState.putString("notice", mStrNotice);
        }
        super.onSaveInstanceState(outState);
    }
}
