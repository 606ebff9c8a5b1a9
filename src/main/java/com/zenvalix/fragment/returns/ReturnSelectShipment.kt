/*
 * Runs the shipment step of a return, exchange or complaint flow: onStepSelected takes the
 * shipment response and builds the forms and the shipment, complaint and exchange lists. The next
 * button then checks forms, photos, descriptions, exchange sizes and the chosen shipment before
 * placeReturn sends a PlaceReturn. Complaint photos pass through a chain that uses
 * selectedProductCode as a one-at-a-time lock: openPhotoSelector asks for permissions and opens
 * the chooser, onActivityResult shrinks and stages the file with a placeholder image, and
 * saveImage uploads it. The isOnChooser and isImageLoading flags let onResume tell a return from
 * the chooser apart from an abandoned pick, and server results go to handler classes that receive
 * this fragment.
 */
package com.zenvalix.fragment.returns

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.returns.ComplaintProductAdapterProvider
import com.zenvalix.adapter.returns.ComplaintShipmentAdapter
import com.zenvalix.adapter.returns.ExchangeProductAdapterProvider
import com.zenvalix.adapter.returns.ExchangeShipmentAdapter
import com.zenvalix.adapter.returns.ReturnShipmentAdapter
import com.zenvalix.adapter.returns.ReturnShipmentAdapterProvider
import com.zenvalix.databinding.FragmentSelectShipmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.ReturnStepCallback
import com.zenvalix.model.azaApi.checkout.PickupPoint
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.returns.ComplaintItem
import com.zenvalix.model.azaApi.returns.PhotoImage
import com.zenvalix.model.azaApi.returns.PhotoReturns
import com.zenvalix.model.azaApi.returns.PlaceReturn
import com.zenvalix.model.azaApi.returns.ReplaceItem
import com.zenvalix.model.azaApi.returns.ReturnDetails
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.model.azaApi.returns.ReturnShipment
import com.zenvalix.model.azaApi.returns.ReturnShipmentResponse
import com.zenvalix.model.azaApi.returns.ReturnShipmentType
import com.zenvalix.model.azaApi.returns.ReturnsAvailableProduct
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.navigation.deeplink.uri.UnificationUri
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.Validations
import com.zenvalix.util.helpers.EditTextHelper
import com.zenvalix.utils._isNotEmpty
import com.zenvalix.util.ui.textWatcher.PostalCodeTextWatcher
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.show
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * State is held in fields rather than in the arguments bundle; newInstance assigns returnDetails
 * and callback directly on the new instance.
 */
class ReturnSelectShipment : ToolbarChildFragment() {

    /**
     * Set in onCreateView and read through withBinding, so UI updates are skipped without error
     * while it is null.
     */
    private var binding: FragmentSelectShipmentBinding? = null

    /**
     * Built in initView; openPhotoSelector, the permission callback and onActivityResult all use
     * it, so none of them may run before onCreateView.
     */
    private lateinit var easyImage: EasyImage

    private var shipmentAdapter: ReturnShipmentAdapter? = null

    private var exchangeAdapter: ExchangeShipmentAdapter? = null

    /**
     * Refreshed with notifyDataSetChanged whenever a complaint item's images or error flags
     * change; it stays null when there are no complaint items, and those refreshes are then
     * skipped.
     */
    var complaintAdapter: ComplaintShipmentAdapter? = null

    /**
     * The last accepted photo file; onResume retries its upload while it is set and a selection is
     * pending, and clearView deletes the file from disk when a new step starts.
     */
    private var recentFile: File? = null

    /**
     * Holds the order id and the items; the items are shared with the adapters and edited in place
     * here (images, image counter, description error flags).
     */
    private var returnDetails: ReturnDetails? = null

    /**
     * Receives showLoading and hideLoading around server calls and openMap from both pickup point
     * buttons.
     */
    var callback: ReturnStepCallback? = null

    /**
     * Shipment options from the last onStepSelected; the shipment adapter's provider asserts it
     * non-null.
     */
    private var shipments: List<ReturnShipmentType>? = null

    /**
     * Reset to null on each onStepSelected and set by onShipmentClicked. The next button requires
     * it unless every item is a complaint item, and a DPD_POINT method turns on the pickup point
     * section.
     */
    private var selectedShipment: ReturnShipmentType? = null

    /**
     * Set through refreshDeliveryView. Its id goes into every PlaceReturn, and neither
     * onStepSelected nor clearView resets it.
     */
    var pickupPoint: PickupPoint? = null

    private var shipmentData: ReturnShipment? = null

    /**
     * Product code of the item whose photo is being picked or deleted; empty means no photo action
     * is running. startPhotoSelector and deletePhoto only start when it is empty. A cancel, a
     * denied permission, an oversized file or a discarded selection sets it back to empty.
     */
    var selectedProductCode = ""

