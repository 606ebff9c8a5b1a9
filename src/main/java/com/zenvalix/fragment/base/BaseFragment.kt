/*
 * Provides a shared base for the app's fragments: it picks and uploads photos, binds Rx streams to
 * a lifecycle, shows loading toasts, keyboards and a spotlight help overlay. Picking a photo
 * starts at openPhotoSelector. It goes through the permission launcher to the EasyImage chooser.
 * The result must be fed back through handleCameraResult, which shrinks or rejects the file and
 * hands a multipart "image" part to searchByImage for subclasses to override. The loadToast field
 * is shared by mapLoadingState, initLoadToast and onPause, and onPause clears it. The easyImage
 * instance only exists after onCreate has run.
 */
package com.zenvalix.fragment.base

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import autodispose2.AutoDispose
import autodispose2.CompletableSubscribeProxy
import autodispose2.FlowableSubscribeProxy
import autodispose2.SingleSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.zenvalix.R
import com.zenvalix.events.model.NetworkingEvents
import com.zenvalix.events.registerForSingleEvent
import com.zenvalix.fragment.returns.getSizeInMb
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.new_design.ui.helper.SpotlightOverlayView
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.DefaultRxErrorHandler
import com.zenvalix.utils.ErrorMessageBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.steamcrafted.loadtoast.LoadToast

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

import org.koin.android.ext.android.getKoinScope

import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

abstract class BaseFragment : Fragment() {

    /**
     * Built in onCreate; openPhotoSelector, the permission callback and handleCameraResult all
     * throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var easyImage: EasyImage

    /**
     * Holds the toast most recently created by initLoadToast; mapLoadingState's Success, Error and
     * None cases act only on this instance, and onPause sets it back to null.
     */
    var loadToast: LoadToast? = null

    /**
     * The fragment and its view are held only weakly, so the cached handler does not keep them
     * alive. The view is read once, at the first access of this property; if that happens before
     * onCreateView, the view supplier returns null for the handler's whole life.
     */
    open val defaultRxErrorHandler: DefaultRxErrorHandler by lazy {
        val weakFragment = WeakReference(this)
        val weakView = WeakReference(view)
        DefaultRxErrorHandler(
            { weakFragment.get()?.viewLifecycleOwner },
            { weakView.get() },
            false
        )
    }

