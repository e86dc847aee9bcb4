/*
 * Builds the flat card list for the personal topics screen from several resorts. It starts with a
 * header card, then adds each resort's non-breaking cards, relabelled under the "myNews" resort.
 * Loading indicator cards are then taken out and the view is refreshed. View types come from the
 * base adapter unchanged.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.presentation.model.ArticleListViewModel;
import de.dorderia.nwzkompakt.presentation.type.ArticleListViewType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class MyTopicsListAdapter extends ArticleListAdapter {
	MyTopicsListAdapter(Activity activity, ArticleListViewModel viewModel, Context context,
						View.OnClickListener listener,
						HorizontalSwipeableAdapter.HorizontalSwipeableInterface horizontalSwipeableInterface) {
		super(activity, viewModel, context, listener, horizontalSwipeableInterface, null);
	}

	@Override
	void setData(ArticleListViewModel viewModel) {
		conciergeHasAllData = false;
		this.viewModel = viewModel;
		data = viewModel.getRessort().getAllContentPortsItemsCombined();
		data = new ArrayList<>();
		// The header card always sits at position 0, ahead of every resort's cards.
		ArticleCard myTopicsHeaderCard = new ArticleCard("", ArticleListViewType.ARTICLE_MY_TOPIC_HEADER.value);
		data.add(myTopicsHeaderCard);
		for (Resort resort : this.viewModel.resorts) {
			List<ArticleCard> articleCard = resort.getAllContentPortsItemsCombined().
					subList(0, Math.min(resort.getAllContentPortsItemsCount(), 1000));
			for (int i = 0; i < articleCard.size(); i++) {
				ArticleCard currentCard = articleCard.get(i);
				// Breaking news cards are left out of this list entirely.
				if(!currentCard.isBreakingNews()) {
					// These fields are written on the card objects themselves, so the same cards
					// read elsewhere carry these values too.
					currentCard.ressortId = "myNews";
					currentCard.ressortTitle = "";
					// The flag is set only when the resort's final card is kept; if that card is
					// breaking news, no card from that resort gets it.
					if (i == articleCard.size() - 1)
						currentCard.isLastOfSublist = true;
					data.add(currentCard);
				}
			}
		}
		ArticleCard currentCard = null;
		try {
			// Removing through the iterator avoids a ConcurrentModificationException while looping
			// over the list.
			for (Iterator<ArticleCard> iterator = data.iterator(); iterator.hasNext(); ) {
				currentCard = iterator.next();
				if (currentCard.id.equals("loadingIndicatorId"))
					iterator.remove();
			}
		} catch (Exception e) {
			// An exception stops the removal loop partway, and the title of the card reached last
			// is logged.
			Timber.e(e, "Fehler bei ArtikelCard %s", currentCard.title);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		int numOfRessortItems = data.size();
		int viewType = super.getItemViewType(position);
		return viewType;
	}


}
