/*
 * Dagger subcomponent, built from PdfModule, that injects PdfActivity.
 */
package de.dorleto.android.wissen.ui.pdf;

import dagger.Subcomponent;

@Subcomponent(modules = PdfModule.class)
public interface PdfComponent {
    void inject(PdfActivity activity);
}
