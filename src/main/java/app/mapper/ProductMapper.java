/*
 * Converts product-related network DTOs into the app's product, price, bonus, review and filter
 * models, and turns product models into basket and pre-order forms. fromSmallInfo is the shared
 * base: toProductFullInfo calls it, then overwrites and adds fields from the fuller DTO, and
 * applyTermPrice can later replace availability and price on that result. DTO prices pass through
 * toPrice, and card projects pass through parseCardProject. Every method is static and keeps no
 * state; most return null for null or id-less input, while the bonus and review-total mappers
 * return an empty model instead.
 */
package app.mapper;

import com.renrevia.sklad.data.db.BasketProduct;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.IndividualBonusesProduct;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;
import com.renrevia.sklad.data.entity.product.ProductRateInfo;
import com.renrevia.sklad.data.entity.product.ReplacementsTitle;
import com.renrevia.sklad.data.remote.dto.base.OrDelimiterCollection;
import com.renrevia.sklad.data.remote.dto.basket.BasketItemDto;
import com.renrevia.sklad.data.remote.dto.bonuses.dto.IndividualBonusesProductsDto;
import com.renrevia.sklad.data.remote.dto.bonuses.dto.ProductBonusesDto;
import com.renrevia.sklad.data.remote.dto.product.FullProductInfoDto;
import com.renrevia.sklad.data.remote.dto.product.PriceProductDto;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;
import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto;
import com.renrevia.sklad.data.remote.dto.product_property.PropertyProductDto;
import com.renrevia.sklad.data.remote.dto.product_property.TypeProductPropertyDto;
import com.renrevia.sklad.data.remote.dto.reviews.BaseReviewInfoDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dto.ReviewsTotalResponse;
import app.model.ReviewsTotalEntity;
import app.product.model.ProductMediaItem;
import app.util.CollectionUtils;
import app.util.StringUtils;
import catalog.CategoryProductType;
import com.google.gson.reflect.TypeToken;

public class ProductMapper {

	/**
	 * Builds a product of the requested ProductInfo subtype from a basket item. It returns null if
	 * the item, its id or the class is null, or if reflective creation fails, which needs an
	 * accessible no-argument constructor. When a boxed flag is null, the new object keeps its own
	 * default instead of being overwritten.
	 */
	public static <T extends ProductInfo> T fromBasketItem(BasketItemDto dto, Class<T> clazz) {
		if (dto == null || dto.getId() == null || clazz == null) return null;

		T productInfo;
		try {
			// Class.newInstance also rethrows anything the constructor itself throws, and those
			// exceptions are not caught here.
			productInfo = clazz.newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
			productInfo = null;
		}
		if (productInfo == null) return null;

		productInfo.setId(dto.getId());
		productInfo.setName(dto.getName());
		productInfo.setPrice(toPrice(dto.getPrice()));
		productInfo.setSticker(dto.getSticker());

		if (dto.getPhoto() != null) productInfo.setPhotos(dto.getPhoto());
		// A null flag counts as no delivery.
		productInfo.setAllowDelivery(dto.getAllowDelivery() == Boolean.TRUE);
		productInfo.setDeliveryRuleID(dto.getDeliveryRuleId());
		if (dto.getInStock() != null) productInfo.setInStock(dto.getInStock());
		if (dto.getSiteSellRemains() != null) productInfo.setSiteSellRemains(dto.getSiteSellRemains());
		productInfo.setOrderRcNoRc(dto.getOrderRcNoRc());
		if (dto.getAvailable() != null) productInfo.setAvailable(dto.getAvailable());
		productInfo.setAllowOnlinePayment(dto.getAllowOnlinePayment());

		// Bonuses are copied only when there is no sticker; with a sticker, the product keeps
		// whatever bonuses its constructor set.
		if (StringUtils.isNullOrEmpty(dto.getSticker())) {
			productInfo.setBonuses(dto.getBonuses());
		}

		if (dto.getRecipe() != null) productInfo.setRecipe(dto.getRecipe());

		productInfo.setLimitWithCard(dto.getLimitWithCard());
		productInfo.setLimitWithoutCard(dto.getLimitWithoutCard());
		productInfo.setCardProject(parseCardProject(dto.getCardProjects()));

		return productInfo;
	}

