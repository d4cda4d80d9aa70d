/*
 * Shows a short-duration toast with fixed text in the given context.
 */
package com.cysaren.animation.library;

import android.content.Context;
import android.widget.Toast;

public class Test {

    public static void test(Context context) {
        Toast.makeText(context, "测试", Toast.LENGTH_SHORT).show();
    }

}
