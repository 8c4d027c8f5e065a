/*
 * One checkable checklist entry whose checked state is kept in SharedPreferences. The activity
 * supplies the label, the group header and the edition's preference file through the builder
 * methods. bindView restores the checkbox from its stored key and installs click listeners, which
 * write the new state back through setCheckList.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import de.dorleto.android.wissen.R;

public class ChecklistItem extends AbstractItem<ChecklistItem, ChecklistItem.ViewHolder> {
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();
    /**
     * Headline of the group this entry was built under.
     */
    public String header;
    private String label;
    /**
     * Must be set through withPreference before the item is bound, because bindView and
     * setCheckList read it without a check.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    public int getType() {
        return R.id.fastadapter_checklist_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_checkbox;
    }

    @Override
    public void bindView(ViewHolder holder) {
        super.bindView(holder);
        // checked state is stored per adapter position
        holder.choiceView.setChecked(mSharedPreferences.getBoolean(String.format("choice_%d", holder.getAdapterPosition()), false));
        // A tap on the checkbox has already toggled it, so only the new state is stored.
        holder.choiceView.setOnClickListener(view -> setCheckList(holder.getAdapterPosition(), holder));
        // A tap elsewhere on the row toggles the checkbox by hand before storing. The listeners
        // are reinstalled on each bind because recycled holders move between entries.
        holder.itemView.setOnClickListener(view -> {
            holder.choiceView.setChecked(!holder.choiceView.isChecked());
            setCheckList(holder.getAdapterPosition(), holder);
        });
        holder.labelView.setText(label);
    }

    /**
     * Writes the checkbox state under choice_<position>, for example choice_3 for position 3;
     * apply saves asynchronously.
     */
    public void setCheckList(int position, ViewHolder holder) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(String.format("choice_%d", position), holder.choiceView.isChecked());
        editor.apply();
    }

    public ChecklistItem withHeader(String header) {
        this.header = header;
        return this;
    }

    public ChecklistItem withLabel(String label) {
        this.label = label;
        return this;
    }

    public ChecklistItem withPreference(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
        return this;
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    private static class ItemFactory implements ViewHolderFactory<ChecklistItem.ViewHolder> {
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View view;

        @Bind(R.id.label)
        TextView labelView;
        @Bind(R.id.choice)
        CheckBox choiceView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }
}
