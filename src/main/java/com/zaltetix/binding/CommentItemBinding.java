/*
 * Declares fourteen views of the comment_item layout as public final fields, among them two
 * LikeButton widgets and the root's ConstraintLayout child. The layout is inflated through
 * DataBindingUtil, which returns the CommentItemBindingImpl built by the mapper. The short inflate
 * passes the default component on to the long one.
 */
package com.zaltetix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;
import com.like.LikeButton;

public abstract class CommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorDisplayName;

  @NonNull
  public final ImageView authorProfileImageUrl;

  @NonNull
  public final ImageView commentsImageView;

  @NonNull
  public final LikeButton dislikeButton;

  @NonNull
  public final TextView hifen;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final View linha1;

  @NonNull
  public final TextView options;

  @NonNull
  public final TextView qtdComments;

  @NonNull
  public final TextView qtdLikes;

  @NonNull
  public final TextView textOriginal;

  @NonNull
  public final TextView updatedAt;

  @NonNull
  public final TextView verRespostas;

  /**
   * The parameters, and the fields set from them, are in alphabetical order by name. The subclass
   * must pass each view in that same order, which differs from its slot order.
   */
  protected CommentItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView authorDisplayName, ImageView authorProfileImageUrl, ImageView commentsImageView, LikeButton dislikeButton, TextView hifen, ConstraintLayout item, LikeButton likeButton, View linha1, TextView options, TextView qtdComments, TextView qtdLikes, TextView textOriginal, TextView updatedAt, TextView verRespostas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorDisplayName = authorDisplayName;
    this.authorProfileImageUrl = authorProfileImageUrl;
    this.commentsImageView = commentsImageView;
    this.dislikeButton = dislikeButton;
    this.hifen = hifen;
    this.item = item;
    this.likeButton = likeButton;
    this.linha1 = linha1;
    this.options = options;
    this.qtdComments = qtdComments;
    this.qtdLikes = qtdLikes;
    this.textOriginal = textOriginal;
    this.updatedAt = updatedAt;
    this.verRespostas = verRespostas;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as DataBindingUtil's default, or null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The binding comes from the mapper's comment_item case, so the cast holds as long as that
    // case builds a CommentItemBinding.
    return DataBindingUtil.<CommentItemBinding>inflate(inflater, R.layout.comment_item, root, attachToRoot, component);
  }
}