    /**
     * Set right before the chooser or permission dialog takes focus, and again in
     * onActivityResult; onResume only clears it rather than treating that resume as a discarded
     * pick.
     */
    private var isOnChooser = false

    /**
     * True while a photo upload is running; a resume then leaves it to its handler.
     */
    var isImageLoading = false

    /**
     * PERMISSION_PERMANENT_DENY and SHOW_RATIONALE serve only as grouping keys for denied
     * permissions in permissionsResultCallback, so all that matters is that they differ.
     */
    companion object {
        private const val PERMISSION_PERMANENT_DENY = 0
        private const val SHOW_RATIONALE = 2

        /**
         * Later code asserts returnDetails.orderId non-null and converts it with toLong for every
         * server call, so it must be present.
         */
        @JvmStatic
        fun newInstance(
            returnDetails: ReturnDetails,
            callback: ReturnStepCallback
        ) = ReturnSelectShipment().also {
            it.returnDetails = returnDetails
            it.callback = callback
        }
    }

    /**
     * initView must run here, after inflate, because it builds easyImage and sets listeners on the
     * binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectShipmentBinding.inflate(inflater, container, false)

        initView()

        return binding?.root
    }

    fun initView() {
        // Single selection from camera or gallery without copying to the public gallery, so
        // onMediaFilesPicked only reads the first file.
        easyImage = EasyImage.Builder(requireContext())
            .setChooserTitle("Wybierz aplikację do zdjęcia")
            .setCopyImagesToPublicGalleryFolder(false)
            .allowMultiple(false)
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .build()

        // If returnDetails is missing, the string template writes the word null after the title.
        withBinding { binding ->
            binding.title.text =
                "${getString(R.string.exchange_return_title)} ${returnDetails?.orderId}"
            EditTextHelper.setOnFocusChangeListenerToPhoneEditText(context, binding.phone)
            EditTextHelper.setOnFocusChangeListenerToPhoneEditText(context, binding.phoneShipment)

            // Both post-code fields accept digits only and get a PostalCodeTextWatcher; both phone
            // fields get phone input.
            binding.postCode.editText?.inputType = InputType.TYPE_CLASS_NUMBER
            binding.postCode.editText?.addTextChangedListener(
                PostalCodeTextWatcher(binding.postCode.editText as EditText)
            )

            binding.phone.editText?.inputType = InputType.TYPE_CLASS_PHONE

            binding.postCodeShipment.editText?.inputType = InputType.TYPE_CLASS_NUMBER
            binding.postCodeShipment.editText?.addTextChangedListener(
                PostalCodeTextWatcher(binding.postCodeShipment.editText as EditText)
            )

            binding.phoneShipment.editText?.inputType = InputType.TYPE_CLASS_PHONE

            // Called here to set the DPD section's starting state and button listeners;
            // selectedShipment is still null, so the section starts hidden.
            setupDpdView()

            binding.arrowBack.setOnClickListener { activity?.onBackPressed() }

            // The map link comes from the UPS_POINT entry of shipmentData and is asserted
            // non-null. onShipmentClicked shows this container only when that method is chosen.
            binding.upsContainer.setOnClickListener {
                NavHelper.uri(
                    generateStaticPageUri(
                        shipmentData?.shipmentTypes?.find { it.method == "UPS_POINT" }?.mapUrl!!,
                        ""
                    )
                )
                    .sendEvent()
            }

            // Checks run in a fixed order and stop at the first failure: the refund form (skipped
            // when hidden), the second address (only when the checkbox is ticked), complaint
            // photos, then descriptions, exchange sizes, and finally the shipment choice and DPD
            // point.
            binding.btnNext.setOnClickListener {
                if (binding.refundDataContainer.isGone || isFieldsCorrect()) {
                    if (!binding.checkbox.isChecked || binding.checkbox.isChecked && isShipmentFieldsCorrect()) {
                        // Complaint items are those of kind 2 or 3. Because of the &&,
                        // isDescriptionValid runs only after the photo check has passed.
                        val complaintItems =
                            getReturnProducts().filter { it.returnReason?.kind == 2 || it.returnReason?.kind == 3 }
                        if (isPhotoCountValid(complaintItems) && isDescriptionValid(complaintItems)) {
                            // Every kind 4 item must have a chosen size. getReplaceItem yields one
                            // entry per kind 1 or 4 item that has a size. Example: with 2 kind 4
                            // items, only one of them sized and no sized kind 1 item, the counts
                            // are 1 and 2, so the size message shows.
                            if (getReplaceItem().size != getReturnProducts().filter { it.returnReason?.kind == 4 }.size) {
                                ErrorMessageBuilder.withStringRes(R.string.select_exchange_size)
                                    .withDuration(5000)
                                    .show(requireView())
                            } else if (selectedShipment != null || (complaintItems.isNotEmpty() && getReturnProducts().size == complaintItems.size)) {
                                val selectedShipmentReturnProductCount =
                                    getReturnProducts().filter { it.returnReason?.kind == 1 }.size
                                // A DPD_POINT shipment needs a pickup point unless every item is
                                // kind 1. Example: with 3 items, one of them kind 1, the counts
                                // are 3 and 1, so a missing point blocks the return. setupDpdView
                                // uses the same test to show the section.
                                if (selectedShipment?.method == "DPD_POINT"
                                    && pickupPoint == null && getReturnProducts().size != selectedShipmentReturnProductCount
                                ) {
                                    ErrorMessageBuilder.withStringRes(R.string.have_to_select_shipment_method_point)
                                        .withDuration(3000)
                                        .show(requireView())
                                } else {
                                    placeReturn()
                                }
                            } else {
                                ErrorMessageBuilder.withStringRes(R.string.have_to_select_shipment_method)
                                    .withDuration(3000)
                                    .show(requireView())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the point (null clears it) and redraws the DPD section so the point's name, street,
     * post code and city appear.
     */
    fun refreshDeliveryView(point: PickupPoint?) {
        this.pickupPoint = point
        setupDpdView()
    }

