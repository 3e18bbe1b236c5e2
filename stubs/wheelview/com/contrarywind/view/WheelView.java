// Stand-in for the wheel view library's picker, which no registry serves: only the members the app
// calls. It shows the current item with its label between the previous and the next one; a tap on
// the upper third turns it back one item, a tap on the lower third forward one, telling the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private String label = "";
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** A shorter list keeps the current position within it. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** A position outside the items, such as -1 for a value not in the list, shows the nearest one. */
    public void setCurrentItem(int currentItem) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        this.currentItem = Math.max(0, Math.min(currentItem, count - 1));
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private String text(int position) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (cyclic && count > 0) {
            position = (position + count) % count;
        }
        return position < 0 || position >= count ? "" : String.valueOf(adapter.getItem(position));
    }

    private void turn(int step) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int next = currentItem + step;
        if (cyclic && count > 0) {
            next = (next + count) % count;
        }
        if (next < 0 || next >= count) {
            return;
        }
        currentItem = next;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getY() < getHeight() / 3f) {
                turn(-1);
            } else if (event.getY() > getHeight() * 2 / 3f) {
                turn(1);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int row = (int) (paint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(row * 3, widthMeasureSpec), resolveSize(row * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = getHeight() / 3f;
        float x = getWidth() / 2f;
        float base = (row - paint.ascent() - paint.descent()) / 2;
        paint.setColor(Color.GRAY);
        canvas.drawText(text(currentItem - 1), x, base, paint);
        canvas.drawText(text(currentItem + 1), x, 2 * row + base, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(text(currentItem) + " " + label, x, row + base, paint);
    }
}
