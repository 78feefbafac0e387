/*
 * Floating memo pad that pages through memo rows loaded from the database at construction and can
 * be dragged by its memo_linear layout. The page number comes from stored settings, each page
 * shows the text of the matching row, and saving writes the current page back as an
 * insert-or-replace keyed by page id. Page and text are copied to PublicItem when the view is
 * detached. The constructor with a true flag restores them only while memo_open_flag is still set,
 * and the close button clears that flag.
 */
package com.callaro.myhomereproduce.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callaro.myhomereproduce.R;
import com.callaro.myhomereproduce.database.DataStoreHelper;
import com.callaro.myhomereproduce.database.MemoDataBaseHelper;
import com.callaro.myhomereproduce.others.PublicItem;
import com.callaro.myhomereproduce.others.ToastHelper;
import com.callaro.myhomereproduce.others.memoItem;

import java.util.ArrayList;

public class MemoView extends FrameLayout {

    private int current_page;
    private TextView memo_seq;
    private EditText memo_edit;
    /**
     * In-memory copy of every row; page n is read from index n - 1, and an entry changes only when
     * that page is saved.
     */
    private final ArrayList<memoItem> items = new ArrayList<>();
    /**
     * Offset from the raw touch point to the view's position, recorded on finger down.
     */
    private float dX, dY;

    public MemoView(Context context) {
        super(context);
        init(context);
    }

    public MemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MemoView(Context context, boolean isFromMainActivity) {
        super(context);
        init(context);
        if (isFromMainActivity) {
            // Runs after init, so the restored page and text replace the ones init loaded.
            redisplay(context);
        }
    }

    // 表示内容の復元
    private void redisplay(Context context) {
        if (PublicItem.memo_open_flag) {
            current_page = PublicItem.tmp_page;
            memo_seq.setText(String.valueOf(current_page));
            memo_edit.setText(PublicItem.tmp_memo_txt);
            // The shared values are cleared once used.
            PublicItem.tmp_page = 0;
            PublicItem.tmp_memo_txt = "";
            PublicItem.memo_open_flag = true;
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_memo, this, true);
        // 前回のページ数を獲得（0の場合は1に設定する）
        current_page = DataStoreHelper.getPage(context) != 0 ? DataStoreHelper.getPage(context) : 1;
        try (MemoDataBaseHelper helper = new MemoDataBaseHelper(context);
             SQLiteDatabase db = helper.getReadableDatabase();
             Cursor cursor = db.query(MemoDataBaseHelper.TABLE_NAME, null, null, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    memoItem item = new memoItem();
                    // Column 0 is taken as the page number and column 1 as the text.
                    item.setMemo_seq(cursor.getInt(0));
                    item.setMemo_txt(cursor.getString(1));
                    items.add(item);
                } while (cursor.moveToNext());
            }
        }
        memo_seq = findViewById(R.id.memo_seq);
        memo_seq.setText(String.valueOf(current_page));
        memo_edit = findViewById(R.id.memo_edit);
        // If the query returned fewer rows than current_page, get throws here.
        memo_edit.setText(items.get(current_page - 1).getMemo_txt());
        View linearLayout = findViewById(R.id.memo_linear);
        linearLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Example: with the view at x 100 and the finger down at raw x 150, dX is -50;
                    // moving the finger to 230 places the view at 180.
                    dX = getX() - event.getRawX();
                    dY = getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newX = event.getRawX() + dX;
                    float newY = event.getRawY() + dY;
                    setX(newX);
                    setY(newY);
                    break;
            }
            // Returning true keeps the move events coming after ACTION_DOWN.
            return true;
        });
        ImageButton btn_close = findViewById(R.id.close);
        btn_close.setOnClickListener(view -> {
            // Clearing the flag means the values copied on detach are not restored next time.
            PublicItem.memo_open_flag = false;
            DataStoreHelper.setPage(context, current_page);
            if (getParent() instanceof FrameLayout)
                ((FrameLayout) getParent()).removeView(MemoView.this);
        });
        ImageButton btn_delete = findViewById(R.id.delete);
        btn_delete.setOnClickListener(view -> {
            // Only the field is cleared; the stored row keeps its text until save is pressed.
            memo_edit.setText("");
            ToastHelper.callToast(getContext(), R.string.msg_input_cleared);
        });
        ImageButton btn_save = findViewById(R.id.save);
        btn_save.setOnClickListener(view -> {
            String tmp = memo_edit.getText().toString();
            items.get(current_page - 1).setMemo_txt(tmp);
            try (MemoDataBaseHelper helper = new MemoDataBaseHelper(context);
                 SQLiteDatabase db = helper.getWritableDatabase()) {
                ContentValues values = new ContentValues();
                values.put(MemoDataBaseHelper.COLUMN_ID, current_page);
                values.put(MemoDataBaseHelper.COLUMN_TEXT, tmp);
                // CONFLICT_REPLACE overwrites the row whose id equals the page, or inserts it if
                // the row is missing.
                db.insertWithOnConflict(MemoDataBaseHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                ToastHelper.callToast(getContext(), R.string.success_data_saved);
            } catch (Exception e1) {
                ToastHelper.callToast(getContext(), R.string.error_data_saved);
            }
        });
        ImageButton btn_back = findViewById(R.id.back);
        btn_back.setOnClickListener(view -> {
            // Pages stay between 1 and MAX_PAGE; text typed but not saved is replaced in the field
            // by the new page's text.
            if (current_page == 1) return;
            current_page -= 1;
            memo_seq.setText(String.valueOf(current_page));
            memo_edit.setText(items.get(current_page - 1).getMemo_txt());
        });
        ImageButton btn_next = findViewById(R.id.next);
        btn_next.setOnClickListener(view -> {
            if (current_page == MemoDataBaseHelper.MAX_PAGE) return;
            current_page += 1;
            memo_seq.setText(String.valueOf(current_page));
            memo_edit.setText(items.get(current_page - 1).getMemo_txt());
        });
    }

    // ビューの状態をグローバル変数に保存
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on every detach, including close, so the latest page and typed text are always
        // copied.
        PublicItem.tmp_page = current_page;
        PublicItem.tmp_memo_txt = memo_edit.getText().toString();
    }
}
