/*
 * Shows one editable row per stored audio slot, pairing a title from the voice_item_title array
 * with the saved URI string, and lets the user pick or clear a file per row. AudioListAdapter
 * receives audioPickerLauncher and this fragment as its listener; the picker result comes back
 * through the launcher callback, which keeps read access to the file and hands the URI to
 * onAudioSelected. Edits change only the in-memory list until Save writes all twenty rows back in
 * list order. The picker result always lands in the row last stored in selectedPosition, which
 * only onAudioSelected and onAudioCleared set.
 */
package com.callaro.myhomereproduce.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.others.AudioListAdapter;
import com.callaro.myhomereproduce.others.AudioListItem;
import com.callaro.myhomereproduce.others.ToastHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * <p>
 * 语音文件管理
 * </p>
 * */

public class AudioFragment extends Fragment implements AudioListAdapter.OnAudioSelectedListener {

    /**
     * Rows in the map's iteration order, so list index n is the n-th argument written by Save.
     */
    private ArrayList<AudioListItem> data;
    private AudioListAdapter adapter;
    private ActivityResultLauncher<Intent> audioPickerLauncher;
    /**
     * Row that the next picker result is written to; it is 0 until a listener call records a row.
     */
    private int selectedPosition;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取控件实例
        ListView AudioList = view.findViewById(R.id.AudioList);
        Button btnReturn = view.findViewById(R.id.Setting_btn_return);
        Button btnSave = view.findViewById(R.id.Setting_btn_save);

        // 权限
        audioPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick or a result with no intent leaves every row unchanged.
                    if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
                        Uri audioUri = result.getData().getData();
                        if (audioUri != null) {
                            // Keeps only the read and write grant bits from the returned intent,
                            // then persists them so the URI string can still be opened after the
                            // app restarts.
                            int flags = result.getData().getFlags() & (
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            );
                            requireContext().getContentResolver()
                                    .takePersistableUriPermission(audioUri, flags);

                            // The row comes from selectedPosition, not from the result, because
                            // the result carries no position.
                            onAudioSelected(selectedPosition,audioUri);
                        }
                    }
                }
        );

        // Titles are indexed by the loop counter, so the array needs at least as many entries as
        // the URI map, and its order must match the map's.
        String[] title = getResources().getStringArray(R.array.voice_item_title);// 描述文本
        Map<String, String> uri = DataStoreHelper.getAudioUri(requireContext()); // Uri

        // 初始化数据
        data = new ArrayList<>();
        int i= 0;
        for (Map.Entry<String, String> entry : uri.entrySet()) {
            AudioListItem item = new AudioListItem();
            // Ids start at 1, so the first row gets id 1 and list index 0.
            item.setId(i + 1);
            item.setItemName(title[i]);
            // A missing stored value becomes an empty string rather than null.
            item.setItemUri(entry.getValue() != null ? entry.getValue() : "");

            data.add(item);
            i++;
        }

        // 设置保存按钮
        btnSave.setOnClickListener((View v) -> {
            // Reads exactly rows 0 to 19, so the list needs at least twenty rows or this throws
            // IndexOutOfBoundsException.
            DataStoreHelper.setAudioUri(requireContext(),
                    data.get(0).getItemUri(),data.get(1).getItemUri(),data.get(2).getItemUri(),
                    data.get(3).getItemUri(),data.get(4).getItemUri(),data.get(5).getItemUri(),
                    data.get(6).getItemUri(),data.get(7).getItemUri(),data.get(8).getItemUri(),
                    data.get(9).getItemUri(),data.get(10).getItemUri(),data.get(11).getItemUri(),
                    data.get(12).getItemUri(),data.get(13).getItemUri(),data.get(14).getItemUri(),
                    data.get(15).getItemUri(),data.get(16).getItemUri(),data.get(17).getItemUri(),
                    data.get(18).getItemUri(),data.get(19).getItemUri());
            ToastHelper.callToast(getContext(), R.string.success_data_saved);
        });

        // 设置返回按钮
        btnReturn.setOnClickListener((View v) -> {
            // Popping audioFragment inclusive removes this screen from the back stack, so Back
            // from settings does not return here.
            Navigation.findNavController(v).navigate(
                    R.id.settingFragment,
                    null,
                    new NavOptions.Builder()
                            .setPopUpTo(R.id.audioFragment, true)
                            .build()
            );
        });

        adapter = new AudioListAdapter(requireContext(),data,R.layout.list_item_audio, audioPickerLauncher,this);
        AudioList.setAdapter(adapter);
    }

    @Override
    public void onAudioSelected(int position, Uri uri) {
        // The position is stored even when uri is null, so a null call only marks the row for the
        // coming picker result.
        selectedPosition = position;

        if(uri != null) {
            data.get(position).setItemUri(uri.toString());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onAudioCleared(int position,String uri) {
        selectedPosition = position;

        // Only the literal "NULL" clears a row; HomeFragment reads that same string as an empty
        // slot.
        if (uri.equals("NULL")) {
            data.get(position).setItemUri("NULL");
            adapter.notifyDataSetChanged();
        }
    }
}
