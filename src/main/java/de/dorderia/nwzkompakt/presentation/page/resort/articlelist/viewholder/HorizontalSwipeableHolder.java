/*
 * Shows an ArticleCard's inner cards as a horizontally scrolling list nested inside a list row,
 * and colors the row from the card's scheme. The constructor only finds the nested RecyclerView
 * and the root layout and keeps the callback. setupHorizontalSwipeable does the binding. It runs
 * again for each card bound to a recycled holder, replacing the layout manager and the adapter
 * each time.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.HorizontalSwipeableAdapter;
import de.dorderia.nwzkompakt.util.ColorUtil;

public class HorizontalSwipeableHolder extends ParallaxViewHolder {

    private RecyclerView recyclerView;
    private RelativeLayout root;
    private Context context;
    private HorizontalSwipeableAdapter horizontalSwipeableAdapter;
    private HorizontalSwipeableAdapter.HorizontalSwipeableInterface callback;
    private ArticleCard data;

    public HorizontalSwipeableHolder(View rootView,
                                     Context context,
                                     HorizontalSwipeableAdapter.HorizontalSwipeableInterface callback
    ) {
        super(rootView);

        this.context = context;
        this.callback = callback;
        this.recyclerView = rootView.findViewById(R.id.horizontal_swipeable_recyclerview);
        this.root = rootView.findViewById(R.id.horizontal_swipeable_root);
    }


    /**
     * Builds a fresh adapter on each bind with the callback from construction, so no adapter state
     * carries over from a previous card.
     */
    public void setupHorizontalSwipeable(ArticleCard data) {
        this.data = data;
        // Uses the application context, and reverseLayout false lays the items out in list order
        // from the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                App.getApplication(),
                LinearLayoutManager.HORIZONTAL,
                false
        );
        recyclerView.setLayoutManager(layoutManager);

        horizontalSwipeableAdapter = new HorizontalSwipeableAdapter(callback);
        recyclerView.setAdapter(horizontalSwipeableAdapter);
        horizontalSwipeableAdapter.setData(data.getInnerHorizontalSwipeableCards());
        // White is the fallback when the card has no scheme or no background. A background string
        // that ColorUtil.parseColor turns into null leaves the previous background in place.
        if (data.contentPortColorScheme == null ||
            data.contentPortColorScheme.getBackground() == null){
            root.setBackgroundColor(Color.WHITE);
        } else {
            Integer backgroundColor = ColorUtil.parseColor(data.contentPortColorScheme.getBackground());
            if (backgroundColor != null){
                root.setBackgroundColor(backgroundColor);
            }
        }
    }

    /**
     * Returns 0 instead of a view id from R.
     */
    @Override
    public int getParallaxImageId() {
        return 0;
    }
}
