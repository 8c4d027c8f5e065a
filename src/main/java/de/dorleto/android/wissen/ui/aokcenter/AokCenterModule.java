/*
 * Supplies the AOK center data layer as a web-service implementation built on WissenService.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataAokCenterLayer;
import de.dorleto.android.wissen.data.remote.AokCenterWebService;

public class AokCenterModule {
    /**
     * Returns a new AokCenterWebService on each call.
     */
    DataAokCenterLayer provideData(WissenService wissenService) {
        return new AokCenterWebService(wissenService);
    }
}
