package com.zenvalix.adapter.returns

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.returns.ReturnKind

/**
 * The return kinds to choose from: a selectable row reports its kind number, and a link in a
 * row's text asks the host to close the list.
 */
abstract class ReturnKindAdapterProvider : BaseAdapterProvider<ReturnKind>() {
    abstract fun onReasonSelected(kind: Int)
    abstract fun onClose()
}
