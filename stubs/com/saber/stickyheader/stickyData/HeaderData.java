/* Stand-in for the sticky-header library com.saber.stickyheader, which no registry here serves: a header row's view type and layout (see StickHeaderRecyclerView). */
package com.saber.stickyheader.stickyData;

import androidx.annotation.LayoutRes;

public interface HeaderData {
    int getHeaderType();

    @LayoutRes
    int getHeaderLayout();
}
