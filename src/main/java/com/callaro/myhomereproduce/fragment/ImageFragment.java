/*
 * Shows and edits the settings for a front and a back image: each image has a content URI plus
 * size, X, Y and rotation values for a vertical and a horizontal layout, eight numbers per image.
 * onCreateView fills every field from DataStoreHelper, falling back to 1.0 for sizes and 0.0 for
 * the rest, then wires the buttons. One picker launcher serves both images and writes its result
 * into whichever path TextView common_txt points at; onSaveInstanceState keeps that choice across
 * recreation. The four edit buttons store the fields and open the image setting screen with a key
 * from 1 to 4, while the save button stores everything and stays here.
 */
package com.callaro.myhomereproduce.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.others.ToastHelper;

import java.util.Map;

public class ImageFragment extends Fragment {
    private Uri imageUri;
    /**
     * Registered on each onCreateView call and shared by both path buttons; openImagePicker
     * launches it, so it must be assigned before either button can be clicked, which holds because
     * the listeners are set only after registration.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher;
    /**
     * The path TextView that the next picker result writes into. Each "get path" button points
     * this at its own TextView just before opening the picker, so one launcher serves both the
     * front and back images. Its id is kept in the saved state, so a picker result that arrives
     * after the screen is recreated still finds its TextView.
     */
    TextView common_txt =null;

    //設定値を受け取るための変数
    EditText common_txt_size =null;
    EditText common_txt_x =null;
    EditText common_txt_y =null;
    EditText common_txt_rot =null;
    /**
     * Nothing is passed in here; after recreation, the screen rebuilds its fields from
     * DataStoreHelper in onCreateView and the picker target from the saved instance state.
     */
    public ImageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the views found below are held as local
        // variables that the listeners capture, so they live as long as this view.
        View view = inflater.inflate(R.layout.fragment_image, container, false);


            // Each image has a path TextView, a button that opens the picker for it and a button
            // that empties the path.
            TextView txtSetFrontImagePath=view.findViewById(R.id.ImageSetting_txt_setFrontImage_Path);
            Button btnSetFrontImagePath=view.findViewById(R.id.ImageSetting_btn_ImagePathGet);
            Button btnClearFrontImage=view.findViewById(R.id.ImageSetting_btn_clear_front);


        // Vertical-layout values of the front image; whenever front data is stored they are parsed
        // together with the four horizontal ones, as one call with eight values.
        EditText txt_foreground_size=view.findViewById(R.id.txt_foreground_size);
        EditText txt_foreground_x_position=view.findViewById(R.id.txt_foreground_x_position);
        EditText txt_foreground_y_position=view.findViewById(R.id.txt_foreground_y_position);
        EditText txt_foreground_rotate=view.findViewById(R.id.txt_foreground_rotate);
        Button btn_foreground_setting=view.findViewById(R.id.ImageSetting_btn_foreground_setting);


        EditText txt_foreground_size_horizontal=view.findViewById(R.id.txt_foreground_size_horizontal);
        EditText txt_foreground_x_position_horizontal=view.findViewById(R.id.txt_foreground_x_position_horizontal);
        EditText txt_foreground_y_position_horizontal=view.findViewById(R.id.txt_foreground_y_position_horizontal);
        EditText txt_foreground_rotate_horizontal=view.findViewById(R.id.txt_foreground_rotate_horizontal);
        Button btn_foreground_setting_horizontal=view.findViewById(R.id.ImageSetting_btn_foreground_setting_horizontal);


            TextView txtSetBackImagePath=view.findViewById(R.id.ImageSetting_txt_setBackImage_Path);
            Button btnSetBackImagePath=view.findViewById(R.id.ImageSetting_btn_ImagePathGet_background);
            Button btnClearBackImage=view.findViewById(R.id.ImageSetting_btn_clear_back);


        EditText txt_background_size=view.findViewById(R.id.txt_background_size);
        EditText txt_background_x_position=view.findViewById(R.id.txt_background_x_position);
        EditText txt_background_y_position=view.findViewById(R.id.txt_background_y_position);
        EditText txt_background_rotate=view.findViewById(R.id.txt_background_rotate);
        Button btn_background_setting=view.findViewById(R.id.ImageSetting_btn_background_setting);


