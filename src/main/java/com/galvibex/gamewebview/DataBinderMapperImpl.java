/*
 * Data binding mapper that binds no layouts itself. Both getDataBinder overloads only enforce
 * per-layout tag requirements and then return null. Tag lookups resolve to layout id 0, and
 * binding ids resolve through a one-entry table. collectDependencies hands the base adapters
 * mapper to the binding framework.
 */
package com.galvibex.gamewebview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout ids whose root view must carry a tag.
  public static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views != null && views.length != 0) {
      // With the empty tagRequirements map, get returns its default 0, so no exception is raised.
      // Only views[0], the first view, is checked for a tag.
      if (tagRequirements.get(layoutId) > 0) {
        if(views[0].getTag() == null){
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if (tagRequirements.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as any tag missing from InnerLayoutIdLookup, whose map
    // is empty.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is present, mapped to "_all"; any other localId makes SparseArray.get return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
