/*
 * Dialog styled with MyDialog that shows the given message in its custom progress layout.
 */
package com.rentedor.vfood.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rentedor.vfood.R;

public final class CustomProgressDialog extends Dialog {
      public CustomProgressDialog(Context context, String message) {
            super(context, R.style.MyDialog);
            setContentView(R.layout.custom_progress_dialog);
            
            TextView msgView = (TextView) this.findViewById(R.id.custom_progress_msg);
            // If the layout lacks the message view, the dialog still opens, only without the text.
            if (msgView != null) {
                  msgView.setText(message);
            }
      }
}
