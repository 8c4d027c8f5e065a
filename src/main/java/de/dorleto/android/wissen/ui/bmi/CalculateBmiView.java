/*
 * MVP view marker with no methods; both BMI fragments implement it so they can pair with
 * CalculateBmiPresenter.
 */
package de.dorleto.android.wissen.ui.bmi;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CalculateBmiView extends MvpView {

}
