package de.dorderia.nwzkompakt.presentation.page.resort.moin;

import androidx.annotation.LayoutRes;

import com.saber.stickyheader.stickyData.HeaderData;

/**
 * A header row of the moin list: its view type, its layout and, for message headers, the date
 * shown as title.
 */
public class HeaderDataImpl implements HeaderData {

    /**
     * Not final, because only the second constructor sets it.
     */
    private String title;
    private final int headerType;
    @LayoutRes
    private final int layoutResource;

    /**
     * Without a title, getTitle returns null.
     */
    public HeaderDataImpl(int headerType, @LayoutRes int layoutResource) {
        this.headerType = headerType;
        this.layoutResource = layoutResource;
    }

    public HeaderDataImpl(String title, int headerType, @LayoutRes int layoutResource) {
        this(headerType, layoutResource);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The sticky-header library reads type and layout through HeaderData.
     */
    @Override
    public int getHeaderType() {
        return headerType;
    }

    @Override
    public int getHeaderLayout() {
        return layoutResource;
    }
}
