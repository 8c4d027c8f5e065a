/*
 * Dagger module for the test screens that declares no bindings of its own.
 */
package de.dorleto.android.wissen.ui.test;

import dagger.Module;

@Module
public class TestModule {
}
