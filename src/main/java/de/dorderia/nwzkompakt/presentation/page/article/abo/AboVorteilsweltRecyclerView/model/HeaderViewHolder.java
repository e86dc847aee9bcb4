/*
 * Shows the header row. When subscribed, it shows a greeting with the user's name and one of two
 * messages chosen by hasAbo. Otherwise it shows a generic welcome, a not-subscribed message and a
 * login click area.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dorderia.nwzkompakt.R;

public class HeaderViewHolder extends BaseViewHolder<HeaderModel> {

    final TextView headline;
    final View subscribed_message;
    private final View subscribed_no_abo_message;
    final View not_subscribed_message;
    final View button_anmelden;

    private final View.OnClickListener onClickListener;


    public HeaderViewHolder(LayoutInflater li, ViewGroup vg, View.OnClickListener onClickListener) {
        super(li.inflate(R.layout.list_item_abovw_header, vg, false));
        View item = itemView.findViewById(R.id.item);
        headline = (TextView) item.findViewById(R.id.headline);
        subscribed_message = item.findViewById(R.id.subscribed_message);
        subscribed_no_abo_message = item.findViewById(R.id.subscribed_no_abo_message);
        not_subscribed_message = item.findViewById(R.id.not_subscribed_message);
        button_anmelden = item.findViewById(R.id.abo_vorteilswelt_click_area_login);

        this.onClickListener = onClickListener;
    }

    @Override
    public void bind(HeaderModel model) {

        // Because holders are reused, each branch sets the visibility of every toggled view;
        // leaving one out would keep the state from an earlier bind.
        if (model.isSubscribed) {
            // String concatenation turns a null first or last name into the text null.
            headline.setText("Moin, " + model.firstName + " " + model.lastName);

            button_anmelden.setVisibility(View.GONE);
            not_subscribed_message.setVisibility(View.GONE);

            // Exactly one of the two subscribed messages is visible, chosen by hasAbo.
            if (model.hasAbo) {
                subscribed_message.setVisibility(View.VISIBLE);
                subscribed_no_abo_message.setVisibility(View.GONE);
            } else {
                subscribed_message.setVisibility(View.GONE);
                subscribed_no_abo_message.setVisibility(View.VISIBLE);
            }
        } else {
            headline.setText("Willkommen bei der Beispielzeitung");
            subscribed_message.setVisibility(View.GONE);
            subscribed_no_abo_message.setVisibility(View.GONE);

            not_subscribed_message.setVisibility(View.VISIBLE);

            button_anmelden.setVisibility(View.VISIBLE);
            // The listener is attached only in this branch; the subscribed branch hides the area
            // instead, so a listener attached by an earlier bind stays but cannot be tapped.
            button_anmelden.setOnClickListener(onClickListener);
        }
    }
}
