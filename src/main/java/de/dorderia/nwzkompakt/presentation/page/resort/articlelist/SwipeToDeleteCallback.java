/*
 * Lets the user swipe a list row to the left to delete the bookmark at that row's adapter
 * position. Dragging to reorder is turned off.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

	private ArticleListAdapter mAdapter;

	public SwipeToDeleteCallback(ArticleListAdapter adapter) {
		// Zero drag directions and only the LEFT swipe direction.
		super(0, ItemTouchHelper.LEFT);
		mAdapter = adapter;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// Returning false means no move is ever accepted.
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
		int position = viewHolder.getAdapterPosition();
		mAdapter.deleteBookmark(position);
	}
}
