/*
 * Dagger module with no bindings, passed when building PdfActivity's subcomponent.
 */
package de.dorleto.android.wissen.ui.pdf;

import dagger.Module;

@Module
public class PdfModule
{
}
