/*
 * Shows the V2 full player as a DialogFragment that fills the screen. It uses a fullscreen
 * no-title theme set in onCreate and the fullplayer_view_v2 layout inflated in onCreateView. The
 * class holds fields for the playback controls, the speed and more menus, and a web view bottom
 * sheet, along with a few state flags. The lifecycle methods here only style the dialog and
 * inflate the layout.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider

import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.styles.BottomMenuStyle

class FullPlayerViewV2: DialogFragment() {

    /**
     * Reading a lateinit field before it is assigned throws UninitializedPropertyAccessException,
     * so each of these must be bound to its view before first use.
     */
    private lateinit var fullPlayerContainerView: RelativeLayout
    private lateinit var fullPlayerRewindButton: ImageView
    private lateinit var fullPlayerPlayButton: ImageView
    private lateinit var fullPlayerForwardButton: ImageView
    private lateinit var progressBarFullView: ProgressBar
    private lateinit var slider: Slider
    private lateinit var currentTimeTextView: TextView
    private lateinit var remainingTimeTextView: TextView
    private lateinit var articleImageView: ImageView

    private lateinit var socialBarContainer: LinearLayout
    private lateinit var allEpisodesImageView: ImageView
    private lateinit var allEpisodesTextView: TextView
    private lateinit var allEpisodesClickArea: View

    private lateinit var controlSpeedImageView: ImageView
    private lateinit var controlSpeedTextView: TextView
    private lateinit var controlSpeedClickArea: View

    private lateinit var moreButtonImageView: ImageView
    private lateinit var moreButtonTextView: TextView
    private lateinit var moreButtonClickArea: View

    private lateinit var fullViewTitleView: TextView
    private lateinit var fullViewSubTitleView: TextView


    private lateinit var bottomMenuStyle : BottomMenuStyle
    /**
     * State defaults: the slider value starts at 0, the player counts as ended, slider changes are
     * allowed, and the speed menu is closed.
     */
    private var sliderChangedValue: Float = 0f
    private var isPlayerEndedPlaying = true
    private var allowedToChangeSliderValue = true
    private var isSpeedMenuOpened = false

    /**
     * These are nullable rather than lateinit, so these icons may be absent and every reader has
     * to handle null.
     */
    private var audioPlayerColapseButtonIcon: ImageView? = null
    private var audioPlayerCloseButtonIcon: ImageView? = null

    private lateinit var audioPlayerColapseButtonClickArea: ConstraintLayout
    private lateinit var audioPlayerCloseButtonClickArea: ConstraintLayout

    private lateinit var sheetLayoutSpeed: ConstraintLayout
    private lateinit var bottomsheetRecyclerViewSpeed: RecyclerView
    /**
     * The behavior is star-projected, so it fits any sheet view type; only members that don't
     * depend on that type can be used without a cast.
     */
    private lateinit var bottomSheetSpeedMenu:BottomSheetBehavior<*>
    private lateinit var bottomSheetCloseButtonSpeed: ImageView
    private lateinit var sheetLayoutMore: ConstraintLayout
    private lateinit var bottomsheetRecyclerViewMore: RecyclerView
    private lateinit var bottomSheetMoreMenu:BottomSheetBehavior<*>
    /**
     * Public and mutable, staying 0 until something assigns it.
     */
    var heightMoreMenu:Int = 0
    private lateinit var bottomSheetBackButtonMore: ImageView
    private lateinit var bottomSheetCloseButtonMore: ImageView

    private lateinit var bottomSheetWebView:BottomSheetBehavior<*>
    private lateinit var sheetLayoutWebView: ConstraintLayout
    private lateinit var sheetCloseWebView: ImageView
    private lateinit var webView: WebView

    /**
     * setStyle only takes effect if called before the dialog is created, which is why it sits here
     * rather than in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        // Passing container still lets the root of the layout resolve its layout params.
        return inflater.inflate(R.layout.fullplayer_view_v2, container, false)
    }

}
