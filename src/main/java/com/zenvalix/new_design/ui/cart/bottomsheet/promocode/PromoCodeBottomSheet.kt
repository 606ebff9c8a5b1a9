/*
 * Shows a full-screen bottom sheet for entering a promo code, with a list of available coupons
 * when any are passed in. Typing a code or picking a coupon fills the input, and the text watcher
 * then updates the save button and clears any old error. Save sends the text to onClickSave and
 * observes the returned Single on the main thread, tied to the view lifecycle. A server error with
 * a first message is shown under the input, while success or an error without a message closes the
 * sheet.
 */
package com.zenvalix.new_design.ui.cart.bottomsheet.promocode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvalix.R
import com.zenvalix.databinding.NewDesignPromoCodeBottomSheetBinding
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.product.CouponAvailable
import com.zenvalix.model.azaApi.product.Slider
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.new_design.ui.availablePromoCodes.AvailablePromoCodesAdapter
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

/**
 * With the default onClickSave, the Single never emits, so pressing save leaves the sheet open.
 */
class PromoCodeBottomSheet(
    private val onClickSave: (String) -> Single<AzaResponse<CartResponse>> = { Single.never() },
    private val onClickItem: (Slider) -> Unit = {},
    private val onRadioButtonChangeAction: (Boolean, CouponAvailable) -> Unit = { _, _ -> },
    private val couponsAvailable: List<CouponAvailable> = emptyList()
) : BottomSheetDialogFragment() {

    private lateinit var binding: NewDesignPromoCodeBottomSheetBinding

    // setStyle only takes effect before the dialog is created, so it is called at construction.
    init {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme_FullScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds has lost what its screen handed it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            NewDesignPromoCodeBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the watcher is attached, so the button starts disabled while the input is
        // empty.
        setButtonState()
        binding.let {
            if (couponsAvailable.isNotEmpty()){
                it.titleV2.show()
                it.promoCodesRecyclerView.show()
            }else{
                it.titleV2.hide()
                it.promoCodesRecyclerView.hide()
            }
            // The adapter is set even when the list is hidden. Picking a coupon writes its name
            // into the input, which fires onTextChanged.
            it.promoCodesRecyclerView.adapter = AvailablePromoCodesAdapter(onClickItem,
                { selected,coupon ->
                    it.promoCodeInput.setText(coupon.name)
                    onRadioButtonChangeAction(selected,coupon)
                }).apply {
                data = couponsAvailable
            }
            it.promoCodeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    setButtonState()
                    // Any edit removes an error left by a failed save.
                    it.promoCodeInputLayout.error = null
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            it.iconClose.setOnClickListener { dismiss() }

            it.saveButton.setOnClickListener {
                onClickSave(binding.promoCodeInput.text.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                    .subscribeAzaResponse {
                        onError {
                            // If messages is [{message = "X"}], "X" is shown and the sheet stays
                            // open. If messages is null or empty, or the first message is null,
                            // the sheet closes instead.
                            if (this.error.messages?.firstOrNull()?.message != null) {
                                binding.promoCodeInputLayout.error = this.error.messages?.firstOrNull()?.message
                            } else {
                                dismiss()
                            }
                        }
                        onSuccess {
                            dismiss()
                        }
                    }

            }

        }
    }

    override fun onStart() {
        super.onStart()
        // With coupons to list, the sheet opens fully expanded and cannot be dragged
        if (couponsAvailable.isNotEmpty()){
            (dialog)?.let { dialog ->
                val bottomSheet = dialog.findViewById<View>(com.zenvalix.R.id.design_bottom_sheet)
                val params = bottomSheet?.layoutParams
                // Changes the layout params object in place. If no sheet view is found, this step
                // is skipped.
                params?.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }

    }


    private fun setButtonState() {
        // Null or empty text gives false, so the button is disabled.
        binding.saveButton.isEnabled = binding.promoCodeInput.text?.isNotEmpty() == true
    }

    companion object {

        const val TAG = "PromoCodeBottomSheet"

    }
}
