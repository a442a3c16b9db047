/*
 * Declares the views of the channel_item layout as public final fields and inflates that layout
 * through DataBindingUtil, which obtains a ChannelItemBindingImpl from the mapper to fill those
 * fields. The short inflate overload only adds the default component before calling the long one.
 */
package com.zaltetix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;

public abstract class ChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final TextView subscriberCount;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoCount;

  /**
   * Only subclasses call this, passing views they have already found. _localFieldCount is the
   * number of observable fields the base class watches, and the subclass passes 0.
   */
  protected ChannelItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout channelLayout, TextView subscriberCount, ImageView thumbnail, TextView title, TextView videoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLayout = channelLayout;
    this.subscriberCount = subscriberCount;
    this.thumbnail = thumbnail;
    this.title = title;
    this.videoCount = videoCount;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates the layout and then asks the mapper for the binding of its root.
    // The cast therefore holds only while the mapper's channel_item case returns a
    // ChannelItemBinding.
    return DataBindingUtil.<ChannelItemBinding>inflate(inflater, R.layout.channel_item, root, attachToRoot, component);
  }
}
