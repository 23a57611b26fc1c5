/*
 * Plays the media files of a VAST ad bid as one ExoPlayer playlist inside a custom overlay with
 * mute, play/pause, skip, close and fullscreen controls. load turns the bid's VAST into playlist
 * items, builds a VastTracker and starts playback. From then on, player callbacks, two progress
 * loops and the control listeners forward playback events to the tracker and report outcomes to a
 * weakly held LoadListener. Fullscreen works by moving this view into a fullscreen Dialog and then
 * back to the parent it was first attached to. close releases the player and installs a fresh one,
 * so the same view can be loaded again.
 */
package app.loading

import app.ad.getAdId
import app.ad.getRedirectUrl
import app.ad.selectClosestBitrate
import app.ad.withHttps
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import bid.CreativeBid.MediaCreativeBid
import connectivity.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging2.logDebug
import logging2.logErrorWithCause
import ad.model.Creative
import parser.CreativeExtractor
import timing.TimeOffsetHelper
import com.renrevia.sklad.R
import com.renrevia.sklad.R as PlayerR
import java.lang.ref.WeakReference
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import util.applyFullscreenFlags
import util.restoreWindowFlags
import app.vast.VastTracker

class MediaView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned first in inflateLayout, because every init* helper called after it looks its views
     * up through this field.
     */
    private var playerView: PlayerView
    private var playerControlView: PlayerControlView
    private var muteButton: ToggleButton
    private var skipButton: LinearLayout
    private var skipButtonText: TextView
    private var closeButton: ImageButton

    private var progressBar: ProgressBar

    private var exoControlsGroup: ConstraintLayout
    private var playPauseButton: ToggleButton

    private var fullscreenButton: ImageButton
    private var fullscreenDialog: Dialog
    private var initialParent: ViewGroup? = null
    private var initialLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * True only while the current position is past the bid's skip time and another playlist item
     * follows; the skip button's click does nothing otherwise.
     */
    private var skippable = false;


    /**
     * Tracks whether the view currently sits inside fullscreenDialog; close and the dialog's back
     * handling read it to leave fullscreen first.
     */
    private var isFullscreen = false


    /**
     * Runs the progress loops; startPlayback and close cancel its children so that at most one
     * pair of loops is alive.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Holds only the auto-hide timer for the control group, so cancelling it never stops the
     * progress loops.
     */
    private val controlsScope = CoroutineScope(Job() + Dispatchers.Main)


    /**
     * Weak, so this view does not keep the listener alive; once the listener is collected, every
     * callback is skipped.
     */
    private var delegate: WeakReference<LoadListener>? = null

    private var vastTracker: VastTracker? = null

    var query: CreativeQuery? = null
    internal var bidEntity: MediaCreativeBid? = null

    companion object {
    }

    /**
     * The order matters: inflateLayout must run before the init* helpers, which all search inside
     * playerView, and initPlayerView also assigns muteButton before initMuteButton assigns it
     * again from the same id.
     */
    init {
        setWillNotDraw(false)
        inflateLayout(context)
        playerView = initPlayerView()
        playerControlView = initPlayerControlView()
        progressBar = initProgressBar()
        muteButton = initMuteButton()
        skipButton = initSkipButton()
        skipButtonText = initSkipButtonText()
        closeButton = initCloseButton()
        exoControlsGroup = initExoControlsGroup()
        playPauseButton = initPausePlayButton()
        fullscreenButton = initFullscreenButton()
        fullscreenDialog = initFullscreenDialog(context)
        playerView.setFullscreenButtonClickListener { isFullScreen ->
            if (isFullScreen) {
                enterFullscreen()
            } else {
                exitFullscreen()
            }
        }
        // Remembers where the view was placed so it can be put back after fullscreen.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Only the first attachment is recorded, so re-attaching inside the fullscreen
                // dialog never overwrites the parent that exitFullscreen returns the view to.
                if (initialParent == null) {
                    initialParent = parent as ViewGroup
                    initialLayoutParams = layoutParams
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        observeMediaProgress()
        setupPlayerListener()
    }

    /**
     * Initializes and customizes the Player View.
     *
     * This function sets various properties for the Player View such as resize mode, default video playback volume,
     * and click listener. It also sets up the mute button and its click listener.
     *
     * @return The Player View with customized settings.
     */
    private fun initPlayerView(): PlayerView {
        // The first tap on the player only reveals the controls; a tap while they are visible
        // notifies the tracker and passes the current item's redirect URL to the delegate.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

        playerView.setOnClickListener {
            if (exoControlsGroup.visibility == VISIBLE) {
                try {
                    vastTracker?.getClickThroughUrl()
                } catch (e: Exception) {
                    logErrorWithCause("VAST tracker onClick error", e)
                }

                getDelegate()?.onStatus(this, getPlayer().currentMediaItem?.getRedirectUrl())
            } else {
                showControls()
            }
        }
        // Playback starts muted, matching a mute toggle whose checked state means muted.
        getPlayer().volume = 0f
        playerView.findViewById<ToggleButton>(R.id.sa_mute).apply {
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    getPlayer().volume = 0f
                    try {
                        vastTracker?.mute()
                    } catch (e: Exception) {
                        logErrorWithCause("VAST tracker onMute error", e)
                    }
                    showControls()
                } else {
                    getPlayer().volume = 1f
                    try {
                        vastTracker?.unmute()
                    } catch (e: Exception) {
                        logErrorWithCause("VAST tracker onUnmute error", e)
                    }
                    showControls()
                }
            }
            // The mute toggle is captured here as well, since its listener must be wired before
            // any other setup.
            muteButton = this

        }

        return playerView
    }

    private fun initPlayerControlView(): PlayerControlView {
        return playerView.findViewById(PlayerR.id.exo_controller)
    }

    private fun initPausePlayButton(): ToggleButton {
        return playerView.findViewById<ToggleButton>(R.id.sa_pause_play).apply {
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    resume()
                } else {
                    pause2()
                }
            }
        }
    }

    private fun initExoControlsGroup(): ConstraintLayout {
        return playerView.findViewById<ConstraintLayout>(R.id.sa_controls_group).apply {
            visibility = GONE
        }
    }

    private fun initSkipButtonText(): TextView {
        return playerView.findViewById<TextView>(R.id.sa_skip_text).apply {

        }
    }

    private fun initSkipButton(): LinearLayout {
        return playerView.findViewById<LinearLayout>(R.id.sa_skip).apply {
            // A zero timeout with hide-on-touch off keeps the PlayerView controller permanently
            // shown; the custom control group is shown and hidden by showControls instead.
            playerView.controllerShowTimeoutMs = 0
            playerView.controllerHideOnTouch = false
            playerView.showController()
            this.setOnClickListener {
                // Skipping moves to the next playlist item only after updateSkipButton has marked
                // the ad skippable; on the last item nothing happens.
                if (skippable) {
                    try {
                        vastTracker?.skip()
                    } catch (e: Exception) {
                        logErrorWithCause("VAST tracker onSkip error", e)
                    }

                    if (getPlayer().hasNextMediaItem()) {
                        getPlayer().seekToNextMediaItem()
                    }
                }

            }
        }
    }

    private fun initFullscreenButton(): ImageButton {
        return playerView.findViewById<ImageButton>(PlayerR.id.sa_fullscreen_enter)
    }

    private fun initFullscreenDialog(context: Context): Dialog {
        return object : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                // When back is pressed in fullscreen, the fullscreen button is clicked first, and
                // then the dialog's default back handling runs.
                if (isFullscreen) {
                    playerView.findViewById<ImageButton>(PlayerR.id.sa_fullscreen_enter).callOnClick()
                }
                super.onBackPressed()
            }
        }
    }

    private fun initProgressBar() = playerView.findViewById<ProgressBar>(R.id.sa_progress)

    private fun initCloseButton(): ImageButton {
        return playerView.findViewById<ImageButton>(R.id.sa_close).apply {
            this.setOnClickListener {
                // Passing true makes close report onStart to the delegate, unlike the internal
                // close(false) calls from failed loads.
                close(true)
            }
        }
    }

    private fun MediaView.exitFullscreen() {
        try {
            val window: Window = (context as Activity).window
            // The view is moved out of the dialog and back into its first parent with its saved
            // layout params; initialParent!! throws if the view was never attached, and the outer
            // catch logs that.
            restoreWindowFlags(window)
            (parent as ViewGroup).removeView(this)
            initialParent!!.addView(this)
            layoutParams = initialLayoutParams
            isFullscreen = false
            fullscreenDialog.dismiss()
            showControls()
            try {
                vastTracker?.collapse()
            } catch (e: Exception) {
                logErrorWithCause("VAST tracker onCollapse error", e)
            }
        } catch (e: Exception) {
            logErrorWithCause("Unable to exit MediaView from fullscreen", e)

        }


    }

    private fun parseCreatives(
        creatives: List<Creative>?,
    ): List<AdItem> {
        // For each creative, the media file closest to the measured connection speed is chosen;
        // creatives with no linear part, no media files or no match are dropped, and a null list
        // yields an empty list.
        return creatives?.mapNotNull { creative ->

            creative.linear?.mediaFiles?.selectClosestBitrate(getConnectionQualityKbps())?.let {
                creative to it
            }
        }?.mapNotNull {
            val (creative, mediaFile) = it
            val url = mediaFile.url?.withHttps()
            val adId = creative.id
            // The redirect is the first ClickThrough URL, or an empty string when there is none;
            // items missing a URL or a creative id are dropped, so three creatives can produce
            // fewer than three items.
            val redirectUrl =
                creative.linear!!.videoClicks?.clicks?.get("ClickThrough")?.firstOrNull()?.url
                    ?: ""
            if (url != null && adId != null) AdItem(
                adId = adId, url = url, redirectUrl = redirectUrl
            )
            else null
        } ?: emptyList()
    }

    /**
     * Inflates the media layout into this view and looks up the player view.
     */
    private fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.sa_media, this
        )
        playerView = findViewById<PlayerView>(R.id.sa_player).apply {
            this.visibility = VISIBLE
        }
        playerControlView = playerView.findViewById(PlayerR.id.exo_controller)

    }

    /**
     * Two loops run on the main thread: a 100 ms loop that mirrors position and duration into the
     * progress bar, and a one-second loop that reports progress in seconds to the tracker (2500 ms
     * becomes 2.5) and refreshes the skip button.
     */
    private fun observeMediaProgress() {
        scope.launch {
            delay(100)
            while (true) {
                val progress = getPlayer().currentPosition
                val duration = getPlayer().duration
                progressBar.max = duration.toInt()
                progressBar.setProgress(progress.toInt(), true)
                delay(100)
            }
        }
        scope.launch {
            // Called once before the first delay, so the skip label is set as soon as playback
            // starts.
            updateSkipButton()
            delay(1000)
            while (true) {
                val progress = getPlayer().currentPosition
                try {
                    vastTracker?.updateProgress(progress / 1000.0)
                } catch (e: Exception) {
                    logErrorWithCause("VAST tracker onProgress error", e)
                }
                updateSkipButton()
                delay(1000)
            }
        }
    }

    private fun MediaView.enterFullscreen() {
        try {
            // The cast fails for a non-Activity context; that exception, like any failure while
            // moving the view into the dialog, is caught and only logged.
            val window: Window = (context as Activity).window
            applyFullscreenFlags(window)
            (parent as ViewGroup).removeView(this)
            fullscreenDialog.addContentView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            isFullscreen = true
            fullscreenDialog.show()
            showControls()
            try {
                vastTracker?.expand()
            } catch (e: Exception) {
                logErrorWithCause("VAST tracker onExpand error", e)
            }
        } catch (e: Exception) {
            logErrorWithCause("Unable to open MediaView in fullscreen", e)

        }
    }

    /**
     * Creates the ExoPlayer lazily, so after close clears playerView.player, the next call builds
     * a new instance.
     */
    private fun getPlayer(): ExoPlayer {
        if (playerView.player == null) {
            playerView.player = ExoPlayer.Builder(context).build()
        }

        return playerView.player as ExoPlayer
    }

    private fun loadPlaylist(adItems: List<AdItem>) {
        // Each item carries its playlist index as tag, with the ad id and redirect URL in its
        // metadata extras under AD_ID and REDIRECT_URL.
        val mediaItems = adItems.mapIndexed { i, adItem ->
            MediaItem.Builder()
                .setUri(adItem.url)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setExtras(
                            bundleOf(
                                "AD_ID" to adItem.adId, "REDIRECT_URL" to adItem.redirectUrl
                            )
                        ).build()
                )
                .setTag(i)
                .build()
        }
        // Earlier items are cleared first, so the playlist reflects only the latest load.
        getPlayer().clearMediaItems()
        getPlayer().setMediaItems(mediaItems)
        getPlayer().prepare()
    }

    private fun showControls() {
        // Cancelling any pending hide restarts the 4-second window, so each new interaction keeps
        // the controls visible for another four seconds.
        controlsScope.coroutineContext.cancelChildren()
        controlsScope.launch {
            exoControlsGroup.visibility = VISIBLE

            delay(4000)
            exoControlsGroup.visibility = GONE
        }
    }

    private fun updateSkipButton() {
        bidEntity?.let {
            // skipTime is in seconds and the position in milliseconds; for example, skipTime 5
            // gives 5000, and at 3200 ms the label is formatted from (5000 - 3200) / 1000.
            val skipTime = it.skipTime * 1000
            val progress = getPlayer().currentPosition
            if (progress >= skipTime) {
                if (getPlayer().hasNextMediaItem()) {
                    skipButtonText.text = "Skip ad"

                    skippable = true

                } else {
                    // Past the skip point on the last item there is nothing to skip to, so the
                    // skip button gives way to the close button.
                    skipButton.visibility = GONE
                    closeButton.visibility = VISIBLE
                }
            } else {
                skippable = false
                val skipText =
                    TimeOffsetHelper.formatTime((skipTime - getPlayer().currentPosition) / 1000)
                skipButtonText.text = skipText

            }
        }
    }

    /**
     * The parameter shadows the isFullscreen field: the field decides whether fullscreen must be
     * left first, while the parameter only decides whether the delegate receives onStart.
     */
    fun close(isFullscreen: Boolean) {
        if (this.isFullscreen) {
            playerView.findViewById<ImageButton>(PlayerR.id.sa_fullscreen_enter).callOnClick()
        }
        scope.coroutineContext.cancelChildren()
        // After release, the player is dropped and replaced, and the new one gets the listener
        // again and a volume that matches the mute toggle.
        getPlayer().release()
        // A fresh player replaces the released one, so a later load on this view still plays.
        playerView.player = null
        setupPlayerListener()
        getPlayer().volume = if (muteButton.isChecked) 0f else 1f
        this.visibility = GONE
        try {
            vastTracker?.close()
        } catch (e: Exception) {
            logErrorWithCause("VAST tracker onClose error", e)
        }
        if (isFullscreen) {
            getDelegate()?.onStart(this)
        }
    }

    fun load(entity: MediaCreativeBid) {
        // Cleared first so that, if this load fails, close does not report a close event to the
        // previous ad's tracker.
        vastTracker = null
        this.bidEntity = entity
        // Each failure path reports an error and hides the view with close(false), without
        // reaching playback.
        val creatives = CreativeExtractor.getCreatives(entity.vast).ifEmpty {
            getDelegate()?.onError(this, Exception("No creatives found in the received VAST"))
            close(false)
            return
        }
        val adItems = parseCreatives(creatives).ifEmpty {
            getDelegate()?.onError(this, Exception("No media items in the VAST creatives"))
            close(false)
            return
        }
        vastTracker = VastTracker(vastData = entity.vast)
        loadPlaylist(adItems)
        fullscreenButton.visibility = VISIBLE
        // A null error signals to the delegate that the load succeeded, before playback starts.
        getDelegate()?.onError(this, null)
        startPlayback()


    }


    fun pause2() {
        getPlayer().pause()
        try {
            vastTracker?.pause()
        } catch (e: Exception) {
            logErrorWithCause("VAST tracker onPause error", e)
        }
        showControls()
    }

    /**
     * The skip and close buttons are reset for a new run, and the loops are cancelled before being
     * relaunched so the old and new loops do not both update the bar.
     */
    fun startPlayback() {
        skipButton.visibility = VISIBLE
        closeButton.visibility = GONE
        this@MediaView.visibility = VISIBLE
        scope.coroutineContext.cancelChildren()
        observeMediaProgress()
        getPlayer().play()

    }

    fun resume() {
        getPlayer().play()
        try {
            vastTracker?.resume()
        } catch (e: Exception) {
            logErrorWithCause("VAST tracker onResume error", e)
        }
    }

    internal fun getDelegate(): LoadListener? {
        return delegate?.get()
    }

    internal fun setDelegate(value: LoadListener?) {

        delegate = when {
            value != null -> WeakReference(value)
            else -> null
        }
    }

    /**
     * Called from init and again from close, because each newly built player needs its own
     * listener.
     */
    private fun setupPlayerListener() {
        getPlayer().addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_BUFFERING) {
                    logDebug("Playback buffering")
                    // Called when the player starts buffering.
                }
                // At the end of playback, the current ad is reported complete; only when no item
                // follows does the delegate receive onSuccess with the bid.
                if (playbackState == Player.STATE_ENDED) {
                    logDebug("Playback ended")
                    val mediaItem = getPlayer().currentMediaItem
                    if (mediaItem?.getAdId() != null) {
                        try {
                            vastTracker?.complete()
                        } catch (e: Exception) {
                            logErrorWithCause("VAST tracker onAdComplete error", e)
                        }
                    }
                    if (!getPlayer().hasNextMediaItem()) {
                        getDelegate()?.onSuccess(this@MediaView, bidEntity)
                    }
                    // Called when the player reaches the end of the video or audio.
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                logDebug("Transition to mediaItem: ${mediaItem} | reason: ${reason}")
                // At index 0 there is no previous item; runCatching turns the failed lookup into
                // null, so no completion is reported for it.
                val prevItem = runCatching {
                    getPlayer().getMediaItemAt(getPlayer().currentMediaItemIndex - 1)
                }.getOrNull()
                if (prevItem?.getAdId() != null) {
                    try {
                        vastTracker?.complete()
                    } catch (e: Exception) {
                        logErrorWithCause("VAST tracker onAdComplete error", e)
                    }
                }
                mediaItem?.getAdId()?.let {
                    try {
                        vastTracker?.start(it)
                    } catch (e: Exception) {
                        logErrorWithCause("VAST tracker onAdStarted error", e)
                    }
                }

                // Checking the toggle fires its change listener only if the toggle was unchecked,
                // which in that case calls resume().
                playPauseButton.isChecked = true
            }
        })
    }

    private fun initMuteButton(): ToggleButton {
        return playerView.findViewById(R.id.sa_mute)
    }

    /**
     * The network monitor's quality value is widened to Long for selectClosestBitrate.
     */
    private fun getConnectionQualityKbps() = NetworkMonitor.getConnectionQuality(context).toLong()
}