	/**
	 * Returns an empty IndividualBonusesProduct rather than null for a null DTO, so entries built
	 * from null items are still non-null; each null field keeps the object's default.
	 */
	private static IndividualBonusesProduct toIndividualBonusesProduct(ProductBonusesDto productBonusesDto) {
		IndividualBonusesProduct individualBonusesProduct = new IndividualBonusesProduct();
		if (productBonusesDto == null) return individualBonusesProduct;

		if (productBonusesDto.getProductId() != null)
			individualBonusesProduct.setProductId(productBonusesDto.getProductId());
		if (productBonusesDto.getPrice() != null)
			individualBonusesProduct.setPrice(productBonusesDto.getPrice());
		if (productBonusesDto.getCount() != null)
			individualBonusesProduct.setCount(productBonusesDto.getCount());
		if (productBonusesDto.getRuleId() != null)
			individualBonusesProduct.setRuleId(productBonusesDto.getRuleId());
		return individualBonusesProduct;
	}

	/**
	 * Returns an empty IndividualBonuses, not null, when the DTO, its order, or the order's item
	 * list is null or empty. Otherwise it carries over the message and maps each item in order.
	 */
	public static IndividualBonuses toIndividualBonuses(IndividualBonusesProductsDto individualBonusesProductsDto) {
		if (individualBonusesProductsDto == null
				|| individualBonusesProductsDto.getOrder() == null
				|| !CollectionUtils.isNotEmpty(individualBonusesProductsDto.getOrder().getItems()))
			return new IndividualBonuses();

		IndividualBonuses individualBonuses = new IndividualBonuses();

		individualBonuses.setMessage(individualBonusesProductsDto.getOrder().getMessage());

		List<IndividualBonusesProduct> products = new ArrayList<>();
		if (CollectionUtils.isEmpty(individualBonusesProductsDto.getOrder().getItems())) return individualBonuses;

		for (ProductBonusesDto productBonusesDto : individualBonusesProductsDto.getOrder().getItems()) {
			products.add(toIndividualBonusesProduct(productBonusesDto));
		}

		individualBonuses.setListBonuses(products);
		// Delivery cost is set only when present, leaving the default otherwise.
		if (individualBonusesProductsDto.getOrder().getDeliveryCost() != null) {
			individualBonuses.setDeliveryCost(individualBonusesProductsDto.getOrder().getDeliveryCost());
		}
		return individualBonuses;
	}

	/**
	 * Collects each group's identifier, in list order, into an OrDelimiterCollection; null or
	 * empty input gives null instead of an empty collection. For groups with identifiers "a" and
	 * "b", the collection is created from ["a", "b"].
	 */
	public static OrDelimiterCollection toGroupIdentifiers(List<GroupProduct> groupProducts) {
		List<String> strings = new ArrayList<>();

		if (CollectionUtils.isNotEmpty(groupProducts)) {
			for (GroupProduct product : groupProducts) {
				strings.add(product.getIdentifier());
			}
		}

		return CollectionUtils.isNotEmpty(strings) ? OrDelimiterCollection.create(strings) : null;
	}

	/**
	 * Converts each present numeric price to float and leaves absent ones at Price's defaults; a
	 * null DTO gives null, so callers may end up setting a null price.
	 */
	public static Price toPrice(PriceProductDto priceProductDto) {
		if (priceProductDto == null) {
			return null;
		}
		Price price = new Price();
		if (priceProductDto.getWithCard() != null) {
			price.setWithCard(priceProductDto.getWithCard().floatValue());
		}
		if (priceProductDto.getWithPeriod() != null) {
			price.setWithPeriod(priceProductDto.getWithPeriod().floatValue());
		}
		if (priceProductDto.getWithoutCard() != null) {
			price.setWithoutCard(priceProductDto.getWithoutCard().floatValue());
		}

		return price;
	}

	/**
	 * Builds a basket row from a product. The four literal zeros fill constructor arguments that
	 * are not taken from the product, and the rating is stored as its String.valueOf text.
	 */
	public static BasketProduct toBasketProduct(ProductInfo productInfo) {
		if (productInfo == null) {
			return null;
		}

		BasketProduct product = new BasketProduct(
				productInfo.getId(),
				productInfo.getName(),
				0,
				0d,
				0d,
				0,
				productInfo.getCategoryId(),
				String.valueOf(productInfo.getRating()),
				productInfo.getFirstPhoto(),
				productInfo.isAllowDelivery(),
				productInfo.getDeliveryRuleID(),
				productInfo.getBonuses(),
				productInfo.getLimitWithCard(),
				productInfo.getLimitWithoutCard(),
				productInfo.isInStock(),
				productInfo.isSiteSellRemains(),
				productInfo.isOrderRcNoRc(),
				productInfo.isAvailable(),
				productInfo.getSticker(),
				productInfo.getCardProject(),
				productInfo.isRecipe(),
				productInfo.isUnifiedParams());

		product.setPrices(productInfo.getPrice());

		return product;

	}

