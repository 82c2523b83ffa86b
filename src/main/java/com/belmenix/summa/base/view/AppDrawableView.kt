/*
 * Turns XML attributes into a GradientDrawable and sets it as this layout's background. The
 * drawable is a solid oval, a two-color gradient, or a rectangle with optional stroke and rounded
 * corners. Everything happens once, at construction; nothing changes the background later.
 */
package com.belmenix.summa.base.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belmenix.base.R

class AppDrawableView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    companion object {
        // Integer codes compared against the sas_shape and sas_gradient_angle attribute values;
        // shape 1, the rectangle, is also the default when sas_shape is absent.
        private var shapeRectangle = 1
        private var shapeOval = 2
        private var shapeGradient = 3
        private var orientationTopBottom = 1
        private var orientationTrBl = 2
        private var orientationRightLeft = 3
        private var orientationBrTl = 4
        private var orientationBottomTop = 5
        private var orientationBlTr = 6
        private var orientationLeftRight = 7
        private var orientationTlBr = 8
    }

    init {
        applyAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Reads every attribute from a single TypedArray. Absent colors default to transparent and
     * absent sizes to zero, so an undecorated tag yields a transparent rectangle.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr:Int) {
        val gradientDrawable = GradientDrawable()
        // defStyleAttr is passed on so a theme style can supply values the XML omits; no fallback
        // style resource is given.
        val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AppDrawableView, defStyleAttr, 0)
        val shape: Int = styledAttributes.getInt(R.styleable.AppDrawableView_sas_shape, shapeRectangle)
        val solidColor: Int = styledAttributes.getColor(R.styleable.AppDrawableView_sas_solid_color, Color.TRANSPARENT)
        val radius: Int = styledAttributes.getDimensionPixelSize(R.styleable.AppDrawableView_sas_corners_radius, 0)
        val radiusBottomLeft: Int = styledAttributes.getDimensionPixelSize(R.styleable.AppDrawableView_sas_corners_radius_bottom_left, 0)
        val radiusTopLeft: Int = styledAttributes.getDimensionPixelSize(R.styleable.AppDrawableView_sas_corners_radius_top_left, 0)
        val radiusTopRight: Int = styledAttributes.getDimensionPixelSize(R.styleable.AppDrawableView_sas_corners_radius_top_right, 0)
        val radiusBottomRight: Int = styledAttributes.getDimensionPixelSize(R.styleable.AppDrawableView_sas_corners_radius_bottom_right, 0)
        val strokeColor: Int = styledAttributes.getColor(R.styleable.AppDrawableView_sas_stroke_color, Color.TRANSPARENT)
        val strokeWidth: Int = styledAttributes.getDimensionPixelSize(R.styleable.AppDrawableView_sas_stroke_width, 0)
        // Shape 2 gets only the fill color, and the stroke and corner values read above are not
        // applied to it. Shape 3 takes the gradient branch. Any other value, including the default
        // 1, falls to the final else: a rectangle with fill, optional stroke and corners.
        if (shape == shapeOval) {
            gradientDrawable.shape = GradientDrawable.OVAL
            gradientDrawable.setColor(solidColor)
        } else if (shape == shapeGradient) {
            // The angle attribute is a code from 1 to 8 mapped to an orientation, e.g. 7 gives
            // LEFT_RIGHT; a missing or unknown code gives TOP_BOTTOM.
            val gradientAngle: Int = styledAttributes.getInt(R.styleable.AppDrawableView_sas_gradient_angle, orientationTopBottom)
            var orientation: GradientDrawable.Orientation
            orientation = if (gradientAngle == orientationTopBottom) {
                GradientDrawable.Orientation.TOP_BOTTOM
            } else if (gradientAngle == orientationTrBl) {
                GradientDrawable.Orientation.TR_BL
            } else if (gradientAngle == orientationRightLeft) {
                GradientDrawable.Orientation.RIGHT_LEFT
            } else if (gradientAngle == orientationBrTl) {
                GradientDrawable.Orientation.BR_TL
            } else if (gradientAngle == orientationBottomTop) {
                GradientDrawable.Orientation.BOTTOM_TOP
            } else if (gradientAngle == orientationBlTr) {
                GradientDrawable.Orientation.BL_TR
            } else if (gradientAngle == orientationLeftRight) {
                GradientDrawable.Orientation.LEFT_RIGHT
            } else if (gradientAngle == orientationTlBr) {
                GradientDrawable.Orientation.TL_BR
            } else {
                GradientDrawable.Orientation.TOP_BOTTOM
            }
            val startColor: Int = styledAttributes.getColor(R.styleable.AppDrawableView_sas_gradient_start_color, Color.TRANSPARENT)
            val endColor: Int = styledAttributes.getColor(R.styleable.AppDrawableView_sas_gradient_end_color, Color.TRANSPARENT)
            // A new drawable is built because the orientation and the two colors are constructor
            // arguments; the gradientDrawable made earlier is not used on this branch.
            val gradientDrawable1 = GradientDrawable(orientation, intArrayOf(startColor, endColor))
            if (strokeWidth > 0) {
                gradientDrawable1.setStroke(strokeWidth, strokeColor)
            }
            // Corners are set only if some radius is positive. Each corner uses its own size when
            // positive, else the shared radius. Example: radius 8 and top-right 16 give
            // [8,8,16,16,8,8,8,8], x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. A per-corner 0 therefore cannot square one corner while radius is set.
            if (radius + radiusBottomLeft + radiusTopLeft + radiusBottomRight + radiusTopRight > 0) {
                val topLeft = if (radiusTopLeft > 0) radiusTopLeft else radius
                val topRight = if (radiusTopRight > 0) radiusTopRight else radius
                val bottomRight = if (radiusBottomRight > 0) radiusBottomRight else radius
                val bottomLeft = if (radiusBottomLeft > 0) radiusBottomLeft else radius
                gradientDrawable1.cornerRadii =
                    floatArrayOf(topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat())
            }
            // This branch sets the background and recycles the TypedArray itself, then returns so
            // the shared tail cannot overwrite it with the plain drawable or recycle a second
            // time.
            background = gradientDrawable1
            styledAttributes.recycle()
            return
        } else {
            gradientDrawable.setColor(solidColor)
            if (strokeWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor)
            }
            if (radius + radiusBottomLeft + radiusTopLeft + radiusBottomRight + radiusTopRight > 0) {
                val topLeft = if (radiusTopLeft > 0) radiusTopLeft else radius
                val topRight = if (radiusTopRight > 0) radiusTopRight else radius
                val bottomRight = if (radiusBottomRight > 0) radiusBottomRight else radius
                val bottomLeft = if (radiusBottomLeft > 0) radiusBottomLeft else radius
                gradientDrawable.cornerRadii =
                    floatArrayOf(topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat())
            }
        }
        background = gradientDrawable
        styledAttributes.recycle()
    }
}
