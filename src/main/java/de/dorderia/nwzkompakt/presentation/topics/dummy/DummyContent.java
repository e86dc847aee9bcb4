package de.dorderia.nwzkompakt.presentation.topics.dummy;

/**
 * The item type of TopicFragment's list interaction callback.
 */
public class DummyContent {

    /**
     * Carries no data; only its type is passed to the callback.
     */
    public static class DummyItem {
    }
}
