/*
 * Base for a borderless, full-screen dialog whose title, message, colors and backgrounds come from
 * the arguments Bundle. onCreate reads the strings with defaults, onCreateDialog removes the title
 * bar and window background, and onViewCreated fills the title and message views and wires the
 * close button. The view a subclass supplies must contain dialog_content, title, message and
 * close_button. Use show(manager, args) so the arguments are set before onCreate reads them.
 */
package de.rentevex.libs.ar.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.base.utils.ViewUtils;

public abstract class ArDialogFragment extends DialogFragment {

	private String mTitle;
	private String mTitleBackground;
	private String mDialogBackground;
	private String mMessage;
	private String mMessageColor;
	private String mTitleColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing keys fall back to placeholder text and white. Colors must be strings
		// Color.parseColor accepts, such as "#FF0000", or onViewCreated throws.
		mTitle = getArguments().getString("title", "title");
		mMessage = getArguments().getString("message", "message");
		mMessageColor = getArguments().getString("message_color", "#FFFFFF");
		mTitleColor = getArguments().getString("title_color", "#FFFFFF");

		// These have no defaults: null or empty values leave the layout's own backgrounds in
		// place.
		mTitleBackground = getArguments().getString("title_background");
		mDialogBackground = getArguments().getString("dialog_background");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);

		// no title
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// fullscreen
		d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A transparent window leaves only the layout visible, with dialog_content tinted by
		// setContentBackground.
		d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		return d;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setContentBackground(view.findViewById(R.id.dialog_content));

		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(mTitle);
		title.setTextColor(Color.parseColor(mTitleColor));

		TextView message = (TextView) view.findViewById(R.id.message);
		message.setTextColor(Color.parseColor(mMessageColor));
		// The message is parsed as HTML, so tags such as <b> render as formatting rather than
		// text.
		message.setText(Html.fromHtml(mMessage));

		if (!TextUtils.isEmpty(mTitleBackground)) {
			title.setBackgroundColor(Color.parseColor(mTitleBackground));
		}

		View closeButton = view.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	protected void setContentBackground(View v) {
		if (!TextUtils.isEmpty(mDialogBackground)) {
			ViewUtils.setBg(v, ViewUtils.getTintedDrawable(v.getBackground(), Color.parseColor(mDialogBackground)));
		}
	}

	public void show(FragmentManager manager, Bundle args) {
		setArguments(args);
		show(manager, "ar_dialog");
	}
}
