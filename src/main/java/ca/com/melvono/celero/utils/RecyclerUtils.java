package ca.com.melvono.celero.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for the app's lists.
 */
public class RecyclerUtils {

    private RecyclerUtils() {
    }

    /**
     * Reports a tap on a row of a {@link RecyclerView} with the row's view and adapter position.
     * Add it with {@link RecyclerView#addOnItemTouchListener}.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        /**
         * Receives the taps on the rows.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private final Context context;
        private final OnItemClickListener listener;
        private GestureDetector gestureDetector;

        /**
         * @param context  the context for the tap detection; may be null (e.g. when built before
         *                 the fragment is attached), then the list's context is used
         * @param listener receives the taps
         */
        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        private GestureDetector getGestureDetector(RecyclerView view) {
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(context != null ? context : view.getContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                return true;
                            }
                        });
            }
            return gestureDetector;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && listener != null && getGestureDetector(view).onTouchEvent(e)) {
                int position = view.getChildAdapterPosition(childView);
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(childView, position);
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
