/*
 * Reads price bounds from values with special ids: minPrice and maxPrice give the available range,
 * and the two selected ids give the user's choice. The setters clamp prices into the range, and
 * isActive compares the selection with the range.
 */
package com.zenvalix.model.azaApi.productList

class PriceFilter : Filter() {

	/**
	 * Runs during construction, before values is set, so fromFilter leaves both prices at -1 until
	 * assigned.
	 */
	var priceFrom: Float = getAvailableFrom()?.value?.toFloat() ?: -1F
		get() = field
		set(value) {
			// With availableFrom 10, setting 5 stores 10.
			field = Math.max(value, availableFromFloat)
		}

	var priceTo: Float = getAvailableTo()?.value?.toFloat() ?: -1F
		get() = field
		set(value) {
			field = Math.min(value, availableToFloat)
		}

	fun getAvailableFrom(): Value? {
		return values
			?.takeIf { it.isNotEmpty() }
			?.firstOrNull { it.id == minPrice }
	}

	fun getAvailableTo(): Value? {
		return values
			?.takeIf { it.size > 1 }
			?.firstOrNull { it.id == maxPrice }
	}

	val availableFromFloat: Float get() {
		return getAvailableFrom()?.value?.toFloat() ?: -1F
	}

	val availableToFloat: Float get() {
		return getAvailableTo()?.value?.toFloat() ?: -1F
	}

	val selectedMinPrice: Value? get() {
		return values
			?.takeIf { it.size > 2 }
			?.firstOrNull { it.id == minSelectedPrice }
	}

	val selectedMaxPrice: Value? get() {
		return values
			?.takeIf { it.size > 2 }
			?.firstOrNull { it.id == maxSelectedPrice }
	}

	override val isActive: Boolean
		get() {
			// Active flags are not read here; only a selected bound that differs from its
			// available one counts.
			if (selectedMaxPrice != null) {
				if (selectedMaxPrice?.value != getAvailableTo()?.value) {
					return true
				}
			}

			if (selectedMinPrice != null) {
				if (selectedMinPrice?.value != getAvailableFrom()?.value) {
					return true
				}
			}
			return false
		}

	override fun clear() {
		super.clear()
		// Both go through the setters: with a range of 10 to 500, priceTo becomes -1 and priceFrom
		// becomes 10.
		priceTo = -1F
		priceFrom = -1F
		selectedMaxPrice?.active = false
		selectedMinPrice?.active = false
	}

	companion object {

		val minPrice = "minPrice"
		val maxPrice = "maxPrice"
		val minSelectedPrice = "minSelectedPrice"
		val maxSelectedPrice = "maxSelectedPrice"

		fun fromFilter(filter: Filter): PriceFilter {
			val priceFilter = PriceFilter()
			priceFilter.type = filter.type
			priceFilter.name = filter.name
			// The same list is assigned, so flag changes show in both filters.
			priceFilter.values = filter.values
			priceFilter.isShowUnificationRichText = filter.isShowUnificationRichText
			return priceFilter
		}
	}
}
