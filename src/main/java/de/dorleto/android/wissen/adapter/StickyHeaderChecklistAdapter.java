/*
 * Provides sticky section headers for a FastAdapter checklist without holding any items itself:
 * the count is zero, the item list is empty and lookups return null or -1. Header ids and header
 * text come from the ChecklistItem at a given position, looked up through getItem. Items whose
 * headers share a first character get the same id and so share one sticky header.
 */
package de.dorleto.android.wissen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.checklist2.ChecklistItem;

import java.util.Collections;
import java.util.List;

public class StickyHeaderChecklistAdapter extends AbstractAdapter implements StickyRecyclerHeadersAdapter {

    @Override
    public int getOrder() {
        // The same value is passed to getPreItemCountByOrder in getGlobalPosition, so it decides
        // which items count as coming before this adapter.
        return -100;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public IItem getAdapterItem(int i) {
        return null;
    }

    @Override
    public List getAdapterItems() {
        return Collections.emptyList();
    }

    @Override
    public int getAdapterPosition(IItem item) {
        return -1;
    }

    @Override
    public int getGlobalPosition(int position) {
        // Offsets a local position by the number of items the FastAdapter places before this
        // order; with no items of its own this is only a translation.
        return position + getFastAdapter().getPreItemCountByOrder(getOrder());
    }

    @Override
    public long getHeaderId(int i) {
        IItem element = getItem(i);
        // items are grouped by the first character of their header
        if (element instanceof ChecklistItem && ((ChecklistItem) element).header != null) {
            // The char widens to long, so a header "Beine" gives id 66 ('B'); a missing header
            // gives -1.
            return (((ChecklistItem) element).header.charAt(0));
        } else return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_header_checklist_item, viewGroup, false);
        // The body is empty because RecyclerView.ViewHolder is abstract and the header needs no
        // extra fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast requires the root of list_header_checklist_item to be a TextView.
        final TextView headerView = (TextView) viewHolder.itemView;
        IItem element = getItem(i);
        // For non-checklist items or a null header the text is left as it was.
        if (element instanceof ChecklistItem && ((ChecklistItem) element).header != null) {
            // The whole header text is shown, although grouping uses only its first character.
            headerView.setText(String.valueOf(((ChecklistItem) element).header));
        }
    }
}
