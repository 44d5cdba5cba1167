/*
 * Maps layout resource IDs and root-view tags to binding classes for four layouts, and answers the
 * reverse lookups the data binding library asks a mapper for. A layout ID is first translated
 * through a sparse table into a small local number. The root view's tag is then checked against
 * the expected string, and only then is the binding constructed. collectDependencies adds the
 * base-adapters mapper so that it is consulted alongside this one.
 */
package com.bytedance.live.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.databinding.TvuCommonWidgetActionMenuDialogBindingImpl;
import com.bytedance.live.common.databinding.TvuCommonWidgetBasicPanelsDialogBindingImpl;
import com.bytedance.live.common.databinding.TvuCommonWidgetSearchViewBindingImpl;
import com.bytedance.live.common.databinding.TvuCommonWidgetTitleViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not one of these four.
   */
  private static final int LAYOUT_TVUCOMMONWIDGETACTIONMENUDIALOG = 1;

  private static final int LAYOUT_TVUCOMMONWIDGETBASICPANELSDIALOG = 2;

  private static final int LAYOUT_TVUCOMMONWIDGETSEARCHVIEW = 3;

  private static final int LAYOUT_TVUCOMMONWIDGETTITLEVIEW = 4;

  /**
   * Filled once in the static block below, one entry per layout. A new layout needs an entry here,
   * a case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_action_menu_dialog, LAYOUT_TVUCOMMONWIDGETACTIONMENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_basic_panels_dialog, LAYOUT_TVUCOMMONWIDGETBASICPANELSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_search_view, LAYOUT_TVUCOMMONWIDGETSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_title_view, LAYOUT_TVUCOMMONWIDGETTITLEVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table yields 0, which skips the whole block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required for known layouts. A root view without one fails with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TVUCOMMONWIDGETACTIONMENUDIALOG: {
          // The tag must equal the layout path plus the suffix _0 exactly. For example, a view
          // tagged layout/tvu_common_widget_search_view_0 but passed with the action menu layout
          // ID reaches the IllegalArgumentException below.
          if("layout/tvu_common_widget_action_menu_dialog_0".equals(tag)) {
            return new TvuCommonWidgetActionMenuDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_action_menu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TVUCOMMONWIDGETBASICPANELSDIALOG: {
          if("layout/tvu_common_widget_basic_panels_dialog_0".equals(tag)) {
            return new TvuCommonWidgetBasicPanelsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_basic_panels_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TVUCOMMONWIDGETSEARCHVIEW: {
          if("layout/tvu_common_widget_search_view_0".equals(tag)) {
            return new TvuCommonWidgetSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TVUCOMMONWIDGETTITLEVIEW: {
          if("layout/tvu_common_widget_title_view_0".equals(tag)) {
            return new TvuCommonWidgetTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_title_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for all four layouts a tagged array still falls through to return
      // null. Only a missing tag on the first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * This is the reverse of InnerLayoutIdLookup: a null or unknown tag gives 0, and any other tag
   * gives its layout resource ID.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered, so this returns "_all" for 0 and null for every other BR ID from 1
    // to 278.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/tvu_common_widget_action_menu_dialog_0", R.layout.tvu_common_widget_action_menu_dialog);
      sKeys.put("layout/tvu_common_widget_basic_panels_dialog_0", R.layout.tvu_common_widget_basic_panels_dialog);
      sKeys.put("layout/tvu_common_widget_search_view_0", R.layout.tvu_common_widget_search_view);
      sKeys.put("layout/tvu_common_widget_title_view_0", R.layout.tvu_common_widget_title_view);
    }
  }
}
