/*
 * Lists the six order progress stages with a state number and a Polish display name.
 */
package com.zenvalix.model.productDetails

/**
 * The state values run from 1 for NEW to 6 for DELIVERED, in declaration order.
 */
enum class OrderDetailsProgressStepEnum(val state: Int, val statusName: String) {
	NEW(1,"Nowe zamówienie"),
	PREPARING(2,"W przygotowaniu"),
	READY(3,"Gotowe do wysyłki"),
	ON_ROAD(4,"W drodze"),
	IN_DELIIVERY(5, "W doręczeniu"),
	DELIVERED(6,"Doręczono")
}
