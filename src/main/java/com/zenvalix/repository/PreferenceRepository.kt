/*
 * Persists app settings, session credentials, tutorial flags, checkout choices and a pending
 * pre-login action in one SharedPreferences file. Each value is exposed as a typed property or a
 * save/get pair. Reads go straight to sharedPreferences with a per-key default. Writes all go
 * through one Editor created at construction, so an edit staged by one method stays pending until
 * the next apply or commit from any method. Methods returning Boolean use commit, which writes
 * synchronously and reports success; most others use apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.zenvalix.repository

import android.content.Context
import android.content.SharedPreferences
import com.zenvalix.R
import com.zenvalix.model.ActionType
import com.zenvalix.model.BeforeLoginAction
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.gender.Gender
import com.zenvalix.model.gender.getId
import com.zenvalix.util.helpers.GenderPreferenceHelper
import com.zenvalix.util.helpers.UserPreferenceHelper
import java.util.UUID

class PreferenceRepository(private val sharedPreferences: SharedPreferences) : UserPreferenceHelper,
    GenderPreferenceHelper,
    LoginPreferenceHelper {
    /**
     * One editor shared by every setter. Android's editor keeps staged puts and removes until
     * commit or apply, so anything left staged is flushed by whichever method commits next, and
     * callers on different threads stage into the same batch.
     */
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()

    /**
     * Reads true when the key has never been written, so only an explicit false turns it off.
     */
    var isShouldUseIxleraRecommendation: Boolean
        get() = sharedPreferences.getBoolean(SHOULD_USE_IXLERA_RECOMENDATION, true)
        set(value) {
            editor.putBoolean(SHOULD_USE_IXLERA_RECOMENDATION, value)
            editor.apply()

        }
    /**
     * Reads null when never saved; assigning null removes the key, because putString with a null
     * value is treated as a remove.
     */
    var lastLocale: String?
        get() = sharedPreferences.getString(LAST_LOCALE, null)
        set(value) {
            editor.putString(LAST_LOCALE, value)
            editor.apply()
        }

    /**
     * Reads the current count through appLaunchCount (0 when absent) and stores it plus one, so
     * the first call stores 1. It returns commit's success flag.
     */
    fun incrementAppLaunchCount(): Boolean {
        editor.putInt(APP_LAUNCH_COUNT, appLaunchCount + 1)
        return editor.commit()
    }

    val appLaunchCount: Int
        get() = sharedPreferences.getInt(APP_LAUNCH_COUNT, 0)

    val isTooltipShowed: Boolean
        get() = sharedPreferences.getBoolean(IS_UNIFIED_TOOLTIP_SHOWED, false)

    /**
     * Only ever writes true and nothing in this class resets the key, so isTooltipShowed stays
     * true once this has run.
     */
    fun setTooltipHasShowed(): Boolean {
        editor.putBoolean(IS_UNIFIED_TOOLTIP_SHOWED, true)
        return editor.commit()
    }

    val showJoinLoyal: Boolean
        get() = sharedPreferences.getBoolean(SHOW_JOIN_LOYAL, false)

    fun setShowJoinLoyal(show: Boolean): Boolean {
        editor.putBoolean(SHOW_JOIN_LOYAL, show)
        return editor.commit()
    }

    /**
     * Uses commit, so the token is on disk before the method returns; saveGuestToken uses apply
     * instead.
     */
    fun saveUserToken(token: String?) {
        editor.putString(TOKEN, token)
        editor.commit()
    }

    fun saveGuestToken(token: String?) {
        editor.putString(GUEST_TOKEN, token)
        editor.apply()
    }

    /**
     * The argument is unwrapped with !!, so passing null throws NullPointerException before
     * anything is staged.
     */
    fun saveExpires(expires: Long?) {
        editor.putLong(EXPIRES, expires!!)
        editor.apply()
    }

    /**
     * A missing key reads as -1, and any value at or below zero maps to null. A stored 0 therefore
     * also reads as null, while a stored 1700 returns 1700.
     */
    val expires: Long?
        get() {
            val expires = sharedPreferences.getLong(EXPIRES, -1)
            return if (expires <= 0) null else expires
        }

    override fun saveUserLoginData(email: String?, password: String?) {
        editor.putString(EMAIL, email)
        editor.putString(PASSWORD, password)
        editor.apply()
    }

    fun saveSocialUserLoginData(token: String?, provider: String?) {
        editor.putString(SOCIAL_TOKEN, token)
        editor.putString(SOCIAL_PROVIDER, provider)
        editor.apply()
    }

    /**
     * Builds a new LoginSocial on every read. Either field is null when its key was never saved or
     * was removed by logout.
     */
    val socialUserLoginData: LoginSocial
        get() = LoginSocial(
            sharedPreferences.getString(SOCIAL_TOKEN, null),
            sharedPreferences.getString(SOCIAL_PROVIDER, null)
        )

    /**
     * Same effect as setUserLogIn(true). Both use commit, so the flag is written synchronously.
     */
    fun saveUserLogIn() {
        editor.putBoolean(LOGGED_IN, true)
        editor.commit()
    }

    override fun setUserLogIn(isLogIn: Boolean) {
        editor.putBoolean(LOGGED_IN, isLogIn)
        editor.commit()
    }

    override val facebookUserId: String?
        get() = sharedPreferences.getString(FB_USER_ID, null)

    override fun saveFacebookUserId(id: String?) {
        editor.putString(FB_USER_ID, id)
        editor.apply()
    }


    override val googleTokenId: String?
        get() = sharedPreferences.getString(GOOGLE_TOKEN_ID, null)

    override fun saveGoogleTokenId(id: String?) {
        editor.putString(GOOGLE_TOKEN_ID, id)
        editor.apply()
    }

    fun saveTutorialsQuestionDialogOn(isOn: Boolean) {
        editor.putBoolean(TUTORIALS_QUESTION_DIALOG_ON, isOn)
        editor.apply()
    }

    val isTutorialsQuestionDialogOn: Boolean
        get() = sharedPreferences.getBoolean(TUTORIALS_QUESTION_DIALOG_ON, true)

    /**
     * Each per-screen tutorial flag defaults to true but is ANDed with isTutorialsOn, which
     * defaults to false. All four therefore read false until saveTutorialsOn(true); after that, a
     * screen flag saved as false keeps only that screen off.
     */
    val isTutorialCategoriesOn: Boolean
        get() = sharedPreferences.getBoolean(TUTORIAL_CATEGORIES, true) && isTutorialsOn
    val isTutorialAddToCartOn: Boolean
        get() = sharedPreferences.getBoolean(TUTORIAL_ADD_TO_CART, true) && isTutorialsOn
    val isTutorialDragToNextOn: Boolean
        get() = sharedPreferences.getBoolean(TUTORIAL_DRAG_TO_NEXT_CART, true) && isTutorialsOn
    val isTutorialGoToGalleryOn: Boolean
        get() = sharedPreferences.getBoolean(TUTORIALS_GO_TO_GALLERY, true) && isTutorialsOn

    fun saveTutorialsOn(isOn: Boolean) {
        editor.putBoolean(TUTORIALS_ON, isOn)
        editor.apply()
    }

    fun saveTutorialCategoriesOn(isOn: Boolean) {
        editor.putBoolean(TUTORIAL_CATEGORIES, isOn)
        editor.apply()
    }

    fun saveTutorialAddToCartOn(isOn: Boolean) {
        editor.putBoolean(TUTORIAL_ADD_TO_CART, isOn)
        editor.apply()
    }

    fun saveTutorialDragToNextOn(isOn: Boolean) {
        editor.putBoolean(TUTORIAL_DRAG_TO_NEXT_CART, isOn)
        editor.apply()
    }

    fun saveTutorialGoToGalleryOn(isOn: Boolean) {
        editor.putBoolean(TUTORIALS_GO_TO_GALLERY, isOn)
        editor.apply()
    }

    /**
     * Writes each value under LAST_WATCHED plus its index, so [7, 9] becomes last_watched0=7 and
     * last_watched1=9. Keys at higher indices keep whatever was stored before.
     */
    fun saveLastWatched(values: List<Long>) {
        for (i in values.indices) {
            editor.putLong(LAST_WATCHED + i, values[i])
        }
        editor.apply()
    }

    /**
     * Always reads exactly 32 slots, indices 0 through 31, filling unsaved ones with 0L. The list
     * length never depends on what saveLastWatched stored, and values saved at index 32 or above
     * are not read back.
     */
    val lastWatched: ArrayList<Long>
        get() {
            val resultArray: MutableList<Long> = ArrayList()
            for (i in 0..31) {
                resultArray.add(sharedPreferences.getLong(LAST_WATCHED + i, 0L))
            }
            return resultArray as ArrayList<Long>
        }

    fun saveLastInpostMachineName(lastInpostMachineName: String?) {
        editor.putString(LAST_INPOST_MACHINE_NAME, lastInpostMachineName)
        editor.apply()
    }

    fun saveLastInpostMachineAddress(lastInpostMachineAddress: String?) {
        editor.putString(LAST_INPOST_MACHINE_ADDRESS, lastInpostMachineAddress)
        editor.apply()
    }

    fun saveLastPostPointName(lastPostPointName: String?) {
        editor.putString(LAST_POST_POINT_NAME, lastPostPointName)
        editor.apply()
    }

    fun saveLastPostPointAddress(lastPostPointAddress: String?) {
        editor.putString(LAST_POST_POINT_ADDRESS, lastPostPointAddress)
        editor.apply()
    }

    fun saveLastUpsPointName(lastUpsPointName: String?) {
        editor.putString(LAST_UPS_POINT_NAME, lastUpsPointName)
        editor.apply()
    }

    fun saveLastUpsPointAddress(lastUpsPointAddress: String?) {
        editor.putString(LAST_UPS_POINT_ADDRESS, lastUpsPointAddress)
        editor.apply()
    }

    fun saveLastDPDPointName(lastDpdPointName: String?) {
        editor.putString(LAST_DPD_POINT_NAME, lastDpdPointName)
        editor.apply()
    }

    fun saveLastDPDPointAddress(lastDpdPointAddress: String?) {
        editor.putString(LAST_DPD_POINT_ADDRESS, lastDpdPointAddress)
        editor.apply()
    }

    /**
     * The pickup-point getters default to an empty string rather than null. A name or address
     * saved as null also reads back as "", since putString with null removes the key.
     */
    fun getLastInpostMachineName(): String? {
        return sharedPreferences.getString(LAST_INPOST_MACHINE_NAME, "")
    }

    fun getLastInpostMachineAddress(): String? {
        return sharedPreferences.getString(LAST_INPOST_MACHINE_ADDRESS, "")
    }

    fun getLastPostPointName(): String? {
        return sharedPreferences.getString(LAST_POST_POINT_NAME, "")
    }

    fun getLastPostPointAddress(): String? {
        return sharedPreferences.getString(LAST_POST_POINT_ADDRESS, "")
    }

    fun getLastUpsPointAddress(): String? {
        return sharedPreferences.getString(LAST_UPS_POINT_ADDRESS, "")
    }

    fun getLastUpsPointName(): String? {
        return sharedPreferences.getString(LAST_UPS_POINT_NAME, "")
    }

    /**
     * Stores the gender's integer id from getId, not the enum name; selectedGenderId falls back to
     * the id of Gender.NOT_SET when nothing is stored.
     */
    override fun saveSelectedGender(gender: Gender) {
        editor.putInt(GENDER_KEY, gender.getId()).apply()
    }

    override val selectedGenderId: Int
        get() = sharedPreferences.getInt(GENDER_KEY, Gender.NOT_SET.getId())

    fun saveLastSelectedTopMenuId(id: Int) {
        editor.putInt(LAST_SELECTED_TOP_MENU_ID, id).apply()
    }

    val lastSelectedTopMenuId: Int
        get() = sharedPreferences.getInt(LAST_SELECTED_TOP_MENU_ID, -1)

    fun saveLastSelectedTopMenuName(categoryName: String?) {
        editor.putString(LAST_SELECTED_TOP_MENU_NAME, categoryName).apply()
    }

    /**
     * Removes the old value first, then stores the ids as one comma-joined string with a trailing
     * comma. For example, [5, 9] becomes "5,9," and an empty list becomes "". Nothing in this
     * class reads WISHLIST_IDS back.
     */
    fun saveWishlistIds(idList: List<Long>) {
        clearWishlistIds()
        val sb = StringBuilder()
        for (i in idList.indices) {
            sb.append(idList[i]).append(",")
        }
        editor.putString(WISHLIST_IDS, sb.toString()).apply()
    }

    /**
     * The remove is applied on its own before saveWishlistIds stages the new string, so the two
     * edits land as separate batches.
     */
    private fun clearWishlistIds() {
        if (sharedPreferences.contains(WISHLIST_IDS)) {
            editor.remove(WISHLIST_IDS).apply()
        }
    }

    fun savePaymentMethodId(id: Int) {
        editor.putInt(PAYMENT_METHOD, id).apply()
    }

    fun saveShipmentMethodId(id: Int) {
        editor.putInt(SHIPMENT_METHOD, id).apply()
    }

    fun saveAppLastUpdateVersion(id: Int) {
        editor.putInt(LAST_APP_UPDATE_VERSION, id).apply()
    }

    fun saveLastCookieVersion(id: String?) {
        editor.putString(COOKIE_VERSION, id).apply()
    }

    /**
     * Sets all four consent keys to the same value and applies after each put, so four background
     * writes are queued. They are read back through getBoolean with the public key constants.
     */
    fun saveAllCookies(isAccept: Boolean) {
        editor.putBoolean(COOKIE_AD_STORAGE, isAccept).apply()
        editor.putBoolean(COOKIE_AD_USER_DATA, isAccept).apply()
        editor.putBoolean(COOKIE_AD_PERSONALIZATION, isAccept).apply()
        editor.putBoolean(COOKIE_ANALYTICS_STORAGE, isAccept).apply()
    }

    val getLastAppVersion: Int
        get() = sharedPreferences.getInt(LAST_APP_UPDATE_VERSION, 400)

    val getCookieVersion: String?
        get() = sharedPreferences.getString(COOKIE_VERSION, null)

    val token: String?
        get() = sharedPreferences.getString(TOKEN, null)

    override val email: String?
        get() = sharedPreferences.getString(EMAIL, null)

    override val password: String?
        get() = sharedPreferences.getString(PASSWORD, null)

    val paymentMethodId: Int
        get() = sharedPreferences.getInt(PAYMENT_METHOD, -1)

    val shipmentMethodId: Int
        get() = sharedPreferences.getInt(SHIPMENT_METHOD, -1)

    fun saveWantInvoice(wantInvoice: Boolean) {
        editor.putBoolean(WANT_INVOICE, wantInvoice).apply()
    }

    override fun wantInvoice(): Boolean {
        return sharedPreferences.getBoolean(WANT_INVOICE, false)
    }

    override val isUserLoggedIn: Boolean
        get() = sharedPreferences.getBoolean(LOGGED_IN, false)

    private fun saveUniqueID(id: String?) {
        editor.putString(UNIQUE_ID, id)
        editor.apply()
    }

    /**
     * Synchronized on this instance, so two threads making the first call through it cannot each
     * generate and store a different UUID. Once stored, the same id is returned on every later
     * call until the key is removed.
     */
    @Synchronized
    fun getUniqueId(): String? {
        var uniqueID: String? = sharedPreferences.getString(UNIQUE_ID, null)
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString()
            saveUniqueID(uniqueID)
        }
        return uniqueID
    }

    val lastSessionState: Int
        get() = sharedPreferences.getInt(LAST_SESSION_STATE, 0)

    fun saveLastSessionState(stateId: Int) {
        editor.putInt(LAST_SESSION_STATE, stateId).apply()
    }

    private val isTutorialsOn: Boolean
        get() = sharedPreferences.getBoolean(TUTORIALS_ON, false)

    /**
     * Generic accessors for callers that supply their own key, such as the public cookie and
     * gender constants. A missing key yields defValue, which is false unless given.
     */
    fun getBoolean(key: String, defValue: Boolean = false) =
        sharedPreferences.getBoolean(key, defValue)

    fun saveBoolean(key: String, value: Boolean) =
        editor.putBoolean(key, value).apply()

    /**
     * Returns "[]", an empty JSON array, when nothing was saved, so a caller can parse the result
     * without a null check. A stored null also reads as "[]", because putString with null removes
     * the key.
     */
    fun getLastSeenProductsJson() = sharedPreferences.getString(LAST_SEEN_PRODUCT, "[]")

    fun saveLastSeenProductsJson(json: String?) =
        editor.putString(LAST_SEEN_PRODUCT, json).apply()

    fun getEnvironment() = sharedPreferences.getString(ENVIRONMENT, null)
    fun saveEnvironment(env: String?) = editor.putString(ENVIRONMENT, env).apply()

    /**
     * Stages removal of the session, credential, marketing-consent and social-login keys and
     * applies them in one batch. GUEST_TOKEN, UNIQUE_ID, gender, tutorial flags, cookie consent
     * and pickup points are kept.
     */
    override fun logout() {
        editor.remove(TOKEN)
        editor.remove(EXPIRES)
        editor.remove(LOGGED_IN)
        editor.remove(EMAIL)
        editor.remove(PASSWORD)
        editor.remove(RECEIVE_SMS_KEY)
        editor.remove(MARKETING_INFO_KEY)
        editor.remove(NEWSLETTER_KEY)
        editor.remove(WANT_INVOICE)
        editor.remove(FB_USER_ID)
        editor.remove(GOOGLE_TOKEN_ID)
        editor.remove(SOCIAL_TOKEN)
        editor.remove(SOCIAL_PROVIDER)
        editor.apply()
    }

    /**
     * Stores the action as separate keys: the ActionType name, the product id, the optional size
     * id and the product list flattened by joinList. A null sizeId removes the size key instead of
     * writing a placeholder, so a size from an earlier action does not carry over.
     */
    fun saveLastAction(action: BeforeLoginAction) {
        editor.putString(BEFORE_LOGIN_LAST_ACTION_TYPE, action.type.name)
        editor.putLong(BEFORE_LOGIN_LAST_ACTION_PRODUCT_ID, action.productId)
        action.sizeId?.let{ editor.putLong(BEFORE_LOGIN_LAST_ACTION_SIZE_ID, it)
        } ?: editor.remove(BEFORE_LOGIN_LAST_ACTION_SIZE_ID)
        editor.putString(BEFORE_LOGIN_LAST_ACTION_PRODUCTS, action.joinList())
        editor.apply()
    }

    fun clearLastAction() {
        editor.remove(BEFORE_LOGIN_LAST_ACTION_TYPE)
        editor.remove(BEFORE_LOGIN_LAST_ACTION_PRODUCT_ID)
        editor.remove(BEFORE_LOGIN_LAST_ACTION_SIZE_ID)
        editor.remove(BEFORE_LOGIN_LAST_ACTION_PRODUCTS)
        editor.apply()
    }

    /**
     * Returns null when no action type is stored. Otherwise, missing product or size ids read as
     * -1, so an action saved with a null sizeId comes back with sizeId -1, not null.
     * ActionType.valueOf throws IllegalArgumentException if the stored name matches no constant,
     * and the product list is restored through loadList.
     */
    fun getLastActionBeforeLogin(): BeforeLoginAction? {
        sharedPreferences.getString(BEFORE_LOGIN_LAST_ACTION_TYPE, null)?.let {
            val id: Long = sharedPreferences.getLong(BEFORE_LOGIN_LAST_ACTION_PRODUCT_ID, -1)
            val list: String? = sharedPreferences.getString(BEFORE_LOGIN_LAST_ACTION_PRODUCTS, null)
            val mSizeId: Long = sharedPreferences.getLong(BEFORE_LOGIN_LAST_ACTION_SIZE_ID, -1)
            return BeforeLoginAction(
                type = ActionType.valueOf(it),
                productId = id,
                sizeId = mSizeId
            ).loadList(list)
        }
        return null
    }

    /**
     * Falls back to the id_ua string resource resolved through the given context when no language
     * has been saved.
     */
    fun getDefaultLanguage(context: Context): String? {
        return  sharedPreferences.getString(
            DEFUALT_LANGUAGE,
            context.getString(R.string.id_ua)
        )
    }

    /**
     * Uses a new editor from sharedPreferences rather than the shared one, so this write neither
     * flushes nor includes edits staged there by other methods.
     */
    fun setDefaultLanguage(language: String?) {
        sharedPreferences.edit().putString(DEFUALT_LANGUAGE, language).apply()
    }

    fun newsletterSignedUp() {

        editor.putBoolean(NEWSLETTER_SIGN_UP, true)
        editor.apply()
    }

    fun isNewsletterSignedUp(): Boolean {
        return sharedPreferences.getBoolean(NEWSLETTER_SIGN_UP, false)
    }

    /**
     * Returns the string exactly as saveCookie stored it, or null if none was saved; no parsing
     * happens here.
     */
    fun lastCookies(): String? {
        return sharedPreferences.getString(SAVED_COOKIE, null)
    }

    fun saveCookie(cakePhpValue: String?) {
        editor.putString(SAVED_COOKIE, cakePhpValue)
        editor.apply()
    }

    fun	 isRewardsProgramMember(): Boolean {
        return sharedPreferences.getBoolean(REWARDS_PROGRAM_MEMBER, false)
    }

    fun	 setRewardsProgramMember(rewardsProgramMember: Boolean) {
        editor.putBoolean(REWARDS_PROGRAM_MEMBER, rewardsProgramMember)
        editor.apply()
    }

    /**
     * Preference key names. The first five are public so code outside the class can reference
     * them, for example with getBoolean or saveBoolean; the rest are private. Changing any string
     * value leaves data already saved under the old key unreachable.
     */
    companion object {
        const val GENDER_KEY = "gender"
        const val COOKIE_AD_STORAGE = "ad_storage"
        const val COOKIE_AD_USER_DATA = "ad_user_data"
        const val COOKIE_AD_PERSONALIZATION = "ad_personalization"
        const val COOKIE_ANALYTICS_STORAGE = "analytics_storage"
        private const val FREE_DELIVERY_FROM = "free_delivery_from"
        private const val TOKEN = "token"
        private const val GUEST_TOKEN = "guest_token"
        private const val EXPIRES = "expired"
        private const val PAYU_ACCESS_TOKEN = "payu_access_token"
        private const val EMAIL = "email"
        private const val PASSWORD = "password"
        private const val SOCIAL_TOKEN = "social_token"
        private const val SOCIAL_PROVIDER = "social_provider"
        private const val RECEIVE_SMS_KEY = "receive_sms"
        private const val MARKETING_INFO_KEY = "marketingInfo"
        private const val NEWSLETTER_KEY = "newsletter"
        private const val FB_USER_ID = "facebook_user_id"
        private const val GOOGLE_TOKEN_ID = "google_user_id"
        private const val LAST_SELECTED_TOP_MENU_ID = "last_selected_top_menu_id"
        private const val LAST_SELECTED_TOP_MENU_NAME = "last_selected_top_menu_name"
        private const val TUTORIALS_ON = "tutorials_on"
        private const val TUTORIALS_QUESTION_DIALOG_ON = "tutorials_question_dialog_on"
        private const val TUTORIAL_CATEGORIES = "tutorial_categories"
        private const val TUTORIAL_ADD_TO_CART = "tutorial_add_to_cart"
        private const val TUTORIAL_DRAG_TO_NEXT_CART = "tutorial_drag_to_next"
        private const val TUTORIALS_GO_TO_GALLERY = "tutorial_go_to_cart"
        private const val LAST_WATCHED = "last_watched"
        private const val LAST_INPOST_MACHINE_NAME = "last_inpost_machine_name"
        private const val LAST_INPOST_MACHINE_ADDRESS = "last_inpost_machine_address"
        private const val LAST_POST_POINT_NAME = "last_post_point_name"
        private const val LAST_POST_POINT_ADDRESS = "last_post_point_address"
        private const val LAST_UPS_POINT_NAME = "last_ups_point_name"
        private const val LAST_UPS_POINT_ADDRESS = "last_ups_point_address"

        private const val LAST_DPD_POINT_NAME = "last_dpd_point_name"
        private const val LAST_DPD_POINT_ADDRESS = "last_dpd_point_address"
        private const val LOGGED_IN = "logged_in"
        private const val WISHLIST_IDS = "wishlist_ids"
        private const val PAYMENT_METHOD = "payment_method"
        private const val SHIPMENT_METHOD = "shipment_method"
        private const val LAST_APP_UPDATE_VERSION = "last_app_version"
        private const val COOKIE_VERSION = "cookie_version"
        private const val WANT_INVOICE = "want_invoice"
        private const val UNIQUE_ID = "UNIQUE_ID"
        private const val LAST_SESSION_STATE = "last_session_state"
        private const val APP_LAUNCH_COUNT = "app_launch_count"
        private const val IS_UNIFIED_TOOLTIP_SHOWED = "unified_tooltip"
        private const val SHOW_JOIN_LOYAL = "show_join_loyal"
        private const val SHOULD_USE_IXLERA_RECOMENDATION = "should_use_ixlera_recomendation"
        private const val LAST_SEEN_PRODUCT = "last_seen_products"
        private const val BEFORE_LOGIN_LAST_ACTION_TYPE = "before_login_last_action_type"
        private const val BEFORE_LOGIN_LAST_ACTION_PRODUCT_ID =
            "before_login_last_action_product_id"
        private const val BEFORE_LOGIN_LAST_ACTION_SIZE_ID = "before_login_last_action_size_id"
        private const val DEFUALT_LANGUAGE = "DEFUALT_LANGUAGE"
        private const val BEFORE_LOGIN_LAST_ACTION_PRODUCTS =
            "before_login_last_action_products_list"
        private const val LAST_LOCALE = "last_locale"
        private const val ENVIRONMENT = "environment"
        private const val NEWSLETTER_SIGN_UP = "newsletter_sign_up"
        private const val SAVED_COOKIE = "saved_cookie"
        private const val REWARDS_PROGRAM_MEMBER = "rewards_program_member"
    }
}
