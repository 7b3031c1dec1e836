/*
 * Builds AlertDialogs from a small fluent Builder and offers a static dismiss that tolerates null
 * and failure. The Builder only records values. create() makes a fresh WeakAlertDialog on each
 * call and copies into it whatever was set, so one Builder can create several dialogs.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An AlertDialog with a builder of its own and a null-safe dismiss.
 */
public class WeakAlertDialog extends AlertDialog {

    protected WeakAlertDialog(Context context) {
        super(context);
    }

    /**
     * Returns quietly for null and swallows any Throwable from dismiss, for instance when the
     * dialog's window is already gone, so callers need no checks of their own.
     */
    public static void dismiss(DialogInterface dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the resource at call time through the builder's context, so the context must be
         * able to load it then. The builder keeps the text, not the id.
         */
        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        /**
         * The text is resolved now and the listener may be null. create adds the button only when
         * the text is non-null.
         */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = context.getText(textId);
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public WeakAlertDialog create() {
            WeakAlertDialog dialog = new WeakAlertDialog(context);
            if (view != null) {
                dialog.setView(view);
            }
            // The title is always set, even when it is null. The message, view and buttons are
            // applied only when they were given.
            dialog.setTitle(title);
            if (message != null) {
                dialog.setMessage(message);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            return dialog;
        }
    }
}
