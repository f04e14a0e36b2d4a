/*
 * Inflates its own layout into itself, then attaches a fresh BottomPhotoAdapter to a horizontal
 * RecyclerView so the picked thumbnails scroll sideways. Callers work with the list, the adapter
 * and the caption through the public fields.
 */
package com.raldator.filterretro.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.filterretro.R;

import lib.picker.media.ui.BottomPhotoAdapter;

/** 选图页底部：已选照片的缩略图，和调用方给的说明文字 */
public class PickerBottomLayout extends LinearLayout {
    public RecyclerView recyclerView;
    public TextView pickTextView;
    public BottomPhotoAdapter adapter;

    public PickerBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.picker_bottom_layout_my, this);
        recyclerView = findViewById(R.id.rv_bottom_photos);
        pickTextView = findViewById(R.id.tv_pick);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new BottomPhotoAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setCustomPickText(int textRes) {
        // Zero means no resource was given, so the caption from the layout stays as it is.
        if (textRes != 0) pickTextView.setText(textRes);
    }
}
