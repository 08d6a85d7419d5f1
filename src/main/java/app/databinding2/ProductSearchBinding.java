/*
 * Declares the abstract binding for a product search screen. It exposes the search layout, text
 * input, search button, results list and filter checkbox as public final fields, each set once in
 * the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductSearchBinding extends ViewDataBinding{


    public final RelativeLayout mSearchLayout;
    public final EditText mSearchInput;
    public final Button mSearchButton;
    public final RecyclerView mResultsList;
    public final CheckBox mFilterCheckBox;
    /**
     * Parameters are mapped by position: searchInput becomes mSearchInput, actionSearch becomes
     * mSearchButton, searchList becomes mResultsList and digitalOnly becomes mFilterCheckBox.
     */
    protected ProductSearchBinding(Object component, View root, int localFieldCount
            , RelativeLayout linearLayoutCompat1
            , TextView textView2
            , EditText searchInput
            , Button actionSearch
            , RecyclerView searchList
            , CheckBox digitalOnly
            , TextView textView
            , View view1

    ) {
        super(component, root, localFieldCount);
        this.mSearchLayout = linearLayoutCompat1;
        this.mSearchInput = searchInput;
        this.mSearchButton = actionSearch;
        this.mResultsList = searchList;
        this.mFilterCheckBox = digitalOnly;
    }

}
