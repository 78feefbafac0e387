/*
 * Shows a date picker and, when its button is pressed, sends the picked year, month and day to a
 * DialogListener before closing. The listener is the hosting activity if it implements the
 * interface; otherwise it is the fragment whose id came in the "FragmentID" argument.
 */
package com.callaro.myhomereproduce.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.others.ToastHelper;

public class DialogDateSelect extends DialogFragment {
    Context context;

    DialogListener dialogListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // ダイアログのレイアウト設定.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_date_select,null);
        DatePicker inputDateEdit = view.findViewById(R.id.datePicker);
        Button btn = view.findViewById(R.id.DialogDateSelect_btn);

        // FragmentIDをキーから取得.
        int FragmentID = 0;
        if  (getArguments() != null) {
            // The id defaults to 0 when the argument is absent.
            FragmentID = getArguments().getInt("FragmentID", 0);
        }

        Fragment fragment = getParentFragmentManager().findFragmentById(FragmentID);

        // アクティビティ参照が取れるときは保持
        if (this.context instanceof DialogListener) {
            // The activity is checked first, so it receives the date even when the fragment also
            // implements the listener.
            dialogListener = (DialogListener)this.context;
        } else if (fragment instanceof DialogListener) {
            dialogListener = (DialogListener)fragment;
        } else {
            ToastHelper.callToast(getContext(),R.string.error_generic);
            // With no listener found, the user sees an error and no dialog view is built.
            return null;
        }

        // ボタンをクリックしたときの処理
        btn.setOnClickListener(v -> {
            if (dialogListener != null) {
                // DatePicker months are zero-based, so a date in March arrives as 2; year and day
                // are passed as shown.
                dialogListener.onInputReceived(inputDateEdit.getYear(),
                                               inputDateEdit.getMonth(),
                                               inputDateEdit.getDayOfMonth());
            }
            dismiss();
        });

        // ダイアログ構築.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        return builder.create();
    }
}
