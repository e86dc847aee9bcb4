package de.fenrevia.audioplayer;

/**
 * Data binding variable ids of this module; the values equal the app mapper's table.
 */
public class BR {
  public static final int _all = 0;

  /**
   * The id the model passes to setVariable for imageUrl.
   */
  public static final int imageUrl = 1;
}
