/*
 * Renders a concierge row with optional left text, right text and a right image, all wired to one
 * click listener. The constructor forces a white background and finds the views once.
 * fillConcierge rebuilds the row's visible state from scratch on every bind.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.model.ArticleListViewModel;
import de.dorderia.nwzkompakt.util.ImageHelper;
import de.dorderia.nwzkompakt.util.LayoutUtils;

public class WeatherViewHolder extends ParallaxViewHolder {

    private Resources res;

    TextView conciergeLeftText;
    TextView conciergeRightText;
    SimpleDraweeView conciergeRightImage;
    View conciergeContainer;


    public WeatherViewHolder(View itemView) {
        super(itemView);

        itemView.setBackgroundColor(Color.WHITE);

        conciergeLeftText = (TextView) itemView.findViewById(R.id.concierge_main_text_top);
        conciergeRightText = (TextView) itemView.findViewById(R.id.concierge_main_text_bottom);
        conciergeRightImage = (SimpleDraweeView) itemView.findViewById(R.id.concierge_image_right);
        conciergeContainer = itemView.findViewById(R.id.container);
    }



    public void fillConcierge(final ArticleListViewModel data, String leftText, final String rightText, final String iconName, String imageUrl, Integer imageId, final View.OnClickListener onClickListener) {

        // Everything starts hidden and without listeners, because a recycled holder would
        // otherwise keep the views and clicks of the card it showed before.
        conciergeLeftText.setVisibility(View.GONE);
        conciergeRightText.setVisibility(View.GONE);
        conciergeRightImage.setVisibility(View.GONE);
        conciergeRightImage.setOnClickListener(null);
        conciergeContainer.setOnClickListener(null);

        if (leftText != null && !leftText.isEmpty()) {
            conciergeLeftText.setVisibility(View.VISIBLE);
            conciergeLeftText.setText(LayoutUtils.fromHtml(leftText));
            // Selecting the TextView is what lets a marquee ellipsize scroll the text.
            conciergeLeftText.setSelected(true);
        }

        if (rightText != null && !rightText.isEmpty()) {
            conciergeRightText.setVisibility(View.VISIBLE);
            conciergeRightText.setText(LayoutUtils.fromHtml(rightText));
        }

        // imageUrl wins over imageId when both are given. Either way the image is tagged with the
        // ressort's id and title, so id 12 and title Sport give the tag "12, Sport".
        if (imageUrl != null) {
            conciergeRightImage.setImageURI(imageUrl);
            conciergeRightImage.setVisibility(View.VISIBLE);

            String tag = data.getRessort().id + ", " + data.getRessort().title;
            conciergeRightImage.setTag(tag);
            conciergeRightImage.setOnClickListener(onClickListener);
        } else if (imageId != null) {
            ImageHelper.setImage(conciergeRightImage, imageId);
            conciergeRightImage.setVisibility(View.VISIBLE);

            String tag = data.getRessort().id + ", " + data.getRessort().title;
            conciergeRightImage.setTag(tag);
            conciergeRightImage.setOnClickListener(onClickListener);
        }

        // Without right text, image and click listener, show the spacers to keep a fixed size
        Space topSpace = (Space)(conciergeContainer.findViewById(R.id.concierge_top_space));
        Space bottomSpace = (Space)(conciergeContainer.findViewById(R.id.concierge_bottom_space));

        // Only null counts as missing here, while the checks above also hide empty text. An empty
        // rightText therefore leaves both the text and the spacers gone. leftText plays no part in
        // this choice.
        if(rightText == null && imageUrl == null && imageId == null && onClickListener==null){
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            topSpace.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.GONE);
        }

        // The container takes the same listener as the image, and a null listener leaves it
        // without click handling.
        this.conciergeContainer.setOnClickListener(onClickListener);
    }


    @Override
    public int getParallaxImageId() {
        return 0;
    }

}
