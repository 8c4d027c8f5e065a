/*
 * Fills a course list row with the title, the address from getAddress and the distance from the
 * search point.
 */
package de.dorleto.android.wissen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Course;
import de.rentevex.libs.base.utils.ViewUtils;
import de.rentevex.libs.base.viewholder.AbsViewHolder;

public class CourseViewHolder extends AbsViewHolder<Course> {

    public CourseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Course item) {
        TextView courseTitle = findViewByIdEfficient(R.id.course_title);
        TextView courseAddress = findViewByIdEfficient(R.id.course_address);
        TextView courseDistance = findViewByIdEfficient(R.id.course_distance);

        // Removes literal "<br/>" tags from the title before it is shown.
        courseTitle.setText(item.titel.replace("<br/>", ""));
        courseAddress.setText(item.getAddress());
        // A distance of exactly 0 hides the distance line, though its text is still set below;
        // 3.456, for example, is shown as 3.46 with the default locale's decimal separator.
        ViewUtils.setGone(courseDistance, item.distance == 0);
        courseDistance.setText(String.format("%.2f km vom Suchort", item.distance));
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
