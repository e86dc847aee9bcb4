/*
 * Shows a list of account rows for the logged-in user and forwards the actions its presenter
 * chooses to the hosting activity. The presenter is created in onCreate, attached in onStart and
 * on each refresh, and detached in onStop. Attaching makes it read the stored login values and
 * call draw. draw clears the shared row list, rebuilds it in one of two layouts chosen by
 * Utils.isWKFlavor(), records a tracking screen and notifies the adapter, which uses the presenter
 * as its click handler. Logouts are passed up to an AboKundenkontoListener.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.AboKundenkontoViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model.Button1Model;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model.Button4Model;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model.HeaderModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model.LineModel;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.util.UrlUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class
AboKundenkontoFragment extends BaseFragment implements AboKundenkontoView {

	public static final String TAG = "de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoFragment";

	/**
	 * Built in onCreate, before onCreateView hands it to the adapter, so the adapter always
	 * receives a non-null presenter.
	 */
	private AboKundenkontoPresenter presenter;


	private GenericListAdapter mAdapter;
	/**
	 * Row models for the adapter. draw fills this list in place and then notifies the adapter that
	 * was built with it.
	 */
	private List<GenericListAdapter.BaseModel> mBaseModels;
	/**
	 * Null when the system recreated this fragment, since newInstance is not called then;
	 * handleLogout recovers it from the parent.
	 */
	private AboKundenkontoListener aboKundenkontoListener;

	/**
	 * The listener lives only in a field, not in the arguments, so a fragment recreated by the
	 * system takes it from its parent fragment when one implements the listener.
	 */
	public static AboKundenkontoFragment newInstance(AboKundenkontoListener aboFragment) {
		Bundle args = new Bundle();
		AboKundenkontoFragment fragment = new AboKundenkontoFragment();
		fragment.setAboKundenkontoListener(aboFragment);
		fragment.setArguments(args);
		return fragment;
	}

	private void setAboKundenkontoListener(AboKundenkontoListener aboKundenkontoListener) {
		this.aboKundenkontoListener = aboKundenkontoListener;
	}

	public AboKundenkontoFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Takes its threading module, login use case and preferences repository from the
		// application component.
		presenter = new AboKundenkontoPresenter(
				App.getComponent().getThreadingModule(),
				App.getComponent().getDataModule().getLoginFollowUseCase(),
				App.getComponent().getDataModule().getSharedPreferencesRepository());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_abo_kundenkonto, container, false);

		// A new list and adapter are made on each view creation. The first draw comes from
		// onStart, which runs after this, so the list exists by then.
		mBaseModels = new ArrayList<>();
		mAdapter = new GenericListAdapter(mBaseModels, getContext(), this.presenter);

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.kundenkonto_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(mAdapter);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start re-reads the stored login values and rebuilds the whole list.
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
		presenter.detach();
		super.onStop();
	}

	@Override
	public void refresh() {
		// The presenter is null before onCreate. The parent refreshes both children, and one that
		// was never added has not run onCreate yet.
		if (this.presenter != null) {
			presenter.attach(this);
		}
	}

	@Override
	public void draw(AboKundenkontoViewModel model) {

		// Clearing first makes every draw a full rebuild, so repeated refreshes never duplicate
		// rows.
		mBaseModels.clear();

		// The flavor decides the row layout: drawWK uses environment-dependent links and fewer
		// rows.
		if (Utils.isWKFlavor()) {
			drawWK(model);
		} else {
			drawOther(model);
		}


		// The screen tracked depends only on isSubscribed, independent of hasAbo.
		if (model.isSubscribed) {
			CustomisableTracking.INSTANCE.trackScreenMyAboBenefits();
		} else {
			CustomisableTracking.INSTANCE.trackScreenMyAbo();
		}

		// A single notification after all rows are in place.
		mAdapter.notifyDataChanged();
	}

	/**
	 * Rows in order: the header, two links, a divider, four links marked subscribed only when both
	 * isSubscribed and hasAbo are true, two links that need only isSubscribed, a divider, the
	 * contact link, a divider and the service row.
	 */
	private void drawOther(AboKundenkontoViewModel model) {

		HeaderModel headerModel = new HeaderModel();
		headerModel.isSubscribed = model.isSubscribed;

		headerModel.hasAbo = model.hasAbo;

		headerModel.firstName = model.firstName;
		headerModel.lastName = model.lastName;
		mBaseModels.add(headerModel);

		final Button1Model abo_kundenkonto_meine_daten_aendern = new Button1Model();
		abo_kundenkonto_meine_daten_aendern.isSubscribed = model.isSubscribed;
		abo_kundenkonto_meine_daten_aendern.title = getString(R.string.abo_kundenkonto_meine_daten_aendern);
		// urlTokenId is empty without an Abo, so the link is then the bare resource string. With
		// access token "abc" the result is the resource string plus "&tokenId=abc".
		abo_kundenkonto_meine_daten_aendern.linkUrl = getString(R.string.abo_kundenkonto_link01) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_meine_daten_aendern);

		final Button1Model abo_kundenkonto_passwort_zuruecksetzen = new Button1Model();
		abo_kundenkonto_passwort_zuruecksetzen.isSubscribed = model.isSubscribed;
		abo_kundenkonto_passwort_zuruecksetzen.title = getString(R.string.abo_kundenkonto_passwort_zuruecksetzen);
		abo_kundenkonto_passwort_zuruecksetzen.linkUrl = getString(R.string.abo_kundenkonto_link02) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_passwort_zuruecksetzen);

		mBaseModels.add(new LineModel());

		final Button1Model abo_kundenkonto_nwz_card = new Button1Model();
		// From here, four rows are marked subscribed only when the user is subscribed and also has
		// an Abo.
		abo_kundenkonto_nwz_card.isSubscribed = model.isSubscribed && model.hasAbo;
		abo_kundenkonto_nwz_card.title = getString(R.string.abo_kundenkonto_nwz_card);
		// No token is appended; when the row is clicked, the presenter appends the customer and
		// card number query to this link.
		abo_kundenkonto_nwz_card.linkUrl = getString(R.string.abo_kundenkonto_link_nwzcard);
		// This flag sends a click to the presenter's openNWZCard instead of the webview or browser
		// branch.
		abo_kundenkonto_nwz_card.isNWZCard = true;
		mBaseModels.add(abo_kundenkonto_nwz_card);

		final Button1Model abo_kundenkonto_newsletter_card = new Button1Model();
		abo_kundenkonto_newsletter_card.isSubscribed = model.isSubscribed && model.hasAbo;
		abo_kundenkonto_newsletter_card.title = getString(R.string.abo_kundenkonto_newsletter_card);
		abo_kundenkonto_newsletter_card.linkUrl = getString(R.string.abo_kundenkonto_link_newsletter);
		mBaseModels.add(abo_kundenkonto_newsletter_card);

		final Button1Model abo_kundenkonto_meine_auftraege = new Button1Model();
		abo_kundenkonto_meine_auftraege.isSubscribed = model.isSubscribed && model.hasAbo;
		abo_kundenkonto_meine_auftraege.title = getString(R.string.abo_kundenkonto_meine_auftraege);
		abo_kundenkonto_meine_auftraege.linkUrl = getString(R.string.abo_kundenkonto_link03) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_meine_auftraege);

		final Button1Model abo_kundenkonto_urlaubsservice_buchen = new Button1Model();
		abo_kundenkonto_urlaubsservice_buchen.isSubscribed = model.isSubscribed && model.hasAbo ? true : false;
		abo_kundenkonto_urlaubsservice_buchen.title = getString(R.string.abo_kundenkonto_urlaubsservice_buchen);
		abo_kundenkonto_urlaubsservice_buchen.linkUrl = getString(R.string.abo_kundenkonto_link04) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_urlaubsservice_buchen);

		final Button1Model abo_kundenkonto_reklamation = new Button1Model();
		abo_kundenkonto_reklamation.isSubscribed = model.isSubscribed;
		abo_kundenkonto_reklamation.title = getString(R.string.abo_kundenkonto_reklamation);
		abo_kundenkonto_reklamation.linkUrl = getString(R.string.abo_kundenkonto_link05) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_reklamation);

		final Button1Model abo_kundenkonto_nordwest_treuewelt = new Button1Model();
		abo_kundenkonto_nordwest_treuewelt.isSubscribed = model.isSubscribed;
		abo_kundenkonto_nordwest_treuewelt.title = getString(R.string.abo_kundenkonto_nordwest_treuewelt);
		// The presenter opens any link containing the link06 string in the external browser
		// instead of the webview.
		abo_kundenkonto_nordwest_treuewelt.linkUrl = getString(R.string.abo_kundenkonto_link06) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_nordwest_treuewelt);

		mBaseModels.add(new LineModel());

		final Button1Model abo_kundenkonto_kontaktformular = new Button1Model();
		abo_kundenkonto_kontaktformular.isSubscribed = model.isSubscribed;
		abo_kundenkonto_kontaktformular.title = getString(R.string.abo_kundenkonto_kontaktformular);
		abo_kundenkonto_kontaktformular.linkUrl = getString(R.string.abo_kundenkonto_link07) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_kontaktformular);

		mBaseModels.add(new LineModel());

		Button4Model kundenkonto_service_info = new Button4Model();
		kundenkonto_service_info.isSubscribed = model.isSubscribed;
		mBaseModels.add(kundenkonto_service_info);

	}

	/**
	 * Rows in order: the header, the data link, a divider, the card row, the orders link, a
	 * divider, the contact link, a divider and the service row. The data and orders links switch
	 * between staging and live strings by the stored environment.
	 */
	private void drawWK(AboKundenkontoViewModel model) {
		int appEnvironment = App.getComponent().getDataModule().getSharedPreferencesRepository().
				getAppEnvironment();
		// The stored int is used as an ordinal of Constants.AppEnvironment. A value outside
		// values() throws ArrayIndexOutOfBoundsException.
		Constants.AppEnvironment environment = Constants.AppEnvironment.values()[appEnvironment];

		HeaderModel headerModel = new HeaderModel();
		headerModel.isSubscribed = model.isSubscribed;

		headerModel.hasAbo = model.hasAbo;

		headerModel.firstName = model.firstName;
		headerModel.lastName = model.lastName;
		mBaseModels.add(headerModel);

		final Button1Model abo_kundenkonto_meine_daten_aendern = new Button1Model();
		abo_kundenkonto_meine_daten_aendern.isSubscribed = model.isSubscribed;
		abo_kundenkonto_meine_daten_aendern.title = getString(R.string.abo_kundenkonto_meine_daten_aendern);

		int abo_kundenkonto_link;
		// DEV, APINEW and RELAUNCH all use the staging string, and LIVE uses the live one.
		switch (environment) {
			case DEV:
			case APINEW:
			case RELAUNCH:
				abo_kundenkonto_link = R.string.abo_kundenkonto_link01_staging;
				break;

			case LIVE:
				abo_kundenkonto_link = R.string.abo_kundenkonto_link01;
				break;

			default:
				abo_kundenkonto_link = 0;
				break;
		}
		abo_kundenkonto_meine_daten_aendern.linkUrl = getString(abo_kundenkonto_link) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_meine_daten_aendern);

		mBaseModels.add(new LineModel());

		final Button1Model abo_kundenkonto_abo_card = new Button1Model();
		// This row's flag comes from hasUserDigitaleAboAccess() on the login use case, not from
		// the view model.
		abo_kundenkonto_abo_card.isSubscribed = App.getComponent().getDataModule().getLoginFollowUseCase().hasUserDigitaleAboAccess();
		abo_kundenkonto_abo_card.title = getString(R.string.abo_kundenkonto_abo_card);
		abo_kundenkonto_abo_card.linkUrl = getString(R.string.abo_kundenkonto_link_abocard);
		abo_kundenkonto_abo_card.isNWZCard = true;
		mBaseModels.add(abo_kundenkonto_abo_card);

		final Button1Model abo_kundenkonto_meine_auftraege = new Button1Model();
		abo_kundenkonto_meine_auftraege.isSubscribed = model.isSubscribed && model.hasAbo;
		abo_kundenkonto_meine_auftraege.title = getString(R.string.abo_kundenkonto_meine_auftraege);

		// Reuses abo_kundenkonto_link with the same environment mapping, this time for the orders
		// link.
		switch (environment) {
			case DEV:
			case APINEW:
			case RELAUNCH:
				abo_kundenkonto_link = R.string.abo_kundenkonto_link03_staging;
				break;

			case LIVE:
				abo_kundenkonto_link = R.string.abo_kundenkonto_link03;
				break;

			default:
				abo_kundenkonto_link = 0;
				break;
		}
		abo_kundenkonto_meine_auftraege.linkUrl = getString(abo_kundenkonto_link) + model.urlTokenId;

		mBaseModels.add(abo_kundenkonto_meine_auftraege);

		mBaseModels.add(new LineModel());

		final Button1Model abo_kundenkonto_kontaktformular = new Button1Model();
		abo_kundenkonto_kontaktformular.isSubscribed = model.isSubscribed;
		abo_kundenkonto_kontaktformular.title = getString(R.string.abo_kundenkonto_kontaktformular);
		// The contact link uses the same string in every environment.
		abo_kundenkonto_kontaktformular.linkUrl = getString(R.string.abo_kundenkonto_link07) + model.urlTokenId;
		mBaseModels.add(abo_kundenkonto_kontaktformular);

		mBaseModels.add(new LineModel());

		Button4Model kundenkonto_service_info = new Button4Model();
		kundenkonto_service_info.isSubscribed = model.isSubscribed;
		mBaseModels.add(kundenkonto_service_info);
	}

	@Override
	public void openWebview(String url, String title) {
		// the url may carry the access token, so it is not logged
		Timber.i("openWebview");
		url = UrlUtils.maybeAddCmpParam(url);
		((BaseActivity) getActivity()).openWebviewFragment(url, title);
	}

	@Override
	public void openExternalBrowser(String url) {
		// the url may carry the access token, so it is not logged
		Timber.i("openExternalBrowser");
		url = UrlUtils.maybeAddCmpParam(url);
        // getActivity() is null once the fragment is detached, so nothing opens then.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openBrowser(url);
        }
	}

	@Override
	public void openLoginFragment() {
		((ResortActivity)getActivity()).openLoginFragment();
	}

	@Override
	public void openDialerLeserservice() {
		// getString needs the fragment attached to a context.
		String phoneNumber = getString(R.string.abo_kundenkonto_leserservice_phonenumber);
		((BaseActivity) getActivity()).openDialerLeserservice(phoneNumber);
	}

	@Override
	public void openMailerLeserservice() {
		String mailAdress = getString(R.string.abo_kundenkonto_leserservice_mailaddress);
		// Without an activity the mail request is skipped.
		if(getActivity()!=null) {
			((BaseActivity) getActivity()).openMailerLeserservice(mailAdress);
		}
	}

	@Override
	public void handleLogout() {
		// The parent is used only if it implements the listener. It is then cached in the field so
		// later calls skip this lookup.
		if (aboKundenkontoListener == null && getParentFragment() instanceof AboKundenkontoListener) {
			aboKundenkontoListener = (AboKundenkontoListener) getParentFragment();
		}
		// With neither a field nor a suitable parent, the logout is not reported further.
		if (aboKundenkontoListener != null) {
			aboKundenkontoListener.handleLogout();
		}
	}

}
