/*
 * Fills MainFragment's injected fields: the constructor stores one provider per field plus an
 * injector for the BaseMvpFragment superclass, and injectMembers runs the superclass injection
 * first and then assigns each field the value its provider returns. The static create method
 * builds the same object as the constructor.
 */
package de.dorleto.android.wissen.ui.main;

import com.inkapplications.preferences.BooleanPreference;
import com.inkapplications.preferences.StringPreference;

import dagger.MembersInjector;

import de.dorleto.android.wissen.api.ArService;
import de.dorleto.android.wissen.ui.base.BaseMvpFragment;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.io.CoverFetcher;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Handles the fields declared in BaseMvpFragment, which this class does not set itself.
   */
  private final MembersInjector<BaseMvpFragment<MainView, MainPresenter>> supertypeInjector;

  private final Provider<CoverFetcher> mEditionFetcherProvider;

  private final Provider<ExternalStorageHelper> mExternalStorageManagerProvider;

  private final Provider<StringPreference> mLoadedEditionProvider;

  private final Provider<BooleanPreference> showHelperPreferenceProvider;

  private final Provider<UpdaterData> mUpdaterDataProvider;

  private final Provider<ArService> mArServiceProvider;

  public MainFragment_MembersInjector(
      MembersInjector<BaseMvpFragment<MainView, MainPresenter>> supertypeInjector, 
      Provider<CoverFetcher> mEditionFetcherProvider, 
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider, 
      Provider<StringPreference> mLoadedEditionProvider, 
      Provider<BooleanPreference> showHelperPreferenceProvider, 
      Provider<UpdaterData> mUpdaterDataProvider, 
      Provider<ArService> mArServiceProvider) {  
    // These assert statements only check for null when Java assertions are enabled; otherwise a
    // null provider is stored and throws on its first get call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mEditionFetcherProvider != null;
    this.mEditionFetcherProvider = mEditionFetcherProvider;
    assert mExternalStorageManagerProvider != null;
    this.mExternalStorageManagerProvider = mExternalStorageManagerProvider;
    assert mLoadedEditionProvider != null;
    this.mLoadedEditionProvider = mLoadedEditionProvider;
    assert showHelperPreferenceProvider != null;
    this.showHelperPreferenceProvider = showHelperPreferenceProvider;
    assert mUpdaterDataProvider != null;
    this.mUpdaterDataProvider = mUpdaterDataProvider;
    assert mArServiceProvider != null;
    this.mArServiceProvider = mArServiceProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so that superclass fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each field receives the result of one get call per injection; whether that is a new or
    // shared object depends on the provider's binding.
    instance.mEditionFetcher = mEditionFetcherProvider.get();
    instance.mExternalStorageManager = mExternalStorageManagerProvider.get();
    instance.mLoadedEdition = mLoadedEditionProvider.get();
    // This is the first-start flag read in MainFragment.onActivityCreated to decide whether to
    // open the helper.
    instance.showHelperPreference = showHelperPreferenceProvider.get();
    instance.mUpdaterData = mUpdaterDataProvider.get();
    instance.mArService = mArServiceProvider.get();
  }

  public static MembersInjector<MainFragment> create(
      MembersInjector<BaseMvpFragment<MainView, MainPresenter>> supertypeInjector, 
      Provider<CoverFetcher> mEditionFetcherProvider, 
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider, 
      Provider<StringPreference> mLoadedEditionProvider, 
      Provider<BooleanPreference> showHelperPreferenceProvider, 
      Provider<UpdaterData> mUpdaterDataProvider, 
      Provider<ArService> mArServiceProvider) {  
      return new MainFragment_MembersInjector(supertypeInjector, mEditionFetcherProvider, mExternalStorageManagerProvider, mLoadedEditionProvider, showHelperPreferenceProvider, mUpdaterDataProvider, mArServiceProvider);
  }
}
