/*
 * Converts a banner DTO from the remote side into an offer entity whose concrete subtype depends
 * on the banner's target type and, for pages, on its target string. The public mapBannerToOffer
 * dispatches to private create methods. Each create method calls instantiateOffer to build the
 * subtype reflectively and copy the shared fields, then may parse or copy the target into a
 * subtype field. Any branch that yields null, such as a non-numeric target for a product, category
 * or discount, falls back to a plain BaseOffer carrying only the shared fields. The class holds no
 * state, so calls are independent of one another.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.offer.BankCardsOffer;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.offer.BasketOffer;
import com.renrevia.sklad.data.entity.offer.BrandOffer;
import com.renrevia.sklad.data.entity.offer.CatalogOffer;
import com.renrevia.sklad.data.entity.offer.CategoryOffer;
import com.renrevia.sklad.data.entity.offer.DiscountOffer;
import com.renrevia.sklad.data.entity.offer.FavoriteOffer;
import com.renrevia.sklad.data.entity.offer.LandLordsOffer;
import com.renrevia.sklad.data.entity.offer.LoyalOffer;
import com.renrevia.sklad.data.entity.offer.LoyaltyGiftOffer;
import com.renrevia.sklad.data.entity.offer.MainOffer;
import com.renrevia.sklad.data.entity.offer.NewsOffer;
import com.renrevia.sklad.data.entity.offer.OrdersOffer;
import com.renrevia.sklad.data.entity.offer.PageOffer;
import com.renrevia.sklad.data.entity.offer.PeriodOffer;
import com.renrevia.sklad.data.entity.offer.PeriodPaymentPeriodOffer;
import com.renrevia.sklad.data.entity.offer.PeriodPaymentSubscriptionOffer;
import com.renrevia.sklad.data.entity.offer.PharmacyAdressesOffer;
import com.renrevia.sklad.data.entity.offer.ProductOffer;
import com.renrevia.sklad.data.entity.offer.ProfileOffer;
import com.renrevia.sklad.data.entity.offer.SearchOffer;
import com.renrevia.sklad.data.entity.offer.StockOffer;
import com.renrevia.sklad.data.entity.offer.UrlAddressOffer;
import com.renrevia.sklad.data.entity.offer.VacanciesOffer;
import com.renrevia.sklad.data.remote.dto.banner.BannerDto;

import app.util.StringUtils;

public class BannerOfferMapper {

	/**
	 * Создаёт сущность и проставляет значения базовым свойствам
	 */
	private static <T extends BaseOffer> T instantiateOffer(BannerDto banner, Class<T> instanceClass) {
		
		// A missing banner or id yields null rather than a partly filled offer, and the create
		// methods that check for null rely on this to stop early.
		if (banner == null || banner.getId() == null) {
			return null;
		}
		
		T offer;
		try {
			// Reflective construction needs an accessible no-argument constructor on the target
			// class. A failure is printed and turned into null, so the caller's fallback to
			// BaseOffer takes over.
			offer = instanceClass.newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
			return null;
		}
		
		// Copies the fields shared by all offer subtypes: header becomes name, image becomes
		// imageUrl and address becomes url. Target and targetAddress are left to the
		// subtype-specific create methods.
		offer.setId(banner.getId());
		offer.setDescription(banner.getDescription());
		offer.setName(banner.getHeader());
		offer.setImageUrl(banner.getImage());
		offer.setUrl(banner.getAddress());
		offer.setAdvertiser(banner.getAdvertiser());
		offer.setErid(banner.getErid());
		offer.setButtonCaption(banner.getButtonCaption());
		
		return offer;
	}

	/**
	 * Создаёт предложение по бренду
	 */
	private static BrandOffer createBrandOffer(BannerDto banner) {

		BrandOffer brandOffer = instantiateOffer(banner, BrandOffer.class);
		// Brand and manufacturer banners both end up here, and the banner's properties are passed
		// through unchanged.
		brandOffer.setProperties(banner.getProperties());

		return brandOffer;
	}

	/**
	 * Создаёт предложение по категории
	 */
	private static CategoryOffer createCategoryOffer(BannerDto banner) {
		
		CategoryOffer offer = instantiateOffer(banner, CategoryOffer.class);
		if (offer == null) {
			return null;
		}
		
		try {
			// The target must parse as a decimal long. For example, target "42" gives category id
			// 42, while "abc" or null throws NumberFormatException and returns null, which
			// mapBannerToOffer replaces with a plain BaseOffer.
			offer.setCategoryId(Long.parseLong(banner.getTarget()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
		
		return offer;
	}

	/**
	 * Создаёт предложение по скидочному товару
	 */
	private static DiscountOffer createDiscountOffer(BannerDto banner) {
		
		DiscountOffer offer = instantiateOffer(banner, DiscountOffer.class);
		if (offer == null) {
			return null;
		}
		
		try {
			// Uses the same rule as categories: if the target does not parse as a long, null is
			// returned and the caller falls back to BaseOffer.
			offer.setDiscountId(Long.parseLong(banner.getTarget()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
		
		return offer;
	}

	/**
	 * Создаёт предложение объекта, которое можно показать пользователю
	 */
	public static BaseOffer mapBannerToOffer(BannerDto bannerDTO) {
		
		// Without an id or target type no subtype can be chosen. In that case instantiateOffer
		// returns null when the DTO or id is null, and a plain BaseOffer when only the target type
		// is missing.
		if (bannerDTO == null || bannerDTO.getId() == null || bannerDTO.getTargetType() == null) {
			return instantiateOffer(bannerDTO, BaseOffer.class);
		}
		
		BaseOffer result = null;
		
		// Target types not listed below leave result null, which the final return turns into a
		// BaseOffer.
		switch (bannerDTO.getTargetType()) {
			
			case ADDRESS :
				result = createUrlAddressOffer(bannerDTO);
				break;

			case DISCOUNT :
				result = createDiscountOffer(bannerDTO);
				break;
				
			case NEWS :
				result = createNewsOffer(bannerDTO);
				break;
				
			case BRANDS :
			// Both target types share the brand mapping, including its properties.
			case MANUFACTURER :
				result = createBrandOffer(bannerDTO);
				break;

			case CATALOG :
				result = instantiateOffer(bannerDTO, CatalogOffer.class);
				break;
				
			case CATEGORY :
				result = createCategoryOffer(bannerDTO);
				break;
				
			case PRODUCT :
				result = createProductOffer(bannerDTO);
				break;
				
			case PROFILE :
				result = instantiateOffer(bannerDTO, ProfileOffer.class);
				break;
				
			case SEARCH :
				result = createSearchOffer(bannerDTO);
				break;
				
			case PAGE :

				// For pages the target names an app screen. Matching is case-insensitive, so
				// "Basket" and "BASKET" both select the basket offer.
				if (StringUtils.hasText(bannerDTO.getTarget())) {

					if (bannerDTO.getTarget().equalsIgnoreCase("loyal")) {

						result = createLoyalOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("period_payment")) {

						result = createPeriodOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("profile_screen")) {

						result = createProfileOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("main")) {

						result = createMainOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("basket")) {

						result = createBasketOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("landlords")) {

						result = createLandLordsOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("vacancies")) {

						result = createVacanciesOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("bank_cards")) {

						result = createBankCardsOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("gift_subscription")) {

						result = createLoyaltyGiftOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("favorites")) {

						result = createFavoriteOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("period_payment_period")) {

						result = createPeriodPaymentPeriodOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("period_payment_subscription")) {

						result = createPeriodPaymentSubscriptionOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("stock")) {

						result = createStockOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("pharmacy_addresses")) {

						result = createPharmacyAddressesOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("my_orders")) {

						result = createOrdersOffer(bannerDTO);

					} else if (bannerDTO.getTarget().equalsIgnoreCase("catalog")) {

						// A page target of "catalog" gives the same CatalogOffer as the CATALOG
						// target type.
						result = instantiateOffer(bannerDTO, CatalogOffer.class);

					} else {

						// Unrecognised page names, like blank ones below, become a generic
						// PageOffer that keeps the raw target as page id and the target address as
						// page url.
						result = createPageOffer(bannerDTO);
					}
				} else {
					
					result = createPageOffer(bannerDTO);
				}
				break;
		}

		// Any null from a branch is replaced by a BaseOffer built from the shared fields alone,
		// for example a PRODUCT banner with target "x1". This way a DTO with an id still yields an
		// offer unless reflection fails.
		return result == null ? instantiateOffer(bannerDTO, BaseOffer.class) : result;
	}

	/**
	 * Создаёт предложение по новости
	 */
	private static NewsOffer createNewsOffer(BannerDto banner) {

		return  instantiateOffer(banner, NewsOffer.class);
	}

	/**
	 * Создаёт предложение по странице мобильного приложения
	 */
	private static PageOffer createPageOffer(BannerDto banner) {
		
		PageOffer offer = instantiateOffer(banner, PageOffer.class);
		if (offer == null) {
			return null;
		}
		
		// The page id is the raw target string, which may be blank, and it is not parsed.
		offer.setPageId(banner.getTarget());
		offer.setPageUrl(banner.getTargetAddress());
		
		return offer;
	}

	/**
	 * Создаёт предложение по товару
	 */
	private static ProductOffer createProductOffer(BannerDto banner) {
		
		ProductOffer offer = instantiateOffer(banner, ProductOffer.class);
		if (offer == null) {
			return null;
		}
		
		try {
			// Products follow the same numeric-target rule as categories and discounts, so a
			// non-numeric target ends in the BaseOffer fallback.
			offer.setProductId(Long.parseLong(banner.getTarget()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
		
		return offer;
	}

	/**
	 * Создаёт предложение по поиску
	 */
	private static SearchOffer createSearchOffer(BannerDto banner) {
		
		SearchOffer offer = instantiateOffer(banner, SearchOffer.class);
		if (offer == null) {
			return null;
		}
		
		// The target text is copied verbatim as the search value, even when it is null or blank.
		offer.setSearchValue(banner.getTarget());

		return offer;
	}

	/**
	 * Создаёт предложение по ссылке на внешний ресурс
	 */
	private static UrlAddressOffer createUrlAddressOffer(BannerDto banner) {
		
		UrlAddressOffer offer = instantiateOffer(banner, UrlAddressOffer.class);
		if (offer == null) {
			return null;
		}
		
		// Target takes precedence over targetAddress. If neither has text, the target address
		// stays unset while the shared url from the banner's address remains.
		if (StringUtils.hasText(banner.getTarget())) {
			offer.setTargetAddress(banner.getTarget());
		} else if (StringUtils.hasText(banner.getTargetAddress())) {
			offer.setTargetAddress(banner.getTargetAddress());
		}
		
		return offer;
	}

	/**
	 * Reached from the bank_cards page target. Like the other screen offers below, it carries only
	 * the shared fields.
	 */
	private static BankCardsOffer createBankCardsOffer(BannerDto banner) {

		BankCardsOffer offer = instantiateOffer(banner, BankCardsOffer.class);

		return offer;
	}

	private static BasketOffer createBasketOffer(BannerDto banner) {

		BasketOffer offer = instantiateOffer(banner, BasketOffer.class);

		return offer;
	}

	private static FavoriteOffer createFavoriteOffer(BannerDto banner) {

		FavoriteOffer offer = instantiateOffer(banner, FavoriteOffer.class);

		return offer;
	}

	private static LandLordsOffer createLandLordsOffer(BannerDto banner) {

		LandLordsOffer offer = instantiateOffer(banner, LandLordsOffer.class);

		return offer;
	}

	/**
	 * Reached from the loyal page target, while period_payment leads to the period offer further
	 * down.
	 */
	private static LoyalOffer createLoyalOffer(BannerDto banner) {

		LoyalOffer offer = instantiateOffer(banner, LoyalOffer.class);

		return offer;
	}

	private static LoyaltyGiftOffer createLoyaltyGiftOffer(BannerDto banner) {

		LoyaltyGiftOffer offer = instantiateOffer(banner, LoyaltyGiftOffer.class);

		return offer;
	}

	private static MainOffer createMainOffer(BannerDto banner) {

		MainOffer offer = instantiateOffer(banner, MainOffer.class);

		return offer;
	}

	private static OrdersOffer createOrdersOffer(BannerDto banner) {

		OrdersOffer offer = instantiateOffer(banner, OrdersOffer.class);

		return offer;
	}

	private static PeriodOffer createPeriodOffer(BannerDto banner) {

		PeriodOffer offer = instantiateOffer(banner, PeriodOffer.class);

		return offer;
	}

	private static PeriodPaymentPeriodOffer createPeriodPaymentPeriodOffer(BannerDto banner) {

		PeriodPaymentPeriodOffer offer = instantiateOffer(banner, PeriodPaymentPeriodOffer.class);

		return offer;
	}

	private static PeriodPaymentSubscriptionOffer createPeriodPaymentSubscriptionOffer(BannerDto banner) {

		PeriodPaymentSubscriptionOffer offer = instantiateOffer(banner, PeriodPaymentSubscriptionOffer.class);

		return offer;
	}

	/**
	 * Reached from the pharmacy_addresses page target.
	 */
	private static PharmacyAdressesOffer createPharmacyAddressesOffer(BannerDto banner) {

		PharmacyAdressesOffer offer = instantiateOffer(banner, PharmacyAdressesOffer.class);

		return offer;
	}

	/**
	 * Reached from the profile_screen page target. The PROFILE target type calls instantiateOffer
	 * directly with the same class, so both paths give an equivalent offer.
	 */
	private static ProfileOffer createProfileOffer(BannerDto banner) {

		ProfileOffer offer = instantiateOffer(banner, ProfileOffer.class);

		return offer;
	}

	private static StockOffer createStockOffer(BannerDto banner) {

		StockOffer offer = instantiateOffer(banner, StockOffer.class);

		return offer;
	}

	private static VacanciesOffer createVacanciesOffer(BannerDto banner) {

		VacanciesOffer offer = instantiateOffer(banner, VacanciesOffer.class);

		return offer;
	}

}
