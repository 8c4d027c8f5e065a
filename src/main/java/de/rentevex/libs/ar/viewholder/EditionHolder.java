/*
 * Binds an Updater to a list row by loading its cover image with Picasso. The file is read from
 * the app's external files directory at "ar/cover" plus the updater's image name, scaled to the
 * cover scanner height with its width kept proportional. After a successful load, the background
 * shows whether the item is selected; a failed load leaves the background unchanged.
 */
package de.rentevex.libs.ar.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.model.Updater;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

import java.io.File;

public class EditionHolder extends AbsViewHolder<Updater> {

	public EditionHolder(View v) {
		super(v);
	}

	@Override
	protected void updateView(final Context context, final Updater updater) {
		final ImageView image = (ImageView) findViewByIdEfficient(R.id.image);

		Picasso.with(context).load(new File(getContext().getExternalFilesDir(null), "ar/cover" + updater.getImage())).resize(0,
				getResources().getDimensionPixelSize(R.dimen.cover_scanner_height)).into(image, new Callback() {

			@Override
			public void onSuccess() {
				if (updater.isSelected) {
					image.setBackgroundResource(R.drawable.bg_cover_scanner);
				} else {
					image.setBackgroundResource(R.drawable.bg_cover_scanner_padding);
				}
			}

			@Override
			public void onError() {

			}
		});
	}

	@Override
	public boolean isClickable() {
		return true;
	}

}
