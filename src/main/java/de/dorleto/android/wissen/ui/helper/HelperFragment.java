/*
 * Renders one introduction slide from the argument bundle that newInstance fills: title,
 * description, page number text, an optional image and an optional start button that opens the
 * main screen.
 */
package de.dorleto.android.wissen.ui.helper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.main.MainActivity;

public class HelperFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.helper_fragment,container, false);

        TextView title = (TextView) v.findViewById(R.id.slide_title);
        // The keys read here must match those written in newInstance.
        title.setText(getArguments().getString("helper_title"));

        TextView describe = (TextView) v.findViewById(R.id.slide_describe);
        describe.setText(getArguments().getString("helper_describe"));

        TextView slideNumber = (TextView) v.findViewById(R.id.slide_number);
        slideNumber.setText(getArguments().getString("helper_number"));

        ImageView icon = (ImageView) v.findViewById(R.id.slide_icon);
        // Zero is the marker for no image: the icon keeps whatever the layout sets.
        if(getArguments().getInt("helper_img") != 0) {
            icon.setImageResource(getArguments().getInt("helper_img"));
        }

        Button begin = (Button) v.findViewById(R.id.helper_begin);
        // When the flag is false the button's visibility and click handling are left as the layout
        // defines them.
        if(getArguments().getBoolean("helper_btn")) {
            begin.setVisibility(View.VISIBLE);
            begin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task,
                    // removing activities above it such as this helper, instead of stacking a new
                    // one.
                    startActivity(new Intent(getActivity(), MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            });
        }
        return v;
    }

    public static HelperFragment newInstance(String title, String describe, String number, int image,boolean btnShow) {
        HelperFragment f = new HelperFragment();
        Bundle b = new Bundle();
        b.putString("helper_title", title);
        b.putString("helper_describe", describe);
        b.putString("helper_number", number);
        b.putInt("helper_img", image);
        b.putBoolean("helper_btn", btnShow);
        // Values go into the fragment's arguments rather than fields so they are still available
        // when the system recreates the fragment.
        f.setArguments(b);
        return f;
    }
}
