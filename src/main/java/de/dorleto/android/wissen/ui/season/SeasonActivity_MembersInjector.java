/*
 * Fills the injected fields of a SeasonActivity: the injector of its base activity runs first,
 * then the two fields declared for the season screen get values from their providers. It is built
 * through create with the base injector and both providers, and injectMembers runs once per
 * activity instance.
 */
package de.dorleto.android.wissen.ui.season;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.SeasonCalendar;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

/**
 * Injects the base activity's fields first, then mWissenData and mExternalStorageHelper.
 */
public final class SeasonActivity_MembersInjector implements MembersInjector<SeasonActivity> {
  /**
   * Injector for the fields of BaseMvpLceActivity, reused so those fields are set the same way as
   * for any other subclass.
   */
  private final MembersInjector<BaseMvpLceActivity<LinearLayout, SeasonView, SeasonPresenter, SeasonCalendar>>
      supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;
  private final Provider<ExternalStorageHelper> mExternalStorageHelperProvider;

  public SeasonActivity_MembersInjector(
      MembersInjector<BaseMvpLceActivity<LinearLayout, SeasonView, SeasonPresenter, SeasonCalendar>>
          supertypeInjector,
      Provider<WissenData> mWissenDataProvider,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
    assert mExternalStorageHelperProvider != null;
    this.mExternalStorageHelperProvider = mExternalStorageHelperProvider;
  }

  @Override
  public void injectMembers(SeasonActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled first, so the season fields are written last on the same
    // instance.
    supertypeInjector.injectMembers(instance);
    instance.mWissenData = mWissenDataProvider.get();
    instance.mExternalStorageHelper = mExternalStorageHelperProvider.get();
  }

  public static MembersInjector<SeasonActivity> create(
      MembersInjector<BaseMvpLceActivity<LinearLayout, SeasonView, SeasonPresenter, SeasonCalendar>>
          supertypeInjector,
      Provider<WissenData> mWissenDataProvider,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    return new SeasonActivity_MembersInjector(
        supertypeInjector, mWissenDataProvider, mExternalStorageHelperProvider);
  }
}
