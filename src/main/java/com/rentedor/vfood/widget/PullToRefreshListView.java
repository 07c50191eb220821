/*
 * A ListView that adds a hidden header row and reveals it by changing the header's top padding as
 * the user drags down from the top of the list. onTouchEvent tracks the drag from downY and moves
 * state between pulling (1), release-to-refresh (0), refreshing (2) and done (3).
 * updateHeaderState then applies the arrow, progress bar, text and padding for the new state.
 * Releasing in state 0 calls pullListener.onRefresh, and completeRefresh returns to state 3 to
 * hide the header again.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentedor.vfood.R;

/**
 * 可下拉式刷新ListView类
 */
public class PullToRefreshListView extends ListView {

    /**
     * Turned on once a drag starts with the first row visible, recording downY at that moment;
     * each UP clears it.
     */
    private boolean pulling;
    /**
     * 0 release to refresh, 1 pulling, 2 refreshing, 3 done; it starts at 3 with the header
     * hidden.
     */
    private int state = 3;
    public OnPullDownListener pullListener;
    private LayoutInflater inflater;
    private boolean headerEnabled = true;
    private LinearLayout headerLayout;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView tipsText;
    private TextView lastUpdatedText;
    private int downY;
    /**
     * Measured once in the constructor; a drag of headerHeight + 10 pixels switches to
     * release-to-refresh.
     */
    private int headerHeight;
    private int headerWidth;
    private int firstItem;
    /**
     * Set when the arrow flips up in state 0, so a return to state 1 plays the flip-down animation
     * once.
     */
    private boolean flipped;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    /**
     * When true, as initialized, ListView's own touch handling runs for every event.
     */
    private boolean passThrough = true;

    public PullToRefreshListView(Context context, AttributeSet attr) {
        super(context, attr);
        int width = 0;
        int height = 0;
        this.inflater = LayoutInflater.from(context);
        this.headerLayout = (LinearLayout) this.inflater.inflate(R.layout.head, null);
        this.arrowImage = (ImageView) this.headerLayout.findViewById(R.id.head_arrowImageView);
        this.arrowImage.setMinimumWidth(50);
        this.arrowImage.setMinimumHeight(50);
        this.progressBar = (ProgressBar) this.headerLayout.findViewById(R.id.head_progressBar);
        this.tipsText = (TextView) this.headerLayout.findViewById(R.id.head_tipsTextView);
        this.lastUpdatedText = (TextView) this.headerLayout.findViewById(R.id.head_lastUpdatedTextView);
        LinearLayout layout = this.headerLayout;
        // The header is measured before it is added: width against a parent spec of size 0, and
        // height exactly when fixed and positive, else unspecified. This gives its natural height
        // before any layout.
        ViewGroup.LayoutParams p1 = layout.getLayoutParams();
        if(p1 == null) {
            p1 = new ViewGroup.LayoutParams(-1, -2);
        }

        width = ViewGroup.getChildMeasureSpec(0, 0, p1.width);
        height = p1.height;
        if(height > 0) {
            height = MeasureSpec.makeMeasureSpec(height, 1073741824);
        } else {
            height = MeasureSpec.makeMeasureSpec(0, 0);
        }

        layout.measure(width, height);
        this.headerHeight = this.headerLayout.getMeasuredHeight();
        this.headerWidth = this.headerLayout.getMeasuredWidth();
        // A negative top padding of the full height pulls the header entirely out of view.
        this.headerLayout.setPadding(0, this.headerHeight * -1, 0, 0);
        this.headerLayout.invalidate();
        Log.v("size", "width:" + this.headerWidth + " height:" + this.headerHeight);
        this.addHeaderView(this.headerLayout);
        // Both flips turn 180 degrees about the arrow's centre in 250 ms and keep their final
        // angle, so the arrow stays pointed after each animation.
        this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        this.flipUpAnimation.setInterpolator(new LinearInterpolator());
        this.flipUpAnimation.setDuration(250L);
        this.flipUpAnimation.setFillAfter(true);
        this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        this.flipDownAnimation.setInterpolator(new LinearInterpolator());
        this.flipDownAnimation.setDuration(250L);
        this.flipDownAnimation.setFillAfter(true);
    }

