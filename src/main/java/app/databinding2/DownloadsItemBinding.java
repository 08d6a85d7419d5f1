/*
 * Abstract binding for a downloads list row that holds one StringQuad value. The static inflate
 * methods build it from the item_downloads layout, and subclasses implement setDownload.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

import com.lorvilia.prestashop_app.model.StringQuad;

public abstract class DownloadsItemBinding extends ViewDataBinding {
  protected StringQuad mDownload;

  protected DownloadsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDownload(StringQuad download);

  /**
   * Delegates to the four-argument overload with the default binding component set on
   * DataBindingUtil.
   */
  public static DownloadsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root; when
    // false root only supplies layout parameters.
    return (DownloadsItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_downloads, root, attachToRoot, component);
  }
}
