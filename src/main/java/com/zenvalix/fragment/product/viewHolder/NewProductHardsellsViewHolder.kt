/*
 * Rotates the product's hard-sell messages in one row by fading out, swapping the text and icon,
 * and fading back in. Control runs bind → setData(0) → fade-out ending in endAction → content
 * swap, fade-in and a delayed runnable → setData(next index). counter holds the shown index and is
 * shared by these steps. handler is created in bind and cleared in onDetached, which stops the
 * rotation.
 */
package com.zenvalix.fragment.product.viewHolder

import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.zenvalix.R
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b

import timber.log.Timber

class NewProductHardsellsViewHolder(parent: ViewGroup) :
    BaseProductDetailsViewHolder(parent, R.layout.view_holder_product_hardsells) {

    private var handler: Handler? = null

    private var counter = 0
    private var ico: ImageView = itemView.findViewById(R.id.icon)
    private var title: TextViewB2b = itemView.findViewById(R.id.title)
    private var container: LinearLayout = itemView.findViewById(R.id.constainer)

    // Moves on to the next hard sell, wrapping around at the end of the list
    private val runnable = Runnable {
        withData {
            // Wraps to the start. With 3 items and counter 2, (2 + 1) % 3 gives 0.
            setData((counter + 1) % hardSells.size)
        }
    }

    private val endAction = Runnable {
        withData {
            title.post {
                title.text = hardSells[counter].message
                ImageLoader.loadImage(hardSells[counter].icon, ico)
                container.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start()
            }


            // A single message is shown once and never rescheduled. Each wait uses the delay of
            // the message just shown.
            if (hardSells.size > 1)
                handler?.postDelayed(runnable, hardSells[counter].delay)

        }

    }

    override fun bind(data: ProductDetails?) {
        super.bind(data)

        // A reused holder drops callbacks left from its previous product. A new Handler is made
        // only when none exists, at the first bind or after onDetached.
        handler?.removeCallbacksAndMessages(null) ?: let { handler = Handler() }

        data?.hardSells?.takeIf { it.isNotEmpty() }?.let {
            setData(0)
        }

    }

    /**
     * The index is stored before the fade, so endAction reads it when the fade-out finishes.
     * Cancelling first stops an unfinished fade from a previous call.
     */
    fun setData(counter: Int) {
        this.counter = counter
        withData {

            container.animate().cancel()
            container.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(endAction)
                .start()
        }
    }

    /**
     * After this, endAction's postDelayed call finds a null handler, so the cycle stops until the
     * next bind.
     */
    fun onDetached() {
        Timber.e("onView detached!!!")
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

}
