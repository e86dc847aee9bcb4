/*
 * Shows a Material bottom sheet dialog whose content is a full-screen player, a speed selector or
 * nothing, picked by sheetType. onCreateDialog makes the dialog window and Material's own sheet
 * container transparent and expands that container when the dialog shows. onViewCreated then binds
 * the inflated layout's inner sheet, configures its behavior, fills contentContainer through
 * loadContent and expands it. onStart slides the view up and expands again each time the fragment
 * starts. The lateinit views and bottomSheetBehavior are set only in onViewCreated, so expandSheet
 * and hideSheet must not run before it.
 */
package de.fenrevia.audioplayer.sheets

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.fenrevia.audioplayer.AudioPlayerModule
import de.fenrevia.audioplayer.sheets.audio.FullScreenPlayerV2
import de.fenrevia.audioplayer.sheets.speedmenu.AudioSpeedSelectorView
import de.fenrevia.audioplayer.styles.v2styles.FullPlayerStyleV2

/**
 * Hosts one of three sheet contents chosen by sheetType. Constructor arguments are not saved in
 * the arguments bundle, so a sheet that the fragment manager recreates through the no-argument
 * constructor closes (see onCreate).
 */
class BottomSheetFragment(
    private val sheetType: BottomSheetType = BottomSheetType.MoreMenu,
    private val audioPlayerModule: AudioPlayerModule? = null,
    private val openBottomSheet: ((BottomSheetType) -> Unit)? = null,
    private val style: FullPlayerStyleV2? = null
) : BottomSheetDialogFragment() {

    private lateinit var rootView: CoordinatorLayout
    private lateinit var mainContainer: ConstraintLayout
    private lateinit var bottomSheet: ConstraintLayout
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Set only for BottomSheetType.AudioPlayer; the STATE_HIDDEN callback uses it to call
     * onDestroy on the player, so it stays null for the other sheet types.
     */
    private var playerView: FullScreenPlayerV2? = null
    private lateinit var contentContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player module and the callbacks are not restored, so a recreated sheet closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // R here is com.google.android.material.R, so this is the dialog's own sheet
            // container, not the layout's bottom_sheet view that onViewCreated binds.
            val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            sheet?.let {
                it.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(it)
                // With skipCollapsed set, the dialog opens fully expanded and a downward drag
                // skips the collapsed state.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(de.fenrevia.audioplayer.R.layout.fragment_simple_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
        rootView = view as CoordinatorLayout
        mainContainer = view.findViewById(de.fenrevia.audioplayer.R.id.main_container)
        bottomSheet = view.findViewById(de.fenrevia.audioplayer.R.id.bottom_sheet)
        contentContainer = view.findViewById(de.fenrevia.audioplayer.R.id.content_container)

        rootView.setBackgroundColor(Color.TRANSPARENT)
        view.findViewById<View>(de.fenrevia.audioplayer.R.id.bottom_sheet_handle_outside).visibility = View.GONE

        // setupBottomSheetBehavior must run before expandSheet, which reads the lateinit
        // bottomSheetBehavior.
        setupBottomSheetBehavior()
        loadContent()

        expandSheet()
    }

    private fun setupBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.apply {
            isFitToContents = true
            // A peek height of 0 together with skipCollapsed leaves no partly visible resting
            // state for the inner sheet.
            peekHeight = 0
            skipCollapsed = true
        }

        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheet.visibility = View.VISIBLE
                        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // This is a no-op for the speed menu and more menu, whose playerView is
                        // null. Hiding the inner sheet does not dismiss the dialog.
                        playerView?.onDestroy()
                    }
                }
            }
        })

        // hideSheet needs this flag so that STATE_HIDDEN can be reached.
        bottomSheetBehavior.isHideable = true
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        }

        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Set initial translation to bottom
        view?.translationY = view?.height?.toFloat() ?: 1000f

        // Animate to position
        view?.animate()?.translationY(0f)?.setDuration(300)?.start()
        // Expansion is requested again after the slide-in starts, so a restarted fragment ends
        // expanded.
        expandSheet()
    }

    private fun loadContent() {
        // Clearing first means a repeated load replaces the content instead of stacking it.
        contentContainer.removeAllViews()

        when (sheetType) {
            BottomSheetType.AudioPlayer -> {
                playerView = FullScreenPlayerV2(requireContext())
                playerView?.setup(openBottomSheet, style)
                playerView?.apply {
                    // The height is a fixed pixel count; for example, 0.9 of a 2400 px display
                    // gives 2160 px.
                    layoutParams = getReducedHeightParams(0.9)
                    visibility = View.VISIBLE
                }
                // Without a module the player is shown but not bound.
                audioPlayerModule?.let { playerView?.bindAudioPlayerModule(it) }
                contentContainer.addView(playerView)
            }
            BottomSheetType.SpeedMenu -> {
                val speedSelectorView = createSpeedMenuView()
                speedSelectorView.visibility = View.VISIBLE
                contentContainer.addView(speedSelectorView)
            }
            // Nothing is added, so contentContainer stays empty.
            BottomSheetType.MoreMenu -> {
            }
        }

        updateLayoutParameters()
        contentContainer.visibility = View.VISIBLE
        mainContainer.visibility = View.VISIBLE
    }

    private fun updateLayoutParameters() {
        // WRAP_CONTENT on all three levels lets the sheet size itself to the child's fixed pixel
        // height.
        contentContainer.layoutParams = (contentContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            matchConstraintMinHeight = 200
        }

        mainContainer.layoutParams = (mainContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            matchConstraintMinHeight = 200
        }

        bottomSheet.layoutParams = (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The state is set at once and again after the next layout pass through post, so the expansion
     * also applies once the sheet has been measured.
     */
    private fun expandSheet() {
        bottomSheet.visibility = View.VISIBLE
        mainContainer.visibility = View.VISIBLE
        contentContainer.visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        rootView.post {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.visibility = View.VISIBLE
            mainContainer.visibility = View.VISIBLE
            contentContainer.visibility = View.VISIBLE
            bottomSheet.requestLayout()
            mainContainer.requestLayout()
            contentContainer.requestLayout()
        }
    }

    /**
     * Hiding the sheet triggers the STATE_HIDDEN callback, which tears down the player for
     * AudioPlayer sheets.
     */
    fun hideSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun createSpeedMenuView(): View {
        val view = AudioSpeedSelectorView(requireContext())
        view.layoutParams = getReducedHeightParams(0.4)
        view.visibility = View.VISIBLE
        audioPlayerModule?.let { view.bindAudioPlayerModule(it) }
        return view
    }

    /**
     * Resources.getSystem() reports the whole display height, not the window's. For example, 0.4
     * of 2400 px gives 960 px, truncated by toInt.
     */
    private fun getReducedHeightParams(percentage: Double = 0.5): FrameLayout.LayoutParams {
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val reducedHeight = (screenHeight * percentage).toInt()
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            reducedHeight
        )
    }
}
