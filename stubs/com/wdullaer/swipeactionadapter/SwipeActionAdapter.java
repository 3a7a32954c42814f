// Stand-in for com.wdullaer.swipeactionadapter, which no registry here serves: only what Search
// calls. It wraps a BaseAdapter as the ListView's adapter and watches the ListView's touches: a
// horizontal drag across a row, released past NORMAL_SWIPE of the row's width, is a normal swipe,
// past FAR_SWIPE a far one. While a row is dragged, the background added for that direction
// shows behind it, dimmed below NORMAL_SWIPE when dimming is on.
package com.wdullaer.swipeactionadapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.EnumMap;
import java.util.Map;

public class SwipeActionAdapter extends BaseAdapter implements View.OnTouchListener {

    private static final float NORMAL_SWIPE = 0.3f, FAR_SWIPE = 0.7f;

    public interface SwipeActionListener {
        boolean hasActions(int position, SwipeDirection direction);

        boolean shouldDismiss(int position, SwipeDirection direction);

        void onSwipe(int[] position, SwipeDirection[] direction);
    }

    private final BaseAdapter adapter;
    private final Map<SwipeDirection, Integer> backgrounds = new EnumMap<>(SwipeDirection.class);
    private SwipeActionListener listener;
    private boolean dimBackgrounds;
    private ListView listView;
    // The touched row: backgrounds first, the wrapped row last
    private FrameLayout row;
    private int position;
    private float downX, downY;
    private boolean dragging;

    public SwipeActionAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public SwipeActionAdapter setSwipeActionListener(SwipeActionListener listener) {
        this.listener = listener;
        return this;
    }

    public SwipeActionAdapter setDimBackgrounds(boolean dimBackgrounds) {
        this.dimBackgrounds = dimBackgrounds;
        return this;
    }

    public SwipeActionAdapter setListView(ListView listView) {
        this.listView = listView;
        listView.setOnTouchListener(this);
        return this;
    }

    public SwipeActionAdapter addBackground(SwipeDirection direction, int layout) {
        backgrounds.put(direction, layout);
        return this;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new frame, inflates every background again and passes null as the
        // wrapped adapter's convertView. The library instead reuses the row it gets as convertView
        // and gives the wrapped adapter that row's old content view.
        FrameLayout frame = new FrameLayout(parent.getContext());
        for (Map.Entry<SwipeDirection, Integer> background : backgrounds.entrySet()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(background.getValue(), frame, false);
            view.setTag(background.getKey());
            view.setVisibility(View.INVISIBLE);
            frame.addView(view);
        }
        frame.addView(adapter.getView(position, null, frame));
        return frame;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                position = listView.pointToPosition((int) event.getX(), (int) event.getY());
                row = position == ListView.INVALID_POSITION ? null
                        : (FrameLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (row != null && !dragging && Math.abs(dx) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    // The drag is a swipe now, so the ListView lets go of its tap
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    slide(dx);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                SwipeDirection direction = event.getActionMasked() == MotionEvent.ACTION_UP
                        ? directionOf(event.getX() - downX) : null;
                if (direction != null && listener.hasActions(position, direction)) {
                    slide(listener.shouldDismiss(position, direction) ? Math.signum(event.getX() - downX) * row.getWidth() : 0);
                    listener.onSwipe(new int[]{position}, new SwipeDirection[]{direction});
                } else {
                    slide(0);
                }
                return true;
        }
        return false;
    }

    // The swipe that a drag of dx makes when released, or null below NORMAL_SWIPE
    private SwipeDirection directionOf(float dx) {
        float share = Math.abs(dx) / row.getWidth();
        if (share < NORMAL_SWIPE) {
            return null;
        } else if (dx > 0) {
            return share < FAR_SWIPE ? SwipeDirection.DIRECTION_NORMAL_RIGHT : SwipeDirection.DIRECTION_FAR_RIGHT;
        }
        return share < FAR_SWIPE ? SwipeDirection.DIRECTION_NORMAL_LEFT : SwipeDirection.DIRECTION_FAR_LEFT;
    }

    // Moves the wrapped row by dx and shows the background of that side behind it
    private void slide(float dx) {
        SwipeDirection direction = directionOf(dx);
        float alpha = dimBackgrounds && direction == null ? 0.5f : 1f;
        if (direction == null || !backgrounds.containsKey(direction)) {
            direction = dx > 0 ? SwipeDirection.DIRECTION_NORMAL_RIGHT : SwipeDirection.DIRECTION_NORMAL_LEFT;
        }
        int last = row.getChildCount() - 1;
        row.getChildAt(last).setTranslationX(dx);
        for (int i = 0; i < last; i++) {
            View background = row.getChildAt(i);
            background.setVisibility(dx != 0 && background.getTag() == direction ? View.VISIBLE : View.INVISIBLE);
            background.setAlpha(alpha);
        }
    }
}
