// Stand-in for PlugPDF's viewer settings (com.epapyrus.plugpdf.core.PropertyManager); no registry serves PlugPDF.
package com.epapyrus.plugpdf.core;

public final class PropertyManager {

    private PropertyManager() {
    }

    public static void setMaximumZoomLevel(double level) {
    }
}
