/*
 * Supplies a data-binding mapper that maps no layouts: tagFlags and Lookup.idMap start empty and
 * nothing here adds to them, so both getDataBinder overloads return null and getLayoutId returns
 * 0. collectDependencies names a DataBinderMapperImpl as the one other mapper to consult.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBindingMapper extends DataBinderMapper {
    /**
     * SparseIntArray.get gives 0 for an absent key, so every layout id reads as flag 0 and the tag
     * checks below cannot throw.
     */
    private final static SparseIntArray tagFlags = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagFlags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and length checks run first, so views[0] is read only for a non-empty array.
        if (views == null || views.length == 0 || tagFlags.get(layoutId) <= 0 || views[0].getTag() != null) { return null; }

        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }

        // An unknown tag gives 0, just as a null tag does.
        final Integer mapped = Lookup.idMap.get(tag);
        return mapped == null ? 0 : mapped;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No layout is mapped here, so _all is the only property id with a name.
        return Lookup.brNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    private static class Lookup {
        static final HashMap<String, Integer> idMap = new HashMap<>(0);
        static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            brNames.put(0, "_all");
        }
    }
}
