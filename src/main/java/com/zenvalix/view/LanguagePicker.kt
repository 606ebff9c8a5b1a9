/*
 * Shows the available languages as a vertical list with the current language placed first, and
 * when one is picked, makes it current through the injected LanguageManager and then passes it to
 * the optional callback. Both constructors inflate the layout into this view before calling init,
 * because init looks up the list and the arrow image inside that inflated layout. The lifecycle it
 * exposes is the registry kept by the parent class.
 */
package com.zenvalix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.manager.LanguageManager
import com.zenvalix.model.Language
import java.util.NoSuchElementException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LanguagePicker : LifecycleView, KoinComponent {

    /**
     * Runs after the LanguageManager has been updated, so a listener already sees the picked
     * language as current; when null, the pick only updates the manager.
     */
    var onLanguageSelected: ((Language) -> Unit)? = null
    private val languageManager: LanguageManager by inject()

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.language_picker, this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.language_picker, this, true)
        init()
    }

        fun init() {

            val rv = findViewById<RecyclerView>(R.id.rv_language)
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Turns off item change animations for this list.
            rv.itemAnimator = null
           val arrow = findViewById<ImageView>(R.id.arrow)

            rv.adapter =
                LanguageMenuAdapter(
                    getLanguageList(),
                    arrow
                ) {
                    // The current language is set before the listener is told, and this order must
                    // hold for the listener to see the new state.
                    languageManager.setCurrentLanguage(context, it)
                    onLanguageSelected?.invoke(it)
                }
        }


    private fun getLanguageList(): List<Language> {
        // Example: available [en, de, fr] with current de gives [de, en, fr]; if no available
        // language has the current tag, this throws NoSuchElementException and the picker cannot
        // be built.
        return languageManager.availableLanguages.moveToFirst { it.languageTag == languageManager.currentLanguage.languageTag }
    }

    // Returns a copy with the first element matching the predicate moved to the front
    private fun <E> List<E>.moveToFirst(predicate: (E) -> Boolean): List<E> {
        // Works on a copy, so the list from the manager is never reordered.
        val mutable = toMutableList()
        return mutable.firstOrNull(predicate)?.let { item ->
            mutable.remove(item)
            mutable.add(0, item)
            mutable
        } ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override val lifecycle: Lifecycle
        get() = lifecycleReg
}
