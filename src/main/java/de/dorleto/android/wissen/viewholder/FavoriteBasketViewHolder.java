/*
 * Binds a Favorites entry to a row: title and text go into two text views, and resDrawable is set
 * as the image resource, so it has to be a valid drawable resource id.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Favorites;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

public class FavoriteBasketViewHolder extends AbsViewHolder<Favorites>{
    public FavoriteBasketViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Favorites item) {
        TextView titleView = findViewByIdEfficient(R.id.movie_title);
        TextView descriptionView = findViewByIdEfficient(R.id.movie_description);
        ImageView imageView = findViewByIdEfficient(R.id.video_play);

        titleView.setText(item.title);
        descriptionView.setText(item.text);
        imageView.setImageResource(item.resDrawable);
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