    /**
     * Resolved from the fragment's Koin scope on first access only; the synchronized lazy makes
     * concurrent first reads share one instance.
     */
    val apiDataSource: AzaApiConnection by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AzaApiConnection>()
    }

    /**
     * Registered during field initialization, which keeps it ahead of the point where the fragment
     * would be too far along its lifecycle to register a launcher.
     */
    private val permissionsResultCallback = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsGrantedResultList ->
        // map of permission name to whether it was granted
        // in user response
        val deniedPermissionList = permissionsGrantedResultList
            .filter { !it.value } // Keeping only denied permissions
            .map { permission ->
                // Getting permission name only
                permission.key
            }
        // Any denial stops the flow, so the chooser opens only when every requested permission
        // came back granted.
        if (deniedPermissionList.isNotEmpty()) {
            // 2: rationale can still be shown, 0: denied for good and has to be granted in settings
            val permissionToAction = deniedPermissionList.groupBy {
                // With two denied permissions where only one can still show a rationale, the map
                // gets key 2 for that one and key 0 for the other. The presence of key 0 is what
                // triggers the settings screen below.
                if (shouldShowRequestPermissionRationale(it)) 2 else 0
            }
            // Denials grouped under 2 fall through without any action; the user can simply trigger
            // openPhotoSelector again to be asked once more.
            permissionToAction[0]?.let {
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            return@registerForActivityResult
        }
        easyImage.openChooser(this@BaseFragment)
    }

    /**
     * On API 31 and above only CAMERA is requested; older versions also need
     * WRITE_EXTERNAL_STORAGE. If everything is already granted, the permission dialog is skipped
     * entirely.
     */
    open fun openPhotoSelector() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.CAMERA)
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        if (!arePermissionsGranted(permissions)) {
            permissionsResultCallback.launch(permissions)
        } else {
            easyImage.openChooser(this@BaseFragment)
        }
    }

    /**
     * Stops at the first permission that is not granted; an empty array counts as all granted.
     */
    private fun arePermissionsGranted(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false;
            }
        }
        return true;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved fragment-manager keys are stripped before super sees the bundle, so child
        // fragments are not restored after process death. The caller's bundle is modified in
        // place.
        super.onCreate(createBundleNoFragmentRestore(savedInstanceState))
        // This sets the soft-input mode on the host activity's window, so it also affects other
        // fragments in the same activity.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        easyImage = EasyImage.Builder(requireContext())
            .setChooserTitle("Wybierz aplikację do zdjęcia")
            .setCopyImagesToPublicGalleryFolder(false)
            .allowMultiple(false)
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .build()
    }

    private fun createBundleNoFragmentRestore(bundle: Bundle?): Bundle? {
        bundle?.remove("android:support:fragments")
        bundle?.remove("androidx:fragment:fragment")
        return bundle
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the view gives up its layout space.
     */
    fun showHideProgressBar(view: View, isShow: Boolean) {
        view.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    @JvmName("showHideProgressBarOf")
    fun View.showHideProgressBar(isShow: Boolean) = showHideProgressBar(this, isShow)

    override fun onPause() {
        super.onPause()
        // The toast is hidden and dropped on pause; later Success or Error states then do nothing
        // until a new Loading state creates a fresh toast.
        hideKeyboard()
        loadToast?.hide()
        loadToast = null
    }

    fun mapLoadingState(loadingState: LoadingState) {
        when (loadingState.newState) {
            // Every Loading state builds and shows a new toast through initLoadToast, replacing
            // the reference in loadToast. The optional title is set before the toast is shown.
            Loading.Loading -> initLoadToast().apply {
                loadingState.title?.let { this.setText(it) }
                show()
            }
            Loading.Success -> {
                loadToast?.success()
            }
            Loading.Error -> {
                loadToast?.error()
            }
            Loading.None -> {
                loadToast?.hide()
            }
        }
    }

    /**
     * Subclasses can override this to restyle the toast, but the override must still assign
     * loadToast for mapLoadingState's later states to reach it.
     */
    open fun initLoadToast(): LoadToast {
        return LoadToast(context)
            .setBackgroundColor(Color.BLACK)
            .setTextColor(Color.WHITE)
            .setProgressColor(Color.WHITE)
            .setTranslationY(resources.getDimensionPixelSize(R.dimen.loading_toast_default_y_offset))
            .apply { loadToast = this }
    }

    /**
     * Returns a y position just above whichever is higher: the view's bottom or the button's top.
     * For example, a view bottom of 300 and a button top of 500 give 300 minus the offset
     * dimension. A null view always falls back to the button.
     */
    fun getOffset(view: View?, button: View): Int {
        return if (view != null && view.bottom < button.top) {
            view.bottom - resources.getDimensionPixelSize(R.dimen.loading_toast_y_offset)
        } else button.top - resources.getDimensionPixelSize(R.dimen.loading_toast_y_offset)
    }

    fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(
                (activity?.currentFocus ?: View(context)).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
    }

    fun showKeyboard(et: EditText) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Work is subscribed on the IO scheduler and results arrive on the main thread. AutoDispose
     * disposes the subscription on the lifecycle event that matches the one it was subscribed in,
     * for example subscribing in onStart disposes in onStop. Passing viewLifecycleOwner ties it to
     * the view instead of the fragment.
     */
    open fun <T> Single<T>.bindToLifeCycle(lifecycleOwner: LifecycleOwner? = null): SingleSubscribeProxy<T> {
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner ?: this@BaseFragment
                    )
                )
            )
    }

    /**
     * Non-extension form, called with the stream as the first argument.
     */
    @JvmName("bindSingleToLifeCycle")
    fun <T> bindToLifeCycle(single: Single<T>, lifecycleOwner: LifecycleOwner? = null): SingleSubscribeProxy<T> =
        single.bindToLifeCycle(lifecycleOwner)

    /**
     * Unlike bindToLifeCycle, results are also observed on the IO scheduler, so callbacks must not
     * touch views.
     */
    open fun <T> Single<T>.bindToLifeCycleAnal(lifecycleOwner: LifecycleOwner? = null): SingleSubscribeProxy<T> {
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner ?: this@BaseFragment
                    )
                )
            )
    }

    @JvmName("bindCompletableToLifeCycle")
    fun bindToLifeCycle(completable: Completable, lifecycleOwner: LifecycleOwner? = null): CompletableSubscribeProxy =
        completable.bindToLifeCycle(lifecycleOwner)

    /**
     * The explicit Any type argument is needed because a Completable emits no item type for
     * AutoDispose to infer.
     */
    open fun Completable.bindToLifeCycle(lifecycleOwner: LifecycleOwner? = null): CompletableSubscribeProxy {
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable<Any>(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner ?: this@BaseFragment
                    )
                )
            )
    }

    open fun <T> Flowable<T>.bindToLifeCycle(lifecycleOwner: LifecycleOwner? = null): FlowableSubscribeProxy<T> {
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner ?: this@BaseFragment
                    )
                )
            )
    }

    /**
     * Success responses are ignored. For an error, the value returned by
     * NetworkHelper.onResponseError is used as the identifier. The listener fires onClick once,
     * for the first NetworkingEvents whose uuid equals that value.
     */
    fun <T : ResponseModelBase> AzaResponse<T>.onAnyErrorShowSnack(onClick: () -> Unit) {
        if (this is AzaResponse.Error) {
            NetworkHelper.onResponseError(requireView(), error).apply {
                this@BaseFragment.registerForSingleEvent(
                    NetworkingEvents::class.java,
                    { event -> event.uuid == this },
                    { onClick() }
                )
            }
        }
    }

    /**
     * Must be called from the host's activity-result handling, or picked images never reach
     * searchByImage.
     */
    fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) =
        easyImage.handleActivityResult(
            requestCode, resultCode, data, requireActivity(),
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    // Only the first file is used, which matches the builder's
                    // allowMultiple(false).
                    val imageFile = imageFiles[0].file
                    if (imageFile.getSizeInMb() > 5.0) {
                        // Quality comes from the truncated size, for example 12.7 MB becomes 12,
                        // which gives quality 70. The JPEG is written back over the same file.
                        val compressQuality = getCompressQuality(imageFile.getSizeInMb().toInt())
                        // If decoding fails or returns null, the file is left unchanged and goes
                        // straight to the size check below.
                        val bitmap = runCatching { BitmapFactory.decodeFile(imageFile.path) }.getOrNull()
                        if (bitmap != null) {
                            val outputStream = FileOutputStream(imageFile)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)
                            outputStream.close()
                            bitmap.recycle()
                        }
                    }

                    // This is checked again after recompression, so a file still above 5 MB is
                    // rejected and deleted and never reaches searchByImage.
                    if (imageFile.getSizeInMb() > 5.0) {
                        ErrorMessageBuilder.withStringRes(R.string.maximum_photo_size)
                            .show(requireView())
                        imageFile.delete()
                        return
                    }
                    val requestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val part = MultipartBody.Part.createFormData("image", imageFile.name, requestBody)
                    searchByImage(part, imageFile)
                }
            })

    /**
     * Empty by default; subclasses that use the photo picker override it. They receive the same
     * file as tempFile and decide when to delete it.
     */
    open fun searchByImage(photo: MultipartBody.Part, tempFile: File) {
    }

    /**
     * The output goes into the app-private "Images" directory under a random UUID name at JPEG
     * quality 25, and the file stays there after return. The file write runs on the calling
     * thread.
     */
    fun convertBitmapToMultiPartBodyFile(bitmap: Bitmap): MultipartBody.Part {
        val wrapper = ContextWrapper(requireContext())
        var file = wrapper.getDir("Images", Context.MODE_PRIVATE)
        file = File(file, "${UUID.randomUUID()}.jpg")
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, stream)
        stream.flush()
        stream.close()
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("image", file.name, body)
    }

    /**
     * The network call and the file copy run on the IO dispatcher.
     * Returns null for a non-2xx response. The caller owns the returned temp file in cacheDir.
     */
    suspend fun convertImageUrlToMultiPartBodyFile(imageUrl: String): Pair<MultipartBody.Part, File>? {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(imageUrl)
            .build()

        val response = withContext(Dispatchers.IO) { client.newCall(request).execute() }
        // The use block closes the response on both the success and the null-return paths.
        response.use {
            if (response.isSuccessful && response.body != null) {
                val tempFile =
                    File.createTempFile("upload_", ".jpg", requireContext().cacheDir)
                withContext(Dispatchers.IO) {
                    response.body?.byteStream().use { inputStream ->
                        FileOutputStream(tempFile).use { outputStream ->
                            inputStream?.copyTo(outputStream)
                        }
                    }
                }
                // Unlike the other two helpers, this part is labelled image/jpeg rather than
                // multipart/form-data.
                val mediaType = "image/jpeg".toMediaTypeOrNull()
                val requestBody = tempFile.asRequestBody(mediaType)
                val part =
                    MultipartBody.Part.createFormData("image", tempFile.name, requestBody)
                return Pair(part, tempFile)
            }
        }
        return null
    }

    fun showHelpOverlay(anchorView: View, title: String, description: String?) {

        // With a null parent, the root's XML layout parameters are not applied; the overlay gets
        // whatever defaults the content root's addView supplies.
        val overlay = layoutInflater.inflate(R.layout.help_overlay, null) as ConstraintLayout

        val card = overlay.findViewById<View>(R.id.helpCard)
        val mask = overlay.findViewById<SpotlightOverlayView>(R.id.mask)
        val titleTv = overlay.findViewById<AppCompatTextView>(R.id.title)
        val descTv = overlay.findViewById<AppCompatTextView>(R.id.desc)

        // Oblicz pozycję kafla na ekranie
        val loc = IntArray(2)
        anchorView.getLocationOnScreen(loc)
        val pad = 8 * resources.displayMetrics.density
        // The hole spans the full window width and pads the anchor by 8 dp above and below. At
        // density 2 with the anchor at y 400 and height 100, it covers 384 to 516.
        val hole = RectF(0f, loc[1] - pad, requireActivity().window.decorView.width.toFloat(), loc[1] + anchorView.height + pad)
        mask.setHoleRect(hole)

        // Dodaj do activity content
        val contentRoot = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        contentRoot.addView(overlay)

        // Po layoutcie – ustaw pozycję karty i dociągnij szerokość
        val margin = 16 * resources.displayMetrics.density
        // Posting defers sizing until after the overlay is laid out, when the parent and card
        // widths are real values.
        card.post {
            val parentWidth = (card.parent as View).width.toFloat()
            val maxWidth = parentWidth - (margin * 2)

            // Twarde ograniczenie szerokości karty
            if (card.width > maxWidth) {
                card.layoutParams.width = maxWidth.toInt()
                card.requestLayout()
            }

            // Po zmianie width warto upewnić się, że layout już dostał nowy rozmiar:
            // (poniżej i tak jest zabezpieczenie przez OnLayoutChangeListener, ale to uproszczenie)
            if (!card.isLaidOut || card.isLayoutRequested) {
                card.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                        v.removeOnLayoutChangeListener(this)
                        // Wyśrodkuj kartę w poziomie względem celu, pod nim
                        val centerX = hole.left + hole.width() / 2
                        // Centers the card under the hole while keeping a margin on both sides.
                        // With parent 1080, margin 32 and card 600, maxX is 448 and centerX 540
                        // gives x 240. The card's top sits 24 px below the hole.
                        val maxX = parentWidth - margin - card.width
                        val x = (centerX - card.width / 2).coerceIn(margin, maxX)
                        card.x = x
                        card.y = hole.bottom + 24f
                    }
                })
            } else {
                // Już ma wymiary po width – ustaw od razu
                val centerX = hole.left + hole.width() / 2
                val maxX = parentWidth - margin - card.width
                val x = (centerX - card.width / 2).coerceIn(margin, maxX)
                card.x = x
                card.y = hole.bottom + 24f
            }
        }

        // Treści
        titleTv.text = title
        description?.let { descTv.text = it }

        // Zamknij po kliknięciu w dowolne miejsce
        overlay.setOnClickListener { contentRoot.removeView(overlay) }
    }

    /**
     * Only called with sizes of at least 5, since the caller checks for more than 5 MB before
     * truncating. Sizes of 15 and above get 50.
     */
    fun getCompressQuality(size: Int): Int = when {
        size in 5..9 -> 80
        size in 10..14 -> 70
        else -> 50
    }
}
