/*
 * Shows the bullet point strings of a Benefits object as a RecyclerView list, one
 * BenefitViewHolder row per string; setBenefits swaps the data and redraws every row.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.data.model.register.Benefits;

public class BenefitsAdapter extends RecyclerView.Adapter<BenefitViewHolder> {

    public LayoutInflater mInflator;
    public final Context context;
    /**
     * Starts as an empty Benefits so the list can be counted before setBenefits is first called.
     */
    private Benefits mList = new Benefits();

    public BenefitsAdapter(Context context) {
        mInflator = LayoutInflater.from(context);
        this.context = context;
    }

    public void setBenefits(Benefits list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BenefitViewHolder(mInflator, parent);
    }

    @Override
    public void onBindViewHolder(BenefitViewHolder holder, int position) {
        // position is always below getItemCount, so the bullet point list is non-null whenever a
        // row is bound.
        String textFromList = mList.getBulletpoints().get(position);
        holder.benefitText.setText(textFromList);
    }

    @Override
    public int getItemCount() {
        // A null Benefits passed to setBenefits and a null bullet list both count as zero rows.
        if(mList!=null && mList.getBulletpoints()!= null){
            return mList.getBulletpoints().size();
        }
        return 0;
    }
}
