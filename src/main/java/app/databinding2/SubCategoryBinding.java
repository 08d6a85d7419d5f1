/*
 * Declares the abstract binding for a sub-category list. The root LinearLayout, the sub-category
 * RecyclerView and a load-more progress bar are public final fields, and an Article category is
 * held for subclasses, which set it through setCategory.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Article;

public abstract class SubCategoryBinding extends ViewDataBinding{


    public final LinearLayout mRoot;
    public final RecyclerView mSubCategoriesRecycler;
    public final ProgressBar mLoadMoreProgressBar;
    protected Article mCategory;
    protected SubCategoryBinding(Object component, View root, int localFieldCount
            , LinearLayout byId
            , RecyclerView categoryLabel
            , ProgressBar loadMoreProgressBar
            , View view

    ) {
        super(component, root, localFieldCount);
        this.mRoot = byId;
        this.mSubCategoriesRecycler = categoryLabel;
        this.mLoadMoreProgressBar = loadMoreProgressBar;
    }


    public abstract void setCategory(Article Category);

}