    /**
     * Rebuilds the DPD section from selectedShipment and pickupPoint. Repeating it is harmless, so
     * initView, refreshDeliveryView and onShipmentClicked each call it after changing either
     * value.
     */
    private fun setupDpdView() {
        withBinding { binding ->
            if (selectedShipment?.method == "DPD_POINT"
                && getReturnProducts().size != getReturnProducts().filter { it.returnReason?.kind == 1 }.size
            ) binding.dpdSelectContainer.show()
            else binding.dpdSelectContainer.hide()

            // With a point, its summary replaces the choose button; without one, the choose button
            // shows. Both buttons open the map through callback.
            pickupPoint?.let {
                binding.dpdSelectedPointName.text = it.name
                binding.dpdSelectedPointStreet.text = it.street
                binding.dpdSelectedPointPostCode.text = it.postCode
                binding.dpdSelectedPointCity.text = it.city

                binding.choosePoint.hide()
                binding.dpdSelectedPoint.show()
            } ?: run {
                binding.choosePoint.show()
                binding.dpdSelectedPoint.hide()
            }

            binding.choosePoint.setOnClickListener {
                callback?.openMap()
            }

            binding.changePoint.setOnClickListener {
                callback?.openMap()
            }
        }
    }

    /**
     * Each complaint item needs at least 3 uploaded images. An empty list passes, so a return with no
     * complaints is not blocked.
     */
    fun isPhotoCountValid(item: List<ReturnItem>): Boolean {
        // Example: images with photos [set, set, null] count as 2, so the check fails; a null
        // addImages counts as 0.
        val isValid =
            item.all { (it.addImages?.count { image -> image.photo != null } ?: 0) >= 3 }
        if (!isValid) ErrorMessageBuilder.withStringRes(R.string.add_min_3_photo)
            .withDuration(3000)
            .show(requireView())
        return isValid
    }

    fun isDescriptionValid(item: List<ReturnItem>): Boolean {
        // Every item is checked with no early exit, so all empty descriptions are flagged in one
        // pass.
        var isValid = true
        item.forEach {
            // A null or empty description is flagged, and the
            // adapter is refreshed only when some item is flagged.
            if (it.complaintDescription.isNullOrEmpty()) {
                it.complaintErrorShown = true
                isValid = false
            } else {
                it.complaintErrorShown = false
            }
        }
        if (!isValid) complaintAdapter?.notifyDataSetChanged()
        return isValid
    }