	/**
	 * Fills the shared fields through fromSmallInfo, which accepts this DTO, then lets the full
	 * DTO's images, media, share link, category, rating, review count, limits and replacements
	 * title overwrite them. Null or id-less input gives null.
	 */
	public static ProductFullInfo toProductFullInfo(FullProductInfoDto dto) {

		if (dto == null || dto.getId() == null) {
			return null;
		}

		ProductFullInfo productInfo = fromSmallInfo(dto, ProductFullInfo.class);

		if (productInfo != null) {

			if (dto.getImages() != null) productInfo.setPhotos(dto.getImages());

			productInfo.setMedia(ProductMediaItem.Companion.toMediaItems(dto.getMedia()));

			if (dto.getLinkToShare() != null) productInfo.setLinkToShare(dto.getLinkToShare());

			if (dto.getCategoryID() != null) productInfo.setCategoryId(dto.getCategoryID());

			if (dto.getAverageRating() != null) productInfo.setRating(dto.getAverageRating());

			productInfo.setReviewsNumber(dto.getReviewsNumber());

			if (dto.getLimitWithCard() != null) productInfo.setLimitWithCard(dto.getLimitWithCard());

			if (dto.getLimitWithoutCard() != null) productInfo.setLimitWithoutCard(dto.getLimitWithoutCard());

			// The replacements title is built only when the DTO has one, which toReplacementsTitle
			// requires.
			if (dto.getReplacementsTitleDto() != null) {
				productInfo.setReplacementsTitle(toReplacementsTitle(dto));
			}

			return productInfo;
		} else {
			return null;
		}
	}

	/**
	 * Copies display, stock, limit and date fields into a pre-order model together with the given
	 * stock and basket counts. The price goes through copyPrice, so later changes to the pre-order
	 * price don't alter the source product's Price object.
	 */
	public static ProductInfoForPreOrder toProductInfoForPreOrder(ProductInfo productInfo,
																  int countInStock, int countInBasket) {
		if (productInfo == null) {
			return null;
		}

		ProductInfoForPreOrder preOrderProduct = new ProductInfoForPreOrder();

		preOrderProduct.setId(productInfo.getId());
		preOrderProduct.setName(productInfo.getName());
		preOrderProduct.setPrice(copyPrice(productInfo.getPrice()));
		preOrderProduct.setPhotos(productInfo.getPhotos());
		preOrderProduct.setSticker(productInfo.getSticker());
		preOrderProduct.setStickerDescription(productInfo.getStickerDescription());
		preOrderProduct.setCountInBasket(countInBasket);
		preOrderProduct.setCountInStock(countInStock);
		preOrderProduct.setAllowOnlinePayment(productInfo.isAllowOnlinePayment());
		preOrderProduct.setLimitWithCard(productInfo.getLimitWithCard());
		preOrderProduct.setLimitWithoutCard(productInfo.getLimitWithoutCard());
		preOrderProduct.setInStock(productInfo.isInStock());
		preOrderProduct.setSiteSellRemains(productInfo.isSiteSellRemains());
		preOrderProduct.setOrderRcNoRc(productInfo.isOrderRcNoRc());
		preOrderProduct.setDateOldMax(productInfo.getDateOldMax());
		preOrderProduct.setDateOldMin(productInfo.getDateOldMin());

		return preOrderProduct;
	}

	/**
	 * A null rate or user name leaves the default in place; comment, merits and flaws are copied
	 * as they are, even when null.
	 */
	public static ProductRateInfo toProductRateInfo(BaseReviewInfoDto baseReview) {
		if (baseReview == null) {
			return null;
		}

		ProductRateInfo productRateInfo = new ProductRateInfo();
		if (baseReview.getRate() != null) productRateInfo.setRate(baseReview.getRate());
		if (baseReview.getUserName() != null) productRateInfo.setUserName(baseReview.getUserName());
		productRateInfo.setText(baseReview.getComment());
		productRateInfo.setMerits(baseReview.getMerits());
		productRateInfo.setFlaws(baseReview.getFlaws());
		return productRateInfo;
	}

	/**
	 * Returns an empty ReviewsTotalEntity, never null, for a null response; each null total leaves
	 * its default.
	 */
	public static ReviewsTotalEntity toSearchParams(ReviewsTotalResponse reviewsTotalResponse) {
		ReviewsTotalEntity info = new ReviewsTotalEntity();

		if (reviewsTotalResponse == null) {
			return info;
		} else {
			if (reviewsTotalResponse.getReviewsNumber() != null) {
				info.setReviewsNumber(reviewsTotalResponse.getReviewsNumber());
			}
			if (reviewsTotalResponse.getAverageRating() != null) {
				info.setAverageRating(reviewsTotalResponse.getAverageRating());
			}
		}
		return info;
	}

