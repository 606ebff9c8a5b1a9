/*
 * Rows are read from the listener, which is also the base adapter's provider; each bind fills a
 * photo's label and size and sends a delete tap back as the photo's URL.
 */
package com.zenvalix.adapter.returns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.returns.PhotoImage
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible

/**
 * One row per complaint photo: its label and size. A photo still being uploaded has no URL yet,
 * so it has no delete button.
 */
class ReturnPhotoAdapter(var listener: ReturnPhotoAdapterProvider) :
    BaseBornAdapter<ReturnPhotoAdapter.ReturnPhotoViewHolder, BaseAdapterProvider<PhotoImage>>(listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnPhotoViewHolder {
        // Inflated without attaching; the RecyclerView adds the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.return_photo_item, parent, false)
        return ReturnPhotoViewHolder(v)
    }

    override fun onBindViewHolder(holder: ReturnPhotoViewHolder, position: Int) {
        val image = listener.getItem(position)
        holder.name.text = image.name
        holder.size.text = image.size
        val photo = image.photo
        holder.delete.visibility = (photo != null).mapToVisible()
        // photo is captured at bind time, so a recycled row deletes the photo of its latest bind;
        // the null check stops a tap when there is no URL.
        holder.delete.setOnClickListener {
            photo?.let { listener.deletePhoto(it) }
        }
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class ReturnPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextViewB2b = itemView.findViewById(R.id.name)
        val size: TextViewB2b = itemView.findViewById(R.id.size)
        val delete: View = itemView.findViewById(R.id.delete)
    }
}
