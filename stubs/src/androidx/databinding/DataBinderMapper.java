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

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
