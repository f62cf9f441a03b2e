/*
 * Extends the password transformation but returns the source unchanged, so characters appear as
 * typed instead of being masked.
 */
package com.welrovex.stockmanagement.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return source;
    }
}
