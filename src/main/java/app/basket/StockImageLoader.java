/*
 * Loads the stock-availability legend from PharmacyRepository, downloads its five icons with
 * Glide, attaches the bitmaps and republishes the legend through a BehaviorSubject.
 * resolveStockImages passes through an already loaded legend. It answers with a new legend built
 * with true when any legend entry, map entry or icon is missing. Otherwise it zips five downloads,
 * and combineImages writes each bitmap into its ItemLegend and pushes the legend to the subject.
 * observeStockImages delivers the result on the Android main thread.
 */
package app.basket;

import android.content.Context;
import android.graphics.Bitmap;

import com.renrevia.sklad.data.entity.Optional;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.product.model.AvailabilityState;
import app.product.model.ItemLegend;
import app.product.model.ProductAvailabilityLegend;

import app.repository.PharmacyRepository;

public class StockImageLoader {
    private final Context context;
    private final PharmacyRepository imageRepository;
    /**
     * Only combineImages feeds this subject, so pass-through and fallback results are never
     * published here.
     */
    private final io.reactivex.subjects.BehaviorSubject<ProductAvailabilityLegend> imagesSubject = io.reactivex.subjects.BehaviorSubject.create();

    public StockImageLoader(Context context, PharmacyRepository imageRepository) {
        this.context = context;
        this.imageRepository = imageRepository;
    }

    public Single<ProductAvailabilityLegend> observeStockImages() {
        return imageRepository.getStockStatus()
                .flatMap(this::resolveStockImages)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private Single<ProductAvailabilityLegend> resolveStockImages(ProductAvailabilityLegend imageInfos) throws Exception {
        // A legend already marked as loaded is returned as-is, with no downloads.
        if (imageInfos.getLoaded()) {
            return Single.just(imageInfos);
        }
        if (imageInfos.getLegend() == null || imageInfos.getMap() == null) {
            return Single.just(new ProductAvailabilityLegend(true));
        }

        // Keys come from AvailabilityState slacks: the legend needs three entries and the map
        // needs two, with no unavailable entry in the map.
        ItemLegend fullStockImage = imageInfos.getLegend().get(AvailabilityState.FULL_STOCK.getSlack());
        ItemLegend forOrderImage = imageInfos.getLegend().get(AvailabilityState.FOR_ORDER.getSlack());
        ItemLegend unavailableImage = imageInfos.getLegend().get(AvailabilityState.UNAVAILABLE.getSlack());

        ItemLegend fullStockFullStockImage = imageInfos.getMap().get(AvailabilityState.FULL_STOCK.getSlack());
        ItemLegend forOrderForOrderImage = imageInfos.getMap().get(AvailabilityState.FOR_ORDER.getSlack());

        // All ten checks must pass; a single missing icon skips every download.
        if (fullStockImage == null || fullStockImage.getIcon() == null
                || forOrderImage == null || forOrderImage.getIcon() == null
                || unavailableImage == null || unavailableImage.getIcon() == null
                || fullStockFullStockImage == null || fullStockFullStockImage.getIcon() == null
                || forOrderForOrderImage == null || forOrderForOrderImage.getIcon() == null) {
            return Single.just(new ProductAvailabilityLegend(true));
        }

        // The zip waits for all five downloads. Because fetchImage never errors, a failed download
        // leaves a null bitmap instead of failing the zip.
        return Single.zip(
                fetchImage(fullStockImage.getIcon()),
                fetchImage(forOrderImage.getIcon()),
                fetchImage(unavailableImage.getIcon()),
                fetchImage(fullStockFullStockImage.getIcon()),
                fetchImage(forOrderForOrderImage.getIcon()),
                (fs, fo, unav, fsM, foM) -> combineImages(fullStockImage, forOrderImage, unavailableImage,
                        fullStockFullStockImage, forOrderForOrderImage, imageInfos, fs, fo, unav, fsM, foM));
    }

    private ProductAvailabilityLegend combineImages(ItemLegend fullStockImage, ItemLegend forOrderImage,
                                                    ItemLegend unavailableImage, ItemLegend fullStockFullStockImage,
                                                    ItemLegend forOrderForOrderImage,
                                                    ProductAvailabilityLegend imageInfos,
                                                    Optional fullStockValue, Optional forOrderValue,
                                                    Optional unavailableValue, Optional fullStockMapValue,
                                                    Optional forOrderMapValue) throws Exception {
        // These calls change ItemLegend objects held inside imageInfos, so the returned legend and
        // the subject's emission carry the same bitmaps, and any of them may be null.
        fullStockImage.setBitmap((Bitmap) fullStockValue.getValue());
        forOrderImage.setBitmap((Bitmap) forOrderValue.getValue());
        unavailableImage.setBitmap((Bitmap) unavailableValue.getValue());
        fullStockFullStockImage.setBitmap((Bitmap) fullStockMapValue.getValue());
        forOrderForOrderImage.setBitmap((Bitmap) forOrderMapValue.getValue());
        imagesSubject.onNext(imageInfos);
        return imageInfos;
    }

    private Single<Optional<Bitmap>> fetchImage(String url) {
        // The download starts on each subscription, not when fetchImage is called.
        return Single.create(emitter -> loadBitmap(url, emitter));
    }

    // A failed download yields an empty Optional instead of an error.
    private void loadBitmap(String url, SingleEmitter emitter) throws Exception {
        try {
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
            // submit().get() blocks until Glide finishes decoding the bitmap.
            emitter.onSuccess(new Optional<>(bitmap));
        } catch (Exception ex) {
            emitter.onSuccess(new Optional<>(null));
        }
    }

    public Observable<ProductAvailabilityLegend> imagesObservable() {
        // Exposes the subject directly, so a new subscriber first receives the last combined
        // legend.
        return imagesSubject;
    }
}
