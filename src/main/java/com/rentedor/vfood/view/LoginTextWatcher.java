/*
 * Clears the password field whenever the account field becomes empty, so a saved password never
 * stays with an account that has been removed. Only afterTextChanged does anything; the other two
 * TextWatcher methods are empty.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LoginTextWatcher(final LoginActivity outer)
    {
        this.outer = outer;
    }

    // ---------------------------------------------------------- TextWatcher methods ---------------------------------------------------

    @Override
    public final void afterTextChanged(Editable s)
    {
        String account = s.toString().trim();
        // The text is trimmed first, so an account made only of spaces, such as "   ", also clears
        // the password.
        if (account.length() == 0) // 当用户名输入框为空时 -
        {
            this.outer.passwordEdit.setText("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // : 空方法体 只是为了实现接口
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // : 空方法体 只是为了实现接口
    }
}
