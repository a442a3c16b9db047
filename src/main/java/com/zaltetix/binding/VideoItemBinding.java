/*
 * Abstract binding for the video_item layout that exposes its LinearLayout root and five child
 * views for a video's thumbnail, duration, title, publish date and view count. The views arrive
 * once through the constructor and stay fixed. The static inflate methods create the matching
 * binding through DataBindingUtil, optionally with a given DataBindingComponent.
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

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView publishDate;

  @NonNull
  public final TextView qtdViews;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from the slot order in VideoCardBinding's id table, so a subclass must
   * match each argument by type and name, not by slot.
   */
  protected VideoItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView duration, LinearLayout rootLayout, TextView publishDate, TextView qtdViews, ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.rootLayout = rootLayout;
    this.publishDate = publishDate;
    this.qtdViews = qtdViews;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<VideoItemBinding>inflate(inflater, R.layout.video_item, root, attachToRoot, component);
  }
}
