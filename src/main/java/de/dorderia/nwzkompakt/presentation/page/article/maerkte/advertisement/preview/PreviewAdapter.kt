/*
 * Pages through a list of bitmaps in a ViewPager, inflating one image page per position and using
 * the page view itself as the object the pager tracks.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import de.dorderia.nwzkompakt.R

/**
 * The preview's photo pager, one page per photo.
 */
class PreviewAdapter(private val photos: List<Bitmap>) : PagerAdapter() {

    override fun getCount(): Int = photos.size

    /**
     * Identity comparison works because instantiateItem returns the page view itself.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.list_item_advertisement_photo_preview, container, false)
        page.findViewById<ImageView>(R.id.pagerImage).setImageBitmap(photos[position])
        // The adapter must add the page to the container itself; destroyItem removes that same
        // view again.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
