/*
 * Sets the five @Inject fields of a BaseTrainingActivity from providers given at construction.
 * injectMembers first lets the BaseToolbarActivity injector fill the base class fields, then asks
 * each provider for a value in declaration order. get() is called on every injection, so whether
 * instances are shared depends on how each provider is scoped. create is a static shortcut for the
 * constructor.
 */
package de.dorleto.android.wissen.ui.motion;

import com.google.gson.Gson;
import com.inkapplications.preferences.LongPreference;

import dagger.MembersInjector;

import de.dorleto.android.wissen.alarm.TrainingAlarmBuilder;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class BaseTrainingActivity_MembersInjector implements MembersInjector<BaseTrainingActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageHelperProvider;
  private final Provider<WissenData> mWissenDataProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<LongPreference> startDatePreferenceProvider;
  private final Provider<TrainingAlarmBuilder> mTrainingAlarmBuilderProvider;

  public BaseTrainingActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider,
      Provider<WissenData> mWissenDataProvider,
      Provider<Gson> mGsonProvider,
      Provider<LongPreference> startDatePreferenceProvider,
      Provider<TrainingAlarmBuilder> mTrainingAlarmBuilderProvider) {
    // These asserts only run when the VM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageHelperProvider != null;
    this.mExternalStorageHelperProvider = mExternalStorageHelperProvider;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
    assert startDatePreferenceProvider != null;
    this.startDatePreferenceProvider = startDatePreferenceProvider;
    assert mTrainingAlarmBuilderProvider != null;
    this.mTrainingAlarmBuilderProvider = mTrainingAlarmBuilderProvider;
  }

  @Override
  public void injectMembers(BaseTrainingActivity instance) {
    // A null instance fails fast with a message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the BaseToolbarActivity injection first, so one call leaves every @Inject field up the
    // hierarchy set.
    supertypeInjector.injectMembers(instance);
    // These direct writes only compile because the fields are not private and this class shares
    // their package.
    instance.mExternalStorageHelper = mExternalStorageHelperProvider.get();
    instance.mWissenData = mWissenDataProvider.get();
    instance.mGson = mGsonProvider.get();
    instance.startDatePreference = startDatePreferenceProvider.get();
    instance.mTrainingAlarmBuilder = mTrainingAlarmBuilderProvider.get();
  }

  public static MembersInjector<BaseTrainingActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider,
      Provider<WissenData> mWissenDataProvider,
      Provider<Gson> mGsonProvider,
      Provider<LongPreference> startDatePreferenceProvider,
      Provider<TrainingAlarmBuilder> mTrainingAlarmBuilderProvider) {
    return new BaseTrainingActivity_MembersInjector(supertypeInjector, mExternalStorageHelperProvider,
        mWissenDataProvider, mGsonProvider, startDatePreferenceProvider, mTrainingAlarmBuilderProvider);
  }
}
