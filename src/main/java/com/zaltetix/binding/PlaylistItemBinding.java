/*
 * Exposes the six views of the playlist_item layout, including its root LinearLayout, as public
 * final fields. The layout is inflated through DataBindingUtil, which hands back the
 * PlaylistItemBindingImpl the mapper builds for it. The short inflate calls the long one with the
 * default component.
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

public abstract class PlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView playlistIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoCountOverThumbnail;

  @NonNull
  public final TextView videosCount;

  /**
   * The root LinearLayout comes first and the other views follow in alphabetical order. The
   * subclass must pass them in exactly this order.
   */
  protected PlaylistItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, ImageView playlistIcon, ImageView thumbnail, TextView title, TextView videoCountOverThumbnail, TextView videosCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.playlistIcon = playlistIcon;
    this.thumbnail = thumbnail;
    this.title = title;
    this.videoCountOverThumbnail = videoCountOverThumbnail;
    this.videosCount = videosCount;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The generic type only steers the cast. The mapper's playlist_item case decides which class
    // actually comes back.
    return DataBindingUtil.<PlaylistItemBinding>inflate(inflater, R.layout.playlist_item, root, attachToRoot, component);
  }
}
