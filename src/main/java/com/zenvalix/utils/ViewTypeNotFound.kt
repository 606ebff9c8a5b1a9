/*
 * Throwable whose message carries the unmatched view type number.
 */
package com.zenvalix.utils

class ViewTypeNotFound(viewType: Int) : Throwable(message = "View type ($viewType) not found")
