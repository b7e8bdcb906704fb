package com.galvibex.android.app.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.galvibex.android.app.R;

public final class MyProgressDialog extends ProgressDialog {
   /**
    * The constructor of MyProgressDialog.
    *
    * @param context
    *         The context where the ProgressDialog is running(inside of which Context).
    */
   public MyProgressDialog(Context context) {
      super(context);

      setMessage(context.getString(R.string.msg_please_wait));
      // Neither Back nor a touch outside closes it, so the caller must dismiss it itself.
      setCancelable(false);
      setCanceledOnTouchOutside(false);
   }
}
