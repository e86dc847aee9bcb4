/*
 * Lists notification channels as rows, each with a title and a switch. A subscribed channel's
 * title is drawn in nightblack and an unsubscribed one's in nightblack_thirty. Both listeners come
 * from the caller; the switch's tag holds the channel id and the row's tag holds its switch, so a
 * row tap can reach the switch. setData takes the list from the view model and redraws all rows.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.notificationoverview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;
import de.dorderia.nwzkompakt.presentation.model.NotificationOverviewViewModel;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.SwitchCompatUtils;

import java.util.List;

class NotificationOverviewAdapter extends RecyclerView.Adapter<NotificationOverviewAdapter.ViewHolder> {

    /**
     * Cached across binds: each one is passed into SwitchCompatUtils and replaced by the value the
     * helper returns.
     */
    private ColorStateList toggleTrackStates;
    private ColorStateList toggleThumbStates;
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private final View.OnClickListener onClickListener;
    /**
     * Captured from the first parent's context in onCreateViewHolder.
     */
    private Resources resources;

    private List<NotificationChannel> data;

    NotificationOverviewAdapter(CompoundButton.OnCheckedChangeListener onCheckedChangeListener, View.OnClickListener onClickListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps a reference to the model's list without copying it, then redraws every row.
     */
    public void setData(NotificationOverviewViewModel model) {
        this.data = model.notificationChannelList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_onboarding_notification_channel, parent, false);
        if(resources == null) {
            resources = parent.getContext().getResources();
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationChannel notificationChannel = data.get(position);
        // Drives the title colour, the switch state and, through the switch, nothing else.
        boolean subscribed = notificationChannel.isSubscribed;

        handleTitle(holder, notificationChannel, subscribed);
        handleToggle(holder, notificationChannel, subscribed);
        handleMyNewsDivider(holder, position);

    }

    private void handleTitle(ViewHolder holder, NotificationChannel notificationChannel, boolean subscribed) {
        holder.title.setText(notificationChannel.title);
        int textColor;
        if (subscribed) {
            textColor = R.color.nightblack;
        } else {
            textColor = R.color.nightblack_thirty;
        }
        LayoutUtils.setTextColor(holder.title, textColor);
    }

    private void handleToggle(ViewHolder holder, NotificationChannel notificationChannel, boolean subscribed) {
        // The row's tag is its switch and the switch's tag is the channel id; the checked-change
        // and click listeners read these tags.
        holder.itemView.setTag(holder.toggle);
        holder.toggle.setTag(notificationChannel.id);
        // The listener is cleared before setChecked, so that restoring the state on a recycled row
        // does not fire onCheckedChanged and start a subscribe or unsubscribe. It is reattached
        // afterward.
        holder.toggle.setOnCheckedChangeListener(null);

        toggleThumbStates = SwitchCompatUtils.setToggleThumbColorStateList(toggleThumbStates, holder.toggle);
        toggleTrackStates = SwitchCompatUtils.setToggleTrackColorStateList(toggleTrackStates, holder.toggle);

        holder.toggle.setChecked(subscribed);
        holder.toggle.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Only the row at position 0 shows the divider. Both branches are needed because holders are
     * recycled.
     */
    private void handleMyNewsDivider(ViewHolder holder, int position) {
        if (position == 0) {
            holder.myNewsDivider.setVisibility(View.VISIBLE);
        } else {
            holder.myNewsDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final SwitchCompat toggle;
        private final View myNewsDivider;

        ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.onboarding_notification_channel_title);
            toggle = itemView.findViewById(R.id.onboarding_notification_channel_toggle);
            myNewsDivider = itemView.findViewById(R.id.onboarding_notification_bottomline);
        }
    }
}
