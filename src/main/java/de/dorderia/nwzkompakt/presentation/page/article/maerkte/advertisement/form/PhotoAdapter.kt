/*
 * Shows a list of bitmaps as thumbnail rows in a RecyclerView and turns a tap on a row's delete
 * button into a PhotoDeleted event for the presenter. The adapter only reads the list; removing
 * the photo and refreshing the rows are up to whoever handles the event.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEvent

/**
 * The form's photo strip: one thumbnail per photo, each with a delete button that tells the
 * presenter which photo to remove.
 */
class PhotoAdapter(
    private val context: Context,
    private val photos: List<Bitmap>,
    private val presenter: AdvertisementFormPresenter
) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    /**
     * Looks the two views up once per holder, so that binding a recycled row does not search its
     * hierarchy again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val buttonDelete: ImageView = view.findViewById(R.id.buttonDelete)
    }

    /**
     * The parent gives the row its layout params, but attachToRoot is false because RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_advertisement_photo, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.thumbnail.setImageBitmap(photos[position])
        holder.buttonDelete.setOnClickListener {
            // Reads the position at click time rather than the bound position, so the index
            // follows the row if rows moved since binding.
            presenter.event(AdvertisementFormEvent.PhotoDeleted(holder.adapterPosition))
        }
    }

    override fun getItemCount(): Int = photos.size
}
