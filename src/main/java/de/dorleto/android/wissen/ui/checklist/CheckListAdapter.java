/*
 * Renders a CheckList as one header row (headline and text), one row per choice string, and one
 * footer row (notice). The base adapter asks for each section's count and calls the matching
 * create and bind methods. The checked state of each row is stored in the SharedPreferences given
 * to the constructor under "choice_" plus the row index. States therefore survive restarts but
 * belong to positions, not to the choice text. Tapping either the checkbox or the row ends in
 * setCheckList.
 */
package de.dorleto.android.wissen.ui.checklist;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.adapter.HeaderFooterRecyclerViewAdapter;
import de.dorleto.android.wissen.model.CheckList;

public class CheckListAdapter extends HeaderFooterRecyclerViewAdapter<CheckListAdapter.ContentViewHolder, CheckListAdapter.HeaderViewHolder, CheckListAdapter.FooterViewHolder> {

	CheckList mCheckList;
	private final SharedPreferences mSharedPreferences;

	public CheckListAdapter(CheckList checkList, SharedPreferences sharedPreferences) {
		this.mSharedPreferences = sharedPreferences;

		this.mCheckList = checkList;
	}

	/**
	 * position must lie within the choice list; getContentItemCount limits the range to the list
	 * size.
	 */
	private String getItem(int position) {
		return mCheckList.choice.get(position);
	}

	/**
	 * There is always one header, even if the list has no choices.
	 */
	@Override protected int getHeaderItemCount() {
		return 1;
	}

	@Override protected int getFooterItemCount() {
		return 1;
	}

	@Override protected int getContentItemCount() {
		// A null choice list counts as empty, so only the header and footer are shown.
		return mCheckList.choice == null ? 0 : mCheckList.choice.size();
	}

	@Override protected HeaderViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkliste_header, parent, false);
		return new HeaderViewHolder(view);
	}

	@Override protected FooterViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkliste_footer, parent, false);
		return new FooterViewHolder(view);
	}

	@Override protected ContentViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkliste_content, parent, false);
		return new ContentViewHolder(view);
	}

	@Override protected void onBindHeaderItemViewHolder(HeaderViewHolder holder, int headerPosition) {
		holder.textView.setText(mCheckList.text);
		holder.titleView.setText(mCheckList.headline);
	}

	@Override protected void onBindFooterItemViewHolder(FooterViewHolder holder, int headerPosition) {
		holder.textView.setText(mCheckList.notice);
	}

	@Override protected void onBindContentItemViewHolder(final ContentViewHolder holder, final int position) {
		// Rows are recycled, so the label, the check state and both listeners are all set again on
		// every bind.
		String item = getItem(position);

		holder.labelView.setText(item);
		// For example, the third row (position 2) reads the key "choice_2"; a key that was never
		// written shows the box as unchecked.
		holder.choiceView.setChecked(mSharedPreferences.getBoolean(String.format("choice_%d", position), false));

		// The CheckBox has already toggled itself by the time onClick runs, so this listener only
		// saves the new state.
		holder.choiceView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				setCheckList(position, holder);
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// A tap outside the box does not toggle it, so the state is flipped here first and
				// then saved.
				holder.choiceView.setChecked(!holder.choiceView.isChecked());
				setCheckList(position, holder);
			}
		});
	}

	/**
	 * Saves whatever the box currently shows, so it must be called after the checked state has
	 * changed; apply() writes in the background without blocking.
	 */
	public void setCheckList(int position, ContentViewHolder holder) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(String.format("choice_%d", position), holder.choiceView.isChecked());
		editor.apply();
	}

	static class HeaderViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.text) public TextView textView;
		@Bind(R.id.checklist_title) public TextView titleView;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			// Fills the @Bind fields from itemView; the content and footer holders do the same
			// below.
			ButterKnife.bind(this, itemView);
		}
	}

	static class FooterViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.text) public TextView textView;

		public FooterViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	static class ContentViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.label) TextView labelView;
		@Bind(R.id.choice) CheckBox choiceView;

		public ContentViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
