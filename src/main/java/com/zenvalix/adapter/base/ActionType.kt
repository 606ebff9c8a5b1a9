/*
 * Kinds of action that ActionAdapterProvider.onItemClicked reports for an item.
 */
package com.zenvalix.adapter.base

enum class ActionType {
    SELECT,
    UPDATE,
    DELETE
}
