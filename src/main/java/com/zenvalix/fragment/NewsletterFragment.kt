/*
 * Shows a newsletter sign-up bottom sheet with an email field, an optional phone field and the
 * consent agreements from the app config. When the view is created, the views are bound and the
 * header is filled from config, then the newsletter agreements are loaded, their inputs cleared
 * and shown in a recycler. Pressing subscribe checks the agreements, email and phone, hides the
 * form behind a progress bar and posts the request. On success a thanks panel appears; on failure
 * the form comes back with an error. The agreement items handed to the adapter are the same
 * objects the validation reads.
 */
package com.zenvalix.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import autodispose2.AutoDispose
import autodispose2.SingleSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.zenvalix.R
import com.zenvalix.adapter.AgreementAdapterProvider
import com.zenvalix.adapter.AgreementBornAdapter
import com.zenvalix.model.StaticPages
import com.zenvalix.model.azaApi.NewsletterPost
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.AgreementsSections
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.Validations
import com.zenvalix.util.helpers.EditTextHelper
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.AgreementValidation
import com.zenvalix.utils.view.mapToVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import org.koin.android.ext.android.inject

import com.zenvalix.events.EventBus
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.util.helpers.NetworkHelper

/**
 * View fields are nullable and only set in initViews, so each use goes through a safe call and
 * does nothing if the view is not there.
 */
class NewsletterFragment : BottomSheetDialogFragment() {
    private val appDataCollection: AppDataCollection by inject()
    private val apiDataSource: AzaApiConnection by inject()
    /**
     * Holds the agreement items taken from config. When it is null, subscribeNewsletter skips its
     * whole check-and-send block, so pressing subscribe has no effect.
     */
    var agreementList: List<AgreementItem>? = null
    var emailEditText: EditTextFloatingHintB2b? = null
    var phoneNumberEditText: EditTextFloatingHintB2b? = null
    private var loader: ProgressBar? = null
    var agreementRv: RecyclerView? = null
    var title: TextViewB2b? = null
    var subTitle: TextViewB2b? = null
    var conditions: TextViewB2b? = null
    var description: TextViewB2b? = null
    var subscribeButton: Button? = null
    var newsletterContainer: LinearLayout? = null
    var thanksContainer: LinearLayout? = null
    var newsletterImg: ImageView? = null
    var emailTV: TextViewB2b? = null
    var tvError: TextViewB2b? = null
    private val preferenceRepository by inject<PreferenceRepository>()
    companion object {
        @JvmStatic
        fun newInstance(): NewsletterFragment = NewsletterFragment()
    }

