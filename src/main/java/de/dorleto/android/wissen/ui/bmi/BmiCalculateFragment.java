/*
 * Input form for height and weight. submit validates both fields, asks the presenter for a
 * whole-number BMI, stores the values in the retained "work" fragment and posts a BmiUpdateEvent,
 * which BmiResultFragment receives. The submit button is enabled only while both fields hold text;
 * this is checked after every edit and on resume. onActivityCreated finds or creates the retained
 * fragment, so submit depends on it having run.
 */
package de.dorleto.android.wissen.ui.bmi;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.event.BmiUpdateEvent;
import de.dorleto.android.wissen.filter.InputFilterMinMax;
import de.dorleto.android.wissen.ui.base.BaseMvpFragment;
import de.rentevex.libs.base.utils.EmptyTextWatcher;

public class BmiCalculateFragment extends BaseMvpFragment<CalculateBmiView, CalculateBmiPresenter>
    implements CalculateBmiView {

  private BmiComponent component;
  /**
   * The headless fragment under tag "work", which BmiResultFragment also looks up to recover the
   * last BMI after the activity is recreated.
   */
  private RetainedFragment mWorkFragment;

  @Inject Bus mBus;

  @Bind(R.id.form_bmi_layout) ViewGroup mFormBmiLayout;
  @Bind(R.id.bmi_weight) FormEditText mBmiWeightView;
  @Bind(R.id.bmi_height) FormEditText mBmiHeightView;
  @Bind(R.id.bmi_submit_btn) View mSubmitBtn;

  /**
   * Shared by both fields, so an edit in either one re-evaluates the button.
   */
  private final TextWatcher mUpdateBmi = new EmptyTextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      super.afterTextChanged(s);
      updateFilledIn();
    }
  };

  @OnClick(R.id.bmi_submit_btn)
  public void submit() {
    boolean allValid = true;
    FormEditText[] allFields = { mBmiHeightView, mBmiWeightView };
    for (FormEditText field : allFields) {
      // testValidity is called before "&& allValid" so that every field is checked and shows its
      // own error even after an earlier field failed; with the operands swapped, later fields
      // would be skipped.
      allValid = field.testValidity() && allValid;
      // Valid fields get their error cleared, so a message left from an earlier failed submit
      // disappears.
      if (field.testValidity()) {
        field.setError(null);
      }
    }
    if (allValid) {
      // Example: weight 80 and height 180 give 1.8 * 180 / 100 = 3.24, then 80 / 3.24 ≈ 24.69,
      // which rounds to 25.
      int bmi = getPresenter().calculateBMI(getWeight(), getHeight());
      mWorkFragment.setBmi(bmi);
      mWorkFragment.setHeight(getHeight());
      mWorkFragment.setWeight(getWeight());
      // Otto delivers this to any registered subscriber, which here is BmiResultFragment's
      // OnUpdateResult.
      mBus.post(new BmiUpdateEvent(bmi));
      // Moves focus from the edit fields to the form container.
      mFormBmiLayout.requestFocus();
    }
  }

  private void updateFilledIn() {
    mSubmitBtn.setEnabled(isFilledIn());
  }

  @Override
  public CalculateBmiPresenter createPresenter() {
    return component.presenter();
  }

  @Override
  public void onResume() {
    // Runs before super.onResume so the button matches any text the fields already hold when the
    // fragment resumes.
    updateFilledIn();
    super.onResume();
  }

  private boolean isFilledIn() {
    // TextUtils.isEmpty treats both null and "" as empty.
    return !TextUtils.isEmpty(mBmiHeightView.getText()) && !TextUtils.isEmpty(mBmiWeightView.getText());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bmi_calculate, container, false);
    ButterKnife.bind(this, view);
    mBmiHeightView.addTextChangedListener(mUpdateBmi);
    // setFilters replaces any filters already on the field; the bounds are passed as strings.
    mBmiHeightView.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "210") });
    mBmiWeightView.addTextChangedListener(mUpdateBmi);
    mBmiWeightView.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "250") });
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // find the retained fragment on activity restarts
    FragmentManager fm = getFragmentManager();
    // Because the fragment is retained, a recreated activity finds the same instance here with its
    // stored values.
    mWorkFragment = (RetainedFragment) fm.findFragmentByTag("work");
    // create the fragment and data the first time
    if (mWorkFragment == null) {
      // add the fragment
      mWorkFragment = new RetainedFragment();
      // Links the retained fragment back to this fragment.
      mWorkFragment.setTargetFragment(this, 0);
      // commit() is scheduled, not run at once, so findFragmentByTag("work") can return null until
      // the transaction executes; this fragment keeps its own reference.
      fm.beginTransaction().add(mWorkFragment, "work").commit();
    }
  }

  /**
   * Integer.parseInt throws NumberFormatException on empty or non-numeric text; submit calls this
   * only after both fields pass validation.
   */
  public int getWeight() {
    /* Parse string value */
    return Integer.parseInt(mBmiWeightView.getText().toString());
  }

  public int getHeight() {
    return Integer.parseInt(mBmiHeightView.getText().toString());
  }

  @Override
  protected void onCreateComponent(WissenComponent appComponent) {
    // The subcomponent is kept because createPresenter needs it later.
    this.component = appComponent.plus();
    component.inject(this);
  }
}
