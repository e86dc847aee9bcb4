/*
 * Feeds a RecyclerView from a list of BaseModel items. Each item reports one of the ViewType
 * constants. getItemViewType reads that constant, onCreateViewHolder turns it into the matching
 * holder class, and onBindViewHolder hands the item at the same position to that holder's bind.
 * The inflater, the mini layout params and the click listener are set once in the constructor and
 * shared by every holder the adapter builds; the paragraph title holder is the one holder that
 * gets no listener.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.BaseModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.BaseViewHolder;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.HeaderViewHolder;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.ParagraphTitleViewHolder;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.SmallTeaserViewHolder;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.VorteilViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AboListAdapter extends RecyclerView.Adapter<BaseViewHolder> {



    private final View.OnClickListener onClickListener;

    /**
     * Read by position in getItemViewType, onBindViewHolder and getItemCount, so all three must
     * see the same list contents.
     */
    private List<? extends BaseModel> mList;


    private LayoutInflater mInflator;
    private RelativeLayout.LayoutParams miniParams;


    /**
     * Source-retention annotation grouping the int view types; each model's getViewType returns
     * one of these values, and onCreateViewHolder switches on them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int HEADER_TYPE = 1;
        int PARAGRAPHTITLE_TYPE = 2;
        int VORTEIL_TYPE = 3;
        int SMALLTEASER_TYPE = 4;
    }

    public AboListAdapter(List<? extends BaseModel> list, Context context, View.OnClickListener onClickListener) {
        this.mList = list;
        this.mInflator = LayoutInflater.from(context);
        this.miniParams = ParallaxViewHolder.getMiniParams(context);
        this.onClickListener = onClickListener;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewType.HEADER_TYPE:
                return new HeaderViewHolder(mInflator, parent, onClickListener);

            case ViewType.PARAGRAPHTITLE_TYPE:
                return new ParagraphTitleViewHolder(mInflator, parent);

            case ViewType.VORTEIL_TYPE:
                return new VorteilViewHolder(mInflator, parent, onClickListener);

            case ViewType.SMALLTEASER_TYPE:
                return new SmallTeaserViewHolder(mInflator, parent, miniParams, onClickListener);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // BaseViewHolder is used raw here, so the pairing of model class and holder class rests
        // only on getViewType; for example, a VorteilModel reports 3 and so reaches a
        // VorteilViewHolder.
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
