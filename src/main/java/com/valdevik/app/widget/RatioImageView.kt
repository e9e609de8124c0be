/*
 * Lets the parent class measure the image normally, then keeps the measured width and replaces the
 * height.
 */
package com.valdevik.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose height follows its width at 9:16. */
class RatioImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Integer division truncates the height: a width of 1000 gives a height of 562.
        setMeasuredDimension(measuredWidth, measuredWidth * 9 / 16)
    }
}