        EditText txt_background_size_horizontal=view.findViewById(R.id.txt_background_size_horizontal);
        EditText txt_background_x_position_horizontal=view.findViewById(R.id.txt_background_x_position_horizontal);
        EditText txt_background_y_position_horizontal=view.findViewById(R.id.txt_background_y_position_horizontal);
        EditText txt_background_rotate_horizontal=view.findViewById(R.id.txt_background_rotate_horizontal);
        Button btn_background_setting_horizontal=view.findViewById(R.id.ImageSetting_btn_background_setting_horizontal);

            Button btn_return=view.findViewById(R.id.Setting_btn_return);
            Button btn_save=view.findViewById(R.id.Setting_btn_save);

        //前景 背景画像のURIの復元
        Map<String,String> uriMap=DataStoreHelper.getImageUri(requireContext());
        // A key missing from the map gives null, which TextView shows as empty text; the stored
        // strings are shown unchanged.
        txtSetFrontImagePath.setText(uriMap.get("img_uri_front"));
        txtSetBackImagePath.setText(uriMap.get("img_uri_back"));


        //------------------------------画像設定値の復元------------------------------------
        //------------------------------------------------------------------------------
        //          前面画像の設定値の復元
            // 前面画像の数値データを取得
            Map<String, Float> MapFloatFore = DataStoreHelper.getImageDataFront(requireContext());
            // 各Float値をEditTextに設定
            txt_foreground_size.setText(String.valueOf(MapFloatFore.getOrDefault("img_size_front_var", 1.0f)));
            // String.valueOf on a Float gives text such as "1.0" or "-12.5", which the save
            // handlers later turn back into floats with Float.parseFloat.
            txt_foreground_x_position.setText(String.valueOf(MapFloatFore.getOrDefault("img_pos_x_front_var", 0.0f)));
            txt_foreground_y_position.setText(String.valueOf(MapFloatFore.getOrDefault("img_pos_y_front_var", 0.0f)));
            txt_foreground_rotate.setText(String.valueOf(MapFloatFore.getOrDefault("img_rotate_front_var", 0.0f)));
            // The horizontal set uses the same fallbacks under keys ending in _hor instead of
            // _var, so a first run shows 1.0, 0.0, 0.0, 0.0 for both layouts.
            txt_foreground_size_horizontal.setText(String.valueOf(MapFloatFore.getOrDefault("img_size_front_hor", 1.0f)));
            txt_foreground_x_position_horizontal.setText(String.valueOf(MapFloatFore.getOrDefault("img_pos_x_front_hor", 0.0f)));
            txt_foreground_y_position_horizontal.setText(String.valueOf(MapFloatFore.getOrDefault("img_pos_y_front_hor", 0.0f)));
            txt_foreground_rotate_horizontal.setText(String.valueOf(MapFloatFore.getOrDefault("img_rotate_front_hor", 0.0f)));

        //          背面画像の設定値の復元
        // 背景画像の数値データを取得
            Map<String, Float> MapFloatBack = DataStoreHelper.getImageDataBack(requireContext());
            // 各Float値をEditTextに設定
            txt_background_size.setText(String.valueOf(MapFloatBack.getOrDefault("img_size_back_var", 1.0f)));
            // Same fallbacks as the front image: only the size keys default to 1.0, the position
            // and rotation keys to 0.0.
            txt_background_x_position.setText(String.valueOf(MapFloatBack.getOrDefault("img_pos_x_back_var", 0.0f)));
            txt_background_y_position.setText(String.valueOf(MapFloatBack.getOrDefault("img_pos_y_back_var", 0.0f)));
            txt_background_rotate.setText(String.valueOf(MapFloatBack.getOrDefault("img_rotate_back_var", 0.0f)));
            txt_background_size_horizontal.setText(String.valueOf(MapFloatBack.getOrDefault("img_size_back_hor", 1.0f)));
            txt_background_x_position_horizontal.setText(String.valueOf(MapFloatBack.getOrDefault("img_pos_x_back_hor", 0.0f)));
            txt_background_y_position_horizontal.setText(String.valueOf(MapFloatBack.getOrDefault("img_pos_y_back_hor", 0.0f)));
            txt_background_rotate_horizontal.setText(String.valueOf(MapFloatBack.getOrDefault("img_rotate_back_hor", 0.0f)));
        //------------------------------------------------------------------------------
        //------------------------------------------------------------------------------

