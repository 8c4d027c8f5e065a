/*
 * One result row of a center search, bound per item by the adapter.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.AokCenter;
import de.rentevex.libs.base.utils.ViewUtils;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

/**
 * Binds a found center to its name, address and distance (hidden when 0, as for a zip/city search).
 */
public class AokCenterDataViewHolder extends AbsViewHolder<AokCenter.Data> {

    public AokCenterDataViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, AokCenter.Data item) {
        TextView name = findViewByIdEfficient(R.id.aok_center_name);
        TextView address = findViewByIdEfficient(R.id.aok_center_address);
        TextView distance = findViewByIdEfficient(R.id.aok_center_distance);

        name.setText(item.getUnitName());
        address.setText(item.getAddress());
        ViewUtils.setGone(distance, item.getDistance() == 0);
        // Formatting uses the default locale, so 3.456 reads "3.46 km vom Suchort" with a point,
        // or with a comma under a German locale; the text is set even while the view is hidden.
        distance.setText(String.format("%.2f km vom Suchort", item.getDistance()));
    }

    @Override
    public boolean isClickable() {
        // True makes AbsViewHolderAdapter attach a click listener, so taps reach its
        // OnItemClickListener.
        return true;
    }
}
