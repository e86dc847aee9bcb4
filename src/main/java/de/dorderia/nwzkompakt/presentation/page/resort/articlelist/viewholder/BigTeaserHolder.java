/*
 * Holds the big teaser card, which has two parallel sets of views, plain and relaunch-named, for
 * title, topic, label, labels container, plus-article marker and text root, next to date, details,
 * author, location, play button and image overlay. The constructor looks every view up once and
 * places the main image area below the top line using the passed params. Which set is shown is not
 * decided here. getParallaxImageId picks the image for the parallax effect from the main card's
 * visibility.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public class BigTeaserHolder extends ParallaxViewHolder {

    public final View topLine;
    /**
     * It receives RelativeLayout params in the constructor, so its parent in the layout must be a
     * RelativeLayout.
     */
    public final FrameLayout cardarticleImage;

    public View articleCardMain;
    public final SimpleDraweeView frescoImageView;

    /**
     * Both plus-article markers are searched only inside articleCardMain, not the whole row.
     */
    public final View plusarticleholder;
    public final View plusArticleHolderRelaunch;

    public final View locationbackground;
    public final CustomTextView textViewDate;
    public final CustomTextView details;
    public final CustomTextView autorAndLocation;
    public final RelativeLayout textHolder;

    public final CardView cardview;
    public final LinearLayout labelsContainer;
    public final LinearLayout labelsContainerRelaunch;
    public final TextView label;
    public final TextView labelRelaunch;
    public final ConstraintLayout textHolderRoot;
    public final ConstraintLayout textHolderRelaunchRoot;
    public final RelativeLayout articleImageContainer;
    public final TextView title;
    public final TextView titleRelaunch;
    public final TextView topic;
    public final TextView topicRelaunch;
    public final TextView location;
    public final ImageView playButton;
    public final View articleImageOverlay;

    public BigTeaserHolder(View itemView, RelativeLayout.LayoutParams cardarticleImageParams, RelativeLayout.LayoutParams cardarticleImageParamsMini) {

        super(itemView);

        this.topLine = itemView.findViewById(R.id.topline);
        this.cardarticleImage = itemView.findViewById((R.id.cardarticleImage));
        this.articleCardMain = itemView.findViewById(R.id.articleCardMain);
        // articleCardMain must exist in the layout, because the image, plus-article markers and
        // location background are all looked up inside it.
        this.frescoImageView = (SimpleDraweeView) this.articleCardMain.findViewById(R.id.articleImage);

        this.plusarticleholder = articleCardMain.findViewById(R.id.plusarticleholder);
        this.plusArticleHolderRelaunch = articleCardMain.findViewById(R.id.plusarticleholder_relaunch);

        this.locationbackground = articleCardMain.findViewById(R.id.locationholder);

        // Applied only when both the top line and the main image exist; addRule changes the passed
        // params object in place, so the rule stays on it for any other view sharing that object.
        if (this.topLine != null) {
            if (this.frescoImageView != null) {
                cardarticleImageParams.addRule(RelativeLayout.BELOW, topLine.getId());
                this.cardarticleImage.setLayoutParams(cardarticleImageParams);
            }
        }

        // These lookups search the whole row rather than articleCardMain, and any id missing from
        // the layout leaves its field null.
        this.textViewDate = itemView.findViewById(R.id.time);
        this.details = itemView.findViewById(R.id.details);
        this.autorAndLocation = itemView.findViewById(R.id.author_and_location);
        this.textHolder = itemView.findViewById(R.id.textHolder);

        this.cardview = itemView.findViewById(R.id.cardview);
        this.labelsContainer = itemView.findViewById(R.id.labels_container);
        this.labelsContainerRelaunch = itemView.findViewById(R.id.labels_container_relaunch);
        this.label = itemView.findViewById(R.id.label);
        this.labelRelaunch = itemView.findViewById(R.id.label_relaunch);
        this.textHolderRoot = itemView.findViewById((R.id.include_item_maincard_textholder_root));
        this.textHolderRelaunchRoot = itemView.findViewById((R.id.include_item_maincard_textholder_relaunch_root));
        this.articleImageContainer = itemView.findViewById((R.id.articleImage_container));
        this.title = itemView.findViewById((R.id.title));
        this.titleRelaunch = itemView.findViewById((R.id.title_relaunch));
        this.topic = itemView.findViewById((R.id.topic));
        this.topicRelaunch = itemView.findViewById((R.id.topic_relaunch));
        this.location = itemView.findViewById((R.id.location));
        this.playButton = itemView.findViewById((R.id.playButton));
        this.articleImageOverlay = itemView.findViewById((R.id.articleImage_overlay));
    }

    /**
     * articleCardMain cannot be null after the constructor, which dereferences it, so visibility
     * decides: VISIBLE gives articleImage, INVISIBLE or GONE gives articleImageMini.
     */
    @Override
    public int getParallaxImageId() {

        if (articleCardMain != null && articleCardMain.getVisibility() == View.VISIBLE) {
            return R.id.articleImage;
        } else {
            return R.id.articleImageMini;
        }
    }
}
