// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
// reachable here serves. Base of the app's *BindingImpl classes: maps a layout's views into slots,
// defers rebinds to the main looper and keeps included bindings in step with their parent.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    /**
     * Root view -> its binding. View tags are taken by the layout markers, so the link lives here;
     * both sides are weak since the binding holds its root.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> sBindings = new WeakHashMap<>();

    private final View mRoot;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mRebindPosted = false;
        }
        executePendingBindings();
    };
    private boolean mRebindPosted;
    /**
     * Included bindings by local field id, in the order setContainedBinding registered them.
     */
    private final ViewDataBinding[] mLocalFields;
    private ViewDataBinding mContainingBinding;
    private int mLocalFieldId;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFields = new ViewDataBinding[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Sets the layout's variable with that BR id; false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Runs the bindings now if anything is dirty.
     */
    public void executePendingBindings() {
        // This runs only this binding's own bindings. In the library an included binding hands the
        // call to its parent, and a call made during executeBindings becomes a rebind request.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Schedules one executePendingBindings on the main looper; repeated requests before it runs
     * share it. An included binding asks its parent, whose executeBindings runs it.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
        }
        // This posts a plain Handler message, unlike the library, which waits for the next
        // Choreographer frame.
        mUiHandler.post(mRebindRunnable);
    }

    /**
     * Tells the parent (if this binding is included) that a variable changed; the parent rebinds
     * when its onFieldChange says the change concerns it.
     */
    protected void notifyPropertyChanged(int fieldId) {
        ViewDataBinding parent = mContainingBinding;
        // Only the parent hears this; the library class is an Observable whose added callbacks are
        // told too.
        if (parent != null && parent.onFieldChange(mLocalFieldId, this, fieldId)) {
            parent.requestRebind();
        }
    }

    /**
     * Registers an included binding under the next free local field id.
     */
    protected void setContainedBinding(ViewDataBinding binding) {
        for (int i = 0; i < mLocalFields.length; i++) {
            if (mLocalFields[i] == null) {
                mLocalFields[i] = binding;
                binding.mLocalFieldId = i;
                binding.mContainingBinding = this;
                return;
            }
        }
        throw new IllegalStateException("No local field left for " + binding);
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    protected void setRootTag(View view) {
        synchronized (sBindings) {
            sBindings.put(view, new WeakReference<>(this));
        }
    }

    static ViewDataBinding getBinding(View root) {
        synchronized (sBindings) {
            WeakReference<ViewDataBinding> binding = sBindings.get(root);
            return binding == null ? null : binding.get();
        }
    }

    /**
     * Fills numBindings slots from the view tree under root: root -> slot 0 (or its "binding_N"),
     * "binding_N" tags -> slot N, ids in viewsWithIds -> their slot, and each included layout's
     * root ("layout/name_0" tag) -> a binding of that layout in the slot its include names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
                                          int numBindings, IncludedLayouts includes,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
                                    Object[] bindings, IncludedLayouts includes,
                                    SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : "";
        int slot = -1;
        if (tagText.startsWith(BINDING_TAG_PREFIX)) {
            slot = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
        } else if (isRoot) {
            slot = 0;
        } else if (viewsWithIds != null) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            // A layout/ child is never descended into, even when no include takes it; the library
            // maps such a child's views as this layout's own.
            if (childTag instanceof String && ((String) childTag).startsWith(LAYOUT_TAG_PREFIX)) {
                // Another layout's root: its views belong to its own binding.
                if (includes != null) {
                    includes.bindInclude(bindingComponent, child, (String) childTag, bindings);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The layouts included under each bound parent view, with the slots their bindings fill.
     */
    protected static class IncludedLayouts {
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

        /**
         * Binds an included layout's root into the first still empty slot of an include of that
         * layout name ("layout/loading_screen_0" -> "loading_screen").
         */
        void bindInclude(DataBindingComponent bindingComponent, View includedRoot, String tag,
                         Object[] bindings) {
            String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.lastIndexOf('_'));
            for (int parent = 0; parent < layouts.length; parent++) {
                if (layouts[parent] == null) {
                    continue;
                }
                for (int i = 0; i < layouts[parent].length; i++) {
                    int slot = indexes[parent][i];
                    if (layouts[parent][i].equals(name) && bindings[slot] == null) {
                        bindings[slot] = DataBindingUtil.bind(bindingComponent, includedRoot,
                                layoutIds[parent][i]);
                        return;
                    }
                }
            }
        }
    }
}
