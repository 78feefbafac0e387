package com.callaro.myhomereproduce.others;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast with a string resource; used for every message of the app.
 */
public class ToastHelper {
    /**
     * resId must be a string resource id. The toast is always LENGTH_SHORT.
     */
    public static void callToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
