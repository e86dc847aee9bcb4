/*
 * Onboarding screen that loads the list of regions, preselects regions already chosen and lets the
 * user confirm one with the save button. The region stream is cached, handed to the presenter as
 * the full area list and turned into RegionModel items for the controller and recycler view. A
 * preselected or tapped region enables the save button and is stored in the presenter, which saves
 * it on click and calls onRegionSavedLocally to move on. Presenter attach and detach follow
 * onStart and onStop, and the click listener follows onResume and onPause.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.region

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.databinding.FragmentRegionSelectionBinding
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment
import de.dorderia.nwzkompakt.presentation.model.RegionModel
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity
import de.dorderia.nwzkompakt.util.LayoutUtils
import rx.Observer
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class RegionSelectionFragment : BaseFragment(), RegionSelectionControllerView, RegionSelectionView {

    private lateinit var controller: RegionSelectionController
    private lateinit var mPresenter: RegionSelectionPresenter
    private lateinit var mBinding: FragmentRegionSelectionBinding
    private val mRegionsSubscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        controller = RegionSelectionController(this)

        mPresenter = RegionSelectionPresenter(
            App.component.dataModule.sharedPreferencesRepository,
            App.component.dataModule.menuAndLocalAreaUseCase,
            App.component.threadingModule
        )
    }

    override fun onStart() {
        super.onStart()
        // Attaching gives the presenter a fresh subscription container, so saves started after a
        // restart are not cancelled by the previous detach.
        mPresenter.attach(this)
    }

    override fun onStop() {
        // Detaching before super.onStop cancels a save still running, so its callback cannot
        // navigate after the fragment has stopped.
        mPresenter.detach()
        super.onStop()
    }

    private fun showProgress() {
        mBinding.progressLayout.root.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        mBinding.progressLayout.root.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentRegionSelectionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LayoutUtils.setProgressColor(mBinding.progressLayout.progressbar)

        // Emphasize the word "Schnellnavigation" inside the subtitle
        val subheadlineText = getString(R.string.onboarding_region_subtitle)
        val spannableString = SpannableString(subheadlineText)
        val bold = StyleSpan(Typeface.BOLD)
        val sizeFactor = RelativeSizeSpan(1.15f)
        // "Schnellnavigation" has 17 characters, so a start at index 10 gives spans from 10 to 27,
        // end exclusive; the subtitle resource has to contain the word, since indexOf returns -1
        // otherwise.
        val start = subheadlineText.indexOf("Schnellnavigation")
        val end = start + "Schnellnavigation".length
        spannableString.setSpan(bold, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(sizeFactor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.subheadline.setText(spannableString)

        // Loading starts only once the binding exists, because its callbacks show and hide the
        // progress layout and fill the recycler view.
        getRegionsList()

        CustomisableTracking.trackScreenOnboardingRegion()
    }

    override fun onResume() {
        super.onResume()
        // Clicks reach the presenter only while the fragment is resumed, which lies inside the
        // onStart to onStop attach window.
        mBinding.saveButton.setOnClickListener(mPresenter)
    }

    override fun onPause() {
        mBinding.saveButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onDestroyView() {
        mRegionsSubscriptions.clear()
        super.onDestroyView()
    }

    private fun setRegions(regions: List<RegionModel>) {
        // Titles stored from earlier choices, used to preselect regions the loaded list does not
        // flag as selected.
        val savedRegions = App.component.dataModule.sharedPreferencesRepository.savedRegionsTitlesList

        controller.items = regions

        val preSelectedRegions = mutableListOf<RegionModel>()
        for (region in regions) {
            // A region is preselected when its model is flagged selected or when its title
            // appears, ignoring case, in the stored titles.
            if (region.isSelected) {
                preSelectedRegions.add(region)
            } else {
                if (savedRegions!!.isNotEmpty() && savedRegions.contains(region.title, ignoreCase = true)) {
                    preSelectedRegions.add(region)
                }
            }
        }
        if (preSelectedRegions.isNotEmpty()) {
            controller.selectedItems = preSelectedRegions
            // Only the first preselected region becomes the presenter's selection, which also
            // enables the save button without a tap.
            onRegionModelSelected(preSelectedRegions.get(0))
        }

        mBinding.recyclerview.setController(controller)
    }

    private fun getRegionsList() {
        showProgress()
        val quickMenuUseCase = App.component.dataModule.quickMenuUseCase
        val ts = App.component.threadingModule
        // This subscription lives until the view is destroyed, so the callbacks can still run after
        // the fragment has stopped.
        mRegionsSubscriptions.add(
            quickMenuUseCase.regions
                .map { regionList ->
                    App.component.dataModule.menuAndLocalAreaUseCase.saveRegionsIntoCache(regionList)
                    mPresenter.setAllRegion(regionList)
                    RegionModel.getRegionModels(regionList)
                }
                .subscribeOn(ts.ioScheduler)
                .observeOn(ts.mainScheduler)
                .subscribe(object : Observer<MutableList<RegionModel>> {
                    override fun onCompleted() {
                        Timber.w("getRegionsList() - onCompleted()")
                    }

                    // Posting runs the screen switch after this callback returns; with no activity
                    // attached nothing is opened.
                    override fun onError(e: Throwable) {
                        Timber.w("getRegionsList() - onError() %s", e.toString())
                        hideProgress()
                        Handler(Looper.getMainLooper()).post {
                            showErrorDialogue()
                        }
                    }

                    override fun onNext(itemList: MutableList<RegionModel>?) {
                        hideProgress()
                        val list = itemList!!
                        setRegions(list)
                    }
                })
        )
    }

    private fun showErrorDialogue() {
        activity?.apply {
            (this as OnboardingActivity).openNoNetworkFragment()
        }
    }

    override fun onRegionModelSelected(selected: RegionModel) {
        // Posted so the selection and button changes run on the main thread, whichever callback
        // reports the choice.
        Handler(Looper.getMainLooper()).post {
            mPresenter.setSelectedRegion(selected)

            // The button becomes opaque, enabled and relabelled on the first selection; nothing
            // here disables it again.
            mBinding.saveButton.alpha = 1f
            mBinding.saveButton.isEnabled = true
            mBinding.saveButton.text = resources.getString(R.string.onboarding_region_save_button_enabled)
        }
    }

    /**
     * Called by the presenter once saveAndLoad emits; moves onboarding on to notification
     * selection.
     */
    override fun onRegionSavedLocally() {
        Timber.d("Region is saved locally.")
        activity?.apply {
            (this as OnboardingActivity).openOnboardingNotificationSelectionFragment()
        }
    }

    companion object {
        val TAG = RegionSelectionFragment::class.java.canonicalName

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): RegionSelectionFragment {
            val args = Bundle()
            val fragment = RegionSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
