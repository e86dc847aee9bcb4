/*
 * Full-screen local area picker inside ResortActivity, driven by LocalAreaPresenter. While the
 * fragment is started it hides the activity's app bar and bottom bar, attaches the presenter in
 * onStart and detaches it in onStop. The close button is wired only between onResume and onPause.
 * The presenter pushes view models through draw, which builds the list and adapter on its first
 * call and hands the adapter to the presenter. The bitmap passed to newInstance reaches the
 * presenter through a field that is read in onCreate.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.localarea;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.Blurrer;
import de.dorderia.nwzkompakt.presentation.model.LocalAreaViewModel;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;

public class LocalAreaFragment extends BaseFragment implements LocalAreaView {

    public static final String TAG = LocalAreaFragment.class.getName();

    /**
     * The presenter uses this cap both for the stored region ids and for the adapter's selection
     * flags. With a value of 1, a click adds an area only when none is currently selected.
     */
    public static final int MAX_LOCAL_AREAS_SELECTION_COUNT = 1;
    public static final String RESORT_ID = "resortId";

    private LocalAreaPresenter presenter;
    private LocalAreaAdapter adapter;
    private RecyclerView recyclerView;
    private ViewGroup backgroundLayer;
    private View closeButton;

    /**
     * This is held only between newInstance and onCreate and is not put into the arguments bundle.
     * A fragment that the system recreates therefore passes null to its presenter.
     */
    private Bitmap tmpBlurBackground;

    private void setTmpBlurBackground(Bitmap tmpBlurBackground) {
        this.tmpBlurBackground = tmpBlurBackground;
    }

    public static LocalAreaFragment newInstance(Bitmap previousScreenImage, String resortId) {
        Bundle args = new Bundle();
        args.putString(RESORT_ID, resortId);

        LocalAreaFragment fragment = new LocalAreaFragment();
        fragment.setArguments(args);
        fragment.setTmpBlurBackground(previousScreenImage);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LocalAreaPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getMenuAndLocalAreaUseCase(),
                App.getComponent().getDataModule().getResortUseCase(),
                App.getComponent().getDataModule().getUserUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                tmpBlurBackground,
                getArguments().getString(RESORT_ID)
        );
        // Drops the fragment's own reference now that the presenter holds the bitmap.
        setTmpBlurBackground(null); // delete cache
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_area, container, false);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        backgroundLayer = (ViewGroup) view.findViewById(R.id.background_layer);
        closeButton = view.findViewById(R.id.close_region_select);

        return view;
    }

    @Override
    public void onStart() {
        //hide appbar and bottom nav
        ((ResortActivity)getActivity()).hideAppBar();
        ((ResortActivity)getActivity()).hideBottomBar();
        // The bars are hidden before the presenter starts loading and shown again in onStop, so
        // they are hidden exactly while this fragment is started.
        super.onStart();
        // attach creates a fresh subscription set and starts a load, so every restart reloads the
        // full region list.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter handles close clicks by its view id. The listener is removed in onPause,
        // so clicks made while the fragment is paused never reach the presenter.
        closeButton.setOnClickListener(presenter);
    }

    @Override
    public void onPause() {
        closeButton.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        //show appbar and bottom nav again
        ((ResortActivity)getActivity()).showBottomBar();
        ((ResortActivity)getActivity()).showAppBar();
        // detach unsubscribes pending loads and saves, so no result is delivered to the stopped
        // view.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // Re-attaching replaces the presenter's subscription set and triggers another load of all
        // regions.
        presenter.attach(this);
    }

    @Override
    public void draw(LocalAreaViewModel model) {
        // The adapter is created on the first draw, not in onCreateView. The presenter therefore
        // receives it only after the first load result arrives.
        if (recyclerView.getAdapter() == null) {
            initList();
        }
        setData(model);
        backgroundLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        ((BaseActivity) getActivity()).onBackPressed();
    }

    @Override
    public void restartResortActivity() {
        ((BaseActivity) getActivity()).restartResortActivity();
    }

    /**
     * Blurs the model's background bitmap and sets it as the root view's background. It does
     * nothing once the view has been destroyed and getView returns null.
     */
    private void setBlurredBackgroundImage(LocalAreaViewModel model) {
        View view = getView();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (view != null) { // set the blurred background image when possible
            Bitmap bitmapBlurred = new Blurrer(baseActivity, model.blurredBackgroundImage, null).blurBitmap();
            Drawable drawable = new BitmapDrawable(getResources(), bitmapBlurred);
            view.setBackground(drawable); // add bitmap as background to root view
        }
    }

    private void initList() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // The presenter is the click listener for every row. Receiving the adapter lets it read
        // and change the rows' selected flags when saving.
        adapter = new LocalAreaAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.setLocalAreaAdapter(adapter);
    }

    private void setData(LocalAreaViewModel model) {
        adapter.setData(model.localAreas);
    }

    @Override
    public void showError() {

    }
}
