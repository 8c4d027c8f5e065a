/*
 * Single-instance Dagger factory; each get() call returns a new StepSession.
 */
package de.dorleto.android.wissen.pedometer;

import dagger.internal.Factory;

public enum StepSession_Factory implements Factory<StepSession> {
  INSTANCE;

  @Override
  public StepSession get() {  
    return new StepSession();
  }

  public static Factory<StepSession> create() {  
    return INSTANCE;
  }
}
