/*
 * Keeps one process-wide ordered playlist of PlayItems keyed by articleId, plus a pointer to the
 * current item. getInstance must run before anything else, because it is the only place the list
 * is created. Adds reject an articleId already present. Next and previous are found by looking up
 * the current item's position again on each call, so inserts and removals change its neighbours.
 */
package de.fenrevia.audioplayer.playlist

import android.content.Context
import de.fenrevia.audioplayer.models.PlayItem

class PlayListsManager private constructor() {
    private lateinit var mPlaylistItems: ArrayList<PlayItem>
    private var mContext: Context? = null

    /**
     * Not cleared by removeItemFromPlayList; only removeAllPlayListItems resets it to null.
     */
    private var currentItem: PlayItem? = null

    /**
     * returns true if item was added otherwise false, which means that the item is already in playlist
     */
    fun addItemAtStartOfPlayList(item: PlayItem): Boolean {
        val existingItem: PlayItem? = getItemFromPlayList(item.articleId)
        if (existingItem != null) {
            logMessage("Item is already existing in the playlist.")
            return false
        } else {
            // Inserting at index 0 shifts every existing item up by one: with [A,B] and current A,
            // adding C gives [C,A,B], and A's previous item becomes C.
            mPlaylistItems.add(0, item)
            logMessage("Playlist size " + mPlaylistItems.size)
            return true
        }
    }

        /**
         * returns true if item was added otherwise false, which means that the item is already in playlist
         */
        fun addItemToPlayList(item: PlayItem): Boolean {
            val existingItem: PlayItem? = getItemFromPlayList(item.articleId)
            if (existingItem != null) {
                logMessage("Item is already existing in the playlist.")
                return false
            } else {
                mPlaylistItems.add(item)
                logMessage("Playlist size " + mPlaylistItems.size)
                return true
            }
        }

        fun setCurrentItem(item: PlayItem) {
            // Appends only if the articleId is new; if it already exists, the list keeps the older
            // object while currentItem holds this one, which still navigates because indices are
            // matched by articleId.
            addItemToPlayList(item)
            currentItem = item
        }

        /**
         * An unknown articleId leaves the current item unchanged.
         */
        fun setCurrentItem(articleId: String) {
            val existingItem: PlayItem? = getItemFromPlayList(articleId)
            if (existingItem != null) {
                currentItem = existingItem
                logMessage("Current Item set")
            } else {
                logMessage("Item does not exist in the playlist.")
            }
        }

        fun hasNextItem(): Boolean {
            return getNextItem() != null
        }

        fun getNextItem(): PlayItem? {
            currentItem?.let { currentItem ->
                val currentItemIndex = getItemIndex(currentItem)
                // getOrNull yields null past the end, so the last item has no next.
                return mPlaylistItems.getOrNull(currentItemIndex + 1)
            }
            return null
        }

        fun hasPreviousItem(): Boolean {
            return getPreviousItem() != null
        }

        fun getCurrentItem(): PlayItem? {
            return currentItem
        }

        fun getPreviousItem(): PlayItem? {
            currentItem?.let { currentItem ->
                val currentItemIndex = getItemIndex(currentItem)
                logMessage("getPreviousItem for index $currentItemIndex list size ${mPlaylistItems.size}")
                if (currentItemIndex > 0) {
                    return mPlaylistItems.getOrNull(currentItemIndex - 1)
                }
            }
            return null
        }

        fun getItemIndex(item: PlayItem): Int {
            // Keeps the last match, and stays 0 when nothing matches: if current A is removed from
            // [A,B,C], the index is 0, so getNextItem returns C and getPreviousItem returns null.
            var itemIndex = 0
            mPlaylistItems.forEachIndexed { index, playItem: PlayItem ->
                if (playItem.articleId == item.articleId) {
                    itemIndex = index
                }
            }
            return itemIndex
        }

        /**
         * returns true if item was removed otherwise false, which means that the item is not in the playlist
         */
        fun removeItemFromPlayList(articleId: String): Boolean {
            val existingItem: PlayItem? = getItemFromPlayList(articleId)
            if (existingItem != null) {
                val result: Boolean = mPlaylistItems.remove(existingItem)
                logMessage("Item Removed $result")
                logMessage("Playlist size " + mPlaylistItems.size)
                // Reports true once a match was found, whatever the remove result logged above.
                return true
            } else {
                logMessage("Item does not exist in the playlist.")
                return false
            }
        }

        fun removeAllPlayListItems() {
            mPlaylistItems.clear()
            currentItem = null
            logMessage("Playlist size " + mPlaylistItems.size)
        }

        fun getPlayListItems(): ArrayList<PlayItem> {
            // Returns the backing list itself, so changes made through it are seen by every method
            // here.
            return mPlaylistItems
        }

        fun getItemFromPlayList(articleId: String): PlayItem? {
            return mPlaylistItems.filter { it.articleId == articleId }.firstOrNull()
        }

        private fun logMessage(msg: String) {
            println("AudioPlayer: $msg")
        }

    companion object {

        private var instance: PlayListsManager? = null

        fun getInstance(context: Context): PlayListsManager {
            // Fast path without locking once the singleton exists.
            instance?.let {
                return it
            }

            synchronized(this) {
                var inst = instance
                // Re-checked inside the lock so threads that both missed the fast path do not each
                // create a manager.
                if (inst == null) {
                    inst = PlayListsManager()
                    instance = inst
                    // Only the first caller's context is stored; context arguments passed to later
                    // getInstance calls are ignored.
                    inst.mContext = context
                    inst.mPlaylistItems = ArrayList()
                }
                return inst
            }

        }
    }
}
