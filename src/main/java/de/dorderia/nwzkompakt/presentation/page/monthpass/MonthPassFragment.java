/*
 * Month pass entry screen that routes by billing state and hosts the purchase actions. onStart
 * opens MonthPassActiveFragment for subscribers; for everyone else it queries subscription
 * products, formats the first price and opens PaywallFragmentV2 with it. While resumed, a local
 * receiver on check_user_state pops the screen once the user has subscribed and forwards the state
 * to the observer repository. Child screens reach startPurchase, restorePurchase and
 * openWebviewActivity by finding this fragment as the activity's top fragment.
 */
package de.dorderia.nwzkompakt.presentation.page.monthpass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.ProductDetails;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.component.module.eventbus.AppEvent;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.page.article.ArticleParentFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.WebsiteFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2;
import de.dorderia.nwzkompakt.presentation.page.paywall.PaywallFragmentV2;

import java.util.ArrayList;
import java.util.Locale;

public class MonthPassFragment extends BaseFragment {
    private static final String name = "Month pass";
    private String callingActivity;
    private static final String TAG = "TAG";

    /**
     * Raw store price of the first pricing phase, passed to the paywall and to purchase tracking;
     * if reading it throws, it keeps its last value, at first empty.
     */
    private String purchasePrice = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monats_pass, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so each return to the started state repeats the billing check
        // and opens a target fragment again.
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("callingActivity")) {
            this.callingActivity = extras.getString("callingActivity");
        }

        boolean isUserSubscribed = App.getComponent().getBillingHelper().isUserSubscriber();
        if (!isUserSubscribed) {
            getProductDetailsAndOpenMonthPassInactiveFragment();
        } else {
            openMonthPassActiveFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The receiver is registered only while resumed and removed in onPause, so
            // subscription broadcasts sent while paused are not received.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                    subscriptionReceiver,
                    new IntentFilter("check_user_state")
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscriptionReceiver);
        }
    }

    /**
     * Leaves according to the stored subscription flag and the top fragment of a BaseActivity
     * host; under any other host the fragment variables stay null and the final else branch
     * presses back.
     */
    public void closeView() {
        Fragment popUpfragment = null;
        Fragment previousFragment = null;
        FragmentManager fm = null;
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            popUpfragment = ((BaseActivity) getActivity()).getTopFragment();
            previousFragment = ((BaseActivity) getActivity()).getTopFragment();
            fm = getActivity().getSupportFragmentManager();
        }

        boolean userIssSubscribed = App.getComponent()
                .getDataModule()
                .getSharedPreferencesRepository().getBooleanSynchronously("nwz.user.issubscribed");

        // A stored true flag wins over every fragment check: subscribers just press back.
        if (userIssSubscribed) {
            getActivity().onBackPressed();
            return;
        }
        // Over a login or website screen, pop the back stack if it has entries, else press back.
        if (popUpfragment instanceof LoginFragmentV2 || popUpfragment instanceof WebsiteFragment) {
            if (previousFragment instanceof PaywallFragmentV2) {
                ((PaywallFragmentV2) previousFragment).refreshView();
            }
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                getActivity().onBackPressed();
            }
            return;
        } else if (popUpfragment instanceof PaywallFragmentV2) {
            // Leaving from the paywall resets both continue-reading states to false before going
            // back.
            App.getComponent().getDataModule().getObserverRepository().pcePaywallPageClosedContinueReading(false);
            App.getComponent().getDataModule().getObserverRepository().myContinueReadingAfterPaywallState(false);
            getActivity().onBackPressed();
        }
        else {
            getActivity().onBackPressed();

        }
    }

    private void showMessage(String message) {

        // Shows nothing when the fragment has no activity.
        if (getActivity() == null) return;

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNeutralButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        alertDialog.show();
    }

    private void getProductDetailsAndOpenMonthPassInactiveFragment() {
        // A null or empty product list ends here with no message; otherwise the list is copied
        // into an ArrayList for the next step.
        App.getComponent().getBillingHelper().queryAllAvailableSubscriptionProducts(productDetailsList -> {
            if (productDetailsList != null && !productDetailsList.isEmpty()) {
                ArrayList<ProductDetails> result = new ArrayList<>(productDetailsList.size());
                result.addAll(productDetailsList);
                openMonthPassInactiveFragment(result);
            }
        });
    }

    /**
     * Turns the first product's price into display text and opens the paywall with it; a null
     * first product shows an error dialog instead, and an empty list shows a short message.
     */
    private void openMonthPassInactiveFragment(ArrayList<ProductDetails> products) {
        if (products != null && !products.isEmpty()) {
            // only the first product and its first price are used
            ProductDetails productDetails = products.get(0);

            if (productDetails != null) {
                String priceText = "";
                try {
                    // Any exception in this chain, such as null offer details or an empty list,
                    // leaves priceText empty and purchasePrice unchanged.
                    priceText = productDetails.getSubscriptionOfferDetails().get(0)
                            .getPricingPhases().getPricingPhaseList()
                            .get(0).getFormattedPrice();

                    purchasePrice = priceText;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String currencyCode = "";
                try {
                    // Read in its own try, so a failure here keeps the price text; the code then
                    // stays empty.
                    currencyCode = productDetails.getSubscriptionOfferDetails().get(0)
                            .getPricingPhases().getPricingPhaseList()
                            .get(0).getPriceCurrencyCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With only %s the locale has no effect and the text passes through unchanged.
                String formattedPriceText = String.format(Locale.GERMANY, "%s", priceText);

                // Only prices spelled with EUR are rebuilt with the code moved to the end: 4,99
                // plus a non-breaking space plus EUR becomes 4,99, then 4,99 EUR; an empty
                // currency code leaves just 4,99 after trim, and a price without EUR is left as
                // is.
                if (formattedPriceText.contains("EUR")) {
                    formattedPriceText = formattedPriceText
                            .replace("EUR", "")
                            .replace("\u00A0", "") //unicode nbsp
                            .concat(" ")
                            .concat(currencyCode)
                            .trim();
                }

                openPaywallV2Fragment(formattedPriceText);
            } else {
                // The dialog appears only under a BaseActivity host, and its OK button also pops
                // the back stack.
                if (getActivity() instanceof BaseActivity) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setMessage("No information about product id: wk.1m.t30d")
                        .setNeutralButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            goBack();
                        })
                        .create();
                    alertDialog.show();
                }
            }
        } else {
            showMessage("No Products available");
        }
    }

    public void openPaywallV2Fragment(String formattedPrice) {
        if (getActivity() instanceof BaseActivity) {
            // Both the rebuilt display price and the raw purchasePrice are passed on.
            PaywallFragmentV2 fragment = PaywallFragmentV2.Companion.newInstance(formattedPrice, purchasePrice);
            ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(fragment);
        }
    }

    public void openMonthPassActiveFragment() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity())
                    .openFragmentInMainFullscreenContainer(MonthPassActiveFragment.newInstance());
        }
    }

    /**
     * Builds an ArticleParentFragment with url, title and the webview header flag, and shows it in
     * the fullscreen container only under a BaseActivity host.
     */
    public void openWebviewActivity(String url, String title) {
        ArticleParentFragment fragment = new ArticleParentFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("webview_header", true);
        fragment.setArguments(args);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(fragment);
        }
    }

    public void goBack() {
        if (getActivity() instanceof BaseActivity) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The purchase event needs an activity and is skipped without one, but the click is tracked
     * either way, with purchasePrice possibly empty.
     */
    public void startPurchase() {

        if (getActivity() != null) {
            App.getComponent().getDataModule().getAppEventBus().postEvent(new AppEvent.PurchaseInappSubscription("wk.1m.t30d", getActivity()));
        }
        CustomisableTracking.INSTANCE.trackPurchaseClick(
                purchasePrice,
                "wk.1m.t30d"
        );
    }

    public void restorePurchase() {
        // Posts a subscription check for the same product id that startPurchase buys.
        App.getComponent().getDataModule().getAppEventBus().postEvent(new AppEvent.CheckInappSubscription("wk.1m.t30d"));
    }

    public String getCallingActivityName() {
        return callingActivity;
    }

    /**
     * On a subscribed broadcast with an attached activity, sets the activity result OK and pops
     * back; in every case the flag, false when missing, goes to the observer repository, and any
     * exception there is only printed.
     */
    private BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSubscribed = intent.getBooleanExtra("subscribed", false);
            if (isSubscribed && getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                goBack();
            }
            try {
                //trig. observer
                App.getComponent().getDataModule().getObserverRepository().myContinueReadingAfterPaywallState(isSubscribed);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };
}
