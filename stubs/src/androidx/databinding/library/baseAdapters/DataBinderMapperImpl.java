// Stand-in for the data-binding base adapters library (androidx.databinding:databinding-adapters),
// which no registry reachable here serves. Its mapper: the library has no layouts of its own, so it
// builds no binding.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                         int layoutId) {
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Always null here; the library's generated mapper names its BR ids.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
