/*
 * Pages through a product's media list, showing images and GIFs in a zoomable TouchImageView and
 * videos in a Media3 PlayerView with custom play, mute and full-screen buttons. Each video bind
 * builds a new ExoPlayer, restores its position and volume from the shared playerStates map, and
 * registers the holder in holders under its position, which the per-position helpers use to find
 * the player. Play, pause and mute write the current state back into playerStates, which the owner
 * reads back through getPlayerStates. Players are released when their view is recycled, and the
 * latest one also when the adapter leaves the RecyclerView.
 */
package app.player

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.ortiz.touchview.OnTouchImageViewListener
import com.ortiz.touchview.TouchImageView
import app.databinding.MediaFullScreenBinding
import app.product.model.ProductMediaItem
import ui.getLayoutInflater
import ui.setGone
import ui.showView
import app.util.GlideHelper

class MediaAdapter(
    private var mediaListener: MediaListener,
    private var playerStates: HashMap<Int, PlayerState>
) :
    RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    /**
     * Maps adapter position to the last holder bound with a video there; image and GIF binds never
     * add entries, so player lookups for those positions return null.
     */
    private val holders = HashMap<Int, MediaViewHolder>()
    private var mediaItems: List<ProductMediaItem>? = null
    /**
     * The player built by the most recent video bind; releasePlayer releases only this one, while
     * other holders' players are released in onViewRecycled.
     */
    private var player: ExoPlayer? = null

    /**
     * Returns the music stream's current volume step as a float, or 0 when the audio service is
     * unavailable; toggleMute uses it to unmute.
     */
    private fun getSystemVolume(): Float {
        val audioManager =
            AprilApp.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0f
    }

    private fun loadImage(imageView: TouchImageView, url: String) {
        GlideHelper
            .withView(imageView)
            .load(url)
            .placeholder(R.drawable.ic_placeholder_product)
            .into(imageView)
    }

    /**
     * Records the current position and volume for this index; with no video holder there, both
     * getters return null and the entry becomes PlayerState(0, 0f).
     */
    private fun savePlayerState(position: Int) {
        if (playerStates.containsKey(position)) {
            playerStates.remove(position)
        }
        playerStates[position] =
            PlayerState(getPlayerPosition(position) ?: 0L, getPlayerVolume(position) ?: 0f)
    }

    /**
     * Enables or disables the video surface and the three control buttons found by id inside the
     * PlayerView; the ended state turns them off while the replay view is shown.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun setControlsEnabled(position: Int, isEnabled: Boolean) {
        val controls = holders[position]?.binding?.playerView
        controls?.videoSurfaceView?.isEnabled = isEnabled
        controls?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.isEnabled = isEnabled
        controls?.findViewById<ImageButton>(R.id.playButton)?.isEnabled = isEnabled
        controls?.findViewById<ImageButton>(R.id.volumeButton)?.isEnabled = isEnabled
    }

    /**
     * Picks the icon from the player's volume: exactly 0f shows volume-off, any other value
     * volume-on; nothing changes when the position has no player.
     */
    private fun updateVolumeIcon(position: Int) {
        val player = getPlayer(position)
        val volumeButton = holders[position]?.binding?.playerView?.findViewById<ImageButton>(
            R.id.volumeButton
        )
        player?.let {
            when (it.volume) {
                0f -> volumeButton?.setImageResource(R.drawable.ic_volume_off)
                else -> volumeButton?.setImageResource(R.drawable.ic_volume_on)
            }
        }
    }

    private fun showImage(photoView: TouchImageView, videoView: PlayerView) {
        setGone(videoView)
        showView(photoView)
    }

    private fun showVideo(photoView: TouchImageView, videoView: PlayerView) {
        setGone(photoView)
        showView(videoView)
    }

    /**
     * Shared by the play button and taps on the video surface; at the end of playback it does
     * nothing, and only the replay button restarts playback.
     */
    private fun togglePlayback(position: Int) {
        val player = getPlayer(position) ?: return
        // 4 is the player's ended state
        if (player.playbackState == 4) return
        if (player.isPlaying) {
            pausePlayer(position)
        } else {
            startPlayer(position)
        }
    }

    /**
     * Mutes any positive volume, otherwise restores the system music volume, so with that volume
     * at 0 the player stays muted; the icon and saved state then follow the new volume.
     */
    private fun toggleMute(position: Int) {
        val player = getPlayer(position) ?: return
        if (player.volume > 0f) {
            player.setVolume(0f)
        } else {
            player.setVolume(getSystemVolume())
        }
        updateVolumeIcon(position)
        savePlayerState(position)
    }

    /**
     * Saves state before pausing, so the stored position is where playback stopped.
     */
    fun pausePlayer(position: Int) {
        savePlayerState(position)
        getPlayer(position)?.pause()
        holders[position]?.binding?.playerView?.findViewById<ImageButton>(R.id.playButton)
            ?.setImageResource(R.drawable.ic_play)
    }

    fun startPlayer(position: Int) {
        getPlayer(position)?.play()
        holders[position]?.binding?.playerView?.findViewById<ImageButton>(R.id.playButton)
            ?.setImageResource(R.drawable.ic_pause)
        savePlayerState(position)
    }

    /**
     * Called by the owner to switch the full-screen icon and control bar background; the button
     * itself only notifies mediaListener, so the owner decides the mode.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun setFullScreenIcon(position: Int, isFullScreen: Boolean) {
        val playerView = holders[position]?.binding?.playerView
        val fullScreenBtn = playerView?.findViewById<ImageButton>(
            R.id.fullScreenButton
        )
        val controlView = playerView?.findViewById<LinearLayout>(R.id.controlView)
        if (isFullScreen) {
            fullScreenBtn?.setImageResource(R.drawable.ic_fullscreen_off)
            controlView?.setBackgroundResource(R.color.player_control_background)
        } else {
            fullScreenBtn?.setImageResource(R.drawable.ic_full_screen_on)
            controlView?.setBackgroundResource(R.color.player_background)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMediaItems(items: List<ProductMediaItem>?) {
        mediaItems = items
        notifyDataSetChanged()
    }

    /**
     * Pauses and saves state when a page leaves the screen, keyed by the holder's current adapter
     * position.
     */
    override fun onViewDetachedFromWindow(holder: MediaViewHolder) {
        super.onViewDetachedFromWindow(holder)
        pausePlayer(holder.getAdapterPosition())
    }

    /**
     * Releases the player attached to this view; the holder can stay in holders, and a later bind
     * builds a fresh player for it.
     */
    override fun onViewRecycled(holder: MediaViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.playerView.player?.release()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        releasePlayer()
    }

    fun releasePlayer() {
        player?.apply { release() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaAdapter.MediaViewHolder {
        val binding = MediaFullScreenBinding.inflate(
            getLayoutInflater(parent),
            parent,
            false
        )
        return MediaViewHolder(binding)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // A null list or an unknown type leaves the holder's views as they were, apart from hiding
        // the replay view.
        val mediaItem = mediaItems?.get(position)
        setGone(holder.binding.replayView)
        when (mediaItem?.type) {
            ProductMediaItem.MediaType.VIDEO.value -> {
                showVideo(holder.binding.photoView, holder.binding.playerView)
                // Registering under this position lets getPlayer and the button helpers reach this
                // holder's player.
                if (holders.containsKey(position)) holders.remove(position)
                holders[position] = holder
                setControlsEnabled(position, true)
                // Decoder fallback lets the player try another decoder when the first one fails to
                // initialise.
                val player = ExoPlayer.Builder(holder.itemView.context)
                    .setRenderersFactory(DefaultRenderersFactory(holder.itemView.context).setEnableDecoderFallback(true))
                    .build()
                holder.binding.playerView.player = player
                player.setMediaItem(MediaItem.fromUri(mediaItem.url))
                val playerState = playerStates[position]
                // Without saved state the video starts muted at position 0; otherwise it resumes
                // from the duration field, which savePlayerState fills from the player's current
                // position.
                player.setVolume(playerState?.volume ?: 0.0f)
                player.seekTo(playerState?.duration ?: 0L)
                // The listener switches between the replay view and enabled controls as the
                // playback state changes.
                player.addListener(PlayerEventListener(holder, this))
                player.prepare()
                this.player = player
                updateVolumeIcon(position)
                holder.binding.playerView.findViewById<ImageButton>(
                    R.id.fullScreenButton
                ).setOnClickListener(this::onFullScreenClick)
                holder.binding.playerView.findViewById<ImageButton>(
                    R.id.playButton
                ).setOnClickListener { onPlayClick(position, it) }
                holder.binding.playerView.findViewById<ImageButton>(
                    R.id.volumeButton
                ).setOnClickListener { onMuteClick(position, it) }
                // Replay seeks to the start first, because togglePlayback ignores taps once
                // playback has ended.
                holder.binding.replayButton.setOnClickListener {
                    holder.binding.playerView.player?.seekTo(0L)
                    startPlayer(position)
                }
                holder.binding.playerView.videoSurfaceView?.setOnClickListener {
                    onVideoClick(
                        position,
                        it
                    )
                }
            }

            ProductMediaItem.MediaType.GIF.value -> {
                showImage(holder.binding.photoView, holder.binding.playerView)
                // GIFs load into the same view with zoom turned off; images keep zoom enabled.
                holder.binding.photoView.setZoomEnabled(false)
                loadImage(holder.binding.photoView, mediaItem.url)
            }

            ProductMediaItem.MediaType.IMAGE.value -> {
                showImage(holder.binding.photoView, holder.binding.playerView)
                holder.binding.photoView.setZoomEnabled(true)
                holder.binding.photoView.setOnTouchImageViewListener(object :
                    OnTouchImageViewListener {
                    override fun onMove() {
                        // Reports isZoomed to mediaListener on every move of the image.
                        mediaListener.onZoomChanged(holder.binding.photoView.isZoomed)
                    }
                })
                loadImage(holder.binding.photoView, mediaItem.url)
            }
        }
    }

    fun getPlayerPosition(position: Int): Long? {
        return getPlayer(position)?.currentPosition
    }

    /**
     * Returns the same map given to the constructor, not a copy, so later changes still show
     * through it.
     */
    fun getPlayerStates(): HashMap<Int, PlayerState> {
        return playerStates
    }

    private fun getPlayer(position: Int): Player? {
        return holders[position]?.binding?.playerView?.player
    }

    fun getPlayerVolume(position: Int): Float? {
        return getPlayer(position)?.volume
    }

    fun getMediaItems(): List<ProductMediaItem>? {
        return mediaItems
    }

    override fun getItemCount(): Int {
        return mediaItems?.size ?: 0
    }

    inner class MediaViewHolder(val binding: MediaFullScreenBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PlayerEventListener(
        private val holder: MediaViewHolder,
        private val adapter: MediaAdapter
    ) : Player.Listener {
        /**
         * Uses the holder's current adapter position, which can differ from the position captured
         * at bind.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // 4 is the player's ended state
            if (playbackState == 4) {
                showView(holder.binding.replayView)
                adapter.setControlsEnabled(holder.getAdapterPosition(), false)
            } else {
                setGone(holder.binding.replayView)
                adapter.setControlsEnabled(holder.getAdapterPosition(), true)
            }

        }
    }

    private fun onFullScreenClick(view: View?) {
        mediaListener.onFullScreenClicked()
    }

    private fun onPlayClick(position: Int, view: View) {
        togglePlayback(position)
    }

    private fun onMuteClick(position: Int, view: View) {
        toggleMute(position)
    }

    private fun onVideoClick(position: Int, view: View) {
        togglePlayback(position)
    }

}
