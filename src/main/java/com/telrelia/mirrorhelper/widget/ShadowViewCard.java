/*
 * Draws a filled rounded rectangle with a drop shadow behind its child views, inset from each edge
 * by configurable margins. initView reads the corner radius, colors, four margins, offsets and
 * blur radius from XML attributes and falls back to the defaults below. It then pads the layout by
 * the same margins so the children sit inside the card. dispatchDraw paints the card before
 * RelativeLayout draws the children on top of it.
 */
package com.telrelia.mirrorhelper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telrelia.mirrorhelper.R;

public class ShadowViewCard extends RelativeLayout {
    /** 阴影的圆角角度 */
    private int shadowRound;
    /** 阴影左侧的像素值 */
    private int shadowLeftHeight;
    /** 阴影右侧的像素值 */
    private int shadowRightHeight;
    /** 阴影上边的像素值 */
    private int shadowTopHeight;
    /** 阴影下边的像素值 */
    private int shadowBottomHeight;
    /** 阴影颜色 */
    private int shadowColor;
    /** 需要进行阴影的布局的颜色 */
    private int shadowCardColor;

    /** 阴影Y轴偏移量 */
    private int shadowOffsetY;

    /** 阴影X轴偏移量 */
    private int shadowOffsetX;
    /** 阴影清晰度 值越大。阴影越大，也越模糊 */
    private int shadowRadius;

    /** 默认阴影的圆角角度 */
    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;
    /** 默认阴影左侧的像素值 */
    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;
    /** 默认阴影右侧的像素值 */
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;
    /** 默认阴影上边的像素值 */
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;
    /** 默认阴影下边的像素值 */
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;

    /** 默认阴影Y轴偏移量 */
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;

    /** 默认阴影X轴偏移量 */
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;

    /** 默认阴影清晰度 值越大。阴影越大，也越模糊 */
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 10;

    /** 默认阴影颜色 */
    private static final int DEFAULT_VALUE_SHADOW_COLOR = Color.parseColor("#14000000");
    /** 默认需要进行阴影的布局的颜色 */
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = Color.parseColor("#ffffff");

    public ShadowViewCard(Context context) {
        this(context, null);
    }

    public ShadowViewCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all chain into this one, so the attributes are read exactly once
     * however the view is created.
     */
    public ShadowViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Margins default to 5 dp and offset X to 1 dp, converted to pixels through dp2px; the corner
     * radius and offset Y default to 0. Values set in XML arrive in pixels through
     * getDimensionPixelSize.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowViewCard);
        shadowRound = typedArray.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowRound, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = typedArray.getColor(R.styleable.ShadowViewCard_shadowColor, DEFAULT_VALUE_SHADOW_COLOR);
        shadowCardColor = typedArray.getColor(R.styleable.ShadowViewCard_shadowCardColor, DEFAULT_VALUE_SHADOW_CARD_COLOR);
        shadowTopHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowTopHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowRightHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowLeftHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowBottomHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));
        shadowOffsetY = typedArray.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowOffsetY, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = typedArray.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowOffsetX, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));
        // Read as a plain integer rather than a dimension, so the blur radius is in raw pixels and
        // does not scale with screen density.
        shadowRadius = typedArray.getInteger(R.styleable.ShadowViewCard_shadowRadius, DEFAULT_VALUE_SHADOW_RADIUS);
        // Every attribute must be read before this recycle, because the TypedArray may not be used
        // after it.
        typedArray.recycle();

        // Padding equal to the shadow margins keeps the children inside the rectangle that
        // dispatchDraw fills and leaves the margins free for the shadow.
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        // On many Android versions, hardware acceleration does not draw setShadowLayer shadows on
        // shapes, so the view renders into a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Rounds to the nearest pixel. At density 2.0, 5 dp gives 5 × 2 + 0.5 = 10.5, which truncates
     * to 10. At density 3.0, 1 dp gives 3.5, which truncates to 3.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing here rather than in onDraw still works when the layout has no background,
        // because a ViewGroup normally skips onDraw in that case. Painting before
        // super.dispatchDraw keeps the children above the card. For example, a 200 × 100 px view
        // with 10 px margins fills RectF(10, 10, 190, 90). A new Paint is allocated on every draw
        // pass.
        Paint paint = new Paint();
        //设置矩形的颜色
        paint.setColor(shadowCardColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // 设置阴影
        paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);

        // left, top, right, bottom
        RectF rectF = new RectF(shadowLeftHeight, shadowTopHeight, getWidth() - shadowRightHeight, getHeight() - shadowBottomHeight);
        //画矩形
        canvas.drawRoundRect(rectF, shadowRound, shadowRound, paint);
        // 保存canvas当前状态参数值
        canvas.save();
        super.dispatchDraw(canvas);
    }
}
