/*
 * An Event carrying the viewed basket as a list of BasketProduct lines.
 */
package com.zenvalix.criteo.events

import com.zenvalix.criteo.events.product.BasketProduct

class BasketViewEvent(val basketProducts: List<BasketProduct>) : Event()
