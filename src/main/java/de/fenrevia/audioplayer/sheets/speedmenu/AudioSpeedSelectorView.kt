/*
 * Rows are built from the speeds table in order, and each bind attaches a click listener carrying
 * that row's rate to selectSpeed. Until bindAudioPlayerModule is called the module is null, so a
 * tap then changes no speed but still sends the broadcast. setPackage makes that broadcast
 * explicit to this app's own package.
 */
package de.fenrevia.audioplayer.sheets.speedmenu

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.fenrevia.audioplayer.AudioPlayerModule
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.databinding.BottomSheetSpeedMenuOptionV2Binding
import de.fenrevia.audioplayer.databinding.BottomSheetSpeedMenuV2Binding
import de.fenrevia.audioplayer.ui.playerLayouts.LayoutViewV2

/**
 * Speed menu of the V2 player: lists the playback speeds, sets the one tapped on the bound module
 * and broadcasts ACTION_REFRESH_SPEED so the open players refresh their speed label.
 */
class AudioSpeedSelectorView(context: Context) : FrameLayout(context) {

    private var audioPlayerModule: AudioPlayerModule? = null

    /**
     * Each pair is a playback rate and its label string, and list order is row order; for example,
     * position 2 shows R.string.normal and selects 1f.
     */
    private val speeds = listOf(
        0.5f to R.string.slowest,
        0.75f to R.string.slow,
        1f to R.string.normal,
        1.25f to R.string.fast,
        1.5f to R.string.faster,
        2f to R.string.fastest
    )

    init {
        // Inflated with attachToRoot true, so the sheet layout becomes this FrameLayout's child.
        val binding = BottomSheetSpeedMenuV2Binding.inflate(LayoutInflater.from(context), this, true)
        binding.speedRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.speedRecyclerView.adapter = SpeedAdapter()
    }

    fun bindAudioPlayerModule(module: AudioPlayerModule) {
        this.audioPlayerModule = module
    }

    private fun selectSpeed(speed: Float) {
        audioPlayerModule?.setPlayerSpeed(speed)
        context.sendBroadcast(Intent(LayoutViewV2.ACTION_REFRESH_SPEED).setPackage(context.packageName))
    }

    private inner class SpeedAdapter : RecyclerView.Adapter<SpeedAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: BottomSheetSpeedMenuOptionV2Binding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(BottomSheetSpeedMenuOptionV2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = speeds.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val (speed, label) = speeds[position]
            holder.binding.speedTitle.setText(label)
            // The listener is set again on every bind, so a recycled holder always selects the
            // rate of the row it currently shows.
            holder.binding.speedTitle.setOnClickListener { selectSpeed(speed) }
        }
    }
}
