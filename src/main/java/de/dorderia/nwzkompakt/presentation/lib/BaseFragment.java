package de.dorderia.nwzkompakt.presentation.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.TrialHelper;

/**
 * Base of the app's fragments. BaseActivity.notifyFragment calls refresh on the fragment it finds.
 */
public class BaseFragment extends Fragment {

    /**
     * Reloads the fragment's content; does nothing unless a subclass overrides it.
     */
    public void refresh() {
    }

    /**
     * Opens the start-page configuration; does nothing unless a subclass overrides it.
     */
    public void openStartListConfigurationFragment() {
    }

    /**
     * Shows this device's trial record in a dialog. The record is read asynchronously, so the
     * dialog is posted to the main thread and shown only while the fragment has an activity.
     */
    public void showTrialAlert() {
        // The record may arrive on another thread, so the dialog is posted to the main looper,
        // where views may be touched.
        TrialHelper.INSTANCE.getTrialInfo(trialInfo -> new Handler(Looper.getMainLooper()).post(() -> {
            // Read when the post runs, not when the request started: the fragment may have lost
            // its activity while the record loaded, and then no dialog is shown.
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                new AlertDialog.Builder(fragmentActivity)
                        .setTitle("Trial Info")
                        .setMessage(trialInfo)
                        .setNeutralButton(R.string.ok, null)
                        .create()
                        .show();
            }
        }));
    }
}
