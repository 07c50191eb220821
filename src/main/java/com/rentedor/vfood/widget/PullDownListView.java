/*
 * Hosts a header, a ListView and an optional footer stacked vertically, and shifts all three
 * together so the header can be dragged into view above the list to start a refresh. Touches go
 * through dispatchTouchEvent into a GestureDetector. Its onScroll callback damps the vertical
 * distance and hands it to move, which offsets the children and redraws the header's arrow, text
 * and progress through updateHeaderView. On release, settleHeader either scrolls the header back
 * to fully shown or collapses it through HeaderScroller, and the state field decides which touches
 * are accepted. onLayout places the children from currentOffset, which move keeps equal to the
 * header's top.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;

/**
 * 支持下拉刷新的可拉伸Header View。<br/>
 * 在 layout 中添加此View时，ListView 只能为第二个子控件。
 */
public class PullDownListView extends FrameLayout implements
        GestureDetector.OnGestureListener {

    /**
     * 手势检测器
     */
    private GestureDetector gestureDetector;
    /**
     * Runs the settle and collapse scrolls; while its scroller is unfinished, dispatchTouchEvent
     * cancels incoming touches.
     */
    private HeaderScroller headerScroller;
    private OnPullDownListener refreshCallback;
    /**
     * 触摸屏最小识别距离
     */
    private int touchSlop;
    /**
     * Y of the previous MOVE event; each MOVE measures its delta from it before overwriting it.
     */
    private float lastTouchY;
    /**
     * 当前记录的状态，
     * 1--刷新中 2-- 关闭 3-- 松开后滚动 4--下拉滚动效果
     */
    int state;
    /**
     * Header 高度
     */
    int headerHeight = 0;
    /**
     * Header View
     */
    private LinearLayout headerView;
    /**
     * 更新信息文本
     */
    private String updateTime;
    /**
     * Update Time 描述文本
     */
    private String lastUpdateText;
    /**
     * 下拉Header 高度变化文本
     */
    private String dropText;
    private String updatingText;
    private String releaseText;
    /**
     * 当前 View 的子view --ListView
     */
    ListView listView;
    /**
     * Header view 中的提示文本
     */
    private TextView promptText, subPromptText;
    /**
     * 更新图标
     */
    private RotateImageView arrowView;
    /**
     * 刷新状态标记
     */
    private ProgressBar progressBar;
    /**
     * Header top edge used by onLayout: -headerHeight is fully hidden, 0 is fully shown, and a
     * positive value is pulled beyond its height.
     */
    int currentOffset;
    /**
     * Lowest header top a settle-mode move may reach: 0 when settling open, -headerHeight when
     * collapsing.
     */
    private int targetOffset;
    /**
     * 滚动方向: 1 向上 2 向下 3 停止
     */
    private int scrollDirection;
    MotionEvent downEvent;
    /**
     * While set, dispatchTouchEvent ignores every event except DOWN; a DOWN clears it again before
     * the event is handled.
     */
    boolean ignoreTouch;
    private View footerView;

    private LongClickCheckRunnable longPressRunnable = new LongClickCheckRunnable(this);
    LongPressCancelRunnable pendingRunnable = new LongPressCancelRunnable(this);
    /**
     * Cleared on each DOWN and set on the first MOVE after it, so the pending long-press check is
     * removed once per gesture.
     */
    private boolean movedPastSlop = false;

    /**
     * Shifts header, list and footer together by -offsetY, so a positive offsetY moves them up,
     * and returns whether the header took the drag. With settle set, the header top is clamped at
     * targetOffset and true is returned. Otherwise false means the header is back at fully hidden
     * and the touch belongs to the list.
     */
    final boolean move(float offsetY, boolean settle) {
        boolean notEdge = false;
        // Dragging up with the header already hidden moves nothing.
        if (offsetY > 0 && headerView.getTop() == -headerHeight) {
            this.currentOffset = -headerHeight;
            return notEdge;
        }
        if (settle) {
            // Example: top 40, targetOffset 0 and offsetY 50 would give -10, so offsetY becomes 40
            // and the header stops at exactly 0.
            if (headerView.getTop() - offsetY < this.targetOffset) {
                offsetY = headerView.getTop() - this.targetOffset;
            }
            headerView.offsetTopAndBottom((int) -offsetY);
            listView.offsetTopAndBottom((int) -offsetY);
            if (footerView != null)
                footerView.offsetTopAndBottom((int) -offsetY);
            this.currentOffset = headerView.getTop();
            if (this.targetOffset == 0 && headerView.getTop() == 0
                    && this.state != 1)
                ;
            this.invalidate();
            this.updateHeaderView();
            return settle;
        } else {
            // True only while refreshing and either the drag is downward or the adapter holds
            // nothing beyond header views; then only a downward pull is applied, clamped so the
            // header top never passes 0. Outside a refresh, or when scrolling up through existing
            // rows, every view moves by the full amount.
            if (this.state == 1 && (this.state != 1 || !(offsetY > 0) || listView.getAdapter().getCount()
                    - listView.getHeaderViewsCount() <= 0)) {
                if (this.state == 1 && offsetY < 0 && headerView.getTop() <= 0) {
                    // Example: top -30 with offsetY -50 would land at 20, so offsetY becomes -30
                    // and the top stops at 0.
                    if (headerView.getTop() - offsetY > 0)
                        offsetY = headerView.getTop();
                    headerView.offsetTopAndBottom((int) -offsetY);
                    listView.offsetTopAndBottom((int) -offsetY);
                    if(footerView!=null){
                        footerView.offsetTopAndBottom((int) -offsetY);
                    }
                    this.currentOffset = headerView.getTop();
                }
            } else {
                headerView.offsetTopAndBottom((int) -offsetY);
                listView.offsetTopAndBottom((int) -offsetY);
                if (footerView != null) {
                    footerView.offsetTopAndBottom((int) -offsetY);
                }
                currentOffset = headerView.getTop();
            }
            // An upward drag overshot the hidden position, so the views shift back down by the
            // overshoot and false is returned so the list takes over. Example: headerHeight 100
            // and top -110 give an offset of 10, landing at -100.
            if (offsetY > 0 && headerView.getTop() <= -headerHeight) {
                currentOffset = -headerHeight;
                float offset = -headerHeight - headerView.getTop();
                headerView.offsetTopAndBottom((int) offset);
                listView.offsetTopAndBottom((int) offset);
                if (footerView != null) {
                    footerView.offsetTopAndBottom((int) offset);
                }
                updateHeaderView();
                invalidate();
            } else {
                updateHeaderView();
                invalidate();
                notEdge = true;
            }
            return notEdge;
        }
    }

    /**
     * Marks the refresh state, shows the progress indicator through updateHeaderView, then
     * notifies the listener.
     */
    final void beginRefresh() {
        this.state = 1;
        this.updateHeaderView();
        this.invalidate();
        if (refreshCallback != null) // 刷新动作开始
            this.refreshCallback.onRefresh();
    }

    /**
     * Runs when a drag ends: a header pulled below its full height (top above 0) scrolls back to
     * top 0 in state 3, and anything less collapses out of view.
     */
    private boolean settleHeader() {
        boolean settled = false;
        if (headerView.getTop() > 0) {
            this.state = 3;
            this.targetOffset = 0;
            this.headerScroller.startScroll(headerView.getTop(), 300);
        } else { // 已经隐藏了 header
            this.collapseHeader();
        }
        this.invalidate();
        return settled;
    }

    /**
     * targetOffset becomes -headerHeight so settle-mode moves stop exactly at the hidden position.
     */
    private void collapseHeader() {
        state = 2;
        this.targetOffset = -this.headerHeight;
        this.headerScroller.startScroll(this.headerHeight,200);
    }

    /**
     * The subtitle shows lastUpdateText plus updateTime and is set GONE when there is no time.
     * States 1 and 3 show the progress bar with updatingText. Otherwise the arrow angle follows
     * the header top, and the prompt switches to releaseText once the top passes 0.
     */
    final void updateHeaderView() {
        int rotation = 180;
        String desc;
        if (updateTime != null)
            desc = this.lastUpdateText + updateTime;
        else
            desc = "";
        if (TextUtils.isEmpty(desc)) {
            if (subPromptText.getVisibility() != 8)
                subPromptText.setVisibility(8);

        } else  {
            if (subPromptText.getVisibility() != 0)
                subPromptText.setVisibility(0);
            this.subPromptText.setText(desc);
        }
        if (state == 1 || state == 3) {
            arrowView.setVisibility(4);
            progressBar.setVisibility(0);
            this.promptText.setText(this.updatingText);
        } else {
            int top = this.headerView.getTop();
            int currentPos = top + this.headerHeight / 2;
            // The arrow turns while the header is more than half shown. Example: headerHeight 100
            // and top -25 give currentPos 25, so 25 * 180 / 50 = 90 degrees; fully shown gives 180
            // and less than half gives 0.
            if (top < 0 && currentPos > 0) {
                rotation = currentPos * 180 / (headerHeight / 2);
            } else if (top >= 0)
                rotation = 180;
            else
                rotation = 0;

            // While collapsing, the arrow resets to 0 and the prompt is refreshed only when the
            // arrow is visible.
            if (state == 2) {
                arrowView.setRotationDegrees(0);
                if (arrowView.getVisibility() == 0) {
                    progressBar.setVisibility(4);
                    if (headerView.getTop() > 0) {
                        this.promptText.setText(releaseText);
                    } else {
                        this.promptText.setText(dropText);
                    }
                }
            } else {
                arrowView.setRotationDegrees(rotation);
                arrowView.setVisibility(0);
                progressBar.setVisibility(4);
                if (headerView.getTop() > 0) {
                    this.promptText.setText(releaseText);
                } else {
                    this.promptText.setText(dropText);
                }
            }
        }

    }

    /**
     * 隐藏Header 分割线
     */
    public final void hideDivider() {
        // Background resource 0 removes the divider's background.
        this.headerView.findViewById(R.id.refresh_bar_divider)
                .setBackgroundResource(0);
    }

    /**
     * 下拉，更新动作回调监听
     *
     * @param listener 激活更新时通知
     */
    public final void setRefreshCallback(OnPullDownListener listener) {
        this.refreshCallback = listener;
    }

    /**
     * 刷新完成后，重置及更新时间
     */
    public final void completeRefresh(String upDateTime) {
        // A null time keeps the previous one; in either case the header collapses.
        if (upDateTime != null)
            this.updateTime = upDateTime;
        this.collapseHeader();
        Logger.d("SimplePullDownView  onRefreshComplete 刷新执行结束");
    }

    /**
     * 1 up, 2 down, 3 none, as last set by onScroll or onFling.
     */
    public final int getScrollDirection() {
        return scrollDirection;
    }

    /**
     * A null time hides the subtitle line on this update.
     */
    public final void setUpdateTime(String timeDesc) {
        this.updateTime = timeDesc;
        this.updateHeaderView();
    }


    /**
     * 不使用 动画，直接刷新
     */
    public final void startRefreshDirectly() {
        // Offset 0 lays the header out fully shown on the next layout pass, without any scroll
        // animation.
        this.currentOffset = 0;
        this.requestLayout();

        Logger.d("SimplePullDownView  startRefreshDirectly执行 --->");
        beginRefresh();
    }

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = this.getResources();

        // currentOffset below starts at the negative of this height, so the header begins hidden
        // above the list.
        this.headerHeight = res.getDimensionPixelSize(R.dimen.updatebar_height);
        this.setDrawingCacheEnabled(true);
        this.setClipChildren(true);
        // 手势检测器实例化
        gestureDetector = new GestureDetector(this);
        // The detector's long press is off; dispatchTouchEvent posts its own delayed
        // longPressRunnable on DOWN instead.
        gestureDetector.setIsLongpressEnabled(false);
        // Header 滚动器实例化
        this.headerScroller = new HeaderScroller(this);
        // ViewConfiguration 的常量以及一些类的常用方法的集合，可提供精准的系统配置信息
        ViewConfiguration configuration = ViewConfiguration
                .get(this.getContext());
        // onScroll uses this slop to ignore mostly horizontal swipes.
        touchSlop = configuration.getScaledTouchSlop();

        currentOffset = -this.headerHeight;

        dropText = this.getContext().getText(R.string.drop_dowm).toString();
        releaseText = this.getContext().getText(R.string.release_update)
                .toString();
        updatingText = this.getContext().getText(R.string.doing_update)
                .toString();
        lastUpdateText = this.getContext().getText(R.string.update_time)
                .toString();
        lastUpdateText = "";
        state = 4;

        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.refresh_bar, null);
        // Added before any inflated children, so the header is child 0 and onFinishInflate finds
        // the list at index 1.
        this.addView(this.headerView);

        arrowView = (RotateImageView) headerView.findViewById(R.id.indicator);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress);
        promptText = (TextView) this.headerView
                .findViewById(R.id.refresh_prompt1);
        subPromptText = (TextView) headerView.findViewById(R.id.refresh_prompt2);
        this.subPromptText.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        boolean flag = false;
        // While collapsing, settling or still scrolling, the event is turned into a cancel for the
        // children and reported as handled, so no drag can start mid-animation.
        if (state == 2 ||state == 3 || this.headerScroller.scroller.isFinished() == false) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(ev);
            flag = true;
        } else {
            float y = ev.getY();
            int action = ev.getAction();
            if (!ignoreTouch || action == MotionEvent.ACTION_DOWN) {
                flag = true;
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    ignoreTouch = true;
                }

                // consumed is true only when a detector callback returned true, and onScroll is
                // the only callback here that can, via move's result.
                boolean consumed = gestureDetector.onTouchEvent(ev);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downEvent = ev;
                        flag = true;
                        ignoreTouch = false;
                        // The long-press check fires 100 ms after the system long-press timeout
                        // unless the first MOVE removes it.
                        postDelayed(longPressRunnable,
                                ViewConfiguration.getLongPressTimeout() + 100);
                        movedPastSlop = false;

                        super.dispatchTouchEvent(ev);
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        float offsetY = lastTouchY - y;
                        lastTouchY = y;
                        if (!movedPastSlop) {
                            removeCallbacks(longPressRunnable);
                            movedPastSlop = true;
                        }

                        // With the header hidden and the drag not taken, the list scrolls
                        // normally; an exception from its dispatch is printed and the event still
                        // counts as handled.
                        if (!consumed && headerView.getTop() == -headerHeight) {
                            flag = true;
                            try {
                                flag = super.dispatchTouchEvent(ev);
                            } catch (Exception e) {
                                e.printStackTrace();
                                flag = true;
                            }
                        } else if (consumed && listView.getTop() > 0 && offsetY < 0) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(ev);
                            flag = true;
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        flag = true;
                        // If a header drag happened or the header still shows, the release settles
                        // it, except during a refresh, when the list gets the UP instead.
                        // Otherwise the UP goes to the list.
                        if (consumed
                                || headerView.getTop() != -headerHeight) {
                            if (state == 1)
                                super.dispatchTouchEvent(ev);
                            else
                                settleHeader();
                        } else {
                            super.dispatchTouchEvent(ev);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        flag = true;
                        // A cancelled gesture settles the header just like a release.
                        settleHeader();
                        super.dispatchTouchEvent(ev);
                        break;

                }
            }
        }
        return flag;

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first inflated child must be the ListView. A further child becomes the footer, laid
        // out over the list's area; without one, footerView stays null.
        this.listView = (ListView) this.getChildAt(1);
        this.footerView = this.getChildAt(2);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // The sign of the vertical velocity picks the direction; returning false leaves the fling
        // unconsumed.
        if (velocityY > 0) {
            this.scrollDirection = 2;
        } else if (velocityY < 0)
            this.scrollDirection = 1;
        else
            this.scrollDirection = 3;
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: headerHeight 100 and currentOffset -100 place the header at -100..0 and the
        // list from 0 to the view's height; at offset 0 the list starts 100 down.
        int top = this.currentOffset;
        int width = this.getMeasuredWidth();
        this.headerView.layout(0, top, width, this.headerHeight + top);
        int listHeight = this.getMeasuredHeight();
        this.listView.layout(0, this.headerHeight + top, width, listHeight + top
                + this.headerHeight);
        if (footerView != null)
            footerView.layout(0, top + headerHeight, width, listHeight + top
                    + this.headerHeight);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        boolean realMoved = false;
        // A horizontal move larger than both the slop and the vertical move is ignored, so
        // horizontal swipes stay with the children.
        if (Math.abs(distanceX)>Math.abs(distanceY)&&Math.abs(distanceX)>touchSlop){
            return false;
        }
        if (distanceY > 0) { // 向上滑动
            this.scrollDirection = 1;

        } else if (distanceY < 0)
            this.scrollDirection = 2;
        else
            this.scrollDirection = 3;
        float offsetY = distanceY;
        boolean firstOne = true;
        // Small downward steps between -5 and 0 are damped twice, so -4 becomes -0.81, while
        // larger ones are scaled once, so -10 becomes -4.5.
        if (offsetY < 0 && offsetY > -5) {
            offsetY *= 0.45;
        }


        offsetY *= 0.45;

        // firstOne stays true when the list is empty or scrolled exactly to its top; only then can
        // a downward pull reveal the header.
        if (this.listView.getCount() != 0) {
            View startView = this.listView.getChildAt(0);
            if (this.listView.getFirstVisiblePosition() != 0 || startView == null
                    || startView.getTop() != 0) {
                firstOne = false;
            }
        }

        // Moves when pulling down at the list top, or in either direction while any part of the
        // header is visible.
        if (offsetY < 0 && firstOne || headerView.getTop() > -headerHeight) {
            realMoved = move(offsetY, false);
        }
        return realMoved;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
