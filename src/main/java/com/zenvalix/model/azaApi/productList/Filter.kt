/*
 * Models one product-list filter read by Gson, whose values carry active flags for the user's
 * choice. The active values decide isActive and build mapValue, a request parameter pair, while
 * clear resets every flag and compareTo orders filters.
 */
package com.zenvalix.model.azaApi.productList

import com.zenvalix.model.Filters
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Filter : Serializable, Comparable<Filter> {

	@SerializedName("show_unification_rich_text")
	var isShowUnificationRichText: Boolean = false

	@SerializedName("name")
	var name: String? = null

	@SerializedName("type")
	var type: String? = null

	@SerializedName("values")
	open var values: List<Value>? = null

	// The price filter always sorts first, the rest by type
	override fun compareTo(other: Filter): Int {
		return if (type.equals(Filters.price)) {
			if (other.type.equals(Filters.price)) 0 else -1
		} else if (other.type.equals(Filters.price)) {
			1
		} else {
			// A null own type ranks equal to anything, and a null other type is compared as an
			// empty string.
			type?.compareTo(other.type ?: "") ?: 0
		}
	}

	@Suppress("WeakerAccess")
	val activeValues: List<Value>?
		get() = values?.filter { it.active }

	open val isActive: Boolean
		get() {
			val activeValues = activeValues
			return activeValues != null && activeValues.isNotEmpty()
		}

	val mapValue: Pair<String, String>?
		get() {
			val type = type ?: return null
			val activeValues = activeValues
			return if (activeValues != null && activeValues.isNotEmpty()) {
				// Type "color" with active ids "3" and "7" gives ("filter[color]", "3,7").
				val key = "filter[$type]"
				val value = activeValues.map { it.id }.joinToString(",")
				Pair(key, value)
			} else null
		}

	open fun clear() {
		values?.forEach { it.active = false }
	}
}
