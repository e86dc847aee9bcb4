/*
 * Purchase screen for a user without the month pass. newInstance stores the buy button and
 * description texts as arguments, which onCreateView writes into the views, and 700 ms after view
 * creation the bottom navigation visibility is set for this screen. Listeners are set in onResume
 * and cleared in onPause. The buy, privacy and restore clicks call MonthPassFragment only when it
 * is the BaseActivity host's top fragment, and otherwise do nothing.
 */
package de.dorderia.nwzkompakt.presentation.page.monthpass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.util.OnSingleClickListener;

public class MonthPassInactiveFragment extends BaseFragment {

    private TextView buttonBuy;
    private TextView infoText;
    private View buttonClose;
    private View buttonDatenschutzerklaerung;
    private View buttonRestore;

    /**
     * Argument keys shared by newInstance and setBuyButtonAndDescText.
     */
    private final static String BUY_BUTTON_TEXT = "buyButtonText";
    private final static String DESCRIPTION_TEXT = "descText";
    /**
     * The only factory that supplies the texts; an instance made otherwise has no arguments, so
     * its texts stay as in the layout.
     */
    public static MonthPassInactiveFragment newInstance(String buyButtonText, String descText) {
        MonthPassInactiveFragment f = new MonthPassInactiveFragment();

        Bundle bundle = new Bundle();
        bundle.putString(BUY_BUTTON_TEXT, buyButtonText);
        bundle.putString(DESCRIPTION_TEXT,descText);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monats_pass_inactive, container, false);

        buttonBuy = (TextView) view.findViewById(R.id.month_pass_button_buy);
        infoText = (TextView) view.findViewById(R.id.infotext);
        buttonClose = (View) view.findViewById(R.id.month_pass_close);
        buttonDatenschutzerklaerung = (View) view.findViewById(R.id.month_pass_datenschutzerklaerung);
        buttonRestore = (View) view.findViewById(R.id.month_pass_restore);

        setBuyButtonAndDescText();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.MONTH_PASS_INACTIVE)
        , 700);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The buy click goes through OnSingleClickListener, built with 1000, and asks the top
        // MonthPassFragment to start the purchase.
        buttonBuy.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onClickSingle(View v) {
                if (getActivity() instanceof BaseActivity) {
                    Fragment topFragment = ((BaseActivity) getActivity()).getTopFragment();
                    if (topFragment instanceof MonthPassFragment) {
                        ((MonthPassFragment) topFragment).startPurchase();
                    }
                }
            }
        });

        // parent activity ih Resort activity!
        buttonClose.setOnClickListener(x -> {
            // Under any host other than ResortActivity the close button does nothing.
            if ((getActivity() instanceof ResortActivity)) {
                ((ResortActivity)getActivity()).onBackPressed();
            }
        });

        // parent fragment ist Month pass fragment
        buttonDatenschutzerklaerung.setOnClickListener(x -> {
            // Opens the privacy policy page through the top MonthPassFragment, titled with the
            // private_policy_title string.
            if (getActivity() instanceof BaseActivity) {
                Fragment topFragment = ((BaseActivity) getActivity()).getTopFragment();
                if (topFragment instanceof MonthPassFragment) {
                    ((MonthPassFragment) topFragment).openWebviewActivity("https://www.newspaper-portal.example/datenschutz/?view=frameless", getString(R.string.private_policy_title));
                }
            }
        });

        // Restore asks the top MonthPassFragment to check the subscription again.
        buttonRestore.setOnClickListener(x -> {
            if (getActivity() instanceof BaseActivity) {
                Fragment topFragment = ((BaseActivity) getActivity()).getTopFragment();
                if (topFragment instanceof MonthPassFragment) {
                    ((MonthPassFragment) topFragment).restorePurchase();
                }
            }

        });
    }

    @Override
    public void onPause() {
        // All four listeners are cleared, so no click reaches the fragment while it is paused.
        buttonBuy.setOnClickListener(null);
        buttonClose.setOnClickListener(null);
        buttonDatenschutzerklaerung.setOnClickListener(null);
        buttonRestore.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void refresh() {
    }

    /**
     * Without arguments the views keep their layout texts; with them, each text is read by its key
     * and set.
     */
    private void setBuyButtonAndDescText() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String buttonText = bundle.getString(BUY_BUTTON_TEXT);
            buttonBuy.setText(buttonText);

            String descText = bundle.getString(DESCRIPTION_TEXT);
            infoText.setText(descText);
        }
    }


}
