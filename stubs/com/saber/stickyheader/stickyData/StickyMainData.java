/* Stand-in for the sticky-header library com.saber.stickyheader, which no registry here serves: marks the data of a non-header row. */
package com.saber.stickyheader.stickyData;

public interface StickyMainData {
}
