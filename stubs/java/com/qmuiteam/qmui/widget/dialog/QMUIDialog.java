// Stand-in for the QMUI library's QMUIDialog (the served QMUI is androidx-only): a dialog with a
// title, a message and action buttons.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {
    public QMUIDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private final List<String> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();
        private CharSequence title, message;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            listeners.add(listener);
            return this;
        }

        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context);
            dialog.setTitle(title);
            // A plain vertical layout of platform views with fixed pixel padding stands in for
            // QMUI's own styled dialog layout, so this dialog looks different from the library's.
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(48, 24, 48, 24);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setOnClickListener(v -> listeners.get(index).onClick(dialog, index));
                content.addView(button);
            }
            dialog.setContentView(content);
            dialog.show();
            return dialog;
        }
    }
}
