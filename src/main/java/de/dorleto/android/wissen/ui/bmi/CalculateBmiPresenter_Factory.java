/*
 * Dagger factory that builds a new CalculateBmiPresenter on each get() and runs the members
 * injector on it before returning it.
 */
package de.dorleto.android.wissen.ui.bmi;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CalculateBmiPresenter_Factory implements Factory<CalculateBmiPresenter> {
  private final MembersInjector<CalculateBmiPresenter> membersInjector;

  public CalculateBmiPresenter_Factory(MembersInjector<CalculateBmiPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CalculateBmiPresenter get() {  
    CalculateBmiPresenter instance = new CalculateBmiPresenter();
    // The instance is injected before it is returned, so callers never see it half-built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CalculateBmiPresenter> create(MembersInjector<CalculateBmiPresenter> membersInjector) {  
    return new CalculateBmiPresenter_Factory(membersInjector);
  }
}
