/*
 * Activity that adds nothing to BaseActivity; its onCreate only calls super.
 */
package com.zenvalix.activity

import android.os.Bundle
import com.zenvalix.activity.base.BaseActivity

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
