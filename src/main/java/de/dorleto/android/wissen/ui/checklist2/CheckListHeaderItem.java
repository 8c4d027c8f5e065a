/*
 * List item for the top of the checklist that shows the headline, a fixed section label and an
 * introductory text. The builder methods store the strings, and FastAdapter creates a ViewHolder
 * through the shared FACTORY for the list_item_title_and_text layout. bindView then copies the
 * strings into the holder's views.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import de.dorleto.android.wissen.R;
import de.rentevex.libs.ar.views.HeaderLayout;

public class CheckListHeaderItem extends AbstractItem<CheckListHeaderItem, CheckListHeaderItem.ViewHolder> {
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();
    private String headline;
    private String text;

    @Override
    public int getType() {
        // Its own view type id keeps header holders apart from entry and footer holders.
        return R.id.fastadapter_checklistheader_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_title_and_text;
    }

    @Override
    public void bindView(ViewHolder holder) {
        super.bindView(holder);

        holder.title.setText(headline);
        // The HeaderLayout label is a fixed string, not taken from the checklist data.
        holder.header.setHeaderText("Reiseapotheke");
        holder.text.setText(text);
    }

    public CheckListHeaderItem withHeadline(String headline) {
        this.headline = headline;
        return this;
    }

    public CheckListHeaderItem withText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    protected static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View view;

        /**
         * ButterKnife binds these views in the constructor, so they are ready as soon as the
         * factory creates the holder.
         */
        @Bind(R.id.checklist_title)
        TextView title;
        @Bind(R.id.headerLayout)
        HeaderLayout header;
        @Bind(R.id.text)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }
}
