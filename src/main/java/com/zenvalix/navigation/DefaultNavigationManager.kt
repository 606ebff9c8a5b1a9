package com.zenvalix.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Builds a multi-line debug dump: the full URI, scheme, path, and one line per query key, then a
 * trailing blank line. A repeated key shows only its first value.
 */
internal fun Uri.prettyPrint(): String {
	val builder = StringBuilder()
	builder.appendLine(toString())
		.appendLine("scheme: $scheme")
		.appendLine("path: $path")
	for (key in queryParameterNames) {
		builder.appendLine("query[$key]: ${getQueryParameter(key)}")
	}
	builder.appendLine()
	return builder.toString()
}

internal fun Intent.start(activity: Activity) {
	activity.startActivityForResult(this, getRequestExtra(this))
}

/**
 * The block runs after the action and data are set, so it can override them.
 */
internal fun <T> Class<T>.makeIntent(
	activity: Activity,
	deeplink: Uri,
	block: Intent.() -> Unit = {}
): Intent {
	return Intent(activity, this).apply {
		action = Intent.ACTION_VIEW
		data = deeplink
		block()
	}
}
