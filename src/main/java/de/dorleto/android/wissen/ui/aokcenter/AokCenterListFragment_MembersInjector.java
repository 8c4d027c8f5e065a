/*
 * Fills AokCenterListFragment's members for Dagger. It runs the BaseListFragment injector for
 * inherited fields, then sets the fragment's data layer from its provider. The fragment reads that
 * layer whenever it fetches data, so injection must finish before any fetch.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.DataAokCenterLayer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.ui.BaseListFragment;

import javax.inject.Provider;

public final class AokCenterListFragment_MembersInjector
    implements MembersInjector<AokCenterListFragment> {
  private final MembersInjector<BaseListFragment<AokCenter>> supertypeInjector;
  private final Provider<DataAokCenterLayer> mDataAokCenterLayerProvider;

  public AokCenterListFragment_MembersInjector(
      MembersInjector<BaseListFragment<AokCenter>> supertypeInjector,
      Provider<DataAokCenterLayer> mDataAokCenterLayerProvider) {
    // These checks apply only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataAokCenterLayerProvider != null;
    this.mDataAokCenterLayerProvider = mDataAokCenterLayerProvider;
  }

  @Override
  public void injectMembers(AokCenterListFragment instance) {
    // A null fragment is rejected at once with an explicit message, rather than failing inside the
    // supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again; whether the same layer comes back depends on the provider.
    instance.mDataAokCenterLayer = mDataAokCenterLayerProvider.get();
  }

  public static MembersInjector<AokCenterListFragment> create(
      MembersInjector<BaseListFragment<AokCenter>> supertypeInjector,
      Provider<DataAokCenterLayer> mDataAokCenterLayerProvider) {  
      return new AokCenterListFragment_MembersInjector(supertypeInjector, mDataAokCenterLayerProvider);
  }
}
