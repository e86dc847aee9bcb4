/*
 * Feeds a list of notification channels into RecyclerView rows, each showing a title and a switch.
 * setData replaces the whole list and redraws every row. Each bind colours the title by
 * subscription state, sets the switch without firing the listener, and shows a divider only on the
 * first row. Both listeners come from the constructor and are shared by all rows, which find the
 * switch and the channel id through view tags. setData must run before RecyclerView asks for the
 * item count, since getItemCount reads the list directly.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notification;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.SwitchCompatUtils;

import java.util.List;

public class OnboardingNotificationAdapter extends RecyclerView.Adapter<OnboardingNotificationAdapter.ViewHolder> {

	private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	@NonNull
	private final View.OnClickListener onClickListener;
	private List<NotificationChannel> data;
	private Resources resources;
	/**
	 * Shared across all rows: each bind passes the current list to SwitchCompatUtils and keeps
	 * whatever it returns.
	 */
	private ColorStateList toggleThumbStates;
	private ColorStateList toggleTrackStates;

	OnboardingNotificationAdapter(CompoundButton.OnCheckedChangeListener onCheckedChangeListener, @NonNull View.OnClickListener onClickListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
		this.onClickListener = onClickListener;
	}

	public void setData(List<NotificationChannel> data) {
		this.data = data;
		// Full refresh with no per-item diff, so every visible row rebinds.
		notifyDataSetChanged();
	}

	@Override
	public OnboardingNotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View createView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_onboarding_notification_channel, parent, false);

		// Resources are taken once from the first parent's context and kept for later holders.
		if (resources == null) {
			resources = parent.getContext().getResources();
		}
		return new OnboardingNotificationAdapter.ViewHolder(createView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final NotificationChannel channel = this.data.get(position);

		handleTitle(holder, channel);
		handleToggle(holder, channel);
		handleMyNewsDivider(holder, position);
	}

	private void handleTitle(ViewHolder holder, NotificationChannel channel) {
		holder.title.setText(channel.title);

		// A subscribed channel gets the full colour nightblack, an unsubscribed one
		// nightblack_fifty.
		int textColor = (channel.isSubscribed) ? R.color.nightblack : R.color.nightblack_fifty;
		LayoutUtils.setTextColor(holder.title, textColor);
	}

	private void handleToggle(ViewHolder holder, NotificationChannel channel) {
		// setting a Tag to the clickable RelativeLayout as well as to the toggle
		// for easier access in the listener implementations
		holder.itemView.setTag(holder.toggle);
		// The presenter's checked-change handler casts this tag back to a String channel id.
		holder.toggle.setTag(channel.id);

		// We don't want to trigger the CheckedChange Listener during binding, so
		// we remove the Listener and add it again after setting checked state
		holder.toggle.setOnCheckedChangeListener(null);

		toggleThumbStates = SwitchCompatUtils.setToggleThumbColorStateList(toggleThumbStates, holder.toggle);
		toggleTrackStates = SwitchCompatUtils.setToggleTrackColorStateList(toggleTrackStates, holder.toggle);

		holder.toggle.setChecked(channel.isSubscribed);

		// re-add OnCheckedChangeListener after setting the checked state.
		holder.toggle.setOnCheckedChangeListener(onCheckedChangeListener);
		// Tapping anywhere on the row reaches the same click listener, which can read the switch
		// from the row's tag.
		holder.itemView.setOnClickListener(onClickListener);
	}

	private void handleMyNewsDivider(ViewHolder holder, int position) {
		// Rows are recycled, so the divider must be hidden explicitly for every position other
		// than 0, otherwise a reused first-row holder would keep showing it further down.
		if (position == 0) {
			holder.myNewsDivider.setVisibility(View.VISIBLE);
		} else {
			holder.myNewsDivider.setVisibility(View.GONE);
		}
	}

	public int getItemCount() {
		return this.data.size();
	}

	/**
	 * Looks up the title, switch and divider once per inflated row so binding doesn't search the
	 * view tree again.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		private TextView title;
		private SwitchCompat toggle;
		private View myNewsDivider;

		ViewHolder(View v) {
			super(v);

			title = (TextView) v.findViewById(R.id.onboarding_notification_channel_title);
			toggle = (SwitchCompat) v.findViewById(R.id.onboarding_notification_channel_toggle);

			myNewsDivider = v.findViewById(R.id.onboarding_notification_bottomline);
		}
	}
}
