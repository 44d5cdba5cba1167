/*
 * Resolves data-binding objects for this module's one bound layout, overlay_loading. A layout
 * resource id is first translated through LAYOUT_IDS into a local constant. The root view's tag is
 * then checked against "layout/overlay_loading_0" before an OverlayLoadingBindingImpl is built.
 * getLayoutId does the reverse lookup from that tag through LayoutIds.NAME_TO_ID.
 * collectDependencies returns the mappers of the three library modules that bind their own
 * layouts.
 */
package com.selmevan.neigbuy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.selmevan.neigbuy.databinding.OverlayLoadingBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats anything not above 0 as a layout it does not own.
   */
  private static final int LAYOUT_OVERLAYLOADING = 1;

  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.overlay_loading, LAYOUT_OVERLAYLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id other than R.layout.overlay_loading maps to 0, so the method returns null without
    // reading the tag.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_OVERLAYLOADING: {
          // The tag must equal this exact string; any other non-null tag raises
          // IllegalArgumentException instead of returning null.
          if ("layout/overlay_loading_0".equals(tag)) {
            return new OverlayLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Only the first view's tag is checked; for a layout owned here a missing tag throws, and
    // every path that does not throw returns null.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.live.common.DataBinderMapperImpl());
    result.add(new com.bytedance.live.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.NAME_TO_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no variables: only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }
  public abstract static class LayoutIds {
    public static final HashMap<String, Integer> NAME_TO_ID = new HashMap<String, Integer>(1);
    static {
      NAME_TO_ID.put("layout/overlay_loading_0", R.layout.overlay_loading);
    }
  }
}
