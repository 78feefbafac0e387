/*
 * Shows a list of AudioListItem rows, each with a name, its URI as text, and a select and a clear
 * button. The buttons never change the list themselves. They report the row position to the
 * caller's OnAudioSelectedListener, and select also opens the system document picker through the
 * caller's launcher. The picked file comes back through that launcher's own callback, not through
 * this adapter.
 */
package com.callaro.myhomereproduce.others;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.callaro.myhomereproduce.R;

import java.util.ArrayList;

public class AudioListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AudioListItem> data;
    private LayoutInflater inflater;
    private int itemLayoutId;

    private ActivityResultLauncher<Intent> audioPickerLauncher;
    private OnAudioSelectedListener onAudioSelectedListener;

    // 초기화 시 오디오 선택 및 처리를 위한 콜백 인터페이스 설정
    public AudioListAdapter(Context aContext, ArrayList<AudioListItem> aData, int itemLayoutId,
                            ActivityResultLauncher<Intent> aAudioPickerLauncher,
                            OnAudioSelectedListener aOnAudioSelectedListener) {
        this.context = aContext;
        this.data = aData;
        this.itemLayoutId = itemLayoutId;
        this.audioPickerLauncher = aAudioPickerLauncher;
        this.onAudioSelectedListener = aOnAudioSelectedListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item itself rather than its position, so rows keep their id if the
        // list is reordered.
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AudioListItem curAudioItem = (AudioListItem) getItem(position);

        // A recycled row view is reused as it is; only its text and listeners are reset below.
        if(convertView == null){
            convertView = inflater.inflate(itemLayoutId, null);
        }

        TextView itemName = convertView.findViewById(R.id.ListItem_txt_itemName);
        TextView itemPath = convertView.findViewById(R.id.ListItem_txt_itemPath);
        Button btnSelect = convertView.findViewById(R.id.ListItem_btn_select);
        Button btnClear = convertView.findViewById(R.id.ListItem_btn_clear);

        itemName.setText(curAudioItem.getItemName());
        // A row with no chosen audio shows an empty path instead of "null".
        itemPath.setText(curAudioItem.getItemUri() != null ? curAudioItem.getItemUri().toString() : "");

        // The listeners are set again on every bind, so a recycled view always acts on its current
        // position and not on the row it was first made for.
        btnClear.setOnClickListener(v -> {
            // The listener first gets a null uri for this position and then onAudioCleared with
            // "NULL" as the default value.
            onAudioSelectedListener.onAudioSelected(position, null);
            onAudioSelectedListener.onAudioCleared(position, "NULL");
        });

        btnSelect.setOnClickListener(view -> {
            // The position is reported before the picker opens, because the picker's result
            // reaches the caller's launcher callback without any row position.
            onAudioSelectedListener.onAudioSelected(position, null);
            Intent audioPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            audioPickerIntent.setType("audio/*");
            audioPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // Asks for read access and for permission that can be kept, so the chosen URI can be
            // used again after the picker closes.
            audioPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            audioPickerLauncher.launch(audioPickerIntent);
        });

        return convertView;
    }

    /**
     * onAudioSelected gets a null uri from both buttons in this adapter; onAudioCleared is called
     * only from the clear button.
     */
    public interface OnAudioSelectedListener {
        void onAudioSelected(int position, Uri uri);
        void onAudioCleared(int position, String defVal);
    }
}
