/*
 * Backs a list of strings with rows that show each text beside a radio button, checked only on the
 * row at selectedPosition. setSelectedPosition stores the index and redraws every row; the start
 * value of -1 leaves all rows unchecked.
 */
package com.zenvalix.adapter.staticPage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.zenvalix.databinding.ListItemBinding

class CustomAdapter(private val context: Context, private val items: List<String>) :
    ArrayAdapter<String>(context, 0, items) {

    private var selectedPosition = -1

    /**
     * A fresh row is inflated on each call, and convertView is not reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflate the custom layout
        val binding : ListItemBinding = ListItemBinding.inflate(LayoutInflater.from(context),parent,false)
        binding.textView.setText(getItem(position))
        // Set selection state for the RadioButton
        binding.radioButton.isChecked = position == selectedPosition

        return  binding.root
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
