/*
 * A plain View that only passes its context to the View constructor.
 */
package com.raldator.modernsimplicityphotoframe.view.puzzle;

import android.content.Context;
import android.view.View;

/** 编辑页 puzzleView 字段的类型；页面不创建也不使用它 */
public class PuzzleView extends View {
    public PuzzleView(Context context) {
        super(context);
    }
}
