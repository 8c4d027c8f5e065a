/*
 * Fills the injected field of CheckListActivity. It first runs the supertype injector, which
 * handles the fields declared in BaseMvpLceActivity, and then sets mWissenData from its provider.
 * A new WissenData is requested from the provider on every injection, so the provider decides
 * whether instances are shared.
 */
package de.dorleto.android.wissen.ui.checklist;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.CheckList;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity;

import javax.inject.Provider;

public final class CheckListActivity_MembersInjector 
    implements MembersInjector<CheckListActivity> {
  private final MembersInjector<
          BaseMvpLceActivity<
              RecyclerView, CheckListView, CheckListPresenter, CheckList>>
      supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public CheckListActivity_MembersInjector(
      MembersInjector<
              BaseMvpLceActivity<
                  RecyclerView, CheckListView, CheckListPresenter, CheckList>>
          supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and only fails on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;  
  }

  @Override
  public void injectMembers(CheckListActivity instance) {  
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so both injectors fill the activity before it is used.
    supertypeInjector.injectMembers(instance);  
    instance.mWissenData = mWissenDataProvider.get();  
  }

  /**
   * Static creator that just forwards both arguments to the constructor.
   */
  public static MembersInjector<CheckListActivity> create(
      MembersInjector<
              BaseMvpLceActivity<
                  RecyclerView, CheckListView, CheckListPresenter, CheckList>>
          supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {  
    return new CheckListActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
