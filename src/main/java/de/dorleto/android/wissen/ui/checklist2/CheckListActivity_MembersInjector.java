/*
 * Injects CheckListActivity's fields. It first injects everything the base activity declares
 * through the supertype injector, then sets mWissenData from its provider. Instances are obtained
 * through create.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.CheckList2;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity;

import javax.inject.Provider;

public final class CheckListActivity_MembersInjector implements MembersInjector<CheckListActivity> {
  private final MembersInjector<BaseMvpLceActivity<RecyclerView, CheckListView, CheckListPresenter, CheckList2>> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public CheckListActivity_MembersInjector(
      MembersInjector<BaseMvpLceActivity<RecyclerView, CheckListView, CheckListPresenter, CheckList2>> supertypeInjector, Provider<WissenData> mWissenDataProvider) {  
    // Java assert statements run only with assertions enabled, so these null checks are not
    // enforced otherwise.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(CheckListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then this class's own field. That field is
    // package-private, so this injector in the same package can assign it.
    supertypeInjector.injectMembers(instance);
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<CheckListActivity> create(
      MembersInjector<BaseMvpLceActivity<RecyclerView, CheckListView, CheckListPresenter, CheckList2>> supertypeInjector, Provider<WissenData> mWissenDataProvider) {  
      return new CheckListActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
