/*
 * Menu screen whose four buttons each move to another screen: home, image, audio or the others
 * screen. Every button navigates with popUpTo on this screen, inclusive, so it is removed from the
 * back stack before the target is shown.
 */
package com.callaro.myhomereproduce.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.R;

public class SettingFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        Button btn_return = view.findViewById(R.id.Setting_btn_return);
        Button btn_image = view.findViewById(R.id.Setting_btn_image);
        Button btn_audio = view.findViewById(R.id.Setting_btn_audio);
        Button btn_others = view.findViewById(R.id.Setting_btn_others);
        // Removes this menu before adding home, so the menu is not kept beneath the home screen.
        btn_return.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(v);
            NavOptions opt = new NavOptions.Builder().setPopUpTo(R.id.settingFragment, true).build();
            navController.navigate(R.id.homeFragment, null, opt);
        });
        btn_image.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(v);
            NavOptions opt = new NavOptions.Builder().setPopUpTo(R.id.settingFragment, true).build();
            navController.navigate(R.id.imageFragment, null, opt);
        });
        btn_audio.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(v);
            NavOptions opt = new NavOptions.Builder().setPopUpTo(R.id.settingFragment, true).build();
            navController.navigate(R.id.audioFragment, null, opt);
        });
        // The others screen's return button comes back here by navigating, and pops itself in the
        // same way.
        btn_others.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(v);
            NavOptions opt = new NavOptions.Builder().setPopUpTo(R.id.settingFragment, true).build();
            navController.navigate(R.id.othersFragment, null, opt);
        });
        return view;
    }
}
