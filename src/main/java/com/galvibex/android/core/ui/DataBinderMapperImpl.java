/*
 * Maps the module's two data-binding layouts to their binding classes. A layout resource id is
 * first translated to a local constant, and the root view's tag must then match that layout's
 * expected tag before a binding is built. getLayoutId maps tags back to resource ids,
 * convertBrIdToString names binding variable ids, and the base adapters mapper is declared as a
 * dependency.
 */
package com.galvibex.android.core.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.core.ui.databinding.FragmentDialogClaimRewardBindingImpl;
import com.galvibex.android.core.ui.databinding.ViewClaimingRewardNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.galvibex.android.app.util.ErrorLogger;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDIALOGCLAIMREWARD = 1;

  private static final int LAYOUT_VIEWCLAIMINGREWARDNEW = 2;

  /**
   * Translates R.layout ids to the local constants 1 and 2; get returns 0 for any other id, which
   * is why callers test for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_claim_reward, LAYOUT_FRAGMENTDIALOGCLAIMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_claiming_reward_new, LAYOUT_VIEWCLAIMINGREWARDNEW);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.view_claiming_reward_new gives 2, while an unrelated layout gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view lacks a tag is an error, not a plain miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  LAYOUT_FRAGMENTDIALOGCLAIMREWARD: {
            // A wrong tag is logged and the break falls through to return null, so callers receive
            // no binding.
            if("layout/fragment_dialog_claim_reward_0".equals(tag)) {
              return new FragmentDialogClaimRewardBindingImpl(view, component);
            }
            ErrorLogger.log("The tag for fragment_dialog_claim_reward is invalid. Received: " + tag);
            break;
          }
          case  LAYOUT_VIEWCLAIMINGREWARDNEW: {
            if("layout/view_claiming_reward_new_0".equals(tag)) {
              return new ViewClaimingRewardNewBindingImpl(view, component);
            }
            ErrorLogger.log("The tag for view_claiming_reward_new is invalid. Received: " + tag);
            break;
          }
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; an untagged first view for a known layout throws,
      // otherwise this returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_dialog_claim_reward_0" yields
    // R.layout.fragment_dialog_claim_reward.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Declares the base adapters mapper so bindings from that library are also found.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Id 0 is "_all" and id 1 is "data".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag checks in getDataBinder: each expected root tag maps to its layout
     * resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_dialog_claim_reward_0", R.layout.fragment_dialog_claim_reward);
      sKeys.put("layout/view_claiming_reward_new_0", R.layout.view_claiming_reward_new);
    }

    private InnerLayoutIdLookup() {}
  }
}
