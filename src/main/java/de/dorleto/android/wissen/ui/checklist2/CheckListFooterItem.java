/*
 * List item for the checklist footer that shows a notice string as formatted HTML. withNotice
 * stores the text before the item is added. FastAdapter then uses getType, getLayoutRes and the
 * shared FACTORY to create a ViewHolder, whose TextView bindView fills.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import de.dorleto.android.wissen.R;

public class CheckListFooterItem extends AbstractItem<CheckListFooterItem, CheckListFooterItem.ViewHolder> {
    /**
     * One static factory serves all footer items, because creating a holder needs only the
     * inflated view.
     */
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();
    private String notice;

    @Override
    public int getType() {
        // A type id distinct from the header and entry items keeps FastAdapter from handing their
        // view holders to the footer.
        return R.id.fastadapter_checklistfooter_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_header_view;
    }

    @Override
    public void bindView(ViewHolder holder) {
        super.bindView(holder);
        // Html.fromHtml interprets markup in the notice, so tags in the data render as formatting.
        holder.text.setText(Html.fromHtml(notice));
    }

    public CheckListFooterItem withNotice(String notice) {
        this.notice = notice;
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

        @Bind(R.id.text)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }
}
