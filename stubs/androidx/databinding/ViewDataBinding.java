// Stand-in for the androidx.databinding runtime (databinding-runtime is not served here): the members the
// generated-style bindings of this tree call. Bindings are found from their root view, rebinding is posted
// to the main thread, views are collected by their "binding_N"/"layout/..." tags and by the ids map.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.WeakHashMap;

/**
 * Imitates the androidx data-binding base class: a generated binding registers one observable per
 * local-field slot, a property change that onFieldChange accepts posts a single rebind to the main
 * looper, and mapBindings fills view slots from string tags and the id map.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    static final WeakHashMap<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Observable[] mLocalFields;
    private final Observable.OnPropertyChangedCallback[] mLocalCallbacks;
    private boolean mPendingRebind;
    private LifecycleOwner mLifecycleOwner;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFields = new Observable[localFieldCount];
        mLocalCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    @Override
    public View getRoot() { return mRoot; }

    public abstract void invalidateAll();
    public abstract boolean hasPendingBindings();
    public abstract boolean setVariable(int variableId, Object value);
    protected abstract void executeBindings();
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Only stores the owner, unlike androidx, which also observes the owner's lifecycle and holds
     * rebinds until it is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { mLifecycleOwner = lifecycleOwner; }

    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) { other.executePendingBindings(); }

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    public void unbind() {
        for (int i = 0; i < mLocalFields.length; i++) unregister(i);
    }

    /**
     * Keeps the binding in the static weak map instead of setting a view tag as androidx does.
     */
    protected void setRootTag(View view) { BINDINGS.put(view, this); }

    protected void setRootTag(View[] views) { for (View v : views) BINDINGS.put(v, this); }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (mLocalFields[localFieldId] == observable) return false;
        unregister(localFieldId);
        if (observable == null) return true;
        Observable.OnPropertyChangedCallback cb = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (onFieldChange(localFieldId, sender, propertyId)) requestRebind();
            }
        };
        mLocalFields[localFieldId] = observable;
        mLocalCallbacks[localFieldId] = cb;
        observable.addOnPropertyChangedCallback(cb);
        return true;
    }

    private void unregister(int localFieldId) {
        if (mLocalFields[localFieldId] != null) {
            mLocalFields[localFieldId].removeOnPropertyChangedCallback(mLocalCallbacks[localFieldId]);
            mLocalFields[localFieldId] = null;
            mLocalCallbacks[localFieldId] = null;
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Collects the views of a layout into slots: "binding_N" tags give slot N, the ids map gives the rest. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // The includes argument is ignored here, so included layouts get no bindings of their own,
        // unlike androidx.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (BINDINGS.get(view) != null) return;
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String tagName = (String) tag;
            if (isRoot && tagName.startsWith("layout")) {
                int underscore = tagName.lastIndexOf('_');
                index = underscore > 0 && isNumber(tagName, underscore + 1) ? 0 : -1;
            } else if (tagName.startsWith("binding_") && isNumber(tagName, 8)) {
                index = Integer.parseInt(tagName.substring(8));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
        }
    }

    private static boolean isNumber(String s, int from) {
        if (from >= s.length()) return false;
        for (int i = from; i < s.length(); i++) if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
