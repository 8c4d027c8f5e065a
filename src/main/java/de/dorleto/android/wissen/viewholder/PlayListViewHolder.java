/*
 * Shows a Video in a playlist row, loading its thumbnail from a file with Picasso and setting its
 * title and description. The constructor injects the ExternalStorageHelper through the App
 * component. The thumbnail file is resolved under the base directory that the helper returns for
 * the edition reported by the hosting context.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Video;
import de.dorleto.android.wissen.ui.playlist.ActivityCallback;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

import java.io.File;

import javax.inject.Inject;

public class PlayListViewHolder extends AbsViewHolder<Video> {

    @Inject
    ExternalStorageHelper externalStorageHelper;

    public PlayListViewHolder(View itemView) {
        super(itemView);
        App.get(getContext()).component().inject(this);
    }

    @Override
    protected void updateView(Context context, Video item) {
        TextView titleView = findViewByIdEfficient(R.id.movie_title);
        TextView descriptionView = findViewByIdEfficient(R.id.movie_description);
        ImageView thumbView = findViewByIdEfficient(R.id.video_thumb);
        // The context passed in has to implement ActivityCallback, or this cast throws
        // ClassCastException.
        ActivityCallback callback = (ActivityCallback) context;

        // fit() scales the image to the size of thumbView and centerCrop() fills it, cropping what
        // overflows.
        Picasso.with(context).load(new File(this.externalStorageHelper.getArBaseFile(callback.getEdition()), item.thumb)).fit().centerCrop().into(thumbView);
        titleView.setText(item.title);
        descriptionView.setText(item.description);
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
