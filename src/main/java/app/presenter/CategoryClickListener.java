/*
 * Starts, from the held context, the activity whose intent Navigator.createCategoryIntent builds
 * for a given category.
 */
package app.presenter;

import android.content.Context;

import com.lorvilia.prestashop_app.model.Category;

import app.navigation.Navigator;

public class CategoryClickListener {
    Context context;

    public CategoryClickListener(Context context) {
        this.context = context;
    }

    public void openCategory(Category category) {
        context.startActivity(Navigator.createCategoryIntent(context, category));
    }
}
