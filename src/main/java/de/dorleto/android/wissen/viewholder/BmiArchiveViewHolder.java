/*
 * Shows one stored Bmi record in a list row, putting its bmi and date fields into two text views;
 * the row reports itself as not clickable.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.db.Bmi;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

public class BmiArchiveViewHolder extends AbsViewHolder<Bmi> {

    public BmiArchiveViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Bmi item) {
        TextView bmi = findViewByIdEfficient(R.id.bmi_value);
        TextView date = findViewByIdEfficient(R.id.date_text);

        bmi.setText(item.bmi);
        date.setText(item.date);
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
