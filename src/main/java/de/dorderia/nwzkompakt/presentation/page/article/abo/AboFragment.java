/*
 * Hosts two child fragments, AboVorteilsweltFragment and AboKundenkontoFragment, in the
 * abo_container view below a tab bar whose tabs ignore touch. onCreate reuses any children the
 * child manager restored and creates the missing ones, and each draw from AboPresenter shows the
 * Kundenkonto child and hides the other. Both children are refreshed when the activity's back
 * stack changes while entries remain, and when the Kundenkonto child reports a logout. The
 * back-stack listener is added in onCreateView and removed in onDestroyView, so each view lifetime
 * registers exactly one.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.AboViewModel;

public class
AboFragment extends BaseFragment implements AboView, AboKundenkontoListener {

	public static final String TAG = "de.dorderia.nwzkompakt.presentation.page.article.abo.AboFragment";

	private final int FIRST_TAB_ID = 0;
	private final int SECOND_TAB_ID = 1;

	/**
	 * Created in onCreate, attached from onStart until onStop and attached again on each refresh.
	 */
	private AboPresenter presenter;

	private TabLayout tabs;

	private AboVorteilsweltFragment aboVorteilsweltFragment;
	private AboKundenkontoFragment aboKundenkontoFragment;
	/**
	 * The listener last built by getListener; onDestroyView must remove this same instance,
	 * because a new listener object would not match the registered one.
	 */
	private FragmentManager.OnBackStackChangedListener onBackStackListener;

	public AboFragment() {
	}

	/**
	 * The empty bundle makes getArguments() non-null for this instance.
	 */
	public static AboFragment newInstance() {
		Bundle args = new Bundle();
		AboFragment fragment = new AboFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restore the child manager already holds the children that were added; only the
		// missing ones are created.
		for (Fragment child : getChildFragmentManager().getFragments()) {
			if (child instanceof AboVorteilsweltFragment) {
				aboVorteilsweltFragment = (AboVorteilsweltFragment) child;
			} else if (child instanceof AboKundenkontoFragment) {
				aboKundenkontoFragment = (AboKundenkontoFragment) child;
			}
		}
		if (aboVorteilsweltFragment == null) {
			aboVorteilsweltFragment = AboVorteilsweltFragment.newInstance();
		}
		if (aboKundenkontoFragment == null) {
			// The listener passed here lives only in a field of the child. After the child is
			// recreated it falls back to getParentFragment(), which is this fragment.
			aboKundenkontoFragment = AboKundenkontoFragment.newInstance(this);
		}
		presenter = new AboPresenter(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_abo, container, false);
		tabs = (TabLayout) view.findViewById(R.id.abo_tablayout);
		// getTabAt returns null for an index outside the tab count, so the presenter's tab id must
		// fall within the tabs in fragment_abo.
		tabs.getTabAt(presenter.getTabId()).select();

		// Registered on the activity's manager, so changes anywhere in the activity's back stack
		// reach it. onDestroyView removes it again.
		getActivity().getSupportFragmentManager().addOnBackStackChangedListener(getListener());

		// tabs are not switchable by touch
		LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
		// The strip is taken as the TabLayout's first child and cast to LinearLayout, with one
		// child view per tab.
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch event, so tab selection changes only
					// from code.
					return true;
				}
			});
		}

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.attach(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		// Detaching before super.onStop mirrors the attach that follows super.onStart.
		presenter.detach();
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		presenter.detach();
		// Removes the instance stored by the getListener call in the matching onCreateView.
		getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackListener);
		super.onDestroyView();
	}

	/**
	 * Each call builds a new listener and stores it in onBackStackListener as a side effect. That
	 * keeps the field equal to the listener currently registered.
	 */
	private FragmentManager.OnBackStackChangedListener getListener() {
		final AboFragment fragment = this;
		return onBackStackListener = new FragmentManager.OnBackStackChangedListener() {
			public void onBackStackChanged() {
				// getFragmentManager() returns null once this fragment is detached, so the
				// callback does nothing then.
				FragmentManager manager = fragment.getFragmentManager();
				if (manager != null) {
					int backStackEntryCount = manager.getBackStackEntryCount();
					// The count comes from the manager that holds this fragment, not necessarily
					// the activity manager the listener is registered on. Any count of one or more
					// reloads: going from 0 to 1 entries or from 2 to 1 reloads, but going from 1
					// to 0 does not.
					if (backStackEntryCount >= 1) {
						fragment.reloadOnCloseLogin();
					}
				}
			}
		};
	}

	/**
	 * The null checks cover both children, in case a call arrives before onCreate has filled the
	 * fields.
	 */
	public void reloadOnCloseLogin() {
		// get the new data
		if (aboVorteilsweltFragment != null) {
			aboVorteilsweltFragment.refresh();
		}

		if (aboKundenkontoFragment != null) {
			aboKundenkontoFragment.refresh();
		}

	}

	/**
	 * Redraws by attaching the presenter again, even while it is already attached from onStart.
	 */
	@Override
	public void refresh() {
		presenter.attach(this);
	}

	@Override
	public void draw(AboViewModel model) {
		// The model is not used; every draw shows the Kundenkonto child.
		displayKundenkonto();
	}

	private void displayVorteilswelt() {
		if (isInvalid()) {
			return;
		}
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();


		if (getArguments().getString("exclusiveurl") != null && getArguments().getString("exclusiveurl").length() > 0) {
			aboVorteilsweltFragment.getArguments().putString("exclusiveurl", getArguments().getString("exclusiveurl"));
			getArguments().remove("exclusiveurl");
		}

		if (aboVorteilsweltFragment.isAdded()) {
			fragmentTransaction.show(aboVorteilsweltFragment);
		} else {
			fragmentTransaction.add(R.id.abo_container, aboVorteilsweltFragment);
		}
		if (aboKundenkontoFragment.isAdded()) {
			fragmentTransaction.hide(aboKundenkontoFragment);
		}
		fragmentTransaction.commit();
	}

	/**
	 * A child is added on its first show and afterwards only shown or hidden, so both stay in the
	 * container and keep their state. The other child is hidden only when it has already been
	 * added.
	 */
	private void displayKundenkonto() {
		if (isInvalid()) {
			return;
		}
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		if (aboKundenkontoFragment.isAdded()) {
			fragmentTransaction.show(aboKundenkontoFragment);
		} else {
			fragmentTransaction.add(R.id.abo_container, aboKundenkontoFragment);
		}
		if (aboVorteilsweltFragment.isAdded()) {
			fragmentTransaction.hide(aboVorteilsweltFragment);
		}
		// commit() runs the transaction later and throws if this fragment's state has already been
		// saved.
		fragmentTransaction.commit();

	}

	/**
	 * True until onCreate has set both child fields.
	 */
	private boolean isInvalid() {
		return aboVorteilsweltFragment == null || aboKundenkontoFragment == null;
	}

	/**
	 * Called by the Kundenkonto child after a successful logout. Both children are refreshed so
	 * they redraw.
	 */
	@Override
	public void handleLogout() {
		if (isInvalid()) {
			return;
		}
		aboVorteilsweltFragment.refresh();
		aboKundenkontoFragment.refresh();
	}

}
