/*
 * Fills a login form with preset credential pairs on long press. Each long press on the given view
 * advances through the list picked by shop, writes that email and password into the two fields,
 * and wraps back to the first pair after the last.
 */
package com.zenvalix.util.helpers

import android.view.View
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b

object FieldsHelper {
    /**
     * Used for every shop value other than "renee".
     */
    private val loginsBorn =
        arrayListOf(
            Pair("tester1@mail.example", "<PASSWORD>"),
            Pair("tester2@mail.example", "<PASSWORD>"),
            Pair("tester3@mail.example", "<PASSWORD>"),
            Pair("tester4@mail.example", "<PASSWORD>"),
            Pair("tester5@mail.example", "<PASSWORD_2>")
        )

    private val loginsRenee =
        arrayListOf(
            Pair("shopuser1@mail.example", "<PASSWORD>"),
            Pair("shopuser2@mail.example", "<PASSWORD>"),
            Pair("shopuser3@mail.example", "<PASSWORD>")
        )

    fun createLogInEgg(
        view: View,
        email: EditTextFloatingHintB2b,
        password: EditTextFloatingHintB2b,
        shop: String
    ) {
        view.setOnLongClickListener(object : View.OnLongClickListener {
            // Lives in the listener object, so the position persists between presses on that view.
            // It starts at -1 so the first press lands on entry 0.
            var index = -1
            override fun onLongClick(v: View?): Boolean {
                val list = when (shop) {
                    "renee" -> loginsRenee
                    else -> loginsBorn
                }

                index++
                if (index >= list.size) {
                    // Wraps around, so with three entries the fourth press shows the first pair
                    // again.
                    index = 0
                }

                list[index].also {
                    email.setText(it.first)
                    password.setText(it.second)
                }
                // Returning true marks the long click as consumed.
                return true
            }
        })
    }
}
