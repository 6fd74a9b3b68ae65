/*
 * Draws a small filled triangle at the bottom edge of a horizontal LinearLayout, as a marker that
 * follows a pager across five equal-width tabs. onSizeChanged works out the triangle's size and
 * its start offset under the first tab, then builds the path. onscroll turns the pager position
 * into an extra horizontal offset and redraws.
 */
package xts.app.statistics.unti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VieaPagerHeader extends LinearLayout {

    private Paint mpaint;
    private Path mypath;
    private int mTriangleWidth;
    private static final float RADIO_TRIANGLE_WIDTH = 0.1F;
    private int mInitTranslationx;
    private int mTranslationx;
    private float mTiangleHeight;


    public VieaPagerHeader(Context context) {
        this(context, null);
    }

    public VieaPagerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mpaint = new Paint();
        mpaint.setAntiAlias(true);
        mpaint.setColor(Color.parseColor("#371A6B"));
        mpaint.setStyle(Paint.Style.FILL);
        mpaint.setPathEffect(new CornerPathEffect(3));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Save and restore keep the translation from shifting the children, which are drawn after
        // the triangle.
        canvas.save();
        // The path points upward from y=0, so translating to the view height plus 2 places the
        // base just below the bottom edge.
        canvas.translate(mInitTranslationx + mTranslationx, getHeight() + 2);
        canvas.drawPath(mypath, mpaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens before the ratio is applied. For w=1080 this gives 360×0.1=36
        // px, and the start offset is 1080/5/2−18=90, which centres the triangle under the first
        // fifth.
        mTriangleWidth = (int) (w / 3 * RADIO_TRIANGLE_WIDTH);
        mInitTranslationx = w / 5 / 2 - mTriangleWidth / 2;
        initTriangle();
    }

    private void initTriangle() {
        // The triangle's height is half its width, rounded down by integer division: for a width
        // of 36 it is 18.
        mTiangleHeight = mTriangleWidth / 2;
        mypath = new Path();
        mypath.moveTo(0, 0);
        mypath.lineTo(mTriangleWidth, 0);
        mypath.lineTo(mTriangleWidth / 2, -mTiangleHeight);
        mypath.close();
    }

    public void onscroll(int position, float positionoffest) {
        int tabwidth = getWidth() / 5;
        // Position 1 with an offset of 0.5 on a 1080 px view gives 216×1.5=324 px.
        mTranslationx = (int) (tabwidth * (positionoffest + position));
        invalidate();
    }
}
