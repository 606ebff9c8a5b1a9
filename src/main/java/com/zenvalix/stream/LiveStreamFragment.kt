/*
 * Runs a full-screen live stream view with a video player, a chat overlay, a scrollable product
 * strip, a discount banner and a comment box. ChatManager pushes stream, chat, product and banner
 * events through a single ChatListener; each callback switches to the UI thread and calls the
 * matching view update. PlayerManager hands its ExoPlayer back through PlayerListener, and the
 * fragment binds it to the video view. Each onResume rebuilds the views, registers the listener
 * and starts the chat, and the player is released again on pause and stop. Leaving by minimize or
 * opening a product sets the mini player flag, while closeForce stops the chat and clears it.
 */
package com.zenvalix.stream

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.databinding.FragmentLiveStreamBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.stream.adapters.ChatAdapter
import com.zenvalix.stream.adapters.ProductsAdapter
import com.zenvalix.stream.interfaces.ChatListener
import com.zenvalix.stream.interfaces.PlayerListener
import com.zenvalix.stream.model.ChatMessage
import com.zenvalix.stream.model.DiscountCodeUpdate
import com.zenvalix.stream.model.Product
import com.zenvalix.stream.model.StatusChat
import com.zenvalix.stream.model.StatusChatResponse
import com.zenvalix.stream.model.StatusStream
import com.zenvalix.stream.views.CustomLayoutManager
import com.zenvalix.util.Constant
import com.zenvalix.utils.observeOnce
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LiveStreamFragment : ToolbarChildFragment() {

    lateinit var binding: FragmentLiveStreamBinding
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    internal val userRepository: UserRepository by inject()
    private val chatAdapter = ChatAdapter()
    private val productsAdapter = ProductsAdapter { openProduct(it) }
    /**
     * Full chat history as received; only its last visibilityMessageCount entries are ever handed
     * to the adapter.
     */
    private var listMessage: MutableList<ChatMessage> = mutableListOf()
    private var visibilityMessageCount = 5
    /**
     * Upper bound for a comment, used both by the submit check and by the live counter under the
     * input.
     */
    private var maxChar = 200

    /**
     * Posted true once the stream reports any status other than DISABLED; onStartView observes it
     * once to load the live chat login.
     */
    val setAuth: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The previous listener and watcher are kept so initView can detach them before adding new
     * ones, since initView runs on every resume.
     */
    private var productsScrollListener: RecyclerView.OnScrollListener? = null
    private var commentTextWatcher: TextWatcher? = null

    /**
     * Calls onStop directly, which releases the player, before flagging the mini player and
     * sending a deeplink to the product view with the id widened to Long.
     */
    private fun openProduct(productId: Int){
        onStop()
        LiveMiniPlayerManager.showMiniPlayer = true
        (activity as? MainActivity)?.showMiniPlayer()

        NavHelper.deeplinkUri(ProductViewUri(productId.toLong(), null, false)).sendEvent()
    }

    override fun onResume() {
        super.onResume()
        toolbarViewModel.update { it.hideToolbar() }
        (activity as? MainActivity)?.run { shouldShowButtonChatAndScrollToUpButton(false) }
        onStartView()
    }

    /**
     * onSetPlayer reads the lateinit binding, so it must only fire after onCreateView has assigned
     * binding.
     */
    private val playerManager: PlayerManager = PlayerManager(object : PlayerListener {
        override fun onSetPlayer(player: ExoPlayer) {
            binding.videoView.player = player
        }
    })

    companion object {
        fun newInstance(): LiveStreamFragment = LiveStreamFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is created before playerManager.init so a player handed back through onSetPlayer
        // finds the video view ready.
        binding = FragmentLiveStreamBinding.inflate(inflater, container, false)
        playerManager.init(requireContext())
        return binding.root
    }

    private fun initChatListener() {
        // Assigning replaces whatever listener ChatManager held before. Every callback hops to the
        // UI thread through activity, so an event arriving while the fragment has no activity is
        // dropped.
        ChatManager.listener = object : ChatListener {
            override fun onShowErrorToast(msg: String) {
                activity?.runOnUiThread {
                    activity?.let { Toast.makeText(it, msg, Toast.LENGTH_LONG).show() }
                }
            }

            override fun onAddChatMessage(item: ChatMessage) {
                activity?.runOnUiThread {
                    setMessage(item)
                }
            }

            override fun onSetBanner(item: DiscountCodeUpdate) {
                activity?.runOnUiThread {
                    setBanner(item)
                }
            }

            override fun onInitializePlayer(status: StatusStream) {
                activity?.runOnUiThread {
                    activity?.let {
                        when (status) {
                            // DISABLED only shows the modal; the return leaves the runOnUiThread
                            // block, so setAuth is not posted and the player is not initialized.
                            StatusStream.DISABLED -> {
                                binding.modalDisableStream.show()
                                return@runOnUiThread
                            }
                            // WAITING and ENABLED differ only in resize mode and background
                            // colour; any other status skips styling but still posts setAuth,
                            // hides the modal and initializes the player.
                            StatusStream.WAITING -> {
                                binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                                binding.main.setBackgroundColor(ContextCompat.getColor(it, R.color.colorAccentLive))
                                AnalyticsManager.liveStarted()
                            }
                            StatusStream.ENABLED -> {
                                binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                                binding.main.setBackgroundColor(ContextCompat.getColor(it, R.color.black))
                                AnalyticsManager.liveStarted()
                            }
                            else -> {
                            }
                        }
                        setAuth.postValue(true)
                        binding.modalDisableStream.hide()
                        playerManager.initializePlayer(status)
                    }
                }
            }

            override fun onRemoveMessage(id: Int) {
                activity?.runOnUiThread {
                    removeMessage(id)
                }
            }

            override fun onSetProductsList(list: List<Product>) {
                activity?.runOnUiThread {
                    setProducts(list)
                }
            }

            override fun onInitializeChat(status: StatusChatResponse) {
                activity?.runOnUiThread {
                    // The raw mode number is mapped to StatusChat; modes other than DISABLED and
                    // ENABLED leave the input as it is, and initView starts it hidden.
                    val chat = StatusChat.fromInt(status.mode)
                    when (chat) {
                        StatusChat.DISABLED -> {
                            binding.input.hide()
                        }
                        StatusChat.ENABLED -> {
                            binding.input.show()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Fetches the live chat login, stores the user on the repository and then calls
     * ChatManager.setAuth; a null data payload or an error leaves chat authentication unchanged.
     */
    private fun checkLoginLive(){
        bindToLifeCycle(userRepository.loadLoginLive()).subscribeAzaResponse {
            onSuccess {
                response.data?.let { user ->
                    userRepository.loginLive = user
                    ChatManager.setAuth()
                }
            }
            onError {  }
        }
    }

    private fun initView() {
        refreshMuteBtn()
        binding.videoView.keepScreenOn = true
        // Clearing the history on each resume means messages received before a pause are not shown
        // again.
        listMessage.clear()

        val spannable = SpannableString(" Skomentuj ")
        spannable.setSpan(
            BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)),
            0,
            " Skomentuj ".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.commentInputLayout.hint = spannable

        binding.recyclerView.adapter = chatAdapter
        val customLayoutManager = CustomLayoutManager(requireContext())
        binding.recyclerView.layoutManager = customLayoutManager

        binding.close.setOnClickListener { minimize() }
        binding.input.hide()
        binding.submitComment.setOnClickListener {
            val message = binding.commentInputEditText.text.toString()
            // A comment is sent only if it is not blank, has at most maxChar characters and the
            // user is logged in; for example a 201-character message is ignored and stays in the
            // field.
            if (message.isNotEmpty() && !message.isBlank() && message.length <= maxChar && userRepository.isUserLoggedIn()) {
                binding.commentInputEditText.setText(null)
                binding.commentInputLayout.clearFocus()
                ChatManager.sendMessage(message)
            }
        }
        // On a touch-down while logged out, the input type is set to TYPE_NULL so no keyboard
        // opens, the login modal is shown and the event is consumed. Any other touch restores text
        // input and returns false so the field handles it normally.
        binding.commentInputEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !userRepository.isUserLoggedIn()) {
                binding.commentInputEditText.inputType = InputType.TYPE_NULL
                binding.modalLogin.show()
                return@setOnTouchListener true
            } else {
                binding.commentInputEditText.inputType = InputType.TYPE_CLASS_TEXT
            }

            false
        }

        binding.btnLogin.setOnClickListener {
            // The login screen is opened with LIVE_LOGIN_REQUEST as its request code.
            NavHelper.endpoint(DeeplinkEndpoints.LOGIN).addRequestCode(Constant.LIVE_LOGIN_REQUEST).sendEvent()
            binding.modalLogin.hide()
        }
        binding.modalExit.setOnClickListener { binding.modalLogin.hide() }
        binding.mute.setOnClickListener {
            playerManager.setMute()
            refreshMuteBtn()
        }
        // Unlike minimize, this stops the chat and clears the mini player flag, so no mini player
        // is shown after going back.
        binding.closeForce.setOnClickListener {
            ChatManager.stop()
            LiveMiniPlayerManager.showMiniPlayer = false
            activity?.onBackPressed()
        }
        binding.productsRecyclerView.adapter = productsAdapter

        // Holds the last dy from onScrolled and is reset to 0 on each initView, because every call
        // creates a new listener capturing a new local.
        var directionY = 0
        productsScrollListener?.let { binding.productsRecyclerView.removeOnScrollListener(it) }
        productsScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                directionY = dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val linearLayoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                linearLayoutManager?.run {
                    val firstVisibleItemPosition = findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = findLastVisibleItemPosition()

                    // When scrolling stops, the list snaps to the first visible item if the last
                    // movement was upward or zero, else to the last visible item; after dy = 12 it
                    // settles on the last visible product.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.smoothScrollToPosition(if (directionY <= 0) firstVisibleItemPosition else lastVisibleItemPosition)
                    }

                    // The arrows are hidden at the ends: topScroll when position 0 is visible,
                    // bottomScroll when position itemCount - 1 is visible.
                    binding.topScroll.visibility =
                        if (firstVisibleItemPosition == 0) View.INVISIBLE else View.VISIBLE
                    binding.bottomScroll.visibility =
                        if (lastVisibleItemPosition == itemCount - 1) View.INVISIBLE else View.VISIBLE
                }
            }
        }.also { binding.productsRecyclerView.addOnScrollListener(it) }
        // Each arrow tap moves one item past the visible edge, and nothing happens once that edge
        // is the first or last item.
        binding.topScroll.setOnClickListener {
            (binding.productsRecyclerView.layoutManager as? LinearLayoutManager)?.run {
                val pos = findFirstVisibleItemPosition()
                if (pos > 0)
                    binding.productsRecyclerView.smoothScrollToPosition(pos - 1)
            }
        }
        binding.bottomScroll.setOnClickListener {
            (binding.productsRecyclerView.layoutManager as? LinearLayoutManager)?.run {
                val pos = findLastVisibleItemPosition()
                if (pos < this.itemCount - 1)
                    binding.productsRecyclerView.smoothScrollToPosition(pos + 1)
            }
        }
        commentTextWatcher?.let { binding.commentInputEditText.removeTextChangedListener(it) }
        commentTextWatcher = object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length against the maxChar limit.
                binding.textHelper.text = "${s?.length}/$maxChar"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }.also { binding.commentInputEditText.addTextChangedListener(it) }

    }

    private fun refreshMuteBtn() {
        // PlayerManager.isMute is read from the class rather than this instance, so the icon shows
        // the shared mute state after each toggle and on every resume.
        ContextCompat.getDrawable(
            requireContext(),
            if (PlayerManager.isMute) R.drawable.sound_off else R.drawable.sound_on
        )
            .also { binding.iconMute.setImageDrawable(it) }
    }

    private fun minimize() {
        LiveMiniPlayerManager.showMiniPlayer = true
        (activity as? MainActivity)?.showMiniPlayer()
        activity?.onBackPressed()
    }

    private fun setMessage(item: ChatMessage) {
        listMessage.add(item)
        // The history is appended first and only the trimmed, renumbered copy is submitted;
        // notifyDataSetChanged then rebinds every row.
        chatAdapter.submitList(updatePositionList())
        chatAdapter.notifyDataSetChanged()
    }

    private fun setProducts(list: List<Product>) {
        // An empty list hides the whole product container. For 3 or fewer products both arrows are
        // hidden; for more, bottomScroll is shown and topScroll is left as it was.
        if (list.isEmpty()) {
            binding.containerProducts.hide()
        } else {
            binding.bottomScroll.visibility =
                if (list.size > 3) View.VISIBLE else View.INVISIBLE
            if (list.size <= 3) {
                binding.topScroll.visibility = View.INVISIBLE
            }
            productsAdapter.submitList(list)
            productsAdapter.notifyDataSetChanged()
            binding.containerProducts.show()
        }
    }

    private fun setBanner(data: DiscountCodeUpdate) {
        if (data.enabled) {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so both colour fields must hold valid colour strings.
            binding.barInformation.setTextColor(Color.parseColor(data.textColor))
            binding.barInformation.setBackgroundColor(Color.parseColor(data.backgroundColor))
            binding.barInformation.text = "${data.text} : ${data.codeValue}"
            binding.barInformation.show()
        } else {
            binding.barInformation.hide()
        }
    }

    private fun removeMessage(id: Int) {
        // Every message with that id is removed; if it was in the visible window, an older message
        // slides into the freed slot on resubmission.
        listMessage.removeAll { it.messageId == id }
        chatAdapter.submitList(updatePositionList())
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * Takes the newest messages up to visibilityMessageCount and numbers them down to 1. With 7
     * messages and a count of 5, limit is 5, messages 3 to 7 are kept and get positions 5, 4, 3,
     * 2, 1, so the newest is 1; with 3 messages they get 3, 2, 1.
     */
    private fun updatePositionList(): MutableList<ChatMessage> {
        val limit =
            if (listMessage.size <= visibilityMessageCount) listMessage.size
            else visibilityMessageCount
        val lastNMessages = listMessage.takeLast(limit)
        // copy gives new items carrying the position, leaving the entries in listMessage
        // unchanged.
        return lastNMessages.mapIndexed { index, item -> item.copy(position = limit - index) }
            .toMutableList()
    }

    private fun onStartView() {
        (activity as? MainActivity)?.hideMiniPlayer()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        // Resets the root view's vertical position to the top each time the screen starts.
        binding.main.y = 0f
        // Views and adapters are set up before the listener is registered and the chat started, so
        // early events find the views ready.
        initView()
        initChatListener()
        ChatManager.initChat(context)
        // setAuth fires at most once per start, and only a user already logged in triggers the
        // live login check.
        setAuth.observeOnce(this) {
            activity?.runOnUiThread {
                if (userRepository.isUserLoggedIn()){
                    checkLoginLive()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released on both pause and stop, and each resume rebuilds the view and
        // restarts the chat.
        playerManager.releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        playerManager.releasePlayer()
    }
}
