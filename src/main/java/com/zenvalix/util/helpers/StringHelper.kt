package com.zenvalix.util.helpers

object StringHelper {

    /**
     * Joins the objects' texts in order; null objects are left out.
     */
    @JvmStatic
    fun addObjectsToString(vararg objects: Any?): String =
        objects.filterNotNull().joinToString("")
}
