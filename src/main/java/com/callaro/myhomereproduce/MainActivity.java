/*
 * Sets up the app's single activity: it lays content edge to edge and pads the root view by the
 * system bar insets, has PermissionsManage request permissions, initializes AreaItems with this
 * activity, hides the status and navigation bars, and forces light mode. The permission answer
 * later returns through onRequestPermissionsResult, which reports the outcome in a toast.
 */
package com.callaro.myhomereproduce;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.callaro.myhomereproduce.others.AreaItems;
import com.callaro.myhomereproduce.others.PermissionsManage;

public class MainActivity extends AppCompatActivity {

    private PermissionsManage permissionsManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.main),
                (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Padding the root view by the bar sizes keeps content from drawing under the
                    // bars; returning the insets unconsumed still passes them on to child views.
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                });

        permissionsManage = new PermissionsManage();
        permissionsManage.checkAndRequestPermissions(this);

        AreaItems.init(this);

        // System_UI非表示
        hideSystemUI();

        // This is an app-wide setting that keeps the light theme whatever the system's dark mode
        // is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results carrying PermissionsManage's request code are handled here.
        if (requestCode == PermissionsManage.REQUEST_PERMISSION_CODE) { // 権限結果が来たら
            // An empty results array means the request was interrupted before the user answered,
            // so it gets its own cancellation toast.
            if (grantResults.length > 0) {
                boolean allGranted = true;
                // Stops at the first denial, so results of granted, denied, granted leave
                // allGranted false after the second entry.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    Toast.makeText(this, "すべてのパーミッションが許可されました", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "一部または全てのパーミッションが拒否されました", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "パーミッションリクエストがキャンセルされました", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //####################################################################################################################################################
    //
    // システムUIを非表示に切り替え
    //
    //########################################
    private void hideSystemUI() {
        WindowInsetsController insetsController = getWindow().getInsetsController();
        // The controller can be null, for example before the window is attached, so hiding is
        // skipped then.
        if (insetsController != null) {
            // ステータスバーとナビゲーションバーの両方を非表示
            insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            // ユーザーがバーを表示しようとした時の動作を設定
            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
