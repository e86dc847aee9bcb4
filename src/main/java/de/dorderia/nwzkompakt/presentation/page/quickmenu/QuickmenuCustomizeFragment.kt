/*
 * Hosts the screen where the user customizes the quick menu list. onCreateView inflates the layout
 * and builds a presenter from the activity's MainViewModel, the threading module, the
 * shared-preferences repository and the opened-from-main argument. The presenter is attached in
 * onStart and detached in onStop, and every click on the save or close button is forwarded to it.
 * The QuickmenuCustomizeView methods here render the list through a QuickmenuController, save its
 * state, close the screen or ask for confirmation. The controller only exists after the first
 * draw, so change checks and saving do nothing before then.
 */
package de.dorderia.nwzkompakt.presentation.page.quickmenu

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment
import de.dorderia.nwzkompakt.presentation.model.QuickmenuCustomizeViewModel
import de.dorderia.nwzkompakt.presentation.page.main.livedata.MainViewModel
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.dorderia.nwzkompakt.util.LayoutUtils
import de.dorderia.nwzkompakt.util.NavigationBarUtils

import io.reactivex.rxjava3.functions.Action

import java.util.Timer

import timber.log.Timber

class QuickmenuCustomizeFragment : BaseFragment(), QuickmenuCustomizeView, View.OnClickListener {
    private lateinit var recyclerView: EpoxyRecyclerView
    private var closeStartConfig: View? = null
    private var done: View? = null
    private var title: TextView? = null
    private var text: TextView? = null

    /**
     * Null until draw runs, and replaced by a new controller on each draw.
     */
    private var controller: QuickmenuController? = null
    private var presenter: QuickmenuCustomizePresenter? = null
    private var paddingUpdateTimer: Timer? = null
    private var lastDeviceWidth = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_quickmenu_customize, container, false)
        recyclerView = view.findViewById(R.id.recyclerview)
        closeStartConfig = view.findViewById(R.id.button_close)
        title = view.findViewById(R.id.title)
        text = view.findViewById(R.id.text)
        done = view.findViewById(R.id.button_save)

        // A new presenter is built on every view creation. A missing bundle or key gives false for
        // the opened-from-main flag.
        presenter = QuickmenuCustomizePresenter(
            ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java),
            App.getComponent().getThreadingModule(),
            App.getComponent().getDataModule().getSharedPreferencesRepository(),
            arguments?.getBoolean(ARG_OPENED_FROM_MAIN) ?: false
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayerVisibilityManager.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.QUICK_MENU_CUSTOMIZE)
        CustomisableTracking.trackScreenQuickmenu()
    }

    override fun onStart() {
        super.onStart()
        // The non-null assertion relies on onCreateView having run, which always precedes onStart.
        presenter!!.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // Listeners exist only between onResume and onPause, so clicks reach the presenter only
        // while the screen is resumed.
        done?.setOnClickListener(this)
        closeStartConfig?.setOnClickListener(this)
    }

    override fun onPause() {
        done?.setOnClickListener(null)
        closeStartConfig?.setOnClickListener(null)
        super.onPause()
    }

    override fun onStop() {
        // Detaching before super.onStop mirrors the attach after super.onStart.
        presenter!!.detach()
        super.onStop()
    }

    override fun draw(vm: QuickmenuCustomizeViewModel) {
        drawRecyclerView(vm)
    }

    override fun onClick(v: View) {
        presenter!!.onClick(v)
    }

    override fun isSettingsChanged(): Boolean {
        // The local copy allows a smart cast of the mutable property. No controller counts as no
        // changes.
        val controller = controller
        return controller?.settingsChanged ?: false
    }

    override fun saveState() {
        val controller = controller
        controller?.saveState()
        // The flag is read after the controller has saved.
        if (isSettingsChanged()) {
            val viewModel =
                ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
            // postValue delivers on the main thread, so this may be called from any thread.
            // Listeners of the main view model learn that the quick menu selection changed.
            viewModel.onQuickMenuSelectionChanged.postValue(true)
        }
    }

    override fun close() {
        // Player visibility is only adjusted when the host is a ResortActivity. The back press
        // then leaves this screen either way.
        val resortActivity = activity as? ResortActivity
        resortActivity?.managePlayerVisibility("QuickmenuCustomizeFragment")
        activity?.onBackPressed()
    }

    override fun doubleCheckChoice(actionYes: Action?, actionNo: Action?) {
        // Uses a fixed German prompt about saving changes with the default yes and no labels.
        doubleCheckChoice("Wollen Sie Ihre Änderungen speichern?", actionYes, actionNo)
    }

    fun doubleCheckChoice(message: String?, actionYes: Action?, actionNo: Action?) {
        val context = context
        // Without a context, for example after the fragment is detached, no dialog appears and
        // neither action runs.
        if (context != null) {
            // Posting to the main looper lets callers on background threads still build and show
            // the dialog on the UI thread.
            android.os.Handler(Looper.getMainLooper()).post {
                val builder = AlertDialog.Builder(context)
                val alert = builder.setMessage(message).setPositiveButton(
                    "Ja"
                ) { dialog, which ->
                    if (actionYes != null) {
                        // Exceptions from the action are logged rather than thrown, so a failing
                        // action does not crash the button callback.
                        try {
                            actionYes.run()
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }.setNegativeButton(
                    "Nein"
                ) { dialog, which ->
                    if (actionNo != null) {
                        try {
                            actionNo.run()
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }.create()
                alert.show()
            }
        }
    }

    private fun drawRecyclerView(viewModel: QuickmenuCustomizeViewModel) {
        // The controller receives this fragment and the list view, and it builds the epoxy models
        // from the view model's quick menu.
        this.controller = QuickmenuController(viewModel.quickMenu, recyclerView, this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Reserves 100 dp under the last row, converted to pixels for the decoration.
        val bottomPadding = LayoutUtils.dpToPx(100)
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(bottomPadding))
        recyclerView.setControllerAndBuildModels(requireNotNull(controller))
    }

    // Adds extra space below the last item of the list.
    inner class VerticalSpaceItemDecoration(
        private val paddingBottom: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With 5 items, only the view at adapter position 4 gets the bottom padding. Views
            // that no longer have an adapter position are skipped.
            if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
                outRect.bottom = paddingBottom
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // On tablets the fragment is detached and re-attached so its view is rebuilt for the new configuration.
        if (NavigationBarUtils.isTablet(resources)) {
            // commitAllowingStateLoss lets both transactions go through even after the state has
            // been saved. On non-tablets nothing happens here.
            getFragmentManager()?.beginTransaction()?.detach(this)?.commitAllowingStateLoss()
            super.onConfigurationChanged(newConfig)
            getFragmentManager()?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
        }
    }

    private fun handleTracking(vm: QuickmenuCustomizeViewModel) {
    }

    companion object {
        const val ARG_OPENED_FROM_MAIN: String = "arg_opened_from_main"

        /**
         * The bundle is stored as is. A null bundle leaves the opened-from-main flag false.
         */
        fun newInstance(bundle: Bundle?): QuickmenuCustomizeFragment {
            val fragment = QuickmenuCustomizeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
