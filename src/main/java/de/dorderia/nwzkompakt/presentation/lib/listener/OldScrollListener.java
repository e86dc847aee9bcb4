package de.dorderia.nwzkompakt.presentation.lib.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists' earlier scroll listener, replaced by NewOnScrollListener; only its type is still
 * referred to.
 */
public class OldScrollListener extends RecyclerView.OnScrollListener {
}
