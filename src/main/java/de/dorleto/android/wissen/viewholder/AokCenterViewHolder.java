/*
 * Binds a Region to a list row by writing its name into the state_name text view; the row reports
 * itself as clickable.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Region;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

public class AokCenterViewHolder extends AbsViewHolder<Region> {

    public AokCenterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Region item) {
        TextView stateName = findViewByIdEfficient(R.id.state_name);

        stateName.setText(item.name);

    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