	/**
	 * Creates the requested ProductInfo subtype reflectively and fills price, media, sticker,
	 * delivery, stock, rating, limits, bonuses, recipe and card project from the DTO. It returns
	 * null for a null DTO, id or class, or when instantiation fails.
	 */
	public static <T extends ProductInfo> T fromSmallInfo(SmallInfoByProductDto dto, Class<T> clazz) {
		if (dto == null || dto.getId() == null || clazz == null) {
			return null;
		}

		ProductInfo productInfo;
		try {
			productInfo = clazz.newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
			productInfo = null;
		}

		if (productInfo == null) return null;

		productInfo.setId(dto.getId());
		productInfo.setName(dto.getName());

		productInfo.setPrice(toPrice(dto.getPrice()));

		if (dto.getImages() != null) productInfo.setPhotos(dto.getImages());
		productInfo.setMedia(ProductMediaItem.Companion.toMediaItems(dto.getMedia()));

		productInfo.setSticker(dto.getSticker());
		productInfo.setStickerType(dto.getStickerType());

		List<String> descriptionSticker = dto.getDiscountDescription();
		// Only the first discount description is used, and none gives an empty string, so the
		// description is never null. For example, ["-10%", "x"] yields "-10%".
		productInfo.setStickerDescription(CollectionUtils.isNotEmpty(descriptionSticker) ? descriptionSticker.get(0) : "");

		productInfo.setAllowDelivery(dto.getAllowDelivery() == Boolean.TRUE);
		productInfo.setDeliveryRuleID(dto.getDeliveryRuleId());

		if (dto.getInStock() != null) productInfo.setInStock(dto.getInStock());

		productInfo.setRating(dto.getAverageRating());
		productInfo.setReviewsNumber(dto.getReviewsNumber());

		productInfo.setSiteSellRemains(dto.getSiteSellRemains());
		productInfo.setOrderRcNoRc(dto.getOrderRcNoRc());
		if (dto.getAvailable() != null) productInfo.setAvailable(dto.getAvailable());
		productInfo.setAllowOnlinePayment(dto.getAllowOnlinePayment());

		if (dto.getLimitWithCard() != null) productInfo.setLimitWithCard(dto.getLimitWithCard());

		if (dto.getLimitWithoutCard() != null) productInfo.setLimitWithoutCard(dto.getLimitWithoutCard());

		// Bonuses are kept only when the product has neither a sticker nor any discount
		// description. This is stricter than fromBasketItem, which checks only the sticker.
		if (StringUtils.isNullOrEmpty(dto.getSticker())
				&& CollectionUtils.isEmpty(dto.getDiscountDescription())) {
			productInfo.setBonuses(dto.getBonuses());
		}

		if (dto.getRecipe() != null) productInfo.setRecipe(dto.getRecipe());

		productInfo.setCardProject(parseCardProject(dto.getCardProjects()));

		// The unchecked cast holds because productInfo was created from clazz.
		return (T) productInfo;
	}

	/**
	 * Overwrites pharmacy count, availability, stock and price with term-price values and marks
	 * the product unifiedParams. A null term price returns the product unchanged; otherwise the
	 * product must be non-null. If the term DTO has no price, toPrice leaves the product with a
	 * null price.
	 */
	public static ProductFullInfo applyTermPrice(ProductFullInfo product, ProductTermPriceDto termPriceDto) {
		if (termPriceDto == null) {
			return product;
		}
		product.setCountInPharmacies(termPriceDto.getPharmaciesCount());
		product.setAvailable(termPriceDto.isOrderAllow());
		product.setInStock(termPriceDto.isInStock());
		product.setUnifiedParams(true);
		product.setPrice(toPrice(termPriceDto.getPrice()));
		return product;
	}

	/**
	 * Copies field by field, so the copy and the source share no Price instance.
	 */
	private static Price copyPrice(Price price) {
		if (price == null) {
			return null;
		}

		Price copy = new Price();
		copy.setWithCard(price.getWithCard());
		copy.setWithPeriod(price.getWithPeriod());
		copy.setWithoutCard(price.getWithoutCard());

		return copy;
	}