    /**
     * Cases 2 and 3 also move the header through top padding, subtracting its current top so it
     * lands at the intended position.
     */
    private void updateHeaderState() {
        switch(this.state) {
            case 0:
                this.arrowImage.setVisibility(0);
                this.progressBar.setVisibility(8);
                this.tipsText.setVisibility(0);
                this.lastUpdatedText.setVisibility(0);
                this.arrowImage.clearAnimation();
                this.arrowImage.startAnimation(this.flipUpAnimation);
                this.tipsText.setText("松开刷新");
                break;
            case 1:
                this.progressBar.setVisibility(8);
                this.tipsText.setVisibility(0);
                this.lastUpdatedText.setVisibility(0);
                this.arrowImage.clearAnimation();
                this.arrowImage.setVisibility(0);
                if(this.flipped) {
                    this.flipped = false;
                    this.arrowImage.clearAnimation();
                    this.arrowImage.startAnimation(this.flipDownAnimation);
                    this.tipsText.setText("下拉刷新");
                } else {
                    this.tipsText.setText("下拉刷新");
                }
                break;
            case 2:
                // Padding 10 - top keeps the header shown, with 10 pixels above its content, while
                // refreshing.
                this.headerLayout.setPadding(0, 10 - this.headerLayout.getTop(), 0, 0);
                this.headerLayout.invalidate();
                this.progressBar.setVisibility(0);
                this.arrowImage.clearAnimation();
                this.arrowImage.setVisibility(8);
                this.tipsText.setText("正在刷新...");
                this.lastUpdatedText.setVisibility(0);
                Log.v("abc", "当前状态,正在刷新...");
                break;
            case 3:
                // The same hiding padding as the constructor, corrected by the current top.
                this.headerLayout.setPadding(0, this.headerHeight * -1 - this.headerLayout.getTop(), 0, 0);
                this.headerLayout.invalidate();
                this.progressBar.setVisibility(8);
                this.clearAnimation();
                this.arrowImage.clearAnimation();
                this.tipsText.setText("下拉刷新");
                this.lastUpdatedText.setVisibility(0);
                Log.v("abc", "当前状态，done");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Position 0 is the header row, so selecting 1 starts the list just past it.
        this.setSelection(1);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        // Actions are compared by raw value: 0 DOWN, 1 UP, 2 MOVE.
        this.firstItem = this.getFirstVisiblePosition();
        switch(ev.getAction()) {
            case 0:
                if(this.firstItem == 0 && !this.pulling) {
                    this.downY = (int)ev.getY();
                    this.pulling = true;
                }
                break;
            case 1:
                // Ignored while refreshing; a short pull (state 1) just hides the header, and a
                // full one (state 0) starts the refresh.
                if(this.state != 2) {
                    if(this.state == 1) {
                        this.state = 3;
                        this.updateHeaderState();
                    }

                    if(this.state == 0) {
                        this.state = 2;
                        this.clearAnimation();
                        // Slides the whole list from the header's padding offset to 10 over 200 ms
                        // as the refresh begins.
                        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, (float)this.headerLayout.getPaddingTop(), 10.0F);
                        animation.setDuration(200L);
                        this.startAnimation(animation);
                        this.updateHeaderState();
                        if(this.pullListener != null) {
                            OnPullDownListener listener = this.pullListener;
                            listener.onRefresh();
                        }
                    }
                }

                this.pulling = false;
                this.flipped = false;
                break;
            case 2:
                if(this.headerEnabled) {
                    int y = (int)ev.getY();
                    // A drag that reaches the top mid-gesture starts a pull here, because DOWN
                    // only does so if the first row was already visible.
                    if(!this.pulling && this.firstItem == 0) {
                        Log.v("abc", "在move时候记录下位置");
                        this.pulling = true;
                        this.downY = y;
                    }

                    // The checks below can chain within one event; for example, from state 3 a
                    // positive distance moves to 1 and then sets the padding. With headerHeight
                    // 80, a 60 pixel pull stays in state 1, 90 or more reaches state 0, and 0 or
                    // less returns to state 3.
                    if(this.state != 2 && this.pulling) {
                        if(this.state == 0) {
                            if(y - this.downY < this.headerHeight + 10 && y - this.downY > 0) {
                                this.state = 1;
                                this.updateHeaderState();
                            } else if(y - this.downY <= 0) {
                                this.state = 3;
                                this.updateHeaderState();
                            }
                        }

                        if(this.state == 1) {
                            if(y - this.downY >= this.headerHeight + 10) {
                                this.state = 0;
                                this.flipped = true;
                                this.updateHeaderState();
                            } else if(y - this.downY <= 0) {
                                this.state = 3;
                                this.updateHeaderState();
                            }
                        }

                        if(this.state == 3 && y - this.downY > 0) {
                            this.state = 1;
                            this.updateHeaderState();
                        }

                        if(this.state == 1) {
                            // Padding grows with the drag: a 60 pixel pull with headerHeight 80
                            // gives -20, less the current top, so 60 pixels of the header show.
                            this.headerLayout.setPadding(0, y - this.downY - this.headerHeight - this.headerLayout.getTop(), 0, 0);
                            this.headerLayout.invalidate();
                        }

                        if(this.state == 0) {
                            this.headerLayout.setPadding(0, y - this.downY - this.headerHeight - this.headerLayout.getTop(), 0, 0);
                            this.headerLayout.invalidate();
                        }
                    }
                }
                break;
            default:
                break;
        }

        // With passThrough true, ListView's own scrolling also handles every event and its result
        // is returned.
        return this.passThrough?super.onTouchEvent(ev):flag;
    }

    /**
     * Ends the refresh the listener was told of and hides the header again.
     */
    public void completeRefresh() {
        this.state = 3;
        this.updateHeaderState();
    }

    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Re-selects row 1 so a new adapter starts with the header row scrolled out of view.
        this.setSelection(1);
    }
}