    /**
     * Loading is shown here but hidden by the result handlers. The request's shape follows the
     * form: a ticked checkbox adds the second address, a visible refund form adds refund and
     * contact data, and otherwise only items, shipment and point are sent.
     */
    fun placeReturn() {
        callback?.showLoading()
        withBinding { binding ->
            val placeReturn: PlaceReturn = if (binding.checkbox.isChecked) {
                PlaceReturn(
                    itemsToReturn = getReplaceItem(),
                    replaceItems = getComplaintItem(),
                    shipmentId = selectedShipment?.id,
                    lastName = binding.lastName.text,
                    firstName = binding.firstName.text,
                    city = binding.city.text,
                    street = binding.street.text,
                    postCode = binding.postCode.text,
                    phone = binding.phone.text,
                    bankAccountNumber = binding.bankAccount.text,
                    email = binding.email.text,
                    streetNumber = binding.houseNo.text,
                    streetNumber2 = binding.flatNo.text,
                    lastNameShipment = binding.lastNameShipment.text,
                    firstNameShipment = binding.firstNameShipment.text,
                    cityShipment = binding.cityShipment.text,
                    streetShipment = binding.streetShipment.text,
                    postCodeShipment = binding.postCodeShipment.text,
                    phoneShipment = binding.phoneShipment.text,
                    streetNumberShipment = binding.houseNoShipment.text,
                    streetNumber2Shipment = binding.flatNoShipment.text,
                    shippingPointId = pickupPoint?.id
                )
            } else if (binding.refundDataContainer.isVisible) {
                PlaceReturn(
                    itemsToReturn = getReplaceItem(),
                    replaceItems = getComplaintItem(),
                    shipmentId = selectedShipment?.id,
                    lastName = binding.lastName.text,
                    firstName = binding.firstName.text,
                    city = binding.city.text,
                    street = binding.street.text,
                    postCode = binding.postCode.text,
                    phone = binding.phone.text,
                    bankAccountNumber = binding.bankAccount.text,
                    email = binding.email.text,
                    streetNumber = binding.houseNo.text,
                    streetNumber2 = binding.flatNo.text,
                    shippingPointId = pickupPoint?.id
                )
            } else {
                // Reached when the refund form is hidden, which onShipmentClicked does for
                // DPD_POINT with a payment type other than 2 and at least one item not of kind 1.
                PlaceReturn(
                    itemsToReturn = getReplaceItem(),
                    replaceItems = getComplaintItem(),
                    shipmentId = selectedShipment?.id,
                    shippingPointId = pickupPoint?.id
                )
            }
            // orderId is asserted and converted with toLong. The call passes through
            // bindToLifeCycle, and its outcome goes to the two handler classes, which receive this
            // fragment.
            apiDataSource.placeReturn(returnDetails?.orderId!!.toLong(), placeReturn)
                .mapAzaResponse()
                .bindToLifeCycle()
                .subscribeAzaResponse {
                    onSuccess(PlaceReturnSuccessHandler(this@ReturnSelectShipment))
                    onError(PlaceReturnErrorHandler(this@ReturnSelectShipment))
                }
        }
    }

    /**
     * Complaint items with no image list are left out. Each remaining image contributes its
     * uploaded photo value, if it has one yet.
     */
    fun getComplaintItem() =
        getReturnProducts()
            .filter { (it.returnReason?.kind == 2 || it.returnReason?.kind == 3) }
            .mapNotNull { item ->
                item.addImages?.let { images ->
                    ComplaintItem(
                        item.id, images.mapNotNull { image -> image.photo },
                        item.complaintDescription
                    )
                }
            }


    /**
     * Pairs each kind 1 or 4 item that has a selectedSize with that size's id, which is asserted
     * non-null. Items without a size are dropped, and the next button's count check relies on
     * this.
     */
    fun getReplaceItem() =
        getReturnProducts().filter { (it.returnReason?.kind == 4 || it.returnReason?.kind == 1) }
            .mapNotNull { item ->
                item.selectedSize?.let { size -> ReplaceItem(item.id, size.id!!) }
            }

