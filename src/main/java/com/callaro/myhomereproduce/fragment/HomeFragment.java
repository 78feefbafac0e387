/*
 * Builds the home screen: a clock updated every second, front and back images placed from stored
 * transforms, a memo overlay, a weather dialog, and a random voice clip when the front image is
 * tapped. All setup happens in onCreateView. It reads the scale, offset and rotation values for
 * the current orientation and the image URIs, and copies twenty audio URIs and five special-day
 * strings into arrays that the tap listener reads later. The runnable reposts itself on the
 * main-thread handler until onDestroy removes it. Throughout, the string "NULL" marks an empty
 * slot.
 */
package com.callaro.myhomereproduce.fragment;

import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.dialog.DialogWeather;
import com.callaro.myhomereproduce.others.AudioPlayer;
import com.callaro.myhomereproduce.others.PublicItem;
import com.callaro.myhomereproduce.others.ToastHelper;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * <p>
 * 主页
 * </p>
 * */

public class HomeFragment extends Fragment{

    private ImageView Home_img_front, Home_img_back;
    private TextView  Home_txt_today, Home_txt_NowTime;
    private ImageButton Home_btn_settings;
    private Uri imageFrontPath, imageBackPath;
    /**
     * Filled in the stored map's iteration order; the tap listener treats slots 0-7 as general
     * clips, 8-12 as special-day clips and 13-19 as time-of-day clips.
     */
    private String[] audioUris = new String[20];
    /**
     * Special days as "MM-dd" strings, with "MM-DD" meaning unset; entry k pairs with audioUris[8
     * + k].
     */
    private String[] spDays = new String[5];
    private AudioPlayer audioPlayer;
    private SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Bound to the main looper, so the clock runnable updates the TextViews on the UI thread.
     */
    private final Handler timehandler = new Handler(Looper.getMainLooper());

    //备忘录
    private MemoView currentMemoView;

