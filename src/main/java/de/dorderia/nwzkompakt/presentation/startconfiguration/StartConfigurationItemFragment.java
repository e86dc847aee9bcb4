package de.dorderia.nwzkompakt.presentation.startconfiguration;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.startconfiguration.dummy.DummyContent;

import java.util.ArrayList;

/**
 * The start-page configuration: the ressorts on the start page, then the others, each moved
 * between the two by its button or by dragging. "Done" saves the selection, "close" leaves
 * without saving. Hosts must implement {@link OnListFragmentInteractionListener}.
 */
public class StartConfigurationItemFragment extends Fragment {

    public static final String TAG = StartConfigurationItemFragment.class.getName();

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * One column, so a linear list, unless the arguments say otherwise.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public StartConfigurationItemFragment() {
    }

    /**
     * The column count goes into the arguments so it is still there after the fragment is
     * recreated through the empty constructor.
     */
    public static StartConfigurationItemFragment newInstance(int columnCount) {
        StartConfigurationItemFragment fragment = new StartConfigurationItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment keeps one column.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_startconfigurationitem_list, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        // A count of 0 or less also gives a linear list, since a grid needs at least one column.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), mColumnCount));
        }
        // The adapter fills the list it is given once the ressorts are loaded.
        final MyStartConfigurationItemRecyclerViewAdapter adapter = new MyStartConfigurationItemRecyclerViewAdapter(new ArrayList<>(), mListener);
        recyclerView.setAdapter(adapter);

        // Rows are dragged up and down; the adapter decides the selection from where they land.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Called for each step of a drag, from the row's current position to the target's;
                // returning true tells ItemTouchHelper the move took place.
                adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);

        // "Done" saves first and then leaves the same way as the close button.
        view.findViewById(R.id.done).setOnClickListener(v -> {
            adapter.saveStates();
            getActivity().onBackPressed();
        });
        view.findViewById(R.id.closestartconfig).setOnClickListener(v -> getActivity().onBackPressed());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement
        // OnListFragmentInteractionListener.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the host after detach.
        mListener = null;
    }

    /**
     * Told when a ressort row is tapped.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
