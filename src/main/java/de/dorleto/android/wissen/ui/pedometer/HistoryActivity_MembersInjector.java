/*
 * Fills HistoryActivity's two injected fields. injectMembers first runs the BaseToolbarActivity
 * injector for superclass fields, then takes a WissenData and the step-length StringPreference
 * from their providers. The constructor and the static create factory only store the three
 * collaborators. A null instance is rejected with a NullPointerException before anything is set.
 */
package de.dorleto.android.wissen.ui.pedometer;

import com.inkapplications.preferences.StringPreference;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;
  private final Provider<StringPreference> stepLengthProvider;

  public HistoryActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider,
      Provider<StringPreference> stepLengthProvider) {
    // Checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
    assert stepLengthProvider != null;
    this.stepLengthProvider = stepLengthProvider;
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first, then the two subclass fields in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.mWissenData = mWissenDataProvider.get();
    // A fresh get() per injection; whether it returns a shared preference object depends on the
    // provider's binding.
    instance.stepLength = stepLengthProvider.get();
  }

  public static MembersInjector<HistoryActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider,
      Provider<StringPreference> stepLengthProvider) {
    return new HistoryActivity_MembersInjector(supertypeInjector, mWissenDataProvider, stepLengthProvider);
  }
}
