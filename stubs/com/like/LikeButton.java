// Stand-in for the like-button library's view (not served by any registry): a plain text view
// that shows the word given in the layout.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LikeButton extends TextView {

    public LikeButton(Context context) {
        super(context);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
