/*
 * View holder for the large teaser row, created by BigTeaserModel through the adapter. The
 * constructor inflates the row, takes the adapter's shared click listener and layout params, and
 * resolves the teaser drawable once. bind writes the model's texts, sets that drawable and stores
 * the model as the card's tag before attaching the listener.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.MaerkteListAdapter;

public class BigTeaserViewHolder extends ParallaxViewHolder implements BaseViewHolder<BigTeaserModel> {
    private final View.OnClickListener onClickListener;

    private final View cardarticleImage;
    private final SimpleDraweeView frescoImageView;
    private final TextView title;
    private final TextView subTitle;
    private final Drawable imageDrawable;


    public BigTeaserViewHolder(MaerkteListAdapter adapter, ViewGroup viewGroup, int imageResourceId) {
        super(adapter.mInflator.inflate(R.layout.list_item_maerkte_big_teaser, viewGroup, false));
        this.onClickListener = adapter.onClickListener;

        this.cardarticleImage = itemView.findViewById(R.id.cardarticleImage);
        this.frescoImageView = (SimpleDraweeView) itemView.findViewById(R.id.articleImage);
        // Each card gets the adapter's one params object rather than its own copy.
        this.cardarticleImage.setLayoutParams(adapter.params);

        this.title = (TextView) itemView.findViewById(R.id.maerkte_title);
        this.subTitle = (TextView) itemView.findViewById(R.id.maerkte_subtitle);

        imageDrawable = adapter.context.getResources().getDrawable(imageResourceId);
    }

    @Override
    public void bind(BigTeaserModel model) {
        title.setText(model.title);
        subTitle.setText(model.subTitle);

        frescoImageView.setImageDrawable(imageDrawable);

        // The tag is set before the listener, so the view passed to the shared listener carries
        // the model it belongs to.
        cardarticleImage.setTag(model);
        cardarticleImage.setOnClickListener(onClickListener);
    }

    @Override
    public int getParallaxImageId() {
        // Returns the id of the same image view that bind fills with the drawable.
        return R.id.articleImage;
    }
}