        if (savedInstanceState != null) {
            // Restores which path TextView the picker was aimed at; getInt falls back to
            // View.NO_ID when nothing was saved, and findViewById matches no view for that id, so
            // common_txt then stays null.
            common_txt = view.findViewById(savedInstanceState.getInt("common_txt", View.NO_ID));
        }

        // 画像を取得するためのActivityResultLauncher
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled picker, or one that returns no Intent, leaves the fields and
                    // storage unchanged.
                    if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
                        Uri selectedImageUri = result.getData().getData();
                        // Any exception raised while setting the text or storing the paths is
                        // turned into the image load error toast instead of ending the app.
                        try {
                            if (selectedImageUri != null) {
                                // The text is written before storing because setImageUri reads
                                // both path TextViews; the picked URI reaches storage only through
                                // the view common_txt points at. For example, after the back
                                // button, common_txt is the back path view, so the back URI is
                                // replaced and the front text is stored as it stands, including an
                                // unsaved clear.
                                common_txt.setText(selectedImageUri.toString());
                                //DataStoreHelper保存処理
                                DataStoreHelper.setImageUri(requireContext(), txtSetFrontImagePath.getText().toString(), txtSetBackImagePath.getText().toString());
                            }
                        } catch (Exception e) {
                            // 画像の読み込みエラー処理
                            // エラーメッセージを表示
                            ToastHelper.callToast(getContext(), R.string.error_image_uri_load);
                        }
                    }
                }
        );

        // 画像パスを変更ボタンのリスナー
        btnSetFrontImagePath.setOnClickListener(v -> {
            // Must run before openImagePicker so the result lands in the front path view; this
            // finds the same view as txtSetFrontImagePath.
            common_txt=view.findViewById(R.id.ImageSetting_txt_setFrontImage_Path);
            openImagePicker();
        });

        // 画像をクリアボタンのリスナー
        btnClearFrontImage.setOnClickListener(v -> {
            // Only the displayed text is cleared; storage keeps the old URI until a picker result
            // or one of the edit or save buttons stores the paths again.
            txtSetFrontImagePath.setText("");
        });

        // 画像パスを変更ボタンのリスナー
        btnSetBackImagePath.setOnClickListener(v -> {
            // Points the shared launcher's result at the back path view before the picker opens.
            common_txt=view.findViewById(R.id.ImageSetting_txt_setBackImage_Path);
            openImagePicker();
        });

        // 画像をクリアボタンのリスナー
        btnClearBackImage.setOnClickListener(v -> {
            // As with the front clear, nothing is stored until another handler saves the paths.
            txtSetBackImagePath.setText("");
        });


        // 前面 変更と編集ボタンのリスナー
        btn_foreground_setting.setOnClickListener(v ->{
            //---------------DataStoreHelper保存処理----------------------------
            //-----------------------------------
            //Uriの保存
            DataStoreHelper.setImageUri(requireContext(), txtSetFrontImagePath.getText().toString(), txtSetBackImagePath.getText().toString());
            //Float数値の保存
            try {
                // The paths are stored above, outside this try, so a parse failure still leaves
                // them saved while none of the eight numbers are stored. Float.parseFloat trims
                // surrounding blanks, so " 2.5" gives 2.5f, while an empty field throws
                // NumberFormatException.
                DataStoreHelper.setImageDataFront(
                        requireContext(),
                        Float.parseFloat(txt_foreground_size.getText().toString()),          // 前景画像のサイズ（縦表示時）
                        Float.parseFloat(txt_foreground_x_position.getText().toString()),    // 前景画像のX座標（縦表示時）
                        Float.parseFloat(txt_foreground_y_position.getText().toString()),    // 前景画像のY座標（縦表示時）
                        Float.parseFloat(txt_foreground_rotate.getText().toString()),        // 前景画像の回転角度（縦表示時）

                        Float.parseFloat(txt_foreground_size_horizontal.getText().toString()),          // 前景画像のサイズ（横表示時）
                        Float.parseFloat(txt_foreground_x_position_horizontal.getText().toString()),    // 前景画像のX座標（横表示時）
                        Float.parseFloat(txt_foreground_y_position_horizontal.getText().toString()),    // 前景画像のY座標（横表示時）
                        Float.parseFloat(txt_foreground_rotate_horizontal.getText().toString())         // 前景画像の回転角度（横表示時）
                );
            } catch (NumberFormatException e) {
                // An empty or non-numeric field is reported and this screen stays open.
                ToastHelper.callToast(getContext(), R.string.error_invalid_input);
                return;
            }
            //-----------------------------------------------------------------

            //画面遷移時にkeyを渡す
            Bundle bundle = new Bundle();
            // Each edit handler passes its own key: 1 here from the front vertical button, 2 front
            // horizontal, 3 back vertical, 4 back horizontal; the two front buttons store the same
            // values and differ only in this key.
            bundle.putInt("key", 1);// キーと値をセット

            //画面遷移
            NavController navController = Navigation.findNavController(v);
            // Popping up to imageFragment inclusively removes this screen from the back stack
            // before the setting screen is added, so back from there goes to whatever was below
            // this screen; the fields are rebuilt from storage when it opens again.
            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(R.id.imageFragment, true)
                    .build();
            navController.navigate(R.id.imageSettingFragment, bundle,navOptions);
        });




        // 前面 変更と編集(ホリゾンタル)ボタンのリスナー
        btn_foreground_setting_horizontal.setOnClickListener(v ->{
            //---------------DataStoreHelper保存処理----------------------------
            //-----------------------------------
            //Uriの保存
            DataStoreHelper.setImageUri(requireContext(), txtSetFrontImagePath.getText().toString(), txtSetBackImagePath.getText().toString());
            //Float数値の保存
            try {
                // Stores exactly the same eight front values as the vertical button; the
                // horizontal fields are never stored on their own.
                DataStoreHelper.setImageDataFront(
                        requireContext(),
                        Float.parseFloat(txt_foreground_size.getText().toString()),          // 前景画像のサイズ（縦表示時）
                        Float.parseFloat(txt_foreground_x_position.getText().toString()),    // 前景画像のX座標（縦表示時）
                        Float.parseFloat(txt_foreground_y_position.getText().toString()),    // 前景画像のY座標（縦表示時）
                        Float.parseFloat(txt_foreground_rotate.getText().toString()),        // 前景画像の回転角度（縦表示時）

                        Float.parseFloat(txt_foreground_size_horizontal.getText().toString()),          // 前景画像のサイズ（横表示時）
                        Float.parseFloat(txt_foreground_x_position_horizontal.getText().toString()),    // 前景画像のX座標（横表示時）
                        Float.parseFloat(txt_foreground_y_position_horizontal.getText().toString()),    // 前景画像のY座標（横表示時）
                        Float.parseFloat(txt_foreground_rotate_horizontal.getText().toString())         // 前景画像の回転角度（横表示時）
                );
            } catch (NumberFormatException e) {
                // An empty or non-numeric field is reported and this screen stays open.
                ToastHelper.callToast(getContext(), R.string.error_invalid_input);
                return;
            }
            //-----------------------------------------------------------------

            //画面遷移時にkeyを渡す
            Bundle bundle = new Bundle();
            // Key 2 marks the front image in horizontal layout.
            bundle.putInt("key", 2); // キーと値をセット

            //画面遷移
            NavController navController = Navigation.findNavController(v);
            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(R.id.imageFragment, true)
                    .build();
            navController.navigate(R.id.imageSettingFragment, bundle,navOptions);
        });


        // 背面 変更と編集ボタンのリスナー
        btn_background_setting.setOnClickListener(v ->{
            //---------------DataStoreHelper保存処理----------------------------
            //-----------------------------------
            //Uriの保存
            DataStoreHelper.setImageUri(requireContext(),  txtSetFrontImagePath.getText().toString(), txtSetBackImagePath.getText().toString());
            //Float数値の保存
            try {
                // Mirror of the front handler for the back fields, storing through
                // setImageDataBack; the paths were already stored before this try.
                DataStoreHelper.setImageDataBack(
                        requireContext(),
                        Float.parseFloat(txt_background_size.getText().toString()),          // 背景画像のサイズ（縦表示時）
                        Float.parseFloat(txt_background_x_position.getText().toString()),    // 背景画像のX座標（縦表示時）
                        Float.parseFloat(txt_background_y_position.getText().toString()),    // 背景画像のY座標（縦表示時）
                        Float.parseFloat(txt_background_rotate.getText().toString()),        // 背景画像の回転角度（縦表示時）

                        Float.parseFloat(txt_background_size_horizontal.getText().toString()),          // 背景画像のサイズ（横表示時）
                        Float.parseFloat(txt_background_x_position_horizontal.getText().toString()),    // 背景画像のX座標（横表示時）
                        Float.parseFloat(txt_background_y_position_horizontal.getText().toString()),    // 背景画像のY座標（横表示時）
                        Float.parseFloat(txt_background_rotate_horizontal.getText().toString())         // 背景画像の回転角度（横表示時）
                );
            } catch (NumberFormatException e) {
                // An empty or non-numeric field is reported and this screen stays open.
                ToastHelper.callToast(getContext(), R.string.error_invalid_input);
                return;
            }
            //-----------------------------------------------------------------

            //画面遷移時にkeyを渡す
            Bundle bundle = new Bundle();
            // Key 3 marks the back image in vertical layout.
            bundle.putInt("key", 3); // キーと値をセット

            //画面遷移
            NavController navController = Navigation.findNavController(v);
            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(R.id.imageFragment, true)
                    .build();
            navController.navigate(R.id.imageSettingFragment, bundle,navOptions);
        });

        // 背面 編集(ホリゾンタル)ボタンのリスナー
        btn_background_setting_horizontal.setOnClickListener(v ->{
            //---------------DataStoreHelper保存処理----------------------------
            //-----------------------------------
            //Uriの保存
            DataStoreHelper.setImageUri(requireContext(),  txtSetFrontImagePath.getText().toString(), txtSetBackImagePath.getText().toString());
            //Float数値の保存
            try {
                // Same eight back values as the vertical back button stores.
                DataStoreHelper.setImageDataBack(
                        requireContext(),
                        Float.parseFloat(txt_background_size.getText().toString()),          // 背景画像のサイズ（縦表示時）
                        Float.parseFloat(txt_background_x_position.getText().toString()),    // 背景画像のX座標（縦表示時）
                        Float.parseFloat(txt_background_y_position.getText().toString()),    // 背景画像のY座標（縦表示時）
                        Float.parseFloat(txt_background_rotate.getText().toString()),        // 背景画像の回転角度（縦表示時）

                        Float.parseFloat(txt_background_size_horizontal.getText().toString()),          // 背景画像のサイズ（横表示時）
                        Float.parseFloat(txt_background_x_position_horizontal.getText().toString()),    // 背景画像のX座標（横表示時）
                        Float.parseFloat(txt_background_y_position_horizontal.getText().toString()),    // 背景画像のY座標（横表示時）
                        Float.parseFloat(txt_background_rotate_horizontal.getText().toString())         // 背景画像の回転角度（横表示時）
                );
            } catch (NumberFormatException e) {
                // An empty or non-numeric field is reported and this screen stays open.
                ToastHelper.callToast(getContext(), R.string.error_invalid_input);
                return;
            }
            //-----------------------------------------------------------------

            //画面遷移時にkeyを渡す
            Bundle bundle = new Bundle();
            // Key 4 marks the back image in horizontal layout.
            bundle.putInt("key", 4); // キーと値をセット

            //画面遷移
            NavController navController = Navigation.findNavController(v);
            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(R.id.imageFragment, true)
                    .build();
            navController.navigate(R.id.imageSettingFragment, bundle,navOptions);
        });





        // 設定トップに戻る
        btn_return.setOnClickListener(v->{
                //画面遷移
                NavController navController = Navigation.findNavController(v);
                // Leaves without storing anything, so edits not yet saved are dropped; this screen
                // is popped in the same way the edit buttons pop it.
                NavOptions navOptions = new NavOptions.Builder()
                        .setPopUpTo(R.id.imageFragment, true)
                        .build();
                // The setting screen receives no arguments, unlike the image setting screen.
                navController.navigate(R.id.settingFragment, null,navOptions);
        });

        //現在表示されている画像設定を保存する処理
        btn_save.setOnClickListener(v -> {
            //---------------DataStoreHelper保存処理----------------------------
            try {
                //-----------------------------------
                //Uriの保存
                DataStoreHelper.setImageUri(requireContext(), txtSetFrontImagePath.getText().toString(), txtSetBackImagePath.getText().toString());
                //Float数値の保存
                DataStoreHelper.setImageDataFront(
                        requireContext(),
                        Float.parseFloat(txt_foreground_size.getText().toString()),          // 前景画像のサイズ（縦表示時）
                        Float.parseFloat(txt_foreground_x_position.getText().toString()),    // 前景画像のX座標（縦表示時）
                        Float.parseFloat(txt_foreground_y_position.getText().toString()),    // 前景画像のY座標（縦表示時）
                        Float.parseFloat(txt_foreground_rotate.getText().toString()),        // 前景画像の回転角度（縦表示時）

                        Float.parseFloat(txt_foreground_size_horizontal.getText().toString()),          // 前景画像のサイズ（横表示時）
                        Float.parseFloat(txt_foreground_x_position_horizontal.getText().toString()),    // 前景画像のX座標（横表示時）
                        Float.parseFloat(txt_foreground_y_position_horizontal.getText().toString()),    // 前景画像のY座標（横表示時）
                        Float.parseFloat(txt_foreground_rotate_horizontal.getText().toString())         // 前景画像の回転角度（横表示時）
                );
                //Float数値の保存
                DataStoreHelper.setImageDataBack(
                        requireContext(),
                        Float.parseFloat(txt_background_size.getText().toString()),          // 背景画像のサイズ（縦表示時）
                        Float.parseFloat(txt_background_x_position.getText().toString()),    // 背景画像のX座標（縦表示時）
                        Float.parseFloat(txt_background_y_position.getText().toString()),    // 背景画像のY座標（縦表示時）
                        Float.parseFloat(txt_background_rotate.getText().toString()),        // 背景画像の回転角度（縦表示時）

                        Float.parseFloat(txt_background_size_horizontal.getText().toString()),          // 背景画像のサイズ（横表示時）
                        Float.parseFloat(txt_background_x_position_horizontal.getText().toString()),    // 背景画像のX座標（横表示時）
                        Float.parseFloat(txt_background_y_position_horizontal.getText().toString()),    // 背景画像のY座標（横表示時）
                        Float.parseFloat(txt_background_rotate_horizontal.getText().toString())         // 背景画像の回転角度（横表示時）
                );
                //-----------------------------------------------------------------
            } catch (NumberFormatException e) {
                // An empty or non-numeric field is reported instead of the success message.
                ToastHelper.callToast(getContext(), R.string.error_invalid_input);
                // Storing stops at the first field that fails to parse: by then the paths are
                // stored, and if the failure is in a back field the front values are too. For
                // example, an empty background rotate field leaves the new paths and front data
                // saved but the old back data kept.
                return;
            }
            // Shown only after the URIs and both sets of eight values have been stored, in that
            // order.
            ToastHelper.callToast(getContext(), R.string.success_data_saved);
        });

        // The caller gets the inflated view with every field filled from storage and every button
        // wired.
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The base state is written first; only the id of the targeted path view is added, because
        // the view object itself is recreated from the layout.
        super.onSaveInstanceState(outState);
        // Nothing is written while no path button has been pressed, so a later restore falls back
        // to View.NO_ID.
        if (common_txt != null) outState.putInt("common_txt", common_txt.getId());
    }

    /**
     * Starts the picker through the launcher registered in onCreateView; the result callback, not
     * this method, writes the URI and stores the paths.
     */
    private void openImagePicker() {
        // 画像を選択するIntentを作成
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imagePickerLauncher.launch(intent);
    }
}
