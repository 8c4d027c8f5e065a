/*
 * Dagger subcomponent over ContentModule whose inject methods fill the @Inject fields of the
 * listed activities. The recipe activities obtain it through WissenComponent.plus(new
 * ContentModule()).
 */
package de.dorleto.android.wissen.ui.recipe;

import dagger.Subcomponent;

import de.dorleto.android.wissen.ui.motion.BaseTrainingActivity;
import de.dorleto.android.wissen.ui.motion.MotionDetailActivity;
import de.dorleto.android.wissen.ui.motion.StretchActivity;

/**
 * Graph of the recipe, training, motion and stretch screens.
 */
@Subcomponent(modules = {ContentModule.class})
public interface ContentComponent {
    // BaseRecipeActivity calls this with subclass instances too; only fields declared up to
    // BaseRecipeActivity are filled.
    void inject(BaseRecipeActivity activity);
    void inject(BaseDetailActivity activity);
    void inject(BaseTrainingActivity activity);
    void inject(MotionDetailActivity activity);
    void inject(StretchActivity activity);
    void inject(RecipeCategoryActivity activity);
}
