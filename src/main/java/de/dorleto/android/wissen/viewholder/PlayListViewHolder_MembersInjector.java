/*
 * Dagger members injector for PlayListViewHolder: it runs the injector for the AbsViewHolder
 * supertype first and then sets the externalStorageHelper field from its provider. Each
 * injectMembers call asks the provider again, so whether instances are shared depends on how that
 * provider is scoped.
 */
package de.dorleto.android.wissen.viewholder;

import dagger.MembersInjector;

import de.dorleto.android.wissen.model.Video;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

import javax.inject.Provider;

public final class PlayListViewHolder_MembersInjector
    implements MembersInjector<PlayListViewHolder> {
  private final MembersInjector<AbsViewHolder<Video>> supertypeInjector;
  private final Provider<ExternalStorageHelper> externalStorageHelperProvider;

  public PlayListViewHolder_MembersInjector(
      MembersInjector<AbsViewHolder<Video>> supertypeInjector,
      Provider<ExternalStorageHelper> externalStorageHelperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without any check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert externalStorageHelperProvider != null;
    this.externalStorageHelperProvider = externalStorageHelperProvider;
  }

  @Override
  public void injectMembers(PlayListViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.externalStorageHelper = externalStorageHelperProvider.get();
  }

  public static MembersInjector<PlayListViewHolder> create(
      MembersInjector<AbsViewHolder<Video>> supertypeInjector,
      Provider<ExternalStorageHelper> externalStorageHelperProvider) {
    return
        new PlayListViewHolder_MembersInjector(supertypeInjector, externalStorageHelperProvider);
  }
}
