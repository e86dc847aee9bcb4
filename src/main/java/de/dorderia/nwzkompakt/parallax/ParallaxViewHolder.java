/*
 * Base view holder for list rows with a parallax image. It answers the image's request for
 * positioning data, and its static helpers size image layouts from the display width. Subclasses
 * supply the image view id. Each card width is the display width minus twice the list padding and
 * twice the card margin, with the card margin as left margin.
 */
package de.dorderia.nwzkompakt.parallax;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.util.LayoutUtils;

public abstract class ParallaxViewHolder extends RecyclerView.ViewHolder implements ParallaxImageView.ParallaxImageListener {
    private ParallaxImageView backgroundImage;

    public ParallaxViewHolder(View v) {
        super(v);
    }

    @Override
    public int[] requireValuesForTranslate() {
        // A detached holder has no parent to measure against, so null tells the caller that no
        // translation data is available.
        if (itemView.getParent() == null) {
            return null;
        }
        // Index 0 is the item's top on screen, 1 the parent's measured height, 2 the parent's top
        // on screen; the parent must be a RecyclerView or the cast below throws.
        int[] values = new int[3];

        int[] location1 = new int[2];
        itemView.getLocationOnScreen(location1);
        int[] location2 = new int[2];
        ((RecyclerView) itemView.getParent()).getLocationOnScreen(location2);

        values[0] = location1[1];
        values[1] = ((View) itemView.getParent()).getMeasuredHeight();
        values[2] = location2[1];
        return values;
    }

    public abstract int getParallaxImageId();

    public static RelativeLayout.LayoutParams getParams(Context context) {
        return getParams(context, false);
    }

    public static RelativeLayout.LayoutParams getParams(Context context, boolean threeToFour) {
        int margin = (int) context.getResources().getDimension(R.dimen.article_card_margin);
        int width = LayoutUtils.getDisplayWidth(context) - ((int) context.getResources().getDimension(R.dimen.article_list_padding) * 2) - (margin * 2);
        // Example: a width of 1000 gives 9000 / 16 = 562.5, truncated to 562; with threeToFour it
        // gives 3000 / 4 = 750.
        double ratio = 16d;
        double height;
        if(threeToFour){
            ratio = 4d;
            height = width * 3d;
        } else {
            height = width * 9d;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int)(height / ratio));
        lp.leftMargin = margin;
        return lp;
    }

    public static RelativeLayout.LayoutParams getMiniParams(Context context) {
        int margin = (int) context.getResources().getDimension(R.dimen.article_card_margin);
        // Example: a full card width of 1000 gives 350 wide and 350 * 5 / 6 = 291.67, truncated to
        // 291 high; the box is aligned to the parent's right edge.
        int width = (int)((LayoutUtils.getDisplayWidth(context) - ((int) context.getResources().getDimension(R.dimen.article_list_padding) * 2) - (margin * 2)) * 0.35);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int)(width * 5d / 6d));
        lp.leftMargin = margin;
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return lp;
    }
}
