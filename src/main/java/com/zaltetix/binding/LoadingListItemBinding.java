/*
 * Abstract binding for the loading_list_item layout, whose only exposed view is its FrameLayout
 * root. Callers use the static inflate methods, which inflate the layout through DataBindingUtil
 * with or without an explicit DataBindingComponent, while the concrete subclass supplies the view.
 */
package com.zaltetix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;

public abstract class LoadingListItemBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * rootLayout must be the layout's top-level FrameLayout; subclasses take it from slot 0 of their
   * bindings array.
   */
  protected LoadingListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LoadingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LoadingListItemBinding>inflate(inflater, R.layout.loading_list_item, root, attachToRoot, component);
  }
}
