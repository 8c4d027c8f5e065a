/*
 * Dagger module for EditionScope that provides an AndroidSchedulerTransformer, one instance per
 * component, wherever a SchedulerTransformer is injected in this scope.
 */
package de.dorleto.android.wissen.ui.edition;

import com.hannesdorfmann.mosby.mvp.rx.scheduler.AndroidSchedulerTransformer;
import com.hannesdorfmann.mosby.mvp.rx.scheduler.SchedulerTransformer;

import dagger.Module;
import dagger.Provides;

@EditionScope
@Module(includes = {})
public class EditionModule {

@EditionScope
    @Provides
    SchedulerTransformer providesSchedulerTransfomer(){
    return new AndroidSchedulerTransformer<>();
    }
}
