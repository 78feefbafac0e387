/*
 * Lets the user place one stored image with pinch, drag and a rotate button, then save the result.
 * The integer "key" argument picks which URI entry and which set of four stored floats (size, x,
 * y, rotation) are read, and which setter the save button calls; keys 1 and 2 read the front URI
 * entry, 3 and 4 the back one. The loaded values seed the shared fields and the matrix. Each
 * gesture handler then changes both together, and the save button writes the fields back before
 * returning to the image screen with this screen popped off the back stack.
 */
package com.callaro.myhomereproduce.fragment;

import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.others.ToastHelper;

import java.util.Map;

public class ImageSettingFragment extends Fragment {

    /**
     * Argument from the bundle; values 1 to 4 pick the storage set, and any other value leaves the
     * defaults below and gives the save button no listener.
     */
    private int key = 0;
    private Map<String, String> map_str;
    private Map<String, Float> map_float;
    private Uri common_uri = null;
    /**
     * Current size, position and rotation in degrees; the starting values are the identity
     * transform and match the defaults used when a stored value is missing. Gestures and the
     * rotate button keep these in step with the matrix, so the save button writes what is on
     * screen.
     */
    private float common_size = 1f, common_pos_x = 0f, common_pos_y = 0f, common_rot = 0f;
    private String common_str = null;
    private ImageView photoView;
    /**
     * The one matrix shown by photoView: pinch and drag change it step by step, while the rotate
     * button rebuilds it from the fields.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array reused by the scroll and scale listeners and the rotate button so that each
     * event does not allocate a new array.
     */
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_setting, container, false);
        photoView = view.findViewById(R.id.ImageSetting_photoView);
        ImageButton ImageSetting_Btn_rotate = view.findViewById(R.id.ImageSetting_Btn_rotate);
        Button ImageSetting_Btn = view.findViewById(R.id.ImageSetting_Btn);
        Button ImageSetting_btn_return = view.findViewById(R.id.Setting_btn_return);
        // Leaves without saving, so changes made here are dropped; popUpTo with inclusive true
        // removes this screen from the back stack, so pressing back does not return to it.
        ImageSetting_btn_return.setOnClickListener(v -> {
            Navigation.findNavController(v).navigate(R.id.imageFragment, null,
                    new NavOptions.Builder().setPopUpTo(R.id.imageSettingFragment, true).build());
        });
        scaleGestureDetector = new ScaleGestureDetector(requireContext(), new ScaleListener());
        gestureDetector = new GestureDetector(requireContext(), new GestureListener());
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getInt("key");
            switch (key) {
                case 1:
                    map_str = DataStoreHelper.getImageUri(requireContext());
                    common_str = map_str.getOrDefault("img_uri_front", "NULL");
                    // A missing entry falls back to "NULL", which leaves common_uri null; if
                    // parsing throws, a toast is shown and common_uri also stays null.
                    if (!common_str.equals("NULL") && common_str != null) {
                        try {
                            common_uri = Uri.parse(common_str);
                        } catch (Exception e) {
                            ToastHelper.callToast(getContext(), R.string.error_foreground_get);
                        }
                    }
                    map_float = DataStoreHelper.getImageDataFrontVar(requireContext());
                    common_size = map_float.getOrDefault("img_size_front_var", 1f);
                    common_pos_x = map_float.getOrDefault("img_pos_x_front_var", 0f);
                    common_pos_y = map_float.getOrDefault("img_pos_y_front_var", 0f);
                    common_rot = map_float.getOrDefault("img_rotate_front_var", 0f);
                    // The listener reads the fields when tapped, not now, so it saves whatever the
                    // gestures have left in them.
                    ImageSetting_Btn.setOnClickListener(v -> {
                        DataStoreHelper.setImageDataFrontVar(requireContext(), common_size, common_pos_x, common_pos_y, common_rot);
                        Navigation.findNavController(v).navigate(R.id.imageFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.imageSettingFragment, true).build());
                    });
                    break;
                case 2:
                    map_str = DataStoreHelper.getImageUri(requireContext());
                    // Keys 1 and 2 read the same URI entry; only the float set and the setter
                    // differ.
                    common_str = map_str.getOrDefault("img_uri_front", "NULL");
                    if (!common_str.equals("NULL") && common_str != null) {
                        try {
                            common_uri = Uri.parse(common_str);
                        } catch (Exception e) {
                            ToastHelper.callToast(getContext(), R.string.error_foreground_get);
                        }
                    }
                    map_float = DataStoreHelper.getImageDataFrontHor(requireContext());
                    common_size = map_float.getOrDefault("img_size_front_hor", 1f);
                    common_pos_x = map_float.getOrDefault("img_pos_x_front_hor", 0f);
                    common_pos_y = map_float.getOrDefault("img_pos_y_front_hor", 0f);
                    common_rot = map_float.getOrDefault("img_rotate_front_hor", 0f);
                    ImageSetting_Btn.setOnClickListener(v -> {
                        DataStoreHelper.setImageDataFrontHor(requireContext(), common_size, common_pos_x, common_pos_y, common_rot);
                        Navigation.findNavController(v).navigate(R.id.imageFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.imageSettingFragment, true).build());
                    });
                    break;
                case 3:
                    map_str = DataStoreHelper.getImageUri(requireContext());
                    // Keys 3 and 4 share this back URI entry in the same way.
                    common_str = map_str.getOrDefault("img_uri_back", "NULL");
                    if (!common_str.equals("NULL") && common_str != null) {
                        try {
                            common_uri = Uri.parse(common_str);
                        } catch (Exception e) {
                            ToastHelper.callToast(getContext(), R.string.error_background_get);
                        }
                    }
                    map_float = DataStoreHelper.getImageDataBackVar(requireContext());
                    common_size = map_float.getOrDefault("img_size_back_var", 1f);
                    common_pos_x = map_float.getOrDefault("img_pos_x_back_var", 0f);
                    common_pos_y = map_float.getOrDefault("img_pos_y_back_var", 0f);
                    common_rot = map_float.getOrDefault("img_rotate_back_var", 0f);
                    ImageSetting_Btn.setOnClickListener(v -> {
                        DataStoreHelper.setImageDataBackVar(requireContext(), common_size, common_pos_x, common_pos_y, common_rot);
                        Navigation.findNavController(v).navigate(R.id.imageFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.imageSettingFragment, true).build());
                    });
                    break;
                case 4:
                    map_str = DataStoreHelper.getImageUri(requireContext());
                    common_str = map_str.getOrDefault("img_uri_back", "NULL");
                    if (!common_str.equals("NULL") && common_str != null) {
                        try {
                            common_uri = Uri.parse(common_str);
                        } catch (Exception e) {
                            ToastHelper.callToast(getContext(), R.string.error_background_get);
                        }
                    }
                    map_float = DataStoreHelper.getImageDataBackHor(requireContext());
                    common_size = map_float.getOrDefault("img_size_back_hor", 1f);
                    common_pos_x = map_float.getOrDefault("img_pos_x_back_hor", 0f);
                    common_pos_y = map_float.getOrDefault("img_pos_y_back_hor", 0f);
                    common_rot = map_float.getOrDefault("img_rotate_back_hor", 0f);
                    ImageSetting_Btn.setOnClickListener(v -> {
                        DataStoreHelper.setImageDataBackHor(requireContext(), common_size, common_pos_x, common_pos_y, common_rot);
                        Navigation.findNavController(v).navigate(R.id.imageFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.imageSettingFragment, true).build());
                    });
                    break;
            }
            photoView.setImageURI(common_uri);
            // Applies scale, then rotation about the origin, then translation. Example: size 2,
            // rotation 15 and position (100, 50) send image point (10, 0) to (20, 0), then to
            // about (19.3, 5.2), then to about (119.3, 55.2).
            matrix.setScale(common_size, common_size);
            matrix.postRotate(common_rot);
            matrix.postTranslate(common_pos_x, common_pos_y);
            photoView.setImageMatrix(matrix);
        } else {
            ToastHelper.callToast(getContext(), R.string.error_generic);
            // The new view is not attached yet, so the controller is taken from the host fragment.
            NavHostFragment.findNavController(this).navigate(R.id.imageFragment, null,
                    new NavOptions.Builder().setPopUpTo(R.id.imageSettingFragment, true).build());
        }
        // The image matrix is only used for drawing when the scale type is MATRIX.
        photoView.setScaleType(ImageView.ScaleType.MATRIX);
        // Every event goes to both detectors, and returning true consumes ACTION_DOWN, which the
        // view needs in order to receive the later move events of the gesture.
        photoView.setOnTouchListener((v, event) -> {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        });
        ImageSetting_Btn_rotate.setOnClickListener(v -> {
            // Adds 15 degrees and wraps at 360, so 345 becomes 0.
            common_rot = (common_rot + 15f) % 360f;
            // The matrix is rebuilt rather than rotated in place, so the turn is about the image
            // origin and the stored position is then written into the translation entries. A pinch
            // or drag before this has already copied its shift into common_pos_x and common_pos_y,
            // so that shift is kept.
            matrix.reset();
            matrix.setScale(common_size, common_size);
            matrix.postRotate(common_rot);
            matrix.getValues(matrixValues);
            matrixValues[Matrix.MTRANS_X] = common_pos_x;
            matrixValues[Matrix.MTRANS_Y] = common_pos_y;
            matrix.setValues(matrixValues);
            photoView.setImageMatrix(matrix);
        });
        return view;
    }
    /**
     * Pinch handler that keeps common_size within its limits while scaling the matrix about the
     * fingers.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // The stored size is clamped to the range 0.1 to 10, and the matrix receives the
            // factor that is left after clamping, so the image on screen matches the saved size.
            float sizeBefore = common_size;
            // Example: size 9 and factor 1.5 give 13.5, which is clamped to 10, so the matrix is
            // scaled by 10 / 9, about 1.11.
            common_size *= scaleFactor;
            common_size = Math.max(0.1f, Math.min(common_size, 10.0f));
            // A stored size of 0 has nothing to scale from, so the factor is then kept as it is.
            if (sizeBefore != 0f) scaleFactor = common_size / sizeBefore;
            // Scaling is about the pinch focus point, which also moves the matrix translation, so
            // the stored position is taken from the matrix as well.
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            matrix.getValues(matrixValues);
            common_pos_x = matrixValues[Matrix.MTRANS_X];
            common_pos_y = matrixValues[Matrix.MTRANS_Y];
            photoView.setImageMatrix(matrix);
            return true;
        }
    }
    /**
     * Drag handler that moves the image and its stored position together.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            matrix.getValues(matrixValues);
            // distanceX and distanceY are the previous point minus the new one, so they are
            // subtracted: a finger moving 30 px right gives distanceX -30 and raises the position
            // by 30.
            common_pos_x = matrixValues[Matrix.MTRANS_X] - distanceX;
            common_pos_y = matrixValues[Matrix.MTRANS_Y] - distanceY;
            matrix.postTranslate(-distanceX, -distanceY);
            photoView.setImageMatrix(matrix);
            return true;
        }
    }
}
