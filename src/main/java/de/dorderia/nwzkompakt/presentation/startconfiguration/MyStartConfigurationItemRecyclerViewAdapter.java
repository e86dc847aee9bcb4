/*
 * Drives a reorderable two-section list of ressorts for the start page: a header with
 * userSelection true, the selected items, a second header with userSelection false, then the rest.
 * The constructor starts loadT, which fetches the user's saved selection and on completion calls
 * load, which fetches all ressorts and rebuilds the list around the two headers. Drag moves and
 * icon taps both go through onItemMove, which sets an item's userSelection from the side of the
 * second header it lands on. saveStates posts the selected non-header items back for the stored
 * user id.
 */
package de.dorderia.nwzkompakt.presentation.startconfiguration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.ApplicationComponent;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiThemeRessort;
import de.dorderia.nwzkompakt.data.api.model.user.ressorts.ApiRootRessorts;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.presentation.startconfiguration.dummy.DummyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DummyContent.DummyItem} and makes a call to the
 * specified {@link StartConfigurationItemFragment.OnListFragmentInteractionListener}.
 */
public class MyStartConfigurationItemRecyclerViewAdapter extends RecyclerView.Adapter<MyStartConfigurationItemRecyclerViewAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * The caller's list, kept by reference: load rewrites it in place and moves reorder it, so its
     * order is both the order shown and the order saveStates reads.
     */
    private final List<DummyContent.DummyItem> mValues;
    private final StartConfigurationItemFragment.OnListFragmentInteractionListener mListener;

    //TODO auslagern in Util
    private static String sectionheader = "sectionheader";
    /**
     * Items the user has selected, filled by loadT from the server or, when still empty, by load
     * with every ressort; load places them between the two headers.
     */
    private final List<DummyContent.DummyItem> userSelectedValues;

    public MyStartConfigurationItemRecyclerViewAdapter(List<DummyContent.DummyItem> items, StartConfigurationItemFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        userSelectedValues = new ArrayList<>();
        mListener = listener;
        // Starts the asynchronous load chain; until it finishes, the list shows whatever the
        // caller passed in.
        loadT();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Unterscheidung Layout Typen
        if (viewType == 1) {
            // View type 1 is a normal ressort row with a text and a state icon; any other type
            // gets the section header layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_startconfigurationitem, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_startconfigurationsectionheaderitem, parent, false);
            return new ViewHolder(view);
        }
    }

    //Wenns sectionheader ist Layout anpassen
    @Override
    public int getItemViewType(int position) {
        // Header rows are recognised only by an id equal to sectionheader; they get type 0, all
        // other rows type 1.
        boolean is = mValues.get(position).id.equals(sectionheader);
        return !is ? 1 : 0;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // The header's own userSelection flag picks its caption: load creates the top header with
        // true and the second with false.
        if (holder.mItem.id.equals(sectionheader)) {
            holder.mContentView.setText(holder.mItem.userSelection ? "Auswahl für die Startseite" : "Nicht auf der Startseite");
        } else {
            holder.mContentView.setText(mValues.get(position).content.toUpperCase());

            if (mValues.get(position).userSelection) {
                holder.imageView.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.icon_remove));
            } else {
                holder.imageView.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.start_plus_blue));
            }

            // Listeners are set again on every bind because holders are recycled; each reads
            // holder.mItem, so it acts on the item currently bound.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped before moveItem, so onItemMove already sees the new
                    // state when it locates the section boundary; the icon is then swapped here
                    // directly.
                    holder.mItem.userSelection = !holder.mItem.userSelection;
                    //tauschen
                    moveItem(holder.mItem);
                    if (holder.mItem.userSelection) {
                        holder.imageView.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.icon_remove));
                    } else {
                        holder.imageView.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.start_plus_blue));
                    }


                }
            });

            // Only ressort rows get this listener; header rows never report taps to mListener.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the fragment is attached to
                        // one) that an item has been selected.
                        mListener.onListFragmentInteraction(holder.mItem);
                    }
                }
            });
        }
    }

    /**
     * Moves a tapped item across the second header. With header1, A, B, header2, C, deselecting A
     * gives from 1 and to 3, and onItemMove leaves header1, B, header2, A, C; selecting C gives
     * from 4 and to 3, which yields header1, A, B, C, header2.
     */
    private void moveItem(DummyContent.DummyItem chosenItem) {
        int from = 0;
        int to = 1;
        // from ends at the item's index, or at the list size if no element equals it.
        for (DummyContent.DummyItem item : mValues) {
            if (item.equals(chosenItem)) {
                break;
            }
            from++;
        }

        boolean fromTrue = !chosenItem.userSelection;
        // target is the position of the first section header after the top one
        for (int iterator = 1; iterator < mValues.size(); iterator ++) {
            DummyContent.DummyItem item = mValues.get(iterator);
            if (!fromTrue && item.id.equals(sectionheader)) {
                to = iterator;
                break;
            } else if (fromTrue && item.id.equals(sectionheader)) {
                to = iterator;
                break;
            }
        }
        onItemMove(from, to);
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mContentView;
        public final ImageView imageView;
        public DummyContent.DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mContentView = (TextView) view.findViewById(R.id.ressortname);
            imageView = (ImageView) view.findViewById(R.id.userSelectionState);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    /**
     * Called for drags and taps alike: it first decides the moved item's section, then shifts it
     * by adjacent swaps so every item between the two positions moves by one.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        int headerfrom = 0;
        int headertofrom = 1;
        boolean first = true;
        //nicht das header feld verschieben
        if(mValues.get(fromPosition).id.equals(sectionheader)){return;};
        //TODO Es kommt manchmal eine 0 rein. Scheint ein TragEvent zu sein obwohl daheldman losgelassen wurde
        if (toPosition == 0) {
            // Position 0 is the top header, so a drop there is treated as position 1, the first
            // slot below it.
            toPosition += 1;
        }
        // Finds the second header's index as the first item whose userSelection is false while the
        // item before it, or the list start, is true. For header1, A, B, header2, C this gives 3;
        // headertofrom stays 1 if no such item exists.
        for (DummyContent.DummyItem item : mValues) {
            if (!item.userSelection && first) {
                headertofrom = headerfrom;
                break;
            }
            first = item.userSelection;
            ++headerfrom;
        }

        // Above the boundary means selected and below means not; landing exactly on it counts as
        // selected only when moving up, because the item then ends just above the header. Example:
        // C at 4 dropped on 3 becomes selected.
        if (toPosition < headertofrom) {
            mValues.get(fromPosition).userSelection = true; //is userselected
        } else if (toPosition == headertofrom) {
            mValues.get(fromPosition).userSelection = toPosition < fromPosition;
        } else {
            mValues.get(fromPosition).userSelection = false; //is notuserselected
        }
        // Rebinds the row so its icon follows the new flag; it runs before the swaps, while
        // fromPosition still holds this item.
        notifyItemChanged(fromPosition);


        // Adjacent swaps keep the relative order of the skipped items, which matches the single
        // move reported by notifyItemMoved.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mValues, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mValues, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        mValues.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Sends the current selection, in list order, as ApiThemeRessort entries built from content
     * and id, for the user id stored in shared preferences. Headers are skipped even though the
     * top one has userSelection true.
     */
    public void saveStates() {

        final UserUseCase userUseCase = App.getComponent().getDataModule().getUserUseCase();
        SharedPreferencesRepository sharedPreferencesRepository = App.getComponent().getDataModule().getSharedPreferencesRepository();

        String userID = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        List<ApiThemeRessort> ressortsSelected = new ArrayList<>();
        for (DummyContent.DummyItem item : mValues) {
            if (item.userSelection && !item.id.equals(sectionheader)) {
                ressortsSelected.add(new ApiThemeRessort(item.content, item.id));
            }
        }

        // The request runs on the IO scheduler and reports on the main scheduler, so the toast and
        // the change notification happen on the main thread; the response passed to onNext is not
        // used.
        userUseCase.postUserRessort(userID, ressortsSelected)
                .observeOn(App.getComponent().getThreadingModule().getMainScheduler())
                .subscribeOn(App.getComponent().getThreadingModule().getIoScheduler())
                .subscribe(new Observer<ApiRootRessorts>() {
                    @Override
                    public void onCompleted() {
                        // Other screens are told the start selection changed only after the post
                        // succeeds; errors are shown to the user.
                        App.getComponent().getDataModule().getObserverRepository().myStartSelectionChangedState(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(App.getApplication().getApplicationContext(), "Auswahl konnte nicht gespeichert werden", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ApiRootRessorts apiThemeRessorts) {

                    }
                });
    }

    //TODO auslagern
    private void load() {
        // Fetches every ressort, then rebuilds mValues: top header, the user's selection, second
        // header, then each ressort whose id is not in the selection. A selected id missing from
        // the full list still appears in the top section.
        App.getComponent().getDataModule().getMenuAndLocalAreaUseCase().getAllRessort()

                .observeOn(App.getComponent().getThreadingModule().getMainScheduler())
                .subscribeOn(App.getComponent().getThreadingModule().getIoScheduler())
                .flatMap(new Func1<List<ApiRessort>, Observable<List<ApiRessort>>>() {
                    @Override
                    public Observable<List<ApiRessort>> call(List<ApiRessort> apiRessorts) {
                        // With no saved selection, every ressort starts out selected, so the
                        // second section ends up empty.
                        if (userSelectedValues.isEmpty()) {
                            for (ApiRessort res : apiRessorts) {
                                //TODO Icons nachziehen
                                DummyContent.DummyItem item = new DummyContent.DummyItem(res.ressortId, res.title, res.title, true);
                                userSelectedValues.add(item);
                            }
                        }
                        // Clears the caller's list in place rather than replacing it, so the
                        // adapter and the caller keep sharing one list.
                        mValues.removeAll(mValues);
                        mValues.add(new DummyContent.DummyItem(sectionheader, "title1", "", true));
                        //TODO Name etc Position immer vorn
                        for (DummyContent.DummyItem item : userSelectedValues) {
                            mValues.add(item);
                        }

                        mValues.add(new DummyContent.DummyItem(sectionheader, "title2", "", false));

                        for (ApiRessort ressort : apiRessorts) {

                            boolean itemselected = false;
                            // Ids are compared by content; a match anywhere in the selection keeps
                            // the ressort out of the lower section.
                            for (DummyContent.DummyItem intItem : userSelectedValues) {
                                if (intItem.id.contentEquals(ressort.ressortId)) {
                                    itemselected = true;
                                }
                            }
                            if (!itemselected) {
                                DummyContent.DummyItem item = new DummyContent.DummyItem(ressort.ressortId, ressort.title, ressort.title, itemselected);
                                mValues.add(item);
                            }
                        }

                        // A full refresh, since the rebuild may have changed every row.
                        notifyDataSetChanged();
                        return null;
                    }
                })
                .subscribe(new Observer<List<ApiRessort>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ApiRessort> apiThemes) {

                    }
                });

    }

    /**
     * Requests the selection only when both a user id and an access token are stored and neither
     * equals the not-found marker; otherwise nothing is loaded. load runs only from onCompleted,
     * so the full list is built after userSelectedValues is filled, and not at all if this request
     * fails.
     */
    private void loadT() {
        ApplicationComponent applicationComponent = App.getComponent();
        SharedPreferencesRepository sharedPreferencesRepository = App.getComponent().getDataModule().getSharedPreferencesRepository();
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String bearerToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

        if (userId != null && !userId.isEmpty() && !userId.equals("nwz.shared.preferences.keyNotFound") &&
                bearerToken != null && !bearerToken.isEmpty() && !bearerToken.equals("nwz.shared.preferences.keyNotFound")) {

            UserUseCase userUseCase = applicationComponent.getDataModule().getUserUseCase();
            userUseCase.getUserRessort(userId)
                    .observeOn(App.getComponent().getThreadingModule().getMainScheduler())
                    .subscribeOn(App.getComponent().getThreadingModule().getIoScheduler())
                    .flatMap(new Func1<List<ApiThemeRessort>, Observable<List<ApiThemeRessort>>>() {
                        @Override
                        public Observable<List<ApiThemeRessort>> call(List<ApiThemeRessort> apiThemeRessorts) {
                            userSelectedValues.removeAll(mValues);
                            if (apiThemeRessorts != null) {
                                for (ApiThemeRessort res : apiThemeRessorts) {
                                    // Each saved ressort becomes a selected item, with its title
                                    // used for both text fields.
                                    DummyContent.DummyItem item = new DummyContent.DummyItem(res.getId(), res.getTitle(), res.getTitle(), true);
                                    userSelectedValues.add(item);
                                }
                            }
                            return null;
                        }
                    }).subscribe(new Observer<List<ApiThemeRessort>>() {
                @Override
                public void onCompleted() {
                    load();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<ApiThemeRessort> apiThemeRessorts) {

                }
            });
        }
    }



}
