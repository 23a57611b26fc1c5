/*
 * Shows a banner creative as an image, which a Coil ImageLoader fetches from the bid's ad source
 * and which may be animated. renderBid clears contentLoaded, stores the bid and enqueues the
 * request. The result arrives later in the loader's event listener, which reports it to the
 * delegate, while a missing source is reported straight away. Taps and long presses on the whole
 * view are passed to the delegate.
 */
package app.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import bid.CreativeBid
import coil.EventListener
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.renrevia.sklad.R
import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView

internal class ImageBannerView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    BaseBannerView(context, attrs, defStyle) {
    private val imageLoader = ImageLoader.Builder(context)
        .components {
            // ImageDecoder exists only from API 28 and plays animated images there; older versions
            // use the GIF decoder instead.
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .eventListener(object : EventListener {
            // contentLoaded is set before the delegate is told, so a delegate that reads it sees
            // true.
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                super.onSuccess(request, result)
                show()
                invalidate()
                this@ImageBannerView.contentLoaded = true
                delegate?.onBannerLoadFinished(this@ImageBannerView, null)
            }

            // On failure contentLoaded stays false from renderBid, show() is not called and only
            // the close button is made visible.
            override fun onError(request: ImageRequest, result: ErrorResult) {
                setCloseButtonVisible()
                delegate?.onBannerLoadFinished(this@ImageBannerView, result.throwable)
            }
        })
        .build()

    // region View Elements
    private lateinit var imageView: ImageView
    // endregion

    // region Constructors
    init {
        inflateLayout(context)
        // Starts with no layout space; loadImage switches to INVISIBLE and a successful load calls
        // show().
        visibility = GONE
    }
    // endregion

    // region Private methods
    @SuppressLint("ClickableViewAccessibility")
    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_image_banner, this)

        closeButtonView = findViewById(R.id.close_button)
        imageView = findViewById(R.id.image_view)

        this.setOnClickListener { handleClick(this@ImageBannerView, it) }
        this.setOnLongClickListener { handleLongClick(this@ImageBannerView, it) }
    }

    private fun loadImage(bid: CreativeBid.BannerCreativeBid): Result<String> {
        // With no ad source nothing is enqueued and visibility is left unchanged; renderBid turns
        // this failure into a load-finished callback.
        val source = bid.adSource ?: return Result.failure(Exception("Advertisement source is invalid"))
        this.visibility = INVISIBLE
        imageView.let {
            val imageRequest = ImageRequest.Builder(it.context)
                .data(source)
                .target(it)
                .build()
            imageLoader.enqueue(imageRequest)
        }
        // Success only means the request was queued; the image can still fail later in onError.
        return Result.success(source)
    }

    override suspend fun renderBid(bid: CreativeBid.BannerCreativeBid) {
        contentLoaded = false
        bidEntity = bid
        loadImage(bid).apply {
            val exception = this.exceptionOrNull()
            if (exception != null) {
                setCloseButtonVisible()
                delegate?.onBannerLoadFinished(
                    this@ImageBannerView,
                    exception
                )
            }
        }
    }
    // endregion

    // region Event handlers
    private fun handleClick(owner: ImageBannerView, view: View) {
        // The url is null until a bid has been rendered.
        owner.delegate?.onBannerClicked(owner, bidEntity?.url)
    }

    private fun handleLongClick(owner: ImageBannerView, view: View): Boolean {
        owner.delegate?.onBannerLongClicked(owner)
        // Returning true consumes the long press, so the tap listener does not also fire for it.
        return true
    }
    // endregion

    // region Properties
    override var scaleToFit: Boolean
        get() = imageView.scaleType == ImageView.ScaleType.FIT_CENTER
        set(value) {
            // FIT_CENTER keeps the image's aspect ratio and FIT_XY stretches it to fill the view;
            // the getter reads true only for FIT_CENTER, so any other scale type reads as false.
            imageView.scaleType = if (value) {
                ImageView.ScaleType.FIT_CENTER
            } else {
                ImageView.ScaleType.FIT_XY
            }
        }
    // endregion
}