    /**
     * Main entry for the step. It clears the previous state first, then rebuilds from the
     * response. shipmentData and shipments must be set before setupShipmentRV and setupProductRV
     * read them, and selectedShipment is reset so an earlier choice is not carried over.
     */
    fun onStepSelected(shipment: ReturnShipmentResponse) {
        clearView()
        shipmentData = shipment.data
        shipments = shipment.data.shipmentTypes
        selectedShipment = null
        withBinding { binding ->
            binding.scroll.scrollTo(0, 0)

            // An empty list hides the shipment section; a null list does not count as empty in
            // this test.
            if (shipments?.isEmpty() == true) binding.shipmentContainer.hide()
            else {
                binding.shipmentContainer.show()
                setupShipmentRV()
            }

            // Phone and email are prefilled from the order; the other refund fields start as the
            // user left them.
            binding.phone.editText?.setText(shipmentData?.order?.phone)
            binding.email.editText?.setText(shipmentData?.order?.email)

            val products = getReturnProducts()

            binding.selectedItemCount.text = "${products.size}"

            // The payment type id is asserted non-null. For any id but 2 the account field is
            // hidden and the refund form shown. With id 5 and every item of kind 1, the refund
            // info shows the first rich-text label.
            if (shipmentData?.paymentType?.id!! != 2) {
                binding.accountContainer.isGone = true
                binding.refundDataContainer.isVisible = true
                if (shipmentData?.paymentType?.id!! == 5 && products.filter { it.returnReason?.kind == 1 }.size == products.size) {
                    binding.refundInfoContainer.isVisible = true
                    binding.refoundInfoText.text =
                        shipmentData?.returnInfos?.infoAboutRefunds?.richText?.get(0)?.label
                }
            }

            // The button label depends on the item kinds, computed by getButtonText from the same
            // product list.
            binding.btnNext.text = getButtonText(products)

            // The product section appears when any item is of kind 2, 3 or 4.
            if (products.any { it.returnReason?.kind == 2 || it.returnReason?.kind == 3 || it.returnReason?.kind == 4 }) {
                binding.productContainer.show()

                setupProductRV()

                if (products.any { it.returnReason?.kind == 2 || it.returnReason?.kind == 3 }) {
                    // The account field comes back for kind 3 items under payment id 1 or 5.
                    // Example: with id 5, the block above first hides it and this branch shows it
                    // again; other ids leave it as set above.
                    if (products.any { it.returnReason?.kind == 3 }) {
                        if (shipmentData?.paymentType?.id!! != 1) {
                            if (shipmentData?.paymentType?.id!! == 5) {
                                binding.accountContainer.show()
                            }
                        } else {
                            binding.accountContainer.show()
                        }
                    }

                    binding.complaintRtContainer.show()
                    binding.complaintRtSummary.show()
                    binding.complaintRtSummary.setBackgroundColor(Color.parseColor("#FDE8E7"))

                    shipmentData?.returnInfos?.completeAllInformation?.richText?.applyToTextView(
                        binding.complaintRtSummary
                    )
                    shipmentData?.returnInfos?.noNeedToSendProduct?.richText?.applyToTextView(binding.complaintRT)
                }

                // Kind 4 items enable the separate address checkbox, whose state sets
                // shipmentAddress visibility. The listener stays attached, so clearView's
                // unchecking on a later step hides the address again.
                if (products.any { it.returnReason?.kind == 4 }) {
                    binding.exchangeTV.show()
                    binding.differentShipmentAddressContainer.show()

                    binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                        binding.shipmentAddress.visibility = isChecked.mapToVisible()
                    }
                } else {
                    binding.shipmentAddress.hide()
                    binding.exchangeTV.hide()
                    binding.refundInfoContainer.hide()
                }
            } else {
                binding.productContainer.hide()
            }

            callback?.hideLoading()
        }
    }

    /**
     * Joins the distinct kinds in first-seen order with a slash, then adds the singular or plural
     * word by item count. Kinds 2 and 3 share a label, so 2 is dropped when both occur. Example:
     * kinds [1,3,2,1] become [1,3,2], then [1,3], giving both labels joined plus the plural word
     * for 4 items. Needs a non-empty list whose items all have a returnReason.
     */
    fun getButtonText(items: List<ReturnItem>): String {
        val buttonTypes = items.map { it.returnReason?.kind!! }.distinct().toMutableList()

        if (buttonTypes.containsAll(listOf(2, 3))) {
            buttonTypes.remove(2)
        }

        var text = StringBuilder(getKindText(buttonTypes.first()))
        buttonTypes.removeAt(0)
        buttonTypes.forEach {
            text.append("/").append(getKindText(it))
        }
        text.append(if (items.size > 1) " produkty" else " produkt")

        return "$text"
    }

    /**
     * Any unknown kind falls back to the kind 1 label.
     */
    fun getKindText(kind: Int): String {
        return when (kind) {
            1 -> "Zwróć"
            2, 3 -> "Reklamuj"
            4 -> "Wymień"
            else -> "Zwróć"
        }
    }

    /**
     * Runs the block only when the binding exists. Because the function is inline, a return inside
     * the block leaves the caller, and isFieldsCorrect and isShipmentFieldsCorrect rely on this.
     */
    private inline fun withBinding(block: (FragmentSelectShipmentBinding) -> Unit) {
        binding?.let(block)
    }

    /**
     * Resets the view before a new step. It deletes the previous pick's file, hides the optional
     * sections and clears complaint error flags. It shows the refund, complaint and exchange
     * sections so that later setup can hide whichever are unused.
     */
    private fun clearView() {
        recentFile?.delete()
        withBinding { binding ->
            binding.dpdSelectContainer.hide()
            binding.checkbox.isChecked = false
            binding.shipmentSummary.hide()
            binding.exchangeTV.hide()
            binding.refundInfoContainer.hide()
            binding.shipmentDescriptionContainer.hide()
            binding.complaintRtContainer.hide()
            binding.differentShipmentAddressContainer.hide()
            binding.complaintRtSummary.hide()
            binding.refundDataContainer.show()
            binding.complaintContainer.show()
            binding.exchangeContainer.show()
        }

        getReturnProducts()
            .filter { it.returnReason?.kind == 2 || it.returnReason?.kind == 3 }
            .forEach { it.complaintErrorShown = false }
    }

    /**
     * Builds the complaint and exchange lists only when items of those kinds exist, otherwise
     * hides their containers. The providers filter returnDetails.items on every call, so they see
     * in-place edits to the items.
     */
    fun setupProductRV() {
        val complaintItems = returnDetails?.items
            ?.filter { (it.returnReason?.kind == 2 || it.returnReason?.kind == 3) }
        if (!complaintItems.isNullOrEmpty()) {
            complaintAdapter = ComplaintShipmentAdapter(object :
                ComplaintProductAdapterProvider() {
                override fun getContext(): Context? {
                    return this@ReturnSelectShipment.context
                }

                override fun getCollection(): List<ReturnItem> =
                    returnDetails?.items?.filter {
                        it.returnReason?.kind == 2 || it.returnReason?.kind == 3
                    } ?: listOf()

                // Allows up to 10 images per item, placeholders included; at 10 the limit message
                // shows. While another photo action holds selectedProductCode, the tap is ignored
                // without a message.
                override fun startPhotoSelector(productCode: String) {
                    val product = getReturnProducts().firstOrNull { product ->
                        product.productCode == productCode
                    }
                    if (product?.addImages.isNullOrEmpty() || (product?.addImages?.size ?: 0) < 10) {
                        if (selectedProductCode.isEmpty()) {
                            selectedProductCode = productCode
                            openPhotoSelector()
                        }
                    } else {
                        ErrorMessageBuilder
                            .withStringRes(R.string.maximum_photo_count_10)
                            .show(requireView())
                    }
                }

                // Takes the lock and shows loading before the delete. If the product code is not
                // found, a null product is handed to DeletePhotoResponseHandler.
                override fun deletePhoto(productCode: String, photoUrl: String) {
                    if (selectedProductCode.isEmpty()) {
                        selectedProductCode = productCode
                        val product = getReturnProducts().firstOrNull { product ->
                            product.productCode == productCode
                        }
                        callback?.showLoading()
                        apiDataSource.deleteImage(
                            returnDetails?.orderId!!.toLong(),
                            PhotoReturns(imageUrl = photoUrl)
                        )
                            // A delete cancelled by a pause releases the lock and the loading; the
                            // photo stays listed.
                            .doOnDispose { selectedProductCode = ""; callback?.hideLoading() }
                            .mapAzaResponse()
                            .bindToLifeCycle()
                            .subscribeAzaResponse(DeletePhotoResponseHandler(
                                this@ReturnSelectShipment,
                                product,
                                photoUrl)
                            )
                    }
                }

                // Opens the first rich-text entry in the size info that has a URL; nothing happens
                // if there is none.
                override fun unificationUriClicked() {
                    returnDetails?.infos?.checkSizes?.richText?.find { it.url != null }
                        ?.let {
                            NavHelper.deeplinkUri(UnificationUri(it.url!!)).sendEvent()
                        }
                }

            })
            binding?.let { binding ->
                binding.complaintRv.adapter = complaintAdapter
                binding.complaintRv.layoutManager =
                    LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                binding.complaintRv.isNestedScrollingEnabled = false
                binding.complaintRv.setHasFixedSize(false)
                binding.complaintRv.isFocusable = false
            }
        } else {
            binding?.complaintContainer?.hide()
        }

        val exchangeItems = returnDetails?.items?.filter { it.returnReason?.kind == 4 }
        if (!exchangeItems.isNullOrEmpty()) {
            exchangeAdapter = ExchangeShipmentAdapter(object :
                ExchangeProductAdapterProvider() {

                override fun getContext(): Context? {
                    return this@ReturnSelectShipment.context
                }

                override fun getCollection(): List<ReturnItem> =
                    returnDetails?.items?.filter { it.returnReason?.kind == 4 } ?: listOf()

                override fun unificationUriClicked() {
                    returnDetails?.infos?.checkSizes?.richText?.find { it.url != null }
                        ?.let {
                            NavHelper.deeplinkUri(UnificationUri(it.url!!)).sendEvent()
                        }
                }

                // Delegates to getReplaceSizes, which asserts that shipmentData lists replacement
                // products for this code.
                override fun getReplacedSizes(productCode: String): ReturnsAvailableProduct {
                    return getReplaceSizes(productCode)
                }

            })
            binding?.let { binding ->
                binding.exchangeRv.adapter = exchangeAdapter
                binding.exchangeRv.layoutManager =
                    LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                binding.exchangeRv.isNestedScrollingEnabled = false
                binding.exchangeRv.setHasFixedSize(false)
                binding.exchangeRv.isFocusable = false
            }
        } else {
            binding?.exchangeContainer?.hide()
        }
    }

    /**
     * On Android 12 (API S) and later only the camera permission is requested; older versions also
     * need WRITE_EXTERNAL_STORAGE. The chooser opens at once when everything is already granted.
     */
    override fun openPhotoSelector() {
        val permissions =
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) arrayOf(Manifest.permission.CAMERA)
            else arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        isOnChooser = true
        if (!arePermissionsGranted(permissions)) {
            permissionsResultCallback.launch(permissions)
        } else {
            easyImage.openChooser(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Opening the chooser or the permission dialog pauses the fragment. isOnChooser is set
        // just before that, so the first resume afterwards only clears the flag. A later resume
        // with selectedProductCode still set and no upload running takes the branch below: with no
        // pending file, the last entry of addImages is dropped and the selection is released; with
        // a pending file, the upload that the stop cancelled is retried.
        if (!isOnChooser && !isImageLoading) {
            // it checks if user discard photo selection
            val product = getReturnProducts().find { it.productCode == selectedProductCode }
            if (product != null) {
                if (recentFile == null) {
                    product.addImages?.removeAt(product.addImages!!.lastIndex)
                    selectedProductCode = ""
                    complaintAdapter?.notifyDataSetChanged()
                } else {
                    // Retrying reuses the placeholder that onActivityResult already added, so no
                    // second image entry is created.
                    saveImage(recentFile!!, product)
                }
            }
        } else {
            isOnChooser = false
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. Any denial releases the lock. Permissions denied without
     * a rationale open the app's settings screen in a new task, and rationale-only denials simply
     * end. When everything is granted the chooser opens.
     */
    private val permissionsResultCallback =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val denied = permissions.filterValues { granted -> !granted }.keys.toList()
            if (denied.isNotEmpty()) {
                selectedProductCode = ""
                denied.groupBy {
                    when {
                        shouldShowRequestPermissionRationale(it) -> SHOW_RATIONALE
                        else -> PERMISSION_PERMANENT_DENY
                    }
                }.also { byAction ->
                    //if permission dismissed permanently go to setting
                    byAction[PERMISSION_PERMANENT_DENY]?.let {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity?.packageName, null)
                        ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }.also {
                            startActivity(it)
                        }

                    }
                }
            } else easyImage.openChooser(this@ReturnSelectShipment)
        }

    /**
     * Returns false at the first permission not granted; an empty array counts as granted.
     */
    private fun arePermissionsGranted(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The resume that follows the chooser is not a discarded selection, even when the
        // permission dialog's resume has already cleared the flag.
        isOnChooser = true
        easyImage.handleActivityResult(
            requestCode, resultCode, data, requireActivity(), object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    val file = imageFiles[0].file
                    // Files over 5 MB are recompressed in place as JPEG, with a quality chosen
                    // from the size in whole megabytes, then measured again. Example: 7.6 MB is
                    // passed as 7. If decoding fails, the file is left unchanged and the next
                    // check rejects it.
                    if (file.getSizeInMb() > 5) {
                        val compressQuality = getCompressQuality(file.getSizeInMb().toInt())
                        val bitmap = BitmapFactory.decodeFile(file.path)
                        if (bitmap != null) {
                            FileOutputStream(file).use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream)
                            }
                            bitmap.recycle()
                        }
                    }
                    // Still over 5 MB after compression: the pick is rejected, the lock released
                    // and the file deleted.
                    if (file.getSizeInMb() > 5) {
                        ErrorMessageBuilder.withStringRes(R.string.maximum_photo_size)
                            .show(requireView())
                        selectedProductCode = ""
                        file.delete()
                    } else {
                        // The placeholder PhotoImage has a null photo until its upload completes.
                        // Images without a photo are not counted by isPhotoCountValid and are
                        // skipped by getComplaintItem.
                        recentFile = file
                        // The product is looked up by selectedProductCode and asserted non-null.
                        // sizeImg numbers the placeholder name and is never decremented here, so
                        // removed images leave gaps in later names.
                        val product =
                            getReturnProducts().find { it.productCode == selectedProductCode }!!
                        if (product.addImages == null) product.addImages = ArrayList()
                        product.sizeImg++

                        product.addImages?.add(
                            PhotoImage(
                                "Zdjęcie${product.sizeImg}", null,
                                "${DecimalFormat("0.##").format(file.getSizeInMb())} MB"
                            )
                        )

                        complaintAdapter?.notifyDataSetChanged()

                        saveImage(file, product)
                    }
                }

                // Releases the lock; isOnChooser stays set, so the next resume only clears it.
                override fun onCanceled(source: MediaSource) {
                    super.onCanceled(source)
                    selectedProductCode = ""
                }
            })
    }

    /**
     * Uploads the file as the multipart part named image, using the file's own name.
     * isImageLoading stays true until the stream is disposed, which keeps onResume from retrying
     * during the upload. SaveImageResponseHandler receives the product, this fragment and the
     * file.
     */
    fun saveImage(tempFile: File, product: ReturnItem) {
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tempFile)
        val body =
            MultipartBody.Part.createFormData("image", tempFile.name, requestFile)
        isImageLoading = true
        apiDataSource.saveImage(returnDetails?.orderId!!.toLong(), body)
            .doOnDispose { isImageLoading = false }
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse(SaveImageResponseHandler(product, this, tempFile))
    }

    /**
     * Asserts a replacement entry for the code; it is called when the exchange adapter asks for
     * sizes.
     */
    fun getReplaceSizes(productCode: String) =
        shipmentData?.replaceItems?.find { it.products.code == productCode }?.products!!


    /**
     * Items without a returnReason are excluded, and every other method builds on this list, so
     * those items never affect checks or the payload. Returns an empty list when returnDetails is
     * null.
     */
    fun getReturnProducts() = returnDetails?.items?.filter { it.returnReason != null } ?: listOf()

    /**
     * Sets up the list of shipment options
     * */
    fun setupShipmentRV() {
        shipmentAdapter = ReturnShipmentAdapter(object : ReturnShipmentAdapterProvider() {
            override fun getContext(): Context? {
                return this@ReturnSelectShipment.context
            }

            override fun getCollection(): List<ReturnShipmentType> = shipments!!

            // The refund form stays visible for payment type 2, for non-DPD methods, or when every
            // item is kind 1. Otherwise it is hidden and the checkbox unticked, so placeReturn
            // sends the minimal payload. Example: DPD_POINT with payment id 3 and 2 items, one of
            // kind 4, hides the form.
            override fun onShipmentClicked(shipment: ReturnShipmentType) {
                withBinding { binding ->
                    binding.shipmentDescriptionContainer.show()
                    val allProducts = getReturnProducts()
                    val selectedShipmentReturnProductCount =
                        getReturnProducts().filter { it.returnReason?.kind == 1 }.size
                    if (shipmentData?.paymentType?.id!! == 2 || shipment.method != "DPD_POINT"
                        || allProducts.size == selectedShipmentReturnProductCount
                    ) binding.refundDataContainer.show()
                    else {
                        binding.refundDataContainer.hide()
                        binding.checkbox.isChecked = false
                    }
                    binding.shipmentSummary.show()
                    shipment.description.applyToTextView(binding.shipmentDescriptionText)
                    selectedShipment = shipment
                    binding.selectedShipmentTV.text = selectedShipment?.name
                    if (shipment.method == "UPS_POINT") binding.upsContainer.show()
                    else binding.upsContainer.hide()
                    setupDpdView()
                }
            }
        })
        binding?.let { binding ->
            binding.shipmentRv.adapter = shipmentAdapter
            binding.shipmentRv.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.shipmentRv.isNestedScrollingEnabled = false
            binding.shipmentRv.isFocusable = false
            // With exactly one option, that option is passed to the adapter's selectOnlyShipment.
            shipments?.let {
                if (_isNotEmpty(it)) {
                    if (it.size == 1)
                        shipmentAdapter?.selectOnlyShipment(it[0])
                }
            }
        }
    }

    /**
     * Every validator runs before the results are combined, so each invalid field is checked in
     * one pass rather than stopping at the first. The bank account is checked only when its
     * container is visible. The final false is reached only when binding is null.
     */
    private fun isFieldsCorrect(): Boolean {
        withBinding { binding ->
            val email =
                Validations.isEmailCorrect(requireContext(), binding.email)
            val phone = Validations.isPhoneCorrect(
                requireContext(),
                binding.phone.editText as EditText
            )
            val city = Validations.isNameCorrect(
                requireContext(),
                binding.city.editText as EditText
            )
            val postCode = Validations.isPostalCodeCorrect(
                requireContext(),
                binding.postCode.editText as EditText
            )

            val houseNumber =
                Validations.isLengthCorrect(requireContext(), binding.houseNo, minLength = 1, maxLength = 12)
            val flatNumber =
                Validations.isLengthCorrect(requireContext(), binding.flatNo, minLength = 0, maxLength = 12)
            val street =
                Validations.isLengthCorrect(requireContext(), binding.street, minLength = 2, maxLength = 64)
            val lastName = Validations.isNameCorrect(
                requireContext(),
                binding.lastName.editText as EditText
            )
            val firstName = Validations.isNameCorrect(
                requireContext(),
                binding.firstName.editText as EditText
            )

            val account = if (binding.accountContainer.isVisible) Validations.isBankAccountCorrect(requireContext(), binding.bankAccount)
            else true

            return account && email && phone && city && postCode && houseNumber && flatNumber
                    && street && lastName && firstName
        }
        return false
    }

    /**
     * Same pattern for the second address, with no email or account check; it is called only while
     * the checkbox is ticked.
     */
    private fun isShipmentFieldsCorrect(): Boolean {
        withBinding { binding ->
            val phone = Validations.isPhoneCorrect(
                requireContext(),
                binding.phoneShipment.editText as EditText
            )
            val city = Validations.isNameCorrect(
                requireContext(),
                binding.cityShipment.editText as EditText
            )
            val postCode = Validations.isPostalCodeCorrect(
                requireContext(),
                binding.postCodeShipment.editText as EditText
            )
            val houseNumber = Validations.isLengthCorrect(
                requireContext(),
                binding.houseNoShipment, minLength = 1, maxLength = 12
            )
            val flatNumber = Validations.isLengthCorrect(
                requireContext(),
                binding.flatNoShipment, minLength = 0, maxLength = 12
            )
            val street = Validations.isLengthCorrect(
                requireContext(),
                binding.streetShipment, minLength = 2, maxLength = 64
            )
            val lastName = Validations.isNameCorrect(
                requireContext(),
                binding.lastNameShipment.editText as EditText
            )
            val firstName = Validations.isNameCorrect(
                requireContext(),
                binding.firstNameShipment.editText as EditText
            )

            return phone && city && postCode && houseNumber && flatNumber && street && lastName && firstName
        }
        return false
    }

}
