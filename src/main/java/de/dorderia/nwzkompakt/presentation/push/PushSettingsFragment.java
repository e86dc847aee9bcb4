/*
 * Lets the user choose which push notification channels to subscribe to. onCreateView wires an
 * empty model list into a GenericListAdapter, then asks App.pushManager for the channels, turns
 * each into a PushChannelModel and refreshes the adapter. Each toggle writes into its model and
 * marks the selection as changed. Done saves the enabled channels, posts their count to the
 * activity's PushInboxViewModel when one is present, and closes. Close asks for confirmation first
 * when something changed. On API 33 and later it also asks for the notification permission when it
 * is not yet granted.
 */
package de.dorderia.nwzkompakt.presentation.push;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.page.push.PushInboxViewModel;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.push.model.PushChannelModel;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class PushSettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = PushSettingsFragment.class.getName();
    private GenericListAdapter mAdapter;
    private RecyclerView recyclerView;
    private View rootView, buttonClose, buttonDone;
    private List<PushChannelModel> mModels;
    private CompositeSubscription compositeSubscription;
    /**
     * Set only when the host is a ResortActivity, so the count update in saveSelection is skipped
     * for other hosts.
     */
    private PushInboxViewModel pushInboxViewModel;
    /**
     * Set by any toggle, even one switched back to its start value, and read only when closing.
     */
    private boolean hasSelectionChanged = false;



    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_push_settings, container, false);
        buttonClose = rootView.findViewById(R.id.push_close);
        buttonDone = rootView.findViewById(R.id.push_done);
        recyclerView = rootView.findViewById(R.id.push_list);
        buttonClose.setOnClickListener(this);
        buttonDone.setOnClickListener(this);
        // This same list instance goes to the adapter, because drawList fills it in place and then
        // refreshes the adapter.
        mModels = new ArrayList<>();
        mAdapter = new GenericListAdapter(mModels, getActivity(), this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        if(getActivity() != null && getActivity() instanceof ResortActivity) {
            // Scoped to the activity, so the posted count is seen by any other owner that asks the
            // same activity for this ViewModel.
            pushInboxViewModel = new ViewModelProvider(getActivity()).get(PushInboxViewModel.class);
        }

        drawList();
        requestNotificationPermissionIfNeeded();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStop() {
        super.onStop();
        compositeSubscription.unsubscribe();
    }

    private void requestNotificationPermissionIfNeeded() {
        if (this.getActivity() != null && Build.VERSION.SDK_INT >= 33 && this.getContext() != null) {
            // A nonzero result means the permission is not PERMISSION_GRANTED, which is 0.
            if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.POST_NOTIFICATIONS") != 0) {
                // The result callback ignores the answer, so the screen behaves the same whether
                // or not the permission is granted.
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), (b) ->{}).launch("android.permission.POST_NOTIFICATIONS");
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.push_close) {
            handleOnBackPressed();
        } else if (id == R.id.push_done) {
            saveSelection();
        }
    }

    private void saveSelection() {
        LinkedList<NotificationChannel> selection = new LinkedList<>();
        // Every model is converted, but only those with enabled set join the selection.
        for (PushChannelModel model : mModels) {

            NotificationChannel notificationChannel = new NotificationChannel(
                model.notificationChannelId,
                model.channel_name,
                model.channel_description,
                model.enabled,
                model.defaultChecked,
                model.customData);

            if (model.enabled) {
                selection.add(notificationChannel);
            }
        }
        // Passes the complete set of enabled channels, not only the ones that changed.
        App.pushManager.replaceSubscriptions(selection);
        if (pushInboxViewModel != null) {
            // The count equals the number of enabled channels; for example, 3 switched on out of 5
            // posts 3.
            pushInboxViewModel.getSubscribedChannelsCount().postValue(selection.size());
        }
        close();
    }

    private void handleOnBackPressed() {
        try {
            // Without changes the screen closes at once. With changes, the dialog's Yes saves
            // (which also closes) and No closes without saving.
            if (hasSelectionChanged) {
                doubleCheckChoice(this::saveSelection, this::close);
            } else {
                close();
            }
        } catch (Exception e) {
            // Any failure while asking the user falls back to closing without saving.
            e.printStackTrace();
            close();
        }
    }

    public void doubleCheckChoice(Action positiveAction, Action negativeAction) {
        doubleCheckChoice("Wollen Sie Ihre Änderungen speichern?", positiveAction, negativeAction);
    }

    public void doubleCheckChoice(String doubleCheckMessage, Action positiveAction, Action negativeAction) {
        Context context = getContext();
        // Without a context no dialog appears and neither action runs, so the screen stays open.
        if (context == null) {
            return;
        }
        // The dialog is built and shown from a Runnable posted to the main looper, so it appears
        // on the UI thread whatever thread calls this.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> new AlertDialog.Builder(context).setMessage(doubleCheckMessage).setPositiveButton("Ja", (dialog, which) -> {
            try {
                // Errors from either action are printed and swallowed so the dialog callback does
                // not crash.
                positiveAction.run();
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
        }).setNegativeButton("Nein", (dialog, which) -> {
            try {
                negativeAction.run();
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
        }).create().show();
        mainHandler.post(myRunnable);
    }

    private void close() {
        // Closing only works when the host is a BaseActivity; otherwise nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).goBack();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The toggle's tag must hold its PushChannelModel; the new state is written into that
        // model in place, where saveSelection reads it later.
        Object tag = compoundButton.getTag();
        ((PushChannelModel)tag).enabled = b;
        hasSelectionChanged = true;
    }

    public void drawList() {

        // Cleared before the asynchronous load so a redraw does not keep old models alongside the
        // new ones.
        mModels.clear();

        App.pushManager.loadNotificationChannels(notificationChannels -> {

            for (NotificationChannel notificationChannel : notificationChannels) {
                // The channel's isSubscribed becomes the model's enabled value, so each switch
                // starts at the current subscription state.
                final PushChannelModel pushChannelModel = new PushChannelModel(
                    notificationChannel.id,
                    notificationChannel.title,
                    notificationChannel.description,
                    notificationChannel.isSubscribed,
                    notificationChannel.defaultChecked,
                    notificationChannel.customData);

                mModels.add(pushChannelModel);
            }

            // notifyDataChanged rebuilds the adapter's type registry before the refresh, which the
            // new models need to create holders.
            mAdapter.notifyDataChanged();
        });
    }
}
