/*
 * Keeps a window of child views over the adapter. leftViewIndex and rightViewIndex bracket the
 * children, displayOffset is the left edge of the first child, and currentX is the content offset
 * they were last laid out at. Every onLayout compares currentX with the wanted scrollOffset, drops
 * children that would leave the screen, adds rows on the right and then the left until the width
 * is covered, places them, and records the new currentX. A fling runs through the Scroller, with
 * LayoutRunnable reposted until it ends.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向滚动列表。
 * <p>
 * The adapter's rows are laid out left to right; only the rows on screen are children, rows
 * scrolled off are kept for reuse as convert views. scrollOffset is the wanted x of the content,
 * moved by dragging (ListGestureListener.onScroll) and by flinging; every layout pass moves the
 * children to it. Taps are reported by ListGestureListener with the adapter position.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    /**
     * Set only through setAdapter, which also registers the data observer.
     */
    ListAdapter adapter;
    /** adapter position just left of the first child; -1 while the first row shows */
    int leftViewIndex = -1;
    /** adapter position just right of the last child */
    private int rightViewIndex = 0;
    /** wanted x offset of the content */
    int scrollOffset;
    /** x offset of the content as laid out */
    private int currentX;
    /** largest offset, known once the last row has been laid out */
    private int maxX = Integer.MAX_VALUE;
    /** left of the first child in this view */
    private int displayOffset;
    /**
     * Set by handleDataChanged and used up by the next onLayout.
     */
    private boolean dataChanged;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    /** layout around the list; a gesture on the list keeps the parents from taking it */
    private ViewGroup container;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Views taken off either end; the fill methods hand them to getView as convert views in queue
     * order, so a view may come back at any position.
     */
    private final LinkedList<View> recycledViews = new LinkedList<View>();
    private final DataSetObserver dataObserver = new ListDataObserver(this);
    private final Runnable layoutRunnable = new LayoutRunnable(this);

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new ListGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer is taken off the old adapter so its changes no longer reach this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        // The new data starts at offset 0 with no children; requestLayout then builds the rows.
        reset();
        requestLayout();
    }

    public final void attachAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** Same as attachAdapter. */
    public final void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * Without a container, a gesture on the list does not keep parents from intercepting it.
     */
    public final void attachContainer(ViewGroup container) {
        this.container = container;
    }

    /** Same as attachContainer. */
    public final void bindContainer(ViewGroup container) {
        attachContainer(container);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public View getSelectedView() {
        // No selection is tracked, so there is never a selected view and setSelection does
        // nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** adapter position of the first child */
    @Override
    public int getFirstVisiblePosition() {
        // For example, leftViewIndex 4 means rows 0 to 4 have scrolled off, so row 5 is the first
        // child.
        return leftViewIndex + 1;
    }

    /**
     * A finger went down: a running fling stops, and the parents may not take the gesture.
     */
    final boolean handleDown() {
        // Once the scroller is finished, the next layout no longer reads it, and the content stays
        // at the current offset.
        scroller.forceFinished(true);
        if (container != null) {
            container.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    final boolean handleFling(float velocityX) {
        // Synchronized like onLayout, which reads the same scroller.
        synchronized (this) {
            // The velocity is negated so that a leftward fling (negative velocity) raises the
            // offset; the range is 0 to maxX, which stays Integer.MAX_VALUE until the last row is
            // known.
            scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    /** The data changed: the next layout builds the rows again at the same offset. */
    final synchronized void handleDataChanged() {
        dataChanged = true;
    }

    /** Back to the first row, without children. */
    final synchronized void reset() {
        initPositions();
        // Removing children in layout asks for no new layout; callers request one themselves.
        removeAllViewsInLayout();
    }

    private void initPositions() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        scrollOffset = 0;
        // MAX_VALUE means the end is not known yet, so scrolling toward it is not limited.
        maxX = Integer.MAX_VALUE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first and the detector always sees it too; the event counts as
        // handled if either one handles it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing is laid out before the first setAdapter.
        if (adapter == null) {
            return;
        }
        // Rebuilds from scratch while keeping the content where it was: at offset 300, rows are
        // rebuilt from row 0 and moved 300 pixels left in this same pass.
        if (dataChanged) {
            int oldX = currentX;
            initPositions();
            removeAllViewsInLayout();
            scrollOffset = oldX;
            dataChanged = false;
        }
        // While a fling runs, its position replaces the offset; a drag has already changed
        // scrollOffset directly.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        // Reaching either end also ends a fling, so it does not keep pushing past the edge.
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }
        // children move by dx: to the left when the offset grows
        int dx = currentX - scrollOffset;
        removeHiddenChildren(dx);
        fillRight(dx);
        // the last row may just have shown the offset to be past the end
        if (scrollOffset > maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
            // dx is worked out again so the children stop at the end instead of past it.
            dx = currentX - scrollOffset;
        }
        fillLeft(dx);
        positionChildren(dx);
        // From here on, currentX is the offset the children actually sit at.
        currentX = scrollOffset;
        // a fling goes on in the next pass
        if (!scroller.isFinished()) {
            // Posting instead of looping here lets each frame draw before the next step.
            post(layoutRunnable);
        }
    }

    /**
     * Judges positions after the move by dx. A first child whose right edge would be at or left of
     * 0 is removed, and displayOffset grows by its width so it still marks the new first child. A
     * last child whose left edge would be at or past the width is removed as well. Removed
     * children are queued for reuse.
     */
    private void removeHiddenChildren(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void fillRight(int dx) {
        View last = getChildAt(getChildCount() - 1);
        // without children the rows go on where the removed ones ended
        int rightEdge = last != null ? last.getRight() : displayOffset;
        // Adds rows while the right edge after the move is short of the width and rows remain; an
        // empty adapter adds nothing.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            // poll returns null when no view is queued, so getView then builds a new row.
            View child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasure(child, -1);
            rightEdge += child.getMeasuredWidth();
            // the last row fixes how far the content can scroll
            if (rightViewIndex == adapter.getCount() - 1) {
                // rightEdge was measured in children laid out at currentX, so adding currentX
                // gives the content's end; for example, 0 plus 1500 minus a width of 480 gives
                // 1020, and content narrower than the view gives 0.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewIndex++;
        }
    }

    private void fillLeft(int dx) {
        // displayOffset is where the first child starts, even one fillRight just added
        int leftEdge = displayOffset;
        // Adds earlier rows while the first child's left edge after the move is still right of 0
        // and rows remain before it.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            // Index 0 keeps the children in adapter order.
            addAndMeasure(child, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftViewIndex--;
        }
    }

    private void addAndMeasure(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Rows without layout params get wrap-content width and match-parent height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The true flag keeps adding a child during layout from requesting another layout.
        addViewInLayout(child, index, params, true);
        // AT_MOST caps each row at this view's width and height.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void positionChildren(int dx) {
        if (getChildCount() > 0) {
            // For example, displayOffset -20 with dx 0 and row widths 100 and 100 places the rows
            // at lefts -20 and 80, each at the top.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }
}
