/*
 * Shows the current issue's front page and hands taps on its click area to the presenter. The
 * presenter is created once per fragment in onCreate and is attached in onStart and detached in
 * onStop. While attached, the presenter reaches the fragment through the EpaperView methods draw
 * and openGooglePlayEpaperApp.
 */
package de.dorderia.nwzkompakt.presentation.page.article.epaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.ResortEpaperViewModel;
import de.dorderia.nwzkompakt.util.ImageHelper;
import de.dorderia.nwzkompakt.util.Utils;

/**
 * The e-paper teaser: the current issue's front page; a tap opens the e-paper app or its store
 * page.
 */
public class EPaperFragment extends BaseFragment implements EpaperView {

    public static final String TAG = EPaperFragment.class.getName();

    private EpaperPresenter presenter;

    private ImageView newspaperImage;

    public static EPaperFragment newInstance() {
        return new EPaperFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and not in onCreateView, so it outlives any recreation of the fragment's
        // view.
        presenter = new EpaperPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epaper_new, container, false);
        newspaperImage = view.findViewById(R.id.epaper_newspaper);
        // The presenter is itself the click listener.
        view.findViewById(R.id.click_area_epaper).setOnClickListener(presenter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        // Detached before super.onStop, the mirror of attaching after super.onStart.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void showError() {
    }

    @Override
    public void draw(ResortEpaperViewModel viewModel) {
        // Relies on onCreateView having run, since newspaperImage is set only there.
        ImageHelper.setImage(newspaperImage, viewModel.epaperImageUrl);
    }

    @Override
    public void openGooglePlayEpaperApp() {
        // requireContext throws if the fragment is no longer attached to a context.
        Utils.openEPaperApp(requireContext());
    }
}
