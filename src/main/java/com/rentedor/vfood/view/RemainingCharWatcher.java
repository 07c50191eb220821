/*
 * After every edit of the comment box, sets the remaining-count label to 120 minus the current
 * length. At 30 characters it shows 90, and past 120 characters the number goes negative.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

final class RemainingCharWatcher
    implements TextWatcher
{
    final SharePhotosActivity activity;

    RemainingCharWatcher(SharePhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable arg0)
    {
        int remainingChars = 120 - activity.commentEdit.getText().length();
        activity.remainingNumberText.setText("还可以输入" + remainingChars + "个字");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
