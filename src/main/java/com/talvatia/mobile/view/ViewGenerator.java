/*
 * Builds the views of an on-screen keyboard popup in code. The popup is a black panel with an edit
 * field and a confirm button on top and a four-column grid below, and the cells are sized to fit
 * that grid. The children carry string tags ("confirm", "showEdit", "grid", "keyboardItemBtn")
 * that identify them to code holding only the returned view. Every size passes through dip2px, and
 * both the confirm button and the grid cells get their normal and pressed backgrounds from
 * newSelector.
 */
package com.talvatia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class ViewGenerator {
    /**
     * Scales dp by the screen density and adds 0.5 before truncating, which rounds the result: 45
     * dp at density 1.5 gives 67.5 + 0.5 = 68 px.
     */
    static public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    static public View getKeyBoardPopLayout(Context context) {
        RelativeLayout rel = new RelativeLayout(context);
        rel.setBackgroundColor(Color.parseColor("#000000"));
        rel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout topLayout = new RelativeLayout(context);
        // The numeric ids exist so that RelativeLayout rules can refer to siblings: the edit field
        // sits LEFT_OF id 2 and the grid sits BELOW id 1.
        topLayout.setId(1);
        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(context, 45));
        pa.setMargins(dip2px(context, 2), dip2px(context, 5),
                dip2px(context, 2), 0);
        topLayout.setBackgroundColor(Color.parseColor("#000000"));
        topLayout.setLayoutParams(pa);

        Button btn = new Button(context);
        btn.setId(2);
        btn.setTag("confirm");
        RelativeLayout.LayoutParams btnPa = new RelativeLayout.LayoutParams(
                dip2px(context, 80), RelativeLayout.LayoutParams.MATCH_PARENT);
        btnPa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.TRUE);
        btnPa.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        btn.setGravity(Gravity.CENTER);
        btn.setText("确定");
        btn.setTextColor(Color.parseColor("#ffffff"));

        GradientDrawable pressedGD = new GradientDrawable();
        pressedGD.setColor(Color.parseColor("#8f8f8f"));

        GradientDrawable normalGD = new GradientDrawable();
        normalGD.setColor(Color.parseColor("#444444"));

        StateListDrawable bg = newSelector(normalGD, pressedGD);
        btn.setBackground(bg);

        topLayout.addView(btn, btnPa);

        EditText et = new EditText(context);
        et.setTag("showEdit");
        et.setSingleLine(true);
        et.setPadding(dip2px(context, 3), 0, 0, 0);
        et.setBackgroundColor(Color.parseColor("#ffffff"));
        RelativeLayout.LayoutParams editPa = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        editPa.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The field stretches from the left edge up to the button and keeps a 5 dp gap before it.
        editPa.addRule(RelativeLayout.LEFT_OF, btn.getId());
        editPa.rightMargin = dip2px(context, 5);

        topLayout.addView(et, editPa);

        GridView grid = new GridView(context);
        grid.setTag("grid");
        grid.setNumColumns(4);
        // The transparent selector means the grid draws no highlight of its own when an item is
        // selected.
        grid.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
        grid.setHorizontalSpacing(dip2px(context, 2));
        grid.setVerticalSpacing(dip2px(context, 2));
        RelativeLayout.LayoutParams gridPa = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gridPa.addRule(RelativeLayout.BELOW, topLayout.getId());
        gridPa.setMargins(0, dip2px(context, 5), 0, 0);

        // topLayout keeps the params set on it earlier, and the grid gets gridPa, whose BELOW rule
        // relies on topLayout's id being set already.
        rel.addView(topLayout);
        rel.addView(grid, gridPa);

        return rel;
    }


    static public View getKeyBoardItem(Context context, String btncolor,
                                       String str, int textSize) {
        // The width assumes four columns with three 2 dp gaps, as in the grid of the popup: a 1080
        // px screen at density 3 gives (1080 - 18) / 4 = 265 px, and the height is 265 * 3 / 5 =
        // 159 px.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - dip2px(
                context, 2) * 3) / 4;
        int itemHeight = itemWidth * 3 / 5;
        RelativeLayout rel = new RelativeLayout(context);
        // The child button is made non-clickable and non-focusable, and descendant focus is
        // blocked, so the button takes neither touches nor focus away from the grid's own item
        // handling.
        rel.setDescendantFocusability(RelativeLayout.FOCUS_BLOCK_DESCENDANTS);
        rel.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, itemHeight));

        Button b = new Button(context);
        b.setText(str);
        b.setTextColor(Color.parseColor("#ffffff"));
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        b.setGravity(Gravity.CENTER);
        b.setClickable(false);
        b.setFocusable(false);
        b.setTag("keyboardItemBtn");
        // A null colour falls back to #444444; any other string goes to Color.parseColor, which
        // throws IllegalArgumentException for an unrecognised value. The pressed colour is #8f8f8f
        // in both cases.
        if (btncolor == null) {
            GradientDrawable pressedGD = new GradientDrawable();
            pressedGD.setColor(Color.parseColor("#8f8f8f"));

            GradientDrawable normalGD = new GradientDrawable();
            normalGD.setColor(Color.parseColor("#444444"));

            StateListDrawable bg = newSelector(normalGD, pressedGD);
            b.setBackground(bg);
        } else {
            GradientDrawable pressedGD = new GradientDrawable();
            pressedGD.setColor(Color.parseColor("#8f8f8f"));

            GradientDrawable normalGD = new GradientDrawable();
            normalGD.setColor(Color.parseColor(btncolor));

            StateListDrawable bg = newSelector(normalGD, pressedGD);
            b.setBackground(bg);
        }

        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        pa.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rel.addView(b, pa);

        return rel;
    }

    /**
     * The overloads fill in defaults: a null colour and 18 sp text.
     */
    static public View getKeyBoardItem(Context context, String str,
                                       int textSize) {
        return getKeyBoardItem(context, null, str, textSize);
    }

    static public View getKeyBoardItem(Context context, String str) {
        return getKeyBoardItem(context, null, str, 18);
    }

    static public View getKeyBoardItem(Context context, String btncolor,
                                       String str) {
        return getKeyBoardItem(context, btncolor, str, 18);
    }

    /**
     * States are matched in insertion order and the empty set matches anything, so the pressed
     * entry must be added first.
     */
    static public StateListDrawable newSelector(Drawable normal, Drawable pressed) {
        StateListDrawable bg = new StateListDrawable();
        // Pressed applies only while the view is also enabled; a disabled view falls through to
        // the empty set and shows normal.
        bg.addState(new int[]{android.R.attr.state_pressed,
                android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }
}
