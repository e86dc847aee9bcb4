package de.dorderia.nwzkompakt;

/**
 * Data binding variable ids, as DataBinderMapperImpl's table names them; 0 stands for every
 * variable.
 */
public class BR {
  /**
   * The models pass these ids as literals (text 6, showDivider 5, onClick 4), so renumbering them
   * breaks binding.
   */
  public static final int _all = 0;

  public static final int imageUrl = 1;

  public static final int isRegionSelected = 2;

  public static final int margintop = 3;

  public static final int onClick = 4;

  public static final int showDivider = 5;

  public static final int text = 6;

  public static final int title = 7;

  public static final int viewModel = 8;
}
