/*
 * Shows a fixed maintenance layout whose toolbar is titled from the ups string resource. The
 * toolbar's back action calls the activity's own onBackPressed.
 */
package com.zenvalix.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.view.toolbar.ToolbarView

class MaintenanceBreakActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_break)
        // If findViewById returns null, the ?. calls skip both toolbar steps.
        val toolbar = findViewById<ToolbarView>(R.id.toolbar)
        toolbar?.seOnClick(object : ToolbarView.ToolbarAction() {
            override fun onBackClicked() {
                // The qualified this is needed because plain this here would be the anonymous
                // ToolbarAction.
                this@MaintenanceBreakActivity.onBackPressed()
            }
        })
        toolbar?.updateView(ToolbarViewModel.ToolbarState(title = getString(R.string.ups)))

    }
}
