/*
 * Maps layout resource IDs and view tags to the data-binding classes for eight list-item layouts
 * used with Epoxy, and maps binding-variable IDs to their names. The layout ID is first turned
 * into a local code from 1 to 8, and that code selects the binding class. The view's tag must then
 * match the expected "layout/<name>_0" string. The two nested lookup holders supply the reverse
 * tag-to-layout table and the variable-name table. collectDependencies names the other mappers
 * this one works alongside.
 */
package de.dorderia.nwzkompakt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.dorderia.nwzkompakt.databinding.EpoxyLayoutDataBindingRessortBindingImpl;
import de.dorderia.nwzkompakt.databinding.EpoxyLayoutDataBindingRessortDividerBindingImpl;
import de.dorderia.nwzkompakt.databinding.EpoxyLayoutDataBindingRessortHeaderBindingImpl;
import de.dorderia.nwzkompakt.databinding.EpoxyLayoutDataBindingSectionHeaderBindingImpl;
import de.dorderia.nwzkompakt.databinding.EpoxyLayoutDataBindingSelectedRessortBindingImpl;
import de.dorderia.nwzkompakt.databinding.EpoxyLayoutNotificationSelectionChildBindingImpl;
import de.dorderia.nwzkompakt.databinding.EpoxyLayoutNotificationSelectionParentBindingImpl;
import de.dorderia.nwzkompakt.databinding.EpoxyLayoutRegionSelectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EPOXYLAYOUTDATABINDINGRESSORT = 1;

  private static final int LAYOUT_EPOXYLAYOUTDATABINDINGRESSORTDIVIDER = 2;

  private static final int LAYOUT_EPOXYLAYOUTDATABINDINGRESSORTHEADER = 3;

  private static final int LAYOUT_EPOXYLAYOUTDATABINDINGSECTIONHEADER = 4;

  private static final int LAYOUT_EPOXYLAYOUTDATABINDINGSELECTEDRESSORT = 5;

  private static final int LAYOUT_EPOXYLAYOUTNOTIFICATIONSELECTIONCHILD = 6;

  private static final int LAYOUT_EPOXYLAYOUTNOTIFICATIONSELECTIONPARENT = 7;

  private static final int LAYOUT_EPOXYLAYOUTREGIONSELECTION = 8;

  /**
   * Keys are R.layout IDs and values are the local codes 1 to 8. The codes start at 1 because
   * SparseIntArray.get returns 0 for a missing key, and 0 must mean "not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_data_binding_ressort, LAYOUT_EPOXYLAYOUTDATABINDINGRESSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_data_binding_ressort_divider, LAYOUT_EPOXYLAYOUTDATABINDINGRESSORTDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_data_binding_ressort_header, LAYOUT_EPOXYLAYOUTDATABINDINGRESSORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_data_binding_section_header, LAYOUT_EPOXYLAYOUTDATABINDINGSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_data_binding_selected_ressort, LAYOUT_EPOXYLAYOUTDATABINDINGSELECTEDRESSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_notification_selection_child, LAYOUT_EPOXYLAYOUTNOTIFICATIONSELECTIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_notification_selection_parent, LAYOUT_EPOXYLAYOUTNOTIFICATIONSELECTIONPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_layout_region_selection, LAYOUT_EPOXYLAYOUTREGIONSELECTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.epoxy_layout_region_selection gives 8, and an unrelated layout gives
    // 0, so the method skips to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout root carries a tag that identifies the layout, so a missing tag means the view
      // was not inflated from one of these layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case builds a binding only if the tag is exactly "layout/<name>_0". Any other tag on
      // a known layout throws instead of returning null, so the mismatch is not silently ignored.
      switch(localizedLayoutId) {
        case  LAYOUT_EPOXYLAYOUTDATABINDINGRESSORT: {
          if ("layout/epoxy_layout_data_binding_ressort_0".equals(tag)) {
            return new EpoxyLayoutDataBindingRessortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_data_binding_ressort is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYLAYOUTDATABINDINGRESSORTDIVIDER: {
          if ("layout/epoxy_layout_data_binding_ressort_divider_0".equals(tag)) {
            return new EpoxyLayoutDataBindingRessortDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_data_binding_ressort_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYLAYOUTDATABINDINGRESSORTHEADER: {
          if ("layout/epoxy_layout_data_binding_ressort_header_0".equals(tag)) {
            return new EpoxyLayoutDataBindingRessortHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_data_binding_ressort_header is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYLAYOUTDATABINDINGSECTIONHEADER: {
          if ("layout/epoxy_layout_data_binding_section_header_0".equals(tag)) {
            return new EpoxyLayoutDataBindingSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_data_binding_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYLAYOUTDATABINDINGSELECTEDRESSORT: {
          if ("layout/epoxy_layout_data_binding_selected_ressort_0".equals(tag)) {
            return new EpoxyLayoutDataBindingSelectedRessortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_data_binding_selected_ressort is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYLAYOUTNOTIFICATIONSELECTIONCHILD: {
          if ("layout/epoxy_layout_notification_selection_child_0".equals(tag)) {
            return new EpoxyLayoutNotificationSelectionChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_notification_selection_child is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYLAYOUTNOTIFICATIONSELECTIONPARENT: {
          if ("layout/epoxy_layout_notification_selection_parent_0".equals(tag)) {
            return new EpoxyLayoutNotificationSelectionParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_notification_selection_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYLAYOUTREGIONSELECTION: {
          if ("layout/epoxy_layout_region_selection_0".equals(tag)) {
            return new EpoxyLayoutRegionSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_layout_region_selection is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout ID.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always safe to
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    // A known layout still has its first view's tag checked. No case builds a multi-view binding,
    // so every path ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of the switch in getDataBinder. For example,
    // "layout/epoxy_layout_region_selection_0" returns R.layout.epoxy_layout_region_selection,
    // while null or an unknown tag returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID outside 0 to 8, so an unknown ID yields null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new de.fenrevia.audioplayer.DataBinderMapperImpl());
    return result;
  }

  /**
   * These nested holders load their tables only when first read, through Java's lazy class
   * initialization. Calls that never ask for names or tags do not build them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // ID 0 is "_all", and IDs 1 to 8 are the binding variables in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "imageUrl");
      sKeys.put(2, "isRegionSelected");
      sKeys.put(3, "margintop");
      sKeys.put(4, "onClick");
      sKeys.put(5, "showDivider");
      sKeys.put(6, "text");
      sKeys.put(7, "title");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Every key here must equal a tag string tested in getDataBinder's switch. Otherwise
     * getLayoutId and getDataBinder would disagree about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/epoxy_layout_data_binding_ressort_0", R.layout.epoxy_layout_data_binding_ressort);
      sKeys.put("layout/epoxy_layout_data_binding_ressort_divider_0", R.layout.epoxy_layout_data_binding_ressort_divider);
      sKeys.put("layout/epoxy_layout_data_binding_ressort_header_0", R.layout.epoxy_layout_data_binding_ressort_header);
      sKeys.put("layout/epoxy_layout_data_binding_section_header_0", R.layout.epoxy_layout_data_binding_section_header);
      sKeys.put("layout/epoxy_layout_data_binding_selected_ressort_0", R.layout.epoxy_layout_data_binding_selected_ressort);
      sKeys.put("layout/epoxy_layout_notification_selection_child_0", R.layout.epoxy_layout_notification_selection_child);
      sKeys.put("layout/epoxy_layout_notification_selection_parent_0", R.layout.epoxy_layout_notification_selection_parent);
      sKeys.put("layout/epoxy_layout_region_selection_0", R.layout.epoxy_layout_region_selection);
    }
  }
}
