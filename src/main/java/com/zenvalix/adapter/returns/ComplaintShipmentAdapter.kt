/*
 * Binds each return item, read from the listener provider, into a complaint card that shows its
 * image, name, color, product code and size, a free-text description and its attached photos. The
 * description is written back into the item on every keystroke, so the text lives in the model and
 * survives view recycling. Taps on the add-photo button, on the unification text and on a photo's
 * delete action go to the listener, and the product code is passed along where the callback takes
 * one.
 */
package com.zenvalix.adapter.returns

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.returns.PhotoImage
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible

class ComplaintShipmentAdapter(var listener: ComplaintProductAdapterProvider) : BaseBornAdapter<ComplaintShipmentAdapter.ReturnProductViewHolder, BaseAdapterProvider<ReturnItem>>(listener) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReturnProductViewHolder {
        val v = LayoutInflater.from(provider.context)
                .inflate(R.layout.complaint_shipment_product, viewGroup, false)
        return ReturnProductViewHolder(v)
    }

    override fun onBindViewHolder(holder: ReturnProductViewHolder, position: Int) {
        val item = listener.getItem(position)

        // Image values that contain http are used as given; any other value is appended to a fixed
        // gallery base path, so a bare file name becomes a full URL.
        ImageLoader.loadImageWithoutCacheForRecyclerView(if(item.image?.contains("http") == true) item.image else "https://images.store.example//pdp-gallery/" + item.image,
                holder.imageView)

        val title = item.name
        holder.title.text = title

        holder.unificationText.visibility = View.GONE
        holder.color.text = provider.context?.getString(R.string.color) + ": " + item.color

        // The two-size layout is used only when a unified size exists and the item is fully
        // unified; otherwise a single size line shows the producer's size label.
        if(item.sizeUnified != null && item.isFullyUnified) {
          holder.internationalSize.visibility = View.VISIBLE
          holder.producerSize.visibility = View.VISIBLE
          holder.size.visibility = View.GONE
          // Inside this branch isFullyUnified is true, so the unification text is always shown
          // here after being hidden above.
          holder.unificationText.visibility = item.isFullyUnified.mapToVisible()
          holder.unificationText.setOnClickListener {
            listener.unificationUriClicked()
          }
          holder.producerSize.text = "${provider.context?.getString(R.string.producer_size)}: ${item.sizeLabel}"
          holder.internationalSize.text = "${provider.context?.getString(R.string.international_size)}: ${item.sizeUnified}"
        } else {
          holder.size.text = "${provider.context?.getString(R.string.size)}: ${item.sizeLabel}"
          holder.size.visibility = View.VISIBLE
          holder.internationalSize.visibility = View.GONE
          holder.producerSize.visibility = View.GONE
        }
        // Replacing null with an empty string makes the counter below show 0 instead of the text
        // null.
        if(item.complaintDescription == null) item.complaintDescription = ""

        holder.addPhotoContainer.visibility = View.VISIBLE
        item.addImages?.let {
          // The add-photo button hides once 10 photos are attached. When addImages is null, it
          // stays visible.
          holder.addPhotoContainer.visibility = (it.size < 10).mapToVisible()
        }

        // The error under the description is driven only by the item's complaintErrorShown flag.
        holder.descError.visibility = item.complaintErrorShown.mapToVisible()

        holder.productCode.text = provider.context?.getString(R.string.product_code_template) + item.productCode

        holder.complaintContainer.visibility = View.VISIBLE
        // The previous watcher must be removed before setText, because a recycled holder still
        // carries a watcher bound to its former item, and that item would otherwise receive this
        // item's text.
        holder.description.removeTextChangedListener(holder.textWatcher)
        holder.description.setText(item.complaintDescription)
        holder.charCount.text = "${item.complaintDescription?.length}"
        // A fresh watcher captures this item, keeps the counter equal to the current length and
        // stores every edit in complaintDescription; typing three characters into an empty field
        // sets the counter to 3.
        holder.textWatcher = object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //no operation
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            holder.charCount.text = s?.length.toString()
            item.complaintDescription = s.toString()
          }

          override fun afterTextChanged(s: Editable?) {
            //no operation
          }
        }
        holder.description.addTextChangedListener(holder.textWatcher)

        holder.addPhotoContainer.setOnClickListener {
          listener.startPhotoSelector(item.productCode)
        }

        // A new photo adapter is built on each bind; its collection is read from addImages, with
        // null treated as empty, and deletions are forwarded with this item's product code.
        val photoAdapter: ReturnPhotoAdapter = ReturnPhotoAdapter(object : ReturnPhotoAdapterProvider() {
          override fun getCollection(): List<PhotoImage> = item.addImages ?: emptyList()

          override fun getContext(): Context? = provider.context

          override fun deletePhoto(photoUrl: String) {
            listener.deletePhoto(item.productCode, photoUrl)
          }
        })

        holder.photoRV.apply {
          adapter = photoAdapter
          layoutManager = LinearLayoutManager(provider.context, LinearLayoutManager.VERTICAL, false)
          isNestedScrollingEnabled = false
          isFocusable = false
        }
    }

    /**
     * Looks up every view of one complaint card once, so that binding can reuse the references.
     */
    inner class ReturnProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holds the watcher currently attached to description, so the next bind can detach it.
         */
        var textWatcher: TextWatcher? = null
        val imageView: ImageView
        val title: TextViewB2b
        val color: TextViewB2b
        val productCode: TextViewB2b
        val producerSize: TextViewB2b
        val description: EditText
        val size: TextViewB2b
        val internationalSize : TextViewB2b
        val complaintContainer : LinearLayout
        val addPhotoContainer : RelativeLayout
        val photoRV: RecyclerView
        val unificationText: TextViewB2b
        val charCount: TextView
        val descError: TextView

        init {
            imageView = itemView.findViewById(R.id.img_product)
            title = itemView.findViewById(R.id.tv_product_title)
            color = itemView.findViewById(R.id.tv_product_color)
            productCode = itemView.findViewById(R.id.tv_product_code)
            producerSize = itemView.findViewById(R.id.itemSize)
            description = itemView.findViewById(R.id.description)
            size = itemView.findViewById(R.id.size)
            internationalSize = itemView.findViewById(R.id.itemInternationalSize)
            complaintContainer = itemView.findViewById(R.id.complaint_container)
            addPhotoContainer = itemView.findViewById(R.id.add_photo)
            photoRV = itemView.findViewById(R.id.photo_recycler)
            unificationText = itemView.findViewById(R.id.unification_text)
            charCount = itemView.findViewById(R.id.char_count)
            descError = itemView.findViewById(R.id.description_error)
        }
    }
}
