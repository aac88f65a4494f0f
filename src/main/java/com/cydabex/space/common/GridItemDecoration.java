/*
 * Spaces and paints grid dividers for a RecyclerView driven by a GridLayoutManager or a
 * StaggeredGridLayoutManager. getItemOffsets gives each item left and right insets from its
 * column, so every column gives up the same total width, plus top and bottom insets that depend on
 * whether the item is in the first or last row. onDraw then paints bars in the paint color over
 * those gaps. With hasBorder, the outer edges also get gaps and bars; without it, the outer edges
 * get no offset. Row and column tests use adapter positions and the item count, treating each item
 * as one span.
 */
package com.cydabex.space.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Rect mBounds = new Rect();

    //水平方向间隔宽度
    private int dividerWidth = 10;

    //垂直方向间隔高度
    private int dividerHeight = 10;

    //是否需要边框线
    private boolean hasBorder = false;

    //默认值为 白色
    private Paint mPaint;


    public GridItemDecoration(boolean hasBorder, int dividerWidth, int dividerHeight, int color) {

        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
        this.hasBorder = hasBorder;

        mPaint = new Paint();
        // A color of 0 is read as "not given", so white is used instead; fully transparent cannot
        // be chosen this way.
        if (color != 0) {
            mPaint.setColor(color);
        } else {
            mPaint.setColor(Color.WHITE);
        }
        // Negative sizes are clamped to 0 after being assigned above.
        if (dividerWidth < 0) {
            this.dividerWidth = 0;
        }
        if (dividerHeight < 0) {
            this.dividerHeight = 0;
        }
    }
    public GridItemDecoration(){
        // Default: bordered grid with 10 px gaps in white.
        this(true, 10, 10, Color.WHITE);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, android.support.v7.widget.RecyclerView parent, android.support.v7.widget.RecyclerView.State state) {

        // Uses the adapter's full item count, not the visible children, so last-row tests work
        // while the grid scrolls.
        int childCount = parent.getAdapter().getItemCount();

        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        int column = childPosition % spanCount;//item在一行中处于的列
        //计算需要左右偏移的距离
        int needOffsetX = (spanCount + (hasBorder ? 1 : -1)) * dividerWidth / spanCount;
        if (hasBorder) {
            left = (column + 1) * dividerWidth - column * needOffsetX;
            right = needOffsetX - left;
        } else {
            // Without a border, for the same 3 spans and width 10, needOffsetX = 2*10/3 = 6.
            // Column 0 gets left 0 and right 6, column 1 gets left 4 and right 2, and column 2
            // gets left 8. The inner gaps come to 6+4 and 2+8, which is 10 each.
            left = column * (dividerWidth - needOffsetX);
            right = needOffsetX - left;
        }
        //需要上下偏移offsetY
        int needOffsetY = dividerHeight;
        //除了第一行和最后一行其余设置上下needOffsetY/2
        if (hasBorder) {//第一行需要偏移一个needOffsetY
            // With a border, the first and last rows take a full gap on their outer side, and
            // inner sides take half a gap each, so two adjacent rows add up to dividerHeight. Odd
            // heights round down, e.g. 11 gives 5+5.
            top = isFirstRow(childPosition, spanCount) ? needOffsetY : needOffsetY / 2;
            bottom = isLastRow(childPosition, childCount, spanCount) ? needOffsetY : needOffsetY / 2;
        } else {
            // Without a border, the outer sides of the first and last rows get 0.
            top = isFirstRow(childPosition, spanCount) ? 0 : needOffsetY / 2;
            bottom = isLastRow(childPosition, childCount, spanCount) ? 0 : needOffsetY / 2;
        }
        outRect.set(left, top, right, bottom);

    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        //在这里我们只是处理了GridLayoutManager 类型 和 StaggeredGridLayoutManager 类型
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
    
    @Override
    public void onDraw(android.graphics.Canvas c, android.support.v7.widget.RecyclerView parent, android.support.v7.widget.RecyclerView.State state) {
        // Vertical bars are drawn first, so horizontal bars paint over them where the two cross.
        drawVertical(c, parent);
        drawHorizontal(c, parent);

    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent){
        canvas.save();
        final int childCount = parent.getAdapter().getItemCount();
        int  spanCount = getSpanCount(parent);
        // The bar length comes from the parent's inner width divided by the span count, not from
        // the child's own width.
        int columnWidth = (parent.getWidth()-parent.getPaddingLeft()-parent.getPaddingRight())/spanCount;
        int left,top,right,bottom;
        int divideHeightHalf  = dividerHeight/2;

        final int cCount = parent.getChildCount();
        for (int i = 0; i < cCount; i++) {
            final android.view.View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            left = mBounds.left ;
            right = left+columnWidth;
            bottom = mBounds.bottom;
            int newBottom = bottom;
            // For inner rows the bar starts half a gap above the decorated bottom. In the last row
            // it starts a full gap up with a border, or at the bottom without one.
            if(isLastRow(itemPosition, childCount, spanCount)) {
                newBottom = bottom+ (hasBorder?-dividerHeight:0);
            }else{
                newBottom = bottom - divideHeightHalf;
            }

            int lastBottom = newBottom ;
            // The bar is dividerHeight tall, except for the last spanCount positions when there is
            // no border; there it has zero height, so nothing is drawn.
            if(itemPosition>=(childCount-spanCount) && !hasBorder){
                lastBottom = newBottom;
            }else{
                lastBottom = newBottom + dividerHeight;
            }


            canvas.drawRect(left, newBottom, right, lastBottom, mPaint);

            // With a border, first-row items also get a bar along their top edge, covering their
            // top offset.
            if(isFirstRow(itemPosition, spanCount)){
                if(hasBorder){
                    top = mBounds.top;
                    canvas.drawRect(left, top, right, top+dividerHeight, mPaint);
                }
            }


        }
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int childCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        int columnWidth = (parent.getWidth()-parent.getPaddingLeft()-parent.getPaddingRight())/spanCount;
        // Same formula as needOffsetX in getItemOffsets, so the bars line up with the insets given
        // there.
        int offsetX =(spanCount + (hasBorder ? 1 : -1)) * dividerWidth / spanCount;
        final int cCount = parent.getChildCount();
        for (int i = 0; i < cCount; i++) {
            final android.view.View child = parent.getChildAt(i);
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            lm.getDecoratedBoundsWithMargins(child, mBounds);
            int itemPosition = parent.getChildAdapterPosition(child);
            int top = mBounds.top;
            int bottom = mBounds.bottom;
            if(!hasBorder){
                // Example with 7 items and 3 spans: position 4 meets 4+3==7, so its bar grows by
                // half a gap. Position 5 is in column 2, which is above mod 1, and it is beyond
                // 7-3, so its bar shrinks by half a gap.
                if(itemPosition+spanCount==childCount) {
                    bottom += dividerHeight / 2;
                }else{//是否显示非整行
                    int mod = childCount % spanCount;
                    if(mod!=0){
                        int topRelative = itemPosition%spanCount;
                        if(mod<topRelative && itemPosition>childCount-spanCount) {
                            bottom -= dividerHeight / 2;
                        }
                    }
                }
            }

            int left = 0;
            int right =0;
            int column = itemPosition % spanCount;//item在一行中处于的列
            // The bar shifts left by (offsetX - dividerWidth) for each column, so it spans back to
            // the previous item's right edge. With 3 spans, width 10 and offsetX 13, the column 1
            // bar starts 3 px left of its decorated bounds and the column 2 bar starts 6 px left.
            if(hasBorder){
                left = mBounds.left - (offsetX - dividerWidth)*column;
                right = dividerWidth;
            }else{
                // Without a border, column 0 gets a zero-width bar. Other columns start
                // dividerWidth-(dividerWidth-offsetX)*column left of their bounds, e.g. 6 px for
                // column 1 when offsetX is 6.
                left = mBounds.left-(dividerWidth-(dividerWidth-offsetX)*(column));
                right = column == 0 ? 0 : dividerWidth;
            }
            right+=left;
            canvas.drawRect(left, top, right, bottom, mPaint);

            //如果有边框的话，则需要绘制最后一个每行最后一个竖线
            if(hasBorder && isLastColumn(itemPosition,spanCount,childCount)){
                column+=1;
                if(column%spanCount==0){
                    left = parent.getWidth()-parent.getPaddingRight()-dividerWidth;
                }else{
                    left  = left + columnWidth-(offsetX-dividerWidth);
                }
                right = left + dividerWidth;
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
        canvas.restore();
    }

    private boolean isLastRow(int itemPosition, int childCount, int spanCount) {
        // Example: with 7 items and 3 spans, mod is 1, so only position 6 (7-6=1) counts as last
        // row. With 6 items, mod is 0 and positions 3 to 5 count. Positions at or beyond
        // childCount never count.
        if(itemPosition<childCount){
            int mod = childCount % spanCount;
            if(mod==0 && itemPosition>=(childCount-spanCount)) return true;
            if(mod>=(childCount-itemPosition)) return true;
        }
        return false;
    }

    private boolean isLastColumn(int itemPosition, int spanCount, int childCount) {
        // Converts the position to 1-based, so the third item of a 3-span row, or the final item
        // overall, counts as a last column.
        itemPosition +=1;
        if(itemPosition%spanCount==0 || itemPosition==childCount) return true;
        return false;
    }

    private boolean isFirstRow(int itemId, int spanCount) {
        // The first row is adapter positions 0 to spanCount-1.
        if (itemId < spanCount) return true;
        return false;
    }
}
