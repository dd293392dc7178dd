// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
// reachable here serves. A module's layout-id -> binding factory; DataBindingUtil asks each mapper in
// turn, including the ones a mapper lists as its dependencies.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                  int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                                  int layoutId);

    /**
     * The variable's name for a BR id, or null when this module has none.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The layout id that a root's "layout/name_0" tag names, or 0 when the layout is not this
     * module's.
     */
    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
