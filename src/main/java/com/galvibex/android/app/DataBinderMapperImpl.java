package com.galvibex.android.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The app module's mapper. Only some layouts have their app/databinding binding class in the build, so
 * instead of one switch case per layout this finds the binding from the root view's tag
 * ("layout/view_promo_event_0" -> databinding.ViewPromoEventBindingImpl) and builds it with its
 * (component, root) or (root, component) constructor. A layout whose binding has no such constructor maps
 * to null, as an unknown layout does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String PACKAGE = "com.galvibex.android.app.databinding.";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
      return null;
    }
    String name = bindingName((String) tag);
    for (String className : new String[] {PACKAGE + name + "Impl", PACKAGE + name}) {
      try {
        Class<?> cls = Class.forName(className);
        for (Constructor<?> c : cls.getConstructors()) {
          Class<?>[] p = c.getParameterTypes();
          if (p.length != 2) continue;
          if (p[0] == DataBindingComponent.class && p[1] == View.class) {
            return (ViewDataBinding) c.newInstance(component, view);
          }
          if (p[0] == View.class && p[1] == DataBindingComponent.class) {
            return (ViewDataBinding) c.newInstance(view, component);
          }
        }
      } catch (ClassNotFoundException e) {
        // try the next name
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is bound in this module.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The module mappers come in by name too, so one left out of the build is skipped.
    for (String name : new String[] {"com.galvibex.android.core.ui.DataBinderMapperImpl",
        "com.galvibex.gamewebview.DataBinderMapperImpl",
        "com.galvibex.android.feature.assetleaderboard.DataBinderMapperImpl"}) {
      try {
        result.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (ClassNotFoundException e) {
        // not in this build
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
    return result;
  }

  /** "layout/view_promo_event_0" -> "ViewPromoEventBinding". */
  static String bindingName(String tag) {
    String layout = tag.substring("layout/".length(), tag.lastIndexOf('_'));
    StringBuilder sb = new StringBuilder();
    for (String part : layout.split("_")) {
      if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return sb.append("Binding").toString();
  }
}
