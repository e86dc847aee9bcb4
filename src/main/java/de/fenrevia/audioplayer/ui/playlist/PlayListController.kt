/*
 * Shows the play list in an Epoxy recycler view and lets the user reorder rows by dragging and
 * remove them by swiping. When drag mode is off it builds plain rows, and when it is on it builds
 * draggable rows. Setting either property schedules a rebuild. A drag moves the row in a copy of
 * playItems and assigns the copy back. A swipe removes the item by article id and then notifies
 * controllerView. Before each build, selectedItemIDs is refilled in playItems order, so that drag
 * positions index both lists the same way.
 */
package de.fenrevia.audioplayer.ui.playlist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.epoxy.EpoxyViewHolder

class PlayListController(val controllerView: PlayListControllerView, val recyclerView: EpoxyRecyclerView, val context: Context) : EpoxyController(), SwipeToDeleteCallbackView {

    /**
     * Toggling this changes which row type buildModels emits and also answers allowedToSwipe, so
     * both row layout and swiping follow this flag.
     */
    var isDragModeActive: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Any assignment, including the copies made by drag and swipe handling, schedules a rebuild;
     * null produces an empty list of rows.
     */
    var playItems: List<PlayListModel>? = null
        set(value) {
            field = value
            requestModelBuild()
        }


    /**
     * Article ids mirroring playItems order, rebuilt in setSelectedItemIds at the start of every
     * buildModels call.
     */
    private lateinit var selectedItemIDs: MutableList<String>

    init {
        // Drag handling targets only draggable rows, which buildModels creates only while drag
        // mode is on.
        EpoxyTouchHelper
            .initDragging(this)
            .withRecyclerView(recyclerView)
            .forVerticalList()
            .withTarget(EpoxyDraggablePlayListItem_::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<EpoxyDraggablePlayListItem_>() {
                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: EpoxyDraggablePlayListItem_?,
                    itemView: View?
                ) {
                    val info = "fromPosition $fromPosition toPosition $toPosition"
                    println(info)
                    moveSelectedItemFromTo(fromPosition, toPosition)
                }
            })

        // The controller passes itself as the SwipeToDeleteCallbackView, so the callback can reach
        // allowedToSwipe.
        val swipeCallback = object : SwipeToDeleteCallback(context, this) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when(viewHolder) {
                    is EpoxyViewHolder -> {
                        if (viewHolder.holder != null) {
                            // Only draggable rows carry a PlayListModel, so a swipe on any other
                            // model type does nothing.
                            when(val playListModel = viewHolder.model as? EpoxyDraggablePlayListItem_) {
                                null -> {

                                }
                                else -> {
                                    playListModel.model?.run {
                                        val info = "Item " + this.playItem.episodeTitle + " swiped."
                                        println(info)
                                        // The list is updated before the host is told, so
                                        // controllerView sees the removal after playItems has
                                        // already changed.
                                        this@PlayListController.removeItemFromPlayList(this)
                                        this@PlayListController.controllerView.itemSwipedToBeRemoved(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        val itemTouchhelper = ItemTouchHelper(swipeCallback)
        itemTouchhelper.attachToRecyclerView(recyclerView)

    }

    private fun setSelectedItemIds() {
        selectedItemIDs = mutableListOf()
        this.playItems?.forEach {
            ((this.selectedItemIDs).add(it.playItem.articleId))
        }
    }

    /**
     * Each PlayListModel yields exactly one row, and its id is prefixed by row type, so the plain
     * and draggable rows for the same article get different ids.
     */
    override fun buildModels() {
        setSelectedItemIds()
        playItems?.forEach {

            when(isDragModeActive){
                false -> {
                    buildPlayItemModel(it)
                }
                else -> {
                    buildPlayItemModelDraggable(it)
                }
            }

        }
    }

    private fun buildPlayItemModel(item: PlayListModel) {
        EpoxyPlayListItem_()
            .id("playitem_${item.playItem.articleId}")
            .itemTitle(item.playItem.episodeTitle)
            .itemSubTitle(item.playItem.podcastTitle ?: "")
            .itemImage(item.playItem.imageUrl ?: "")
            .addTo(this)
    }

    private fun buildPlayItemModelDraggable(item: PlayListModel) {
        EpoxyDraggablePlayListItem_()
            .id("playitem_draggable_${item.playItem.articleId}")
            .model(item)
            .itemTitle(item.playItem.episodeTitle)
            .itemSubTitle(item.playItem.podcastTitle ?: "")
            .itemImage(item.playItem.imageUrl ?: "")
            .addTo(this)
    }

    /**
     * Example: with ids [A,B,C], a move from 0 to 2 removes A to give [B,C], then inserts it at 2
     * to give [B,C,A]. playItems gets the same move on a copy, and assigning that copy triggers a
     * rebuild.
     */
    private fun moveSelectedItemFromTo(oldPos: Int, newPos: Int) {
        val selectedItem = this.selectedItemIDs.removeAt(oldPos)

        // If the removed id is empty, it is not reinserted and playItems is left as it was.
        if (selectedItem.length > 0) {
            selectedItemIDs.add(newPos, selectedItem)

            playItems?.let {
                val arrayList = ArrayList<PlayListModel>()
                arrayList.addAll(it)
                arrayList.add(newPos, arrayList.removeAt(oldPos))
                printItems(arrayList)
                playItems = arrayList
            }
        }
    }

    internal fun removeItemFromPlayList(item: PlayListModel) {
        playItems?.let {
            val updatedList = ArrayList<PlayListModel>()
            updatedList.addAll(it)
            // The match is on article id, so every entry sharing the swiped item's id is removed.
            updatedList.removeAll { it.playItem.articleId == item.playItem.articleId }
            playItems = updatedList
        }
    }

    private fun printItems(items: List<PlayListModel>) {
        println("***** Printing Items START ******")
        items.forEach {
            val info = "Item episodeTitle " + it.playItem.episodeTitle
            println(info)
        }
        println("***** Printing Items END ******")
    }

    /**
     * Swiping is permitted only in drag mode, because only draggable rows carry the model that the
     * swipe handler removes.
     */
    override fun allowedToSwipe(): Boolean {
        return this.isDragModeActive
    }


}