    //region FRAGMENT LIFE CYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_newsletter, container, false)
        // initViews must run before loadAgreements, because setUpAgreementsRecycler needs
        // agreementRv to be assigned already.
        initViews(view)
        loadAgreements()
        return view
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden loader takes up no layout space.
     */
    fun showLoading(shouldShow: Boolean) {
        loader?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun loadAgreements() {
        val appConfig = appDataCollection.appConfig
        agreementList = appConfig?.agreements?.newsletter
        // Input is reset on the config items themselves before the adapter is built over them, so
        // the sheet opens with every agreement unanswered.
        removeInputAgreement()
        setUpAgreementsRecycler()
    }
    //endregion

    //region INIT VIEWS
    fun initViews(view: View) {
        // The click listener is attached inside apply. A missing subscribe view just leaves the
        // field null and sets no listener.
        subscribeButton = view.findViewById<Button>(R.id.subscribe)?.apply {
            setOnClickListener {
                subscribeNewsletter()
            }
        }
        agreementRv = view.findViewById(R.id.rv_agreement)
        title = view.findViewById(R.id.title)
        emailEditText = view.findViewById(R.id.et_email)
        phoneNumberEditText = view.findViewById(R.id.et_phone)
        newsletterContainer = view.findViewById(R.id.join_newsletter_container)
        thanksContainer = view.findViewById(R.id.thanks_container)
        subTitle = view.findViewById(R.id.subtitle)
        conditions = view.findViewById(R.id.conditions)
        newsletterImg = view.findViewById(R.id.image_newsletter)
        emailTV = view.findViewById(R.id.email)
        loader = view.findViewById(R.id.loader)
        tvError = view.findViewById(R.id.error_agreement)
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            dismiss()
        }
        // The phone field is switched to a phone keyboard. The length filter is added to the
        // existing filters rather than replacing them, so filters set in the layout still apply.
        phoneNumberEditText?.editText?.inputType = InputType.TYPE_CLASS_PHONE
        phoneNumberEditText?.editText?.filters = phoneNumberEditText?.editText?.filters?.plus(
            InputFilter.LengthFilter(Validations.MAX_PHONE_LENGTH)
        )
        // The non-null assertion means the layout must contain et_phone, otherwise creating the
        // view throws.
        EditTextHelper.setOnFocusChangeListenerToPhoneEditText(requireContext(), phoneNumberEditText!!)
        // The sheet closes before it navigates to the static page URI, which carries the privacy
        // policy string as its title.
        view.findViewById<View>(R.id.tv_personal_data_processing).setOnClickListener{
            dismiss()
            NavHelper
                .uri(
                    generateStaticPageUri(
                        StaticPages.run { 209.getStaticPageUrl() },
                        getString(R.string.privacy_policy)
                    )
                )
                .sendEvent()
        }
        subTitle = view.findViewById(R.id.subtitle)
        conditions = view.findViewById(R.id.conditions)
        val appConfig = appDataCollection.appConfig
        // Header content comes from newslettersTabs. An empty banner shows the title text,
        // otherwise the banner image is loaded. The two visibility lines below use opposite
        // results of the same emptiness check, so exactly one of title and image is visible.
        appConfig?.newslettersTabs?.let { newslettersTabs ->
            if (newslettersTabs.banner.isEmpty()) newslettersTabs.title.applyToTextView(title)
            else ImageLoader.loadImage(newslettersTabs.banner, newsletterImg)
            // The conditions text is made visible only when config supplies conditions. Otherwise
            // it keeps its layout visibility.
            newslettersTabs.conditions?.let {
                conditions?.visibility = View.VISIBLE
                newslettersTabs.conditions?.applyToTextView(conditions)
            }
            newslettersTabs.subtitle.applyToTextView(subTitle)
            title?.visibility = newslettersTabs.banner.isEmpty().mapToVisible()
            newsletterImg?.visibility = (!newslettersTabs.banner.isEmpty()).mapToVisible()
        }
    }

    fun removeInputAgreement() {
        agreementList?.forEach {
            it.input = null
        }
    }
    //endregion

    //region AGREEMENTS
    fun setUpAgreementsRecycler() {
        // A null list becomes an empty one, so the adapter always gets a collection.
        val list = agreementList ?: ArrayList()
        agreementRv?.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        agreementRv?.adapter = AgreementBornAdapter(
            object : AgreementAdapterProvider {
                override fun getCollection(): List<AgreementItem>? = list
                // No sections are passed, so the adapter receives only the flat item list.
                override fun getSections(): List<AgreementsSections>? = emptyList()
                override fun getContext(): Context? = context
                // A link tapped inside an agreement closes the sheet, matching the privacy-policy
                // link above.
                override fun onUrlClicked() {
                    //close the Newsletter
                    dismiss()
                }
            })
    }
    //endregion

