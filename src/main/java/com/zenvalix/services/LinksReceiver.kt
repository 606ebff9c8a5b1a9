/*
 * Forwards a broadcast to MainActivity when its data URI contains the app's deeplink format
 * string, otherwise logs an error.
 */
package com.zenvalix.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import timber.log.Timber

class LinksReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val query = getUrl(intent)
        // Intents without data give null and are rejected; contains matches anywhere in the URI.
        if (query != null && isRecognisedWith(query, context)) {
            // The received intent is reused, so its action, data and extras reach MainActivity.
            intent.setClass(context, MainActivity::class.java)
            setUpFlags(intent)
            context.startActivity(intent)
        } else {
            Timber.e("Wrong place")
        }
    }

    private fun isRecognisedWith(
        query: String,
        context: Context
    ): Boolean {
        return query.contains(context.getString(R.string.deeplink_format))
    }

    private fun getUrl(intent: Intent): String? {
        return intent.data?.toString()
    }

    private fun setUpFlags(intent: Intent) {
        // NEW_TASK is needed to start an activity from a receiver context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
