/*
 * Fills BaseRecipeActivity's mWissenData after the BaseToolbarActivity injector has handled the
 * inherited members. A value is taken from the provider on each injectMembers call, and a null
 * instance throws NullPointerException. Subclass instances passed in get only the fields declared
 * up to BaseRecipeActivity.
 */
package de.dorleto.android.wissen.ui.recipe;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import javax.inject.Provider;

public final class BaseRecipeActivity_MembersInjector implements MembersInjector<BaseRecipeActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public BaseRecipeActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector, Provider<WissenData> mWissenDataProvider) {
    // These asserts are active only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(BaseRecipeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, then the field this type adds.
    supertypeInjector.injectMembers(instance);
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<BaseRecipeActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector, Provider<WissenData> mWissenDataProvider) {
    return new BaseRecipeActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
