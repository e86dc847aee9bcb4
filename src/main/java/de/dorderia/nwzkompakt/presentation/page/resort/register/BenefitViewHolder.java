/*
 * Holds one inflated benefit row and keeps its text view, which BenefitsAdapter fills in
 * onBindViewHolder.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;

public class BenefitViewHolder extends RecyclerView.ViewHolder{

    final TextView benefitText;

    public BenefitViewHolder(LayoutInflater inflator, ViewGroup parent){
        // The row is inflated with attachToRoot false because RecyclerView adds it to parent
        // itself.
        super(inflator.inflate(R.layout.list_item_register_benefit, parent, false));
        final View root = itemView.findViewById(R.id.list_item_register_benefit_root);
        benefitText = (TextView) root.findViewById(R.id.list_item_register_benefit_text);
    }
}