	/**
	 * Builds filter types in the order of typesProperty, keeping only visible types with an id
	 * whose values appear in propertiesTypeValues; empty input on either side gives an empty list.
	 * For example, types 6 (visible) and 7 (hidden) with map {6: [a]} yield one type, id 6, marked
	 * clickable.
	 */
	public static List<FilterAttributeType> buildFilterAttributeTypes(List<TypeProductPropertyDto> typesProperty,
																	  Map<Long, List<FilterAttributeValue>> propertiesTypeValues) {
		List<FilterAttributeType> types = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(typesProperty) && CollectionUtils.isMapNotEmpty(propertiesTypeValues)) {
			for (TypeProductPropertyDto type : typesProperty) {
				if (type == null || type.getId() == null || type.getVisible() == null || !type.getVisible()) continue;

				List<FilterAttributeValue> attributeValues = propertiesTypeValues.get(type.getId());
				if (CollectionUtils.isNotEmpty(attributeValues) && type.getId() != null) {
					FilterAttributeType attributeType = new FilterAttributeType();
					attributeType.setId(type.getId());
					attributeType.setName(type.getName());
					// Clickability is fixed to type ids 6, 10 and 13.
					attributeType.setClickable(type.getId() == 6 || type.getId() == 10 || type.getId() == 13);
					attributeType.setFilterAttributeValues(attributeValues);
					types.add(attributeType);
				}
			}
		}
		return types;
	}

	/**
	 * Groups property values by type id, keeping input order within each group and skipping null
	 * entries or those without a type id. For example, (type 3, "A"), (type 5, "B"), (type 3, "C")
	 * gives {3: [A, C], 5: [B]}; duplicates are kept.
	 */
	public static Map<Long, List<FilterAttributeValue>> buildPropertyValuesMap(FullProductInfoDto productInfo) {
		Map<Long, List<FilterAttributeValue>> propertiesMap = new HashMap<>();
		if (productInfo == null || !CollectionUtils.isNotEmpty(productInfo.getPropertiesList())) return propertiesMap;

		for (PropertyProductDto property : productInfo.getPropertiesList()) {

			if (property == null || property.getTypeId() == null) continue;

			List<FilterAttributeValue> values = propertiesMap.get(property.getTypeId());
			values = values == null ? new ArrayList<FilterAttributeValue>() : values;

			FilterAttributeValue attributeValue = new FilterAttributeValue();
			attributeValue.setId(property.getId());
			attributeValue.setName(property.getName());
			values.add(attributeValue);
			propertiesMap.put(property.getTypeId(), values);
		}
		return propertiesMap;
	}

	/**
	 * Requires a non-null replacements title on the DTO, which the caller checks. Null text fields
	 * become empty strings, and a null benefit becomes false.
	 */
	private static ReplacementsTitle toReplacementsTitle(FullProductInfoDto productInfo) {
		ReplacementsTitle replacementsTitle = new ReplacementsTitle();

		replacementsTitle.setTitle(productInfo.getReplacementsTitleDto().getTitle() == null ?
				"" : productInfo.getReplacementsTitleDto().getTitle());

		replacementsTitle.setBenefit(productInfo.getReplacementsTitleDto().getBenefit() != null ?
				productInfo.getReplacementsTitleDto().getBenefit() : false);

		replacementsTitle.setLoyal(productInfo.getReplacementsTitleDto().getLoyal() == null ?
				"" : productInfo.getReplacementsTitleDto().getLoyal());

		replacementsTitle.setRank(productInfo.getReplacementsTitleDto().getRank() == null ?
				"" : productInfo.getReplacementsTitleDto().getRank());

		replacementsTitle.setRemarks(productInfo.getReplacementsTitleDto().getRemarks() == null ?
				"" : productInfo.getReplacementsTitleDto().getRemarks());

		replacementsTitle.setRemarksHint(productInfo.getReplacementsTitleDto().getRemarksHint() != null ?
				productInfo.getReplacementsTitleDto().getRemarksHint() : "");

		return replacementsTitle;
	}

	// Card projects arrive as a JSON array of strings; a single entry is taken from it.
	private static String parseCardProject(String inputCardProjects) {
		// Blank input gives an empty string without parsing.
		if (StringUtils.hasText(inputCardProjects)) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			Type type = new TypeToken<List<String>>() {
			}.getType();
			String firstElement;
			try {
				List<String> inputes = gson.fromJson(inputCardProjects, type);
				firstElement = CollectionUtils.firstOrNull(inputes);
			} catch (com.google.gson.JsonSyntaxException e) {
				firstElement = "";
			}
			return firstElement;
		} else {
			return "";
		}
	}

	/**
	 * Returns the category type's getTypeIds value, or null for a null category type.
	 */
	public static Long toTypeId(CategoryProductType categoryProductType) {
		return categoryProductType != null ? categoryProductType.getTypeIds() : null;
	}
}
