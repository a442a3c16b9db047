/*
 * Abstract holder for the five views of the item_header layout, exposed as final public fields
 * that a subclass constructor sets once. The static inflate methods inflate that layout through
 * DataBindingUtil, which returns the binding instance matched to it. The shorter overload falls
 * back to the default DataBindingComponent.
 */
package com.zaltetix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The subclass passes views it has already found by id; _localFieldCount is the number of
   * observed fields the subclass watches, zero for ChannelHeaderBinding.
   */
  protected ItemHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImage, ImageView bannerImage, TextView titleText,
      TextView subtitleText, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or only returned with its
   * binding.
   */
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemHeaderBinding>inflate(inflater, R.layout.item_header, root, attachToRoot, component);
  }
}
