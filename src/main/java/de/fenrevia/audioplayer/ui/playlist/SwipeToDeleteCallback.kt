package de.fenrevia.audioplayer.ui.playlist

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row left or right removes it, but only while [view] allows swiping; dragging is left to
 * the Epoxy touch helper. Subclasses handle the removal in onSwiped.
 */
abstract class SwipeToDeleteCallback(context: Context, private val view: SwipeToDeleteCallbackView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Always false: no row can be moved, and the drag directions are 0 anyway.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 0 turns swiping off for this row; view is asked again each time, so the answer may
        // change.
        return if (view.allowedToSwipe()) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }
}
