/*
 * Shows a screen asking the user to update the app, filling its message from the forced-update
 * info in the app configuration held by AppDataCollection, which is resolved from the Koin scope,
 * and opens the app's Google Play page when the OK button is tapped.
 */
package com.zenvalix.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvalix.R
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.helpers.ActivityHelper
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import org.koin.android.ext.android.getKoinScope

class ActualizationActivity : AppCompatActivity() {

    private val appDataCollection: AppDataCollection by lazy { getKoinScope().get() }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.actualizaiton_screen)

        findViewById<ButtonB2b>(R.id.ok).setOnClickListener { goToPlayStore() }

        // If appConfig or its forceUpdateInfo is null, nothing is applied and the text view keeps
        // the content from the layout.
        appDataCollection.appConfig?.forceUpdateInfo?.applyToTextView(findViewById<TextViewB2b>(R.id.text))
    }

    private fun goToPlayStore() {
        ActivityHelper.goToGooglePlayAppSite(this)
    }
}
