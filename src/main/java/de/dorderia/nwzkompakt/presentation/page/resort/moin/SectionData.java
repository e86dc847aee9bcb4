package de.dorderia.nwzkompakt.presentation.page.resort.moin;

import com.saber.stickyheader.stickyData.StickyMainData;

import de.dorderia.nwzkompakt.data.api.model.moin.Section;

/**
 * A data row of the moin list, holding one section of a message.
 */
public class SectionData implements StickyMainData {

    private final Section section;

    /**
     * Wraps a section as StickyMainData so it can sit among the header rows.
     */
    public SectionData(Section section) {
        this.section = section;
    }

    public Section getSection() {
        return section;
    }
}
