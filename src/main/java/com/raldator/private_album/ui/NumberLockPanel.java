/*
 * Builds a PIN keypad of twelve inflated key views, laid out as a grid of three columns and four
 * rows: digits 1 to 9, a blank spacer, 0, and a delete icon. setupKeys adds the children in array
 * order, and onMeasure and onLayout both turn a child's index into its row and column. Digit
 * presses pass the key's text to the registered listener, and the delete icon calls
 * onDeletePressed. Each key is a square with a side of keySize * 2, with gaps between columns and
 * between rows.
 */
package com.raldator.private_album.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.private_album.R;

import com.blankj.utilcode.util.SizeUtils;

public class NumberLockPanel extends ViewGroup implements View.OnClickListener {

    /**
     * These are only starting values; setupKeys replaces all three with pixel values converted
     * from dp. keySize is half a key's side, because measuring and layout both use keySize * 2.
     */
    public int keySize = 56;
    public int horizontalGap = 70;
    public int verticalGap = 0;
    /**
     * The twelve entries fill the grid row by row. setupKeys finds the blank spacer (index 9) and
     * delete (the last index) by position, so reordering or resizing this array changes which keys
     * act as spacer and delete.
     */
    public String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "DEL"};
    public OnNumberPressListener numberPressListener;

    public NumberLockPanel(Context context) {
        super(context);
        setupKeys(context);
    }

    public NumberLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupKeys(context);
    }

    public NumberLockPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupKeys(context);
    }

    /**
     * Each constructor calls this after the field initializers have run, so keys is already
     * filled. Every key inflates its own layout without attaching it, and addView then appends it,
     * so a child's index equals its key index.
     */
    public final void setupKeys(Context context) {
        keySize = SizeUtils.dp2px(28.0F);
        horizontalGap = SizeUtils.dp2px(36.0F);
        verticalGap = SizeUtils.dp2px(30.0F);
        int deleteKeyIndex = keys.length - 1;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < keys.length; i++) {
            View keyView = inflater.inflate(R.layout.view_number_lock_panel_private_album, this, false);
            TextView tvNumberPanel = keyView.findViewById(R.id.tvNumberPanel);
            ImageView ivDelete = keyView.findViewById(R.id.ivDelete);
            tvNumberPanel.setText(keys[i]);

            // keys.length - 3 is the blank spacer at index 9; it and delete get a transparent
            // background instead of the pressed-state selector.
            if (i == deleteKeyIndex || i == keys.length - 3) {
                tvNumberPanel.setBackgroundColor(Color.TRANSPARENT);
            } else {
                tvNumberPanel.setBackgroundResource(R.drawable.selector_bg_number_lock_private_album);
            }
            if (i == deleteKeyIndex) {
                tvNumberPanel.setTextSize(16);
            }
            // Only digit text views get the listener, so the tvNumberPanel branch in onClick never
            // sees the blank or delete text.
            if (i == deleteKeyIndex || i == keys.length - 3) {
                tvNumberPanel.setClickable(false);
            } else {
                tvNumberPanel.setOnClickListener(this);
            }
            // Delete shows an icon instead of text, and the ImageView takes the click, which
            // onClick routes by id to onDeletePressed.
            if (i == deleteKeyIndex) {
                tvNumberPanel.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(this);
            }
            addView(keyView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvNumberPanel) {
            TextView tvNumberPanel= (TextView) v;
            // The digit is read from the text on screen, so the callback receives exactly the
            // string from keys.
            String number = tvNumberPanel.getText().toString();
            if (numberPressListener != null) {
                numberPressListener.onNumberPressed(number);
            }
        } else if (id == R.id.ivDelete) {
            if (numberPressListener != null) {
                numberPressListener.onDeletePressed();
            }
        }
    }

    public void setOnNumberPressListener(OnNumberPressListener numberPressedListener) {
        this.numberPressListener = numberPressedListener;
    }

    public interface OnNumberPressListener {
        void onDeletePressed();

        void onNumberPressed(String number);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int rowIndexStart = (i / 3);
            int columnIndexStart = (i % 3);
            // With keySize 28dp and horizontalGap 36dp, child 5 is row 1, column 2: left is
            // paddingLeft + 2*56 + 2*36 = 184dp, and the key is 56dp wide.
            int left = getPaddingLeft() + columnIndexStart * keySize * 2 + horizontalGap * columnIndexStart;
            int top = getPaddingTop() + rowIndexStart * keySize * 2 + verticalGap * rowIndexStart;
            int right = left + keySize * 2;
            int bottom = top + keySize  * 2;
            View view = getChildAt(i);
            view.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only AT_MOST, as with wrap_content, gets the computed size: three keys of 2*keySize plus
        // two gaps wide, and four rows plus three gaps tall. Any other mode takes the spec size as
        // given, even when it is smaller than the grid.
        int width = (widthMode == MeasureSpec.AT_MOST) ? keySize * 6 + horizontalGap * 2 + getPaddingLeft() + getPaddingRight() : widthSize;
        int height = (heightMode == MeasureSpec.AT_MOST) ? keySize * 8 + verticalGap * 3 + getPaddingTop() + getPaddingBottom() : heightSize;
        setMeasuredDimension(width, height);
        // Measure children：每个键和 onLayout 给的一样大
        int keySpec = MeasureSpec.makeMeasureSpec(keySize * 2, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(keySpec, keySpec);
        }
    }
}