    //主页时间计时
    private final Runnable runnable = new Runnable() {
        // Each run reposts itself one second later, so the chain continues until the callback is
        // removed.
        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            Home_txt_today.setText(ymd.format(calendar.getTime()));
            Home_txt_NowTime.setText(hms.format(calendar.getTime()));
            timehandler.postDelayed(this,1000);
        }
    };



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick; without this the runnable would keep the fragment's views
        // alive and keep updating them.
        timehandler.removeCallbacks(runnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // 获取控件实例
        Home_img_front = view.findViewById(R.id.Home_img_front);
        Home_img_back = view.findViewById(R.id.Home_img_back);
        Home_txt_today = view.findViewById(R.id.Home_txt_today);
        Home_txt_NowTime = view.findViewById(R.id.Home_txt_NowTime);
        Home_btn_settings = view.findViewById(R.id.Home_btn_settings);
        ImageButton btnMemo = view.findViewById(R.id.Home_img_btn_memo);
        ImageButton weather = view.findViewById(R.id.weather_btn);

        // 天气按钮
        weather.setOnClickListener((View v) -> {
            DialogWeather weatherDialog = new DialogWeather();
            weatherDialog.show(getParentFragmentManager(), null);
        });

        //备忘录按钮
        btnMemo.setOnClickListener((View v) -> {
            FrameLayout root = requireView().findViewById(R.id.Home_root_frame);
            // Allows one memo overlay at a time; a tap while one is attached does nothing.
            if (currentMemoView != null && currentMemoView.getParent() != null) return;

            // The flag lives on PublicItem rather than this fragment, so onCreateView can reopen
            // the memo after the fragment is recreated.
            PublicItem.memo_open_flag = true;
            currentMemoView = new MemoView(requireContext());
            Rect bounds = requireActivity().getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
            // A factor of 1.0 gives the full window size: for 1080x2400 bounds the memo is
            // 1080x2400, shifted by 100 px, so it runs past the right and bottom edges.
            int w = (int)(bounds.width() * 1.0);
            int h = (int)(bounds.height() * 1.0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,h);
            currentMemoView.setLayoutParams(params);
            currentMemoView.setX(100);
            currentMemoView.setY(100);
            root.addView(currentMemoView);
        });

        // 设置按钮
        Home_btn_settings.setOnClickListener((View v) -> {
            //关闭音频播放
            audioPlayer.stopAudio();

            // Audio is stopped first, and home is popped inclusive, so playback does not continue
            // on the settings screen.
            Navigation.findNavController(v).navigate(
                    R.id.settingFragment,
                    null,
                    new NavOptions.Builder()
                            .setPopUpTo(R.id.homeFragment, true)
                            .build()
            );
        });

        /* 横竖屏适应布局 */
        int orientation = getResources().getConfiguration().orientation;

        float sizeFront, posXFront, posYFront, rotateFront;  //front
        float sizeBack, posXBack, posYBack, rotateBack;  //back

        // Landscape reads the "_hor" keys and every other orientation reads the "_var" keys; the
        // defaults (scale 1, offset 0, rotation 0) give an unchanged image.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            Map<String, Float> dataAll = DataStoreHelper.getImageDataHor(requireContext());

            sizeFront = dataAll.getOrDefault("img_size_front_hor",1f);
            posXFront = dataAll.getOrDefault("img_pos_x_front_hor",0f);
            posYFront = dataAll.getOrDefault("img_pos_y_front_hor",0f);
            rotateFront = dataAll.getOrDefault("img_rotate_front_hor",0f);
            sizeBack = dataAll.getOrDefault("img_size_back_hor",1f);
            posXBack = dataAll.getOrDefault("img_pos_x_back_hor",0f);
            posYBack = dataAll.getOrDefault("img_pos_y_back_hor",0f);
            rotateBack = dataAll.getOrDefault("img_rotate_back_hor",0f);

        }else {
            Map<String, Float> dataAll = DataStoreHelper.getImageDataVar(requireContext());

            sizeFront = dataAll.getOrDefault("img_size_front_var",1f);
            posXFront = dataAll.getOrDefault("img_pos_x_front_var",0f);
            posYFront = dataAll.getOrDefault("img_pos_y_front_var",0f);
            rotateFront = dataAll.getOrDefault("img_rotate_front_var",0f);
            sizeBack = dataAll.getOrDefault("img_size_back_var",1f);
            posXBack = dataAll.getOrDefault("img_pos_x_back_var",0f);
            posYBack = dataAll.getOrDefault("img_pos_y_back_var",0f);
            rotateBack = dataAll.getOrDefault("img_rotate_back_var",0f);

        }

        /*  获得图片Uri  */
        Map<String, String> storedImageUris = DataStoreHelper.getImageUri(requireContext());

        /* 处理前景图Uri */
        String front = storedImageUris.getOrDefault("img_uri_front","NULL");
        // "NULL" or a missing key means no image was chosen, so the view keeps its layout default.
        if (front != null && !front.equals("NULL")) {
            try {
                imageFrontPath = Uri.parse(front);

                // 加载前景图
                requireActivity().runOnUiThread(() ->
                        Home_img_front.setImageURI(imageFrontPath)
                );

                applyImageTransform(Home_img_front, sizeFront, posXFront, posYFront, rotateFront);
            }catch (Exception e){
                // Any exception from parsing, loading or transforming shows a toast instead of
                // crashing the screen.
                ToastHelper.callToast(requireContext(),R.string.error_foreground_get);
            }
        }

        /* 处理背景图Uri */
        String back = storedImageUris.getOrDefault("img_uri_back","NULL");
        if (back != null && !back.equals("NULL")) {
            try {
                imageBackPath = Uri.parse(back);

                // 加载背景图
                requireActivity().runOnUiThread(() ->
                        Home_img_back.setImageURI(imageBackPath)
                );

                applyImageTransform(Home_img_back, sizeBack, posXBack, posYBack, rotateBack);
            }catch (Exception e){
                ToastHelper.callToast(requireContext(),R.string.error_background_get);
            }
        }


        /* 语音处理 */
        audioPlayer = new AudioPlayer(requireContext());

        Map<String, String> storedAudioUris = DataStoreHelper.getAudioUri(requireContext());
        int audioIndex = 0;
        // Copies values in iteration order; more than twenty entries would throw
        // ArrayIndexOutOfBoundsException.
        for (Map.Entry<String, String> entry : storedAudioUris.entrySet()) {
            audioUris[audioIndex] = entry.getValue();
            audioIndex++;
        }

        // 获取选择的日子
        Map<String, String> storedSpDays = DataStoreHelper.getSPDays(requireContext());
        // Same pattern as above, limited to five entries.
        int spDayIndex = 0;
        for (Map.Entry<String, String> entry : storedSpDays.entrySet()) {
            spDays[spDayIndex] = entry.getValue();
            spDayIndex++;
        }

        // 长按停止播放
        Home_img_front.setOnLongClickListener((View v) -> {
            audioPlayer.stopAudio(); // 停止播放
            return true; // 返回 true 表示事件被处理
        });

        /* 播放语音 */
        Home_img_front.setOnClickListener((View v) -> {

            List<String> audioToPlay = new ArrayList<>();
            String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));

            /* *
            *特殊文件播放
             **/
            int spAudioIndex = 7;
            // The index starts at 7 and is incremented before use, so spDays[0] selects
            // audioUris[8] and spDays[4] selects audioUris[12].
            for (String str : spDays) {
                spAudioIndex++;
                if (!str.equals("MM-DD")) {
                    // Today's date is formatted as "MM-dd", for example "03-14", so stored days
                    // must use the same form.
                    if (today.equals(str)) {
                        audioToPlay.add(audioUris[spAudioIndex]);
                    }
                }
            }

            /* *
             *时间段&特定语音播放
             **/
            String timeSlot = LocalTime.now().format(DateTimeFormatter.ofPattern("HH"));

            // Hour buckets: 22-00 use slot 18, 01-03 slot 19, 04-06 slot 13, 07-10 slot 14, 11-14
            // slot 15, 15-17 slot 16, and 18-21 slot 17. "HH" always gives 00-23, so the default
            // case never matches.
            switch (timeSlot) {
                case "00":
                case "23":
                case "22":
                    audioToPlay.add(audioUris[18]);
                    break;
                case "01":
                case "02":
                case "03":
                    audioToPlay.add(audioUris[19]);
                    break;
                case "04":
                case "05":
                case "06":
                    audioToPlay.add(audioUris[13]);
                    break;
                case "07":
                case "08":
                case "09":
                case "10":
                    audioToPlay.add(audioUris[14]);
                    break;
                case "11":
                case "12":
                case "13":
                case "14":
                    audioToPlay.add(audioUris[15]);
                    break;
                case "15":
                case "16":
                case "17":
                    audioToPlay.add(audioUris[16]);
                    break;
                case "18":
                case "19":
                case "20":
                case "21":
                    audioToPlay.add(audioUris[17]);
                    break;
                default:
                    break;
            }

            /* *
             *剩余语音加入播放列表
             **/
            for (int i = 0; i < 8; i++) {
                if (audioUris[i] != null && !audioUris[i].equals("NULL")) {
                    audioToPlay.add(audioUris[i]);
                }
            }

            /* *
             *从播放列表删除空数据
             **/
            for (int b = 0; b < audioToPlay.size(); b++) {
                if (audioToPlay.get(b) == null || audioToPlay.get(b).equals("NULL")) {
                    audioToPlay.remove(b);
                    b--;
                }
            }

            /* *
             *开始播放
             **/
            if (!audioToPlay.isEmpty()) {
                Random random = new Random();
                int randomNum = 0;

                // With one candidate, index 0 is used directly. Duplicates are kept, so a URI
                // stored in two slots is twice as likely to play.
                if(audioToPlay.size() > 1) {
                    randomNum = random.nextInt(audioToPlay.size());
                }
                audioPlayer.playAudio(audioToPlay.get(randomNum));
            }
        }); //end of voice play

        // 启动时钟
        timehandler.post(runnable);

        //备忘录重绘
        if (PublicItem.memo_open_flag){
            // The second constructor argument marks this memo as a reopening driven by the stored
            // flag, rather than a fresh open from the button.
            FrameLayout root = view.findViewById(R.id.Home_root_frame);
            if (currentMemoView ==null || currentMemoView.getParent() == null) {
                currentMemoView = new MemoView(requireContext(), true);
                Rect bounds = requireActivity().getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
                int w = (int)(bounds.width() * 1.0);
                int h = (int)(bounds.height() * 1.0);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                currentMemoView.setLayoutParams(params);
                currentMemoView.setX(100);
                currentMemoView.setY(100);
                root.addView(currentMemoView);
            }
        }


        return view;
    }

    /**
     * Rotates about the drawable's top-left origin, then scales, then translates in pixels. With
     * rotate 90, size 2 and x 50, point (10,0) becomes (0,10), then (0,20), then (50,20). The
     * matrix only affects drawing when the view's scale type is MATRIX.
     */
    private void applyImageTransform(ImageView imageView, float size, float x, float y, float rotate) {
        if (imageView.getDrawable() == null) {
            return; //图片未加载
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(rotate); //旋转
        matrix.postScale(size, size); //缩放
        matrix.postTranslate(x, y); //平移
        imageView.setImageMatrix(matrix);

    }
}
