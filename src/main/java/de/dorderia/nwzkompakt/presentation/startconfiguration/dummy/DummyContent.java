package de.dorderia.nwzkompakt.presentation.startconfiguration.dummy;

/**
 * The rows of the start-page configuration list.
 */
public class DummyContent {

    /**
     * One ressort of the list, or a section header row when its id is "sectionheader";
     * userSelection tells whether it is on the start page.
     */
    public static class DummyItem {
        public final String id;
        public final String content;
        public final String details;
        /**
         * Not final, because it changes as the row moves between the two parts of the list.
         */
        public boolean userSelection;

        public DummyItem(String id, String content, String details, boolean userSelection) {
            this.id = id;
            this.content = content;
            this.details = details;
            this.userSelection = userSelection;
        }
    }
}
