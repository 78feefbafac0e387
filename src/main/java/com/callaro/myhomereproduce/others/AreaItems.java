/*
 * Reads the bundled area.json asset into one string and parses it into the shared static areaJson,
 * which other code can read once init has run.
 */
package com.callaro.myhomereproduce.others;

import android.content.Context;

import com.callaro.myhomereproduce.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class AreaItems {
    public static JSONObject areaJson = null;

    public static void init(Context context){
        try(InputStream inputStream = context.getAssets().open("area.json")){
            String strAllForArea = new BufferedReader(new InputStreamReader(inputStream))
                    .lines()
                    .collect(Collectors.joining());

            areaJson = new JSONObject(strAllForArea);
        }catch(Exception e){
            // On any read or parse failure areaJson keeps its previous value, null before the
            // first success, and only a toast is shown.
            ToastHelper.callToast(context, R.string.error_generic);
        }
    }
}
