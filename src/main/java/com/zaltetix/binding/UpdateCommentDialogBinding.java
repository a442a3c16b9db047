/*
 * Holds the two views of the update_comment_dialog layout, the comment text field and the toolbar,
 * as public final fields that its subclass fills. Unlike the other binding classes shown, it
 * offers no inflate method of its own.
 */
package com.zaltetix.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class UpdateCommentDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final Toolbar toolbar;

  protected UpdateCommentDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText commentEditText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEditText = commentEditText;
    this.toolbar = toolbar;
  }
}
