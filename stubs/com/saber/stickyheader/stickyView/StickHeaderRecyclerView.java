/*
 * Stand-in for the sticky-header library com.saber.stickyheader, which no registry here serves: an
 * adapter over header rows, each followed by its data rows. Header rows take their header's type as
 * view type, data rows 0. While the list scrolls, the header of the top row is drawn pinned at the
 * top from its header layout, filled by bindHeaderData.
 */
package com.saber.stickyheader.stickyView;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.saber.stickyheader.stickyData.HeaderData;
import com.saber.stickyheader.stickyData.StickyMainData;

import java.util.ArrayList;
import java.util.List;

public abstract class StickHeaderRecyclerView<D extends StickyMainData, H extends HeaderData> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> rows = new ArrayList<>();
    private final PinnedHeader pinnedHeader = new PinnedHeader();

    public abstract void bindHeaderData(View header, int headerPosition);

    /** Appends a header row followed by its data rows. */
    public void setHeaderAndData(List<D> data, H header) {
        rows.add(header);
        rows.addAll(data);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public D getDataInPosition(int position) {
        return (D) rows.get(position);
    }

    @SuppressWarnings("unchecked")
    public H getHeaderDataInPosition(int position) {
        return (H) rows.get(position);
    }

    /** The position of the header row that the row at this position belongs to. */
    public int getHeaderPositionForItem(int position) {
        while (position > 0 && !(rows.get(position) instanceof HeaderData)) position--;
        return position;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        return row instanceof HeaderData ? ((HeaderData) row).getHeaderType() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addItemDecoration(pinnedHeader);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(pinnedHeader);
    }

    private class PinnedHeader extends RecyclerView.ItemDecoration {
        private View view;
        private int layout;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int topPosition = parent.getChildCount() > 0 ? parent.getChildAdapterPosition(parent.getChildAt(0)) : RecyclerView.NO_POSITION;
            if (topPosition == RecyclerView.NO_POSITION) return;
            int headerPosition = getHeaderPositionForItem(topPosition);
            H header = getHeaderDataInPosition(headerPosition);
            if (view == null || layout != header.getHeaderLayout()) {
                layout = header.getHeaderLayout();
                view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            }
            bindHeaderData(view, headerPosition);
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        }
    }
}
