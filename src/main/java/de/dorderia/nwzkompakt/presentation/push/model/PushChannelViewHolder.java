/*
 * Shows one push channel row: the constructor inflates the row layout through the adapter's
 * inflater and finds the title and toggle, and bindViewHolder fills them from a PushChannelModel.
 */
package de.dorderia.nwzkompakt.presentation.push.model;

import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.push.GenericListAdapter;

public class PushChannelViewHolder  extends RecyclerView.ViewHolder implements GenericListAdapter.BaseViewHolder<PushChannelModel> {
	private final TextView title;
	public ToggleButton pushToggle;

	public PushChannelViewHolder(GenericListAdapter adapterCallback, ViewGroup parent) {
		super(adapterCallback.mInflator.inflate(R.layout.list_item_push_settings, parent, false));
		this.title = (TextView) itemView.findViewById(R.id.push_title);
		this.pushToggle = (ToggleButton) itemView.findViewById(R.id.push_toggle);
	}

	@Override
	public void bindViewHolder(PushChannelModel model) {
		this.title.setText(model.channel_name);
		// The listener is detached before setChecked, so setting a recycled toggle to this model's
		// state does not fire the listener left from the previous row. The model is stored as the
		// toggle's tag, where a listener can read which channel the toggle belongs to.
		pushToggle.setOnCheckedChangeListener(null);
		pushToggle.setChecked(model.enabled);
		pushToggle.setTag(model);
		pushToggle.setOnCheckedChangeListener(model.onCheckedChangeListener);
	}
}
