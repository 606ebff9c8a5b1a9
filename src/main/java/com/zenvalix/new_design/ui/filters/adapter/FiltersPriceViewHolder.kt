/*
 * Shows a price-range filter row: a two-thumb seek bar and a label giving the chosen range in the
 * app currency. bind spans the bar over the filter's available range, then moves the thumbs to the
 * stored selection or to the range ends. Drags reach the listener registered in init, which
 * refreshes the label and passes the new bounds to onPriceChanged.
 */
package com.zenvalix.new_design.ui.filters.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.model.azaApi.productList.PriceFilter
import com.zenvalix.view.rangeSeekBarB2b.RangeSeekBarB2b
import java.util.Locale

class FiltersPriceViewHolder(
    parent: ViewGroup,
    onPriceChanged: (min: Float, max: Float) -> Unit
) : BaseDataViewHolder<PriceFilter>(parent, R.layout.filter_price_item) {

    private val priceRangeSeekBar: RangeSeekBarB2b<Float> = itemView.findViewById(R.id.seekBarFilters)
    private val priceTextView: AppCompatTextView = itemView.findViewById(R.id.filters_price_tv)
    private val onPriceChanged: (min: Float, max: Float) -> Unit = onPriceChanged

    init {
        // The listener acts only while this flag is true on the bar it receives, so turning it off
        // silences both the label and the callback.
        priceRangeSeekBar.isNotifyWhileDragging = true
        priceRangeSeekBar.setOnRangeSeekBarChangeListener(this::onRangeSeekBarValuesChanged)
    }

    override fun bind(data: PriceFilter?) {
        super.bind(data)
        withData {
            // Reset the bar to the full available range before applying the current selection
            val minPriceRaw = availableFromFloat
            val maxPriceRaw = availableToFloat
            priceRangeSeekBar.setRangeValues(minPriceRaw, maxPriceRaw)
            priceRangeSeekBar.selectedMaxValue = maxPriceRaw
            priceRangeSeekBar.selectedMinValue = minPriceRaw

            val minPrice = selectedMinPrice
            val maxPrice = selectedMaxPrice

            // Example: with an available range of 10 to 500 and only a minimum of 50 stored, the
            // thumbs sit at 50 and 500.
            val minSelectedPrice = minPrice?.value?.toFloat() ?: minPriceRaw
            val maxSelectedPrice = maxPrice?.value?.toFloat() ?: maxPriceRaw

            priceRangeSeekBar.selectedMaxValue = maxSelectedPrice
            priceRangeSeekBar.selectedMinValue = minSelectedPrice
            updateTextView(minSelectedPrice, maxSelectedPrice)
        }
    }

    private fun onRangeSeekBarValuesChanged(bar: RangeSeekBarB2b<Float>?, minValue: Float?, maxValue: Float?) {
        if (bar?.isNotifyWhileDragging == true) {
            // A null thumb value falls back to the bar's absolute end for the label but to the
            // stored selection for the callback, so the two can differ.
            updateTextView(minValue ?: priceRangeSeekBar.absoluteMinValue, maxValue ?: priceRangeSeekBar.absoluteMaxValue)
            onPriceChanged(minValue ?: getSelectedMin(), maxValue ?: getSelectedMax())
        }
    }

    private fun updateTextView(selectedMinPrice: Float, selectedMaxPrice: Float) {
        // Two decimals in the default locale, so the separator may be a comma.
        val priceString = arrayOf(
            "${String.format(Locale.getDefault(), "%.2f", selectedMinPrice)} ${Application.currency}",
            "${String.format(Locale.getDefault(), "%.2f", selectedMaxPrice)} ${Application.currency}")
        priceTextView.text = String.format("%s - %s", *priceString)
    }

    /**
     * If withData yields null, the bar's absolute minimum is used; getSelectedMax mirrors this.
     */
    private fun getSelectedMin() = withData {
        selectedMinPrice?.value?.toFloat() ?: availableFromFloat
    } ?: priceRangeSeekBar.absoluteMinValue

    private fun getSelectedMax() = withData {
        selectedMaxPrice?.value?.toFloat() ?: availableToFloat
    } ?: priceRangeSeekBar.absoluteMaxValue
}
