/*
 * Requests the banners for a list type from SkladApi on the background scheduler and turns the
 * response into offers. loadOffers builds the request, and toOffers maps each BannerDto to a
 * BaseOffer, keeping only the results the mapper does not return as null.
 */
package app.repository;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.remote.dto.banner.BannerDto;
import com.renrevia.sklad.data.remote.dto.banner.ListBannerType;

import app.api2.SkladApi;
import app.mapper.BannerOfferMapper;
import app.util.CollectionUtils;
import app.util.ErrorHandler;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.rx.SchedulerProvider;

/**
 * Loads offers from banners
 */
public class BannerOffersLoader {

    private final SkladApi api;

    public BannerOffersLoader(SkladApi api) {
        this.api = api;
    }

    private static List<BaseOffer> toOffers(final Response<List<BannerDto>> response)
            throws Exception {
        // An exception thrown here leaves map as an Observable error rather than an empty list.
        final List<BannerDto> dtos = (List<BannerDto>) ErrorHandler.unwrapBody(response);
        final List<BaseOffer> offers = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(dtos)) {
            for (final BannerDto dto : dtos) {
                final BaseOffer baseOffer = BannerOfferMapper.mapBannerToOffer(dto);

                if (baseOffer != null) {
                    offers.add(baseOffer);
                }
            }
        }

        return offers;
    }

    public Observable<List<BaseOffer>> loadOffers(final ListBannerType listBannerType) {
        // A null type becomes an empty identifier, so the request is still made.
        final String listBannerId = listBannerType != null ?
                listBannerType.getIdentifier() :
                "";

        return api.getBanners(listBannerId)
                .subscribeOn(SchedulerProvider.background())
                .map(BannerOffersLoader::toOffers);
    }
}