    private fun subscribeNewsletter() {
        // Agreement validity is worked out first. Rows are then redrawn on every press, whether or
        // not the request goes out.
        val isAllAgreementsValid = AgreementValidation.areAllAgreementsValid(agreementList)
        agreementRv?.adapter?.notifyDataSetChanged()
        //region Phone and Email Validation
        if (emailEditText != null && agreementList != null && phoneNumberEditText != null) {
            // Sending needs a correct email, valid agreements, and a phone that is either empty or
            // correct. Example: a good email, all required agreements accepted and an empty phone
            // passes; the same with a phone failing isPhoneCorrect does not. Because &&
            // short-circuits, the phone is not checked when the email fails.
            if ((Validations.isEmailCorrect(requireContext(), emailEditText) && isAllAgreementsValid)
                && ((phoneNumberEditText?.text?.isNotEmpty() == true &&
                        Validations.isPhoneCorrect(
                            requireContext(),
                            phoneNumberEditText!!.editText as EditText
                        )) || phoneNumberEditText?.text?.isEmpty() == true)
            ) {
                // INVISIBLE keeps the form's space in the layout while the loader shows, so the
                // sheet does not shrink during the request.
                title?.visibility = View.GONE
                showLoading(true)
                newsletterContainer?.visibility = View.INVISIBLE
                //region Subscribe To Newsletter
                apiDataSource.subscribeToNewsletter(
                    NewsletterPost().apply {
                        // Blank text is sent as null, so an empty phone field leaves phone unset
                        // in the request.
                        email = emailEditText?.text?.takeIf { !it.isBlank() }
                        phone = phoneNumberEditText?.text?.takeIf { !it.isBlank() }
                    }
                ).mapAzaResponse().subscribeAzaResponse {
                    onSuccess {
                        // UI changes are posted to the main thread. If the fragment has no
                        // activity any more, the thanks panel is skipped, but the later steps
                        // still run.
                        activity?.runOnUiThread {
                            emailTV?.text = emailEditText?.text
                            title?.visibility = View.GONE
                            thanksContainer?.visibility = View.VISIBLE
                            showLoading(false)
                        }
                        // After a successful sign-up, this records it in preferences, posts a
                        // home-page cache event and reports the subscription to analytics with a
                        // user property.
                        preferenceRepository.newsletterSignedUp()
                        EventBus.post(CacheEvents.AllHomePages)
                        AnalyticsManager.subscribeNewsletter(true)
                        AnalyticsManager.firebaseAnalytics?.setUserProperty(
                                AnalyticsConst.UserProperties.Keys.newsletter,
                                AnalyticsConst.Params.Values._true
                        )
                        // Response messages are shown only while the fragment still has a view.
                        this@NewsletterFragment.view?.let {
                            ErrorMessageBuilder.withBaseResponseList(response.messages)
                                .show(it)
                        }
                    }
                    // On error the form and title come back, the loader hides and the error is
                    // shown against the fragment view.
                    onError {
                        activity?.runOnUiThread {
                            title?.visibility = View.VISIBLE
                            newsletterContainer?.visibility = View.VISIBLE
                            showLoading(false)
                            this@NewsletterFragment.view?.let { view ->
                                NetworkHelper.onResponseError(view, error)
                            }
                        }
                    }
                }
            }
            // This runs on every press that gets past the null check, sent or not. It shows the
            // agreement error only while some agreement is invalid.
            tvError?.visibility = if (!isAllAgreementsValid) View.VISIBLE else View.GONE
        }
        //endregion
    }

    /**
     * Adds text in a single colour resource spanning the whole string. Null or empty strings add
     * nothing. As a member extension it can only be used inside this fragment.
     */
    fun TextView.append(string: String?, color: Int) {
        if (!string.isNullOrEmpty()) {
                SpannableString(string).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@append.context, color)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.also {
                    // This calls TextView's own append(CharSequence), not this extension, because
                    // member functions take precedence over extensions and the argument types
                    // differ.
                    append(it)
                }
        }
    }
    /**
     * Subscribes on the IO scheduler, delivers results on the main thread and disposes
     * automatically according to this fragment's lifecycle.
     */
    fun <T> Single<T>.bindToLifeCycle(): SingleSubscribeProxy<T> {
        return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@NewsletterFragment)))
    }
}
