/*
 * Builds a number pad in a new PopupWindow on each initKeyboard call. A grid adapter over the
 * fixed KEYS array draws the keys, and a click listener edits a read-only EditText. The confirm
 * button dismisses the pop-up and passes the text to the callback set through setOnResultCallback.
 * The callback is read only when confirm is pressed, so it can be set before or after
 * initKeyboard.
 */
package com.talvatia.mobile.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

/**
 * The pay pages' number keyboard: ViewGenerator's keyboard in a pop-up at the bottom of the
 * window; the confirm button closes it and gives the typed text to the callback.
 */
public class KeyBoardView {
	public enum KEYBOARD_TYPE {
		/** the text is given as typed */
		PLAINTEXT
	}

	public interface onResultCallback {
		/**
		 * random: the key the result is protected with, "" for PLAINTEXT.
		 */
		void onResult(String random, String result);
	}

	/**
	 * Two entries are command keys, matched by their text in the click listener; every other entry
	 * is a digit appended as typed.
	 */
	private static final String[] KEYS = {"1", "2", "3", "删除", "4", "5", "6", "清空",
			"7", "8", "9", "0"};
	private final Context mContext;
	/**
	 * Replaced on every initKeyboard call; confirm dismisses the latest one.
	 */
	private PopupWindow popup;
	private onResultCallback resultCallback;

	public KeyBoardView(Context context) {
		mContext = context;
	}

	public void setOnResultCallback(onResultCallback callback) {
		resultCallback = callback;
	}

	public void initKeyboard(View parent, KEYBOARD_TYPE type) {
		View layout = ViewGenerator.getKeyBoardPopLayout(mContext);
		final EditText edit = layout.findViewWithTag("showEdit");
		// With TYPE_NULL the field takes no soft-keyboard input, so the grid is how its text
		// changes.
		edit.setInputType(InputType.TYPE_NULL);
		GridView grid = layout.findViewWithTag("grid");
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return KEYS.length;
			}

			@Override
			public Object getItem(int position) {
				return KEYS[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new key view is made for every position; convertView is not reused.
				return ViewGenerator.getKeyBoardItem(mContext, KEYS[position]);
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				String text = edit.getText().toString();
				if ("删除".equals(KEYS[position])) {
					// Delete drops the last character and leaves empty text empty.
					edit.setText(text.isEmpty() ? "" : text.substring(0, text.length() - 1));
				} else if ("清空".equals(KEYS[position])) {
					edit.setText("");
				} else {
					edit.setText(text + KEYS[position]);
				}
			}
		});
		layout.findViewWithTag("confirm").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
				if (resultCallback != null) {
					// The key passed is always "", since PLAINTEXT is the only type and the type
					// argument is not read.
					resultCallback.onResult("", edit.getText().toString());
				}
			}
		});
		popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
