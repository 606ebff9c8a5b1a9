/*
 * Shows a full-screen, horizontally scrolling photo gallery with a strip of thumbnails below it,
 * fed by photo URLs and a start index read from the launching intent. The large-photo list snaps
 * one item at a time. Each snap scrolls the thumbnail strip and moves its highlight, and tapping a
 * thumbnail smooth-scrolls the large list to that photo. Both strips are given the same URL list,
 * so their positions match one to one. The starting position is applied only after the views are
 * laid out, through the thumbnail adapter, which then scrolls the large list to it.
 */
package com.zenvalix.activity.gallery

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenvalix.R
import com.zenvalix.activity.base.BaseActivity
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.navigation.deeplink.uri.GalleryActivityUri
import com.zenvalix.utils.safeGet
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.github.chrisbanes.photoview.PhotoView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class GalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private var bigPhotoUrlList: List<String>? = arrayListOf()
    private var miniatureUrlList: List<String>? = arrayListOf()

    private var selectedItemPosition = 0

    private var recyclerMainImage: RecyclerView? = null
    private val galleryAdapter = GalleryPagerAdapter()
    private var recyclerMiniatures: RecyclerView? = null
    /**
     * Tapping a thumbnail reaches this lambda. It reads recyclerMainImage at call time, so it does
     * nothing until initViews has assigned the view.
     */
    private val miniaturesAdapter = GalleryMiniatureAdapter({ position ->
        recyclerMainImage?.smoothScrollToPosition(position)
    })

    companion object {
        // @JvmField exposes each key to Java callers as a plain static field, without getters.
        @JvmField
        var BIG_PHOTO_URL_LIST_KEY = "big_photo_url_list"
        @JvmField
        var MINIATURE_URL_LIST_KEY = "miniature_url_list"
        @JvmField
        var SELECTED_INDEX = "SELECTED_INDEX"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_gallery)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Data is loaded first because initViews hands the lists to the adapters.
        initGalleryData()
        initViews()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Positions here index both lists. Rebuilding the whole strip rebinds every visible thumbnail
     * without a payload, so each image is reloaded. The highlight comes from the adapter's
     * currentSelection, which this method does not change.
     */
    override fun onPageSelected(position: Int) {
        selectedItemPosition = position
        recyclerMiniatures!!.smoothScrollToPosition(selectedItemPosition)
        recyclerMiniatures!!.adapter!!.notifyDataSetChanged()
    }

    private fun initGalleryData() {
        val extras = intent.extras
        if (extras != null) {
            val uri = GalleryActivityUri.fromArgs(extras)
            selectedItemPosition = uri.position
            // Large photos and thumbnails both take uri.photoZoom, which keeps their indices
            // aligned.
            bigPhotoUrlList = uri.photoZoom
            miniatureUrlList = uri.photoZoom
        } else {
            // finish() only schedules closing. onCreate still goes on to initViews, which then
            // sees the default empty lists.
            finish()
        }
    }

    private fun initViews() {
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
         recyclerMainImage = findViewById<RecyclerView>(R.id.gallery_pager)?.apply {
             layoutManager = LinearLayoutManager(this@GalleryActivity, LinearLayoutManager.HORIZONTAL, false)
             adapter = galleryAdapter.apply {
                 data = bigPhotoUrlList ?: emptyList()
             }
         }

         recyclerMiniatures = findViewById<RecyclerView>(R.id.gallery_miniatures)?.apply {
             layoutManager = LinearLayoutManager(this@GalleryActivity, LinearLayoutManager.HORIZONTAL, false)
             setHasFixedSize(true)
             adapter = miniaturesAdapter.apply {
                 data = miniatureUrlList ?: emptyList()
             }
         }

        // SnapHelper.attachToRecyclerView throws IllegalStateException if a different fling
        // listener is already set, so the helper is attached only when none is.
        if (recyclerMainImage?.onFlingListener == null) {
            // The snap listener receives the position of each snapped photo and mirrors it in the
            // thumbnail strip by scrolling there and highlighting it.
            GravitySnapHelper(Gravity.START) { position ->
                recyclerMiniatures?.smoothScrollToPosition(position)
                miniaturesAdapter.setSelectionFromCallback(position)
            }.attachToRecyclerView(recyclerMainImage)
        }

        // Posting defers the initial selection until the views have been laid out with their data,
        // so the scroll can take effect.
        recyclerMainImage?.post {
            // Keep the requested start position inside the bounds of the loaded photos
            val initSnapPosition = selectedItemPosition.coerceIn(0, (galleryAdapter.itemCount - 1).coerceAtLeast(0))
            // For example, a requested index of 7 with 5 photos becomes 4. With no photos the
            // bound collapses to 0, which setInitSelection then rejects because 0 is not below
            // data.size.
            miniaturesAdapter.setInitSelection(initSnapPosition)
        }
    }

    inner class GalleryMiniatureAdapter(private val onSelectionChanged: (Int) -> Unit) : RecyclerView.Adapter<GalleryMiniatureViewHolder>() {
        /**
         * Index of the highlighted thumbnail, compared against each bound position.
         */
        private var currentSelection: Int = 0

        /**
         * Setting the list also resets the highlight to the first item.
         */
        var data: List<String> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
                setCurrentSelection(0)
            }

        private fun setCurrentSelection(value: Int) {
            currentSelection = value
            // Passing a payload makes RecyclerView call the three-argument onBindViewHolder with a
            // non-empty list, so each item only recomputes its highlight instead of reloading its
            // image.
            notifyItemRangeChanged(0, itemCount, value)
        }

        fun setSelectionFromCallback(position: Int) {
            this.setCurrentSelection(position)
        }

        /**
         * Out-of-range positions are ignored, and so is any position when the list is empty, so
         * neither the highlight nor the scroll changes. Unlike setSelectionFromCallback, this also
         * scrolls the large list.
         */
        fun setInitSelection(position: Int) {
            if (position in 0 until data.size) {
                setCurrentSelection(position)
                onSelectionChanged(position)
            }
        }

        /**
         * A tap both highlights the thumbnail and scrolls the large list to the same index.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryMiniatureViewHolder =
            GalleryMiniatureViewHolder(parent) { position ->
                setCurrentSelection(position)
                onSelectionChanged(position)
            }

        /**
         * Binding and the item count read the activity's miniatureUrlList directly rather than
         * data. initViews assigns the same list to both.
         */
        override fun onBindViewHolder(holder: GalleryMiniatureViewHolder, position: Int) =
            holder.bind(safeGet(miniatureUrlList, position))

        // Payload updates only refresh the selection highlight
        override fun onBindViewHolder(holder: GalleryMiniatureViewHolder, position: Int, payloads: MutableList<Any>) {
            // Without a payload, the full bind loads the image and then sets the highlight.
            if (payloads.size == 0){
                // The base implementation forwards to the two-argument onBindViewHolder, which
                // loads the thumbnail.
                super.onBindViewHolder(holder, position, payloads)
                holder.setSelection(currentSelection == position)
            } else {
                holder.setSelection(currentSelection == position)
            }
        }
        override fun getItemCount(): Int = miniatureUrlList!!.size
    }

    inner class GalleryMiniatureViewHolder(parent: ViewGroup, onClickAction: (Int) -> Unit) : BaseDataViewHolder<String>(parent, R.layout.gallery_miniature_photo) {
        var imgMiniaturePhoto: ImageView = itemView.findViewById(R.id.img_gallery_miniature)

        init {
            imgMiniaturePhoto.setOnClickListener {
                // absoluteAdapterPosition is read at tap time, so a recycled holder reports the
                // item it currently shows.
                onClickAction(absoluteAdapterPosition)
            }
        }

        override fun bind(data: String?) {
            super.bind(data)
            withData {
                // The block's receiver is the bound URL string, which is what Picasso loads.
                Picasso.get().load(this).into(imgMiniaturePhoto)
            }
        }

        fun setSelection(isSelected: Boolean) {
            // The selected thumbnail gets a gray background and full opacity. All others get a
            // transparent background and 0.8 alpha.
            if (isSelected) {
                imgMiniaturePhoto.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.gray))
                imgMiniaturePhoto.alpha = 1.0f
            } else {
                imgMiniaturePhoto.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent))
                imgMiniaturePhoto.alpha = 0.8f
            }
        }
    }

    class GalleryPagerAdapter(): RecyclerView.Adapter<GalleryPagerViewHolder>() {
        var data: List<String> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryPagerViewHolder =
            GalleryPagerViewHolder(parent)

        override fun onBindViewHolder(viewHolder: GalleryPagerViewHolder, position: Int) {
            viewHolder.bind(safeGet(data, position))
        }
        override fun getItemCount(): Int = data.size
    }

    class GalleryPagerViewHolder(parent: ViewGroup) :
        BaseDataViewHolder<String>(
            parent,
            R.layout.view_holder_full_gallery_item
        ) {
        /**
         * Together these two fields decide whether bind starts a new load.
         */
        private var isRequestPending = false
        private var requestedUrl: String? = null

        private val imageView: PhotoView =
            itemView.findViewById(R.id.item_image)
        private val progressBar: ProgressBar =
            itemView.findViewById(R.id.loading_view)

        init {
            // A new holder starts with the image hidden and the spinner shown. Only a successful
            // load swaps them.
            setLoadingState()
        }

        override fun bind(data: String?) {
            super.bind(data)
            // While a Picasso request for the same photo is in flight, rebinding starts no second
            // request. Both callbacks clear the flag.
            if(!isRequestPending || requestedUrl != data){
                // For example, while a load of A is pending, binding A again starts nothing.
                // Binding B records B and starts a new request.
                requestedUrl = data
                startRequest()
            }
        }

        private fun startRequest() {
            withData {
                isRequestPending = true
                Picasso.get().load(this)
                    .into(imageView, object : Callback {
                        override fun onSuccess() {
                            isRequestPending = false
                            setImageState()
                        }

                        override fun onError(e: Exception?) {
                            // On error the flag clears but the spinner stays visible, since only
                            // onSuccess switches the view state.
                            isRequestPending = false
                        }
                    })
            }
        }

        private fun setLoadingState() {
            hide(imageView)
            show(progressBar)
        }

        private fun setImageState() {
            show(imageView)
            hide(progressBar)
        }
    }
}
