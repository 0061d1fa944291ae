/*
 * An image view that always shows the same coin drawable, plus a factory that builds one, applies
 * layout parameters and attaches it to a RelativeLayout in one call.
 */
package com.bradavio.live.cleanarchitecture.common.model

import android.content.Context
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bradavio.live.R

class Coin(context: Context) : AppCompatImageView(context) {
    init {
        setImageResource(R.drawable.ic_coin_to_animate)
    }

    companion object {
        fun addTo(
            frameLayout: RelativeLayout, layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        ): Coin {
            val coin = Coin(frameLayout.context)
            coin.layoutParams = layoutParams
            // The returned coin already has a parent, so adding it to another layout again would
            // throw.
            frameLayout.addView(coin)
            return coin
        }
    }
}
