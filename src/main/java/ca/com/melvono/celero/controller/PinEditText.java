/*
 * An EditText whose soft-keyboard input connection turns a one-character backward delete into DEL
 * key events, so a registered listener gets first refusal on each backspace.
 * onCreateInputConnection wraps the default connection in PinInputConnection.
 * deleteSurroundingText feeds sendKeyEvent, which asks the listener before passing the event on.
 */
package ca.com.melvono.celero.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class PinEditText extends AppCompatEditText {
    private OnBackspaceClickListener mOnBackspaceClickListener;

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new PinInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnBackspaceClickListener(OnBackspaceClickListener onBackspaceClickListener) {
        mOnBackspaceClickListener = onBackspaceClickListener;
    }

    private class PinInputConnection extends InputConnectionWrapper {

        public PinInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Exactly one character before the cursor and none after becomes a DEL press and
            // release, so it reaches the listener check in sendKeyEvent; any other range is
            // deleted normally.
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only DEL's DOWN action reaches the listener, so one backspace calls it once. A true
            // result returns false without forwarding; in deleteSurroundingText that
            // short-circuits the &&, so the UP event is never sent either.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && mOnBackspaceClickListener != null) {
                if (mOnBackspaceClickListener.onBackspaceClick()) {
                    return false;
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    public interface OnBackspaceClickListener {
        /**
         * Return true to consume the backspace.
         */
        boolean onBackspaceClick();
    }
}
