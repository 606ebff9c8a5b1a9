package com.zenvalix.model.azaApi.productList

class PriceFilter : Filter() {

	/**
	 * Runs at construction while values is still null, so a new instance starts at -1 until
	 * assigned.
	 */
	var priceFrom: Float = getAvailableFrom()?.value?.toFloat() ?: -1F
		get() = field
		set(value) {
			field = Math.max(value, getAvailableFromFloat())
		}

	var priceTo: Float = getAvailableTo()?.value?.toFloat() ?: -1F
		get() = field
		set(value) {
			field = Math.min(value, getAvailableToFloat())
		}

	fun getAvailableFrom(): Value? {
		return values
			?.takeIf { it.isNotEmpty() }
			?.firstOrNull { it.id == minPrice }
	}

	fun getAvailableTo(): Value? {
		// Needs at least two values; the selected bounds below need three.
		return values
			?.takeIf { it.size > 1 }
			?.firstOrNull { it.id == maxPrice }
	}

	fun getAvailableFromFloat(): Float {
		return getAvailableFrom()?.value?.toFloat() ?: -1F
	}

	fun getAvailableToFloat(): Float {
		return getAvailableTo()?.value?.toFloat() ?: -1F
	}

	fun getSelectedMinPrice(): Value? {
		return values
			?.takeIf { it.size > 2 }
			?.firstOrNull { it.id == minSelectedPrice }
	}

	fun getSelectedMaxPrice(): Value? {
		return values
			?.takeIf { it.size > 2 }
			?.firstOrNull { it.id == maxSelectedPrice }
	}

	/**
	 * Active only when a selected bound differs from its available bound; selecting the full range
	 * stays inactive.
	 */
	override val isActive: Boolean
		get() {
			if (getSelectedMaxPrice() != null) {
				if (getSelectedMaxPrice()?.value != getAvailableTo()?.value) {
					return true
				}
			}

			if (getSelectedMinPrice() != null) {
				if (getSelectedMinPrice()?.value != getAvailableFrom()?.value) {
					return true
				}
			}
			return false
		}

	override fun clear() {
		super.clear()
		priceTo = -1F
		priceFrom = -1F
		getSelectedMaxPrice()?.active = false
		getSelectedMinPrice()?.active = false
	}

	companion object {

		val minPrice = "minPrice"
		val maxPrice = "maxPrice"
		val minSelectedPrice = "minSelectedPrice"
		val maxSelectedPrice = "maxSelectedPrice"

		/**
		 * Shares the values list with the source, so clearing either filter deselects the same
		 * Value objects.
		 */
		fun fromFilter(filter: Filter): PriceFilter {
			val priceFilter = PriceFilter()
			priceFilter.type = filter.type
			priceFilter.name = filter.name
			priceFilter.values = filter.values
			priceFilter.isShowUnificationRichText = filter.isShowUnificationRichText
			return priceFilter
		}
	}
}
