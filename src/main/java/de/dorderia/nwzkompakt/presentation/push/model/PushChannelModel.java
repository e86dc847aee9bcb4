/*
 * Holds the data for one push channel row in a generic list: the channel id, display name and
 * description, its enabled and default-checked flags and extra string data. createViewHolder lets
 * the list adapter build the matching PushChannelViewHolder. That holder shows channel_name, sets
 * its toggle from enabled and attaches onCheckedChangeListener. The constructor leaves that
 * listener null, so callers must assign it.
 */
package de.dorderia.nwzkompakt.presentation.push.model;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import de.dorderia.nwzkompakt.presentation.push.GenericListAdapter;

import java.util.Map;

public class PushChannelModel extends GenericListAdapter.BaseModel<PushChannelViewHolder> {
	public String notificationChannelId;
	public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	public String channel_name;
	public String channel_description;
	public Map<String, String> customData;
	public boolean defaultChecked;
	public boolean enabled;

	public PushChannelModel(String notificationChannelId, String channel_name, String channel_description, boolean enabled, boolean defaultChecked, Map<String, String> customData) {
		this.notificationChannelId = notificationChannelId;
		this.channel_name = channel_name;
		this.channel_description = channel_description;
		this.enabled = enabled;
		this.defaultChecked = defaultChecked;
		this.customData = customData;
	}


	@Override
	public PushChannelViewHolder createViewHolder(GenericListAdapter adapter, ViewGroup parent) {
		return new PushChannelViewHolder(adapter, parent);
	}
}
