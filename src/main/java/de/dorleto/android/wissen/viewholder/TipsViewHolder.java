/*
 * Binds a Training.Unit to a row, putting its name into the exercise text and its unit into the
 * time text; the row reports itself as clickable.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Training;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

public class TipsViewHolder extends AbsViewHolder<Training.Unit> {

    public TipsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Training.Unit item) {
        TextView exercise = findViewByIdEfficient(R.id.exercise_text);
        TextView exerciseTime = findViewByIdEfficient(R.id.exercise_time_text);

        exercise.setText(item.name);
        exerciseTime.setText(item.unit);
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
