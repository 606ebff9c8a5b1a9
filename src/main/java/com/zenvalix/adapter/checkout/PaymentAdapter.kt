/*
 * Lists payment methods as rows with at most one selected, and the selection is tracked by payment
 * id rather than by position. A click goes from the holder's lambda to onPaymentMethodClicked,
 * which marks the new row and only then reports the item to the provider. Outside code can call
 * updateSelectedPaymentID to change the selection without that report. Disabled methods get a
 * shadow overlay and an info icon that opens a tooltip balloon. The public disableInfoText field
 * is rewritten on every bind.
 */
package com.zenvalix.adapter.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.NewBaseAdapter
import com.zenvalix.adapter.base.NewSimpleAdapterProvider
import com.zenvalix.databinding.NewDesignPaymentMethodItemBinding
import com.zenvalix.model.azaApi.checkout.PaymentType
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText.applyToTextView
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.show
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.showAlignLeft
import java.util.Objects

class PaymentAdapter(provider: NewSimpleAdapterProvider<PaymentType>) : NewBaseAdapter<PaymentAdapter.PaymentViewHolder, NewSimpleAdapterProvider<PaymentType>>(provider) {

    /**
     * This stays null until a payment is chosen. Storing the id keeps the selection correct when
     * row positions change, and each bind compares against it.
     */
    private var selectedPaymentID: Int? = null
    /**
     * Every bind overwrites this with that item's tooltip text or the default string, so
     * afterwards it holds the text of the most recently bound row.
     */
    var disableInfoText = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val binding = NewDesignPaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter's handler is passed as a function reference, so holders report clicks
        // without changing the selection themselves.
        return PaymentViewHolder(binding, ::onPaymentMethodClicked)
    }


    /**
     * Clicking the method that is already selected does nothing. For example, with 3 selected,
     * clicking 3 is ignored, while clicking 5 redraws rows 3 and 5 and then passes item 5 to
     * provider.onItemClicked.
     */
    private fun onPaymentMethodClicked(clickedPayment: PaymentType) {
        if (selectedPaymentID == null || clickedPayment.id != selectedPaymentID) {
            updateSelectedPaymentID(clickedPayment.id)
            provider.onItemClicked(clickedPayment)
        }
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        // If the provider has no item at this position, the row keeps whatever it showed before.
        val payment = provider.getItem(position) ?: return
        holder.bind(payment, payment.id == selectedPaymentID)
    }

    /*
      @param newSelectedPaymentId is new selectedPaymentId state
    */
    fun updateSelectedPaymentID(newSelectedPaymentId: Int) {
        // The old row's index is read before the field is overwritten, because the old id is lost
        // after that. Both rows are then refreshed so one deselects and the other selects. An id
        // that is not in the collection gets a null index, and no refresh is sent for it.
        if (selectedPaymentID == null || newSelectedPaymentId != selectedPaymentID) {
            val currentSelectedId = if (selectedPaymentID != null) getItemIndex(selectedPaymentID!!) else null
            val index = getItemIndex(newSelectedPaymentId)
            selectedPaymentID = newSelectedPaymentId

            currentSelectedId?.let { notifyItemChanged(it) }
            index?.let { notifyItemChanged(it) }
        }
    }

    fun getItemIndex(id: Int): Int? {
        // Returns null when the collection is null, and also turns indexOfFirst's -1 (no match)
        // into null.
        val index = provider.getCollection()?.indexOfFirst { it.id == id } ?: return null
        return if (index < 0) null else index
    }

    /**
     * A null collection counts as an empty list.
     */
    override fun getItemCount(): Int = provider.getCollection()?.size ?: 0

    /**
     * The holder is an inner class so that bind can read provider and write the adapter's
     * disableInfoText.
     */
    inner class PaymentViewHolder(private val binding: NewDesignPaymentMethodItemBinding, private val onPaymentClicked: ((PaymentType) -> Unit)) : RecyclerView.ViewHolder(binding.root) {
        fun bind(paymentMethod: PaymentType, isSelected: Boolean) {
            disableInfoText = paymentMethod.toolTipDisableInfo ?: itemView.context.getString(R.string.disable_payment_info)
            // Newlines are removed so the method name stays on one line.
            binding.tvPaymentMethodName.text = paymentMethod.name.replace("\n", "")

            // requireNonNull throws NullPointerException when the provider has no Context. The
            // icon resource comes from paymentMethod.ico().
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(provider.getContext()), paymentMethod.ico()))

            if(paymentMethod.isEnabled)
            {
                itemView.setOnClickListener {
                    // The item is fetched at click time using the current bindingAdapterPosition,
                    // so a row that has moved reports its current payment. If no item is found
                    // there, the click is ignored.
                    provider.getItem(bindingAdapterPosition)?.let { payment -> onPaymentClicked.invoke(payment) }
                }

                binding.disableShadow.hide()
                binding.infoImgShadow.hide()

                paymentMethod.description?.applyToTextView(binding.tvDescription)
                binding.tvDescription.visibility = (paymentMethod.description != null).mapToVisible()
                binding.selector.isSelected = isSelected

                // The promo badge appears only on the selected row, and only when that method has
                // a promotionDescription.
                if (isSelected) {
                    if (paymentMethod.promotionDescription != null) {
                        binding.promo.visibility = View.VISIBLE
                    } else {
                        binding.promo.visibility = View.GONE
                    }
                } else {
                    binding.promo.visibility = View.GONE
                }
            }else
            {
                // A new balloon is built on every bind. Its text is disableInfoText, which was set
                // just above for this same payment.
                val builder = Balloon.Builder(itemView.context)
                    .setArrowSize(10)
                    .setWidthRatio(0.6f)
                    .setHeight(BalloonSizeSpec.WRAP)
                    .setArrowPosition(0.5f)
                    .setArrowOrientation(ArrowOrientation.END)
                    .setCornerRadius(4f)
                    .setMarginBottom(4)
                    .setTextSize(13f)
                    .setPadding(6)
                    .setText(disableInfoText)
                    .setTextColorResource(R.color.white)
                    .setTextIsHtml(true)
                    .setBackgroundColorResource(R.color.colorPrimary)
                    .setDismissWhenTouchOutside(true)
                    .setDismissWhenClicked(true)
                    .setBalloonAnimation(BalloonAnimation.FADE)
                builder.setLifecycleOwner(builder.lifecycleOwner)
                val balloon = builder.build()

                // Tapping the info icon shows the balloon to its left. The balloon closes on an
                // outside touch or a click.
                binding.infoImgShadow.setOnClickListener {
                    binding.infoImgShadow.showAlignLeft(balloon)
                }
                // The row listener is cleared so a recycled row that was enabled before cannot be
                // selected while it shows a disabled method.
                itemView.setOnClickListener(null)
                binding.disableShadow.show()
                binding.infoImgShadow.show()
                binding.tvDescription.hide()
            }
        }
    }
}
