/*
 * Screen shown when the user already has the month pass. onCreateView inflates the layout and
 * looks up its text views and back button. Only the button is wired: it gets its listener in
 * onResume and loses it in onPause, so clicks act only while resumed.
 */
package de.dorderia.nwzkompakt.presentation.page.monthpass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;

public class MonthPassActiveFragment extends BaseFragment {

    private TextView monthPassActiveHead;
    private TextView monthPassActiveAppName;
    private TextView monthPassStatus1;
    private TextView monthPassStatus2;
    private TextView monthPassActiveText1;
    private TextView monthPassActiveText2;
    private TextView monthPassActiveText3;
    private Button monthPassActiveBackButton;

    public static MonthPassActiveFragment newInstance() {
        // No arguments are set; the screen reads none.
        return new MonthPassActiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monats_pass_aktiv, container, false);

        monthPassActiveHead = (TextView) view.findViewById(R.id.monthPassActiveHead);
        monthPassActiveAppName = (TextView) view.findViewById(R.id.monthPassActiveAppName);
        monthPassStatus1 = (TextView) view.findViewById(R.id.monthPassStatus1);
        monthPassStatus2 = (TextView) view.findViewById(R.id.monthPassStatus2);
        monthPassActiveText1 = (TextView) view.findViewById(R.id.monthPassActiveText1);
        monthPassActiveText2 = (TextView) view.findViewById(R.id.monthPassActiveText2);
        monthPassActiveText3 = (TextView) view.findViewById(R.id.monthPassActiveText3);
        monthPassActiveBackButton = (Button) view.findViewById(R.id.monthPassActiveBackButton);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going back needs a BaseActivity host; under any other activity the click does nothing.
        monthPassActiveBackButton.setOnClickListener(x -> {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).goBack();
            }
        });
    }

    @Override
    public void onPause() {
        // Clearing the listener drops the lambda, and with it its hold on this fragment, while the
        // fragment is not in the foreground.
        monthPassActiveBackButton.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void refresh() {

    }

}
