/*
 * Shows the header item in one of three states read from a HeaderModel: not subscribed, with a
 * welcome text, message and login area wired to the click listener; subscribed with hasAbo, with a
 * greeting and the subscribed message; subscribed without it, with the greeting and the other
 * message. Each branch sets every toggled view's visibility, so a recycled holder shows no state
 * left from an earlier model.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class HeaderViewHolder extends RecyclerView.ViewHolder implements GenericListAdapter.BaseViewHolder<HeaderModel> {
    private final TextView headline;
    private final View subscribed_message;
    private final View subscribed_no_abo_message;
    private final View not_subscribed_message;
    private final View button_anmelden;
    private final View.OnClickListener onClickListener;

    public HeaderViewHolder(GenericListAdapter adapter, ViewGroup parent) {

        // Delegates to the other constructor with the adapter's inflater and shared click
        // listener.
        this(adapter.mInflator, parent, adapter.onClickListener);



    }




    /**
     * Needs no adapter, only an inflater, the parent to inflate against and the listener for the
     * login area.
     */
    public HeaderViewHolder(LayoutInflater mInflator, ViewGroup parent, View.OnClickListener onClickListener) {
        super(mInflator.inflate(R.layout.list_item_abovw_header, parent, false));
        View contents = itemView.findViewById(R.id.item);

        headline = contents.findViewById(R.id.headline);
        subscribed_message = contents.findViewById(R.id.subscribed_message);
        subscribed_no_abo_message = contents.findViewById(R.id.subscribed_no_abo_message);
        not_subscribed_message = contents.findViewById(R.id.not_subscribed_message);
        button_anmelden = contents.findViewById(R.id.abo_vorteilswelt_click_area_login);
        this.onClickListener = onClickListener;


    }

    @Override
    public void bind(HeaderModel model) {
        if (model.isSubscribed) {
            // With firstName F and lastName L this gives "Moin, F L"; a null name is concatenated
            // as the text null.
            headline.setText("Moin, " + model.firstName + " " + model.lastName);
            button_anmelden.setVisibility(View.GONE);
            not_subscribed_message.setVisibility(View.GONE);
            if (model.hasAbo) {
                subscribed_message.setVisibility(View.VISIBLE);
                subscribed_no_abo_message.setVisibility(View.GONE);
            }
            else{
                subscribed_message.setVisibility(View.GONE);
                subscribed_no_abo_message.setVisibility(View.VISIBLE);
            }
        }
        else {
            // hasAbo is not read in this branch; only the unsubscribed state attaches the login
            // click listener.
            headline.setText(R.string.abo_header_welcome);
            subscribed_message.setVisibility(View.GONE);
            subscribed_no_abo_message.setVisibility(View.GONE);
            not_subscribed_message.setVisibility(View.VISIBLE);
            button_anmelden.setVisibility(View.VISIBLE);
            button_anmelden.setOnClickListener(onClickListener);
        }
    }
}
