/*
 * Builds a filter query string for a product request by collecting "key=value" fragments in a list
 * and joining them at the end. Each public setter appends zero or one fragment through
 * addParamOrNotEmpty, which drops blank text. The nested builders first turn price bounds and
 * selected attribute values into single fragments. Fragments appear in call order, and repeated
 * calls append again rather than replace.
 */
package com.renrevia.sklad.data.remote.dto.filter;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;
import com.renrevia.sklad.data.remote.dto.SortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.CollectionUtils;
import app.util.StringUtils;

public class FilterRequestParamBuilder {
    private static final String AND_SYMBOL = "&";
    private static final String OR_SYMBOL = "|";
    private static final String COLON_SYMBOL = ":";
    private static final String COMMA_SYMBOL = ",";
    private static final String PARAM_FORMAT = "%s=%s";
    private static final String PARAM_FORMAT_MORE_THEN = "%s>=%s";
    private static final String PARAM_FORMAT_LESS_THEN = "%s<=%s";
    private static final String PARAM_FILTER_ATTRIBUTE_PARAMETER = "properties";
    private static final String PARAM_PRICE_WITHOUT_CARD = "withoutCard";
    private static final String PARAM_FILTER_ATTRIBUTE_ID = "typeID";
    private static final String PARAM_FILTER_ATTRIBUTE_VALUE_ID = "ID";
    private static final String PARAM_CATEGORY_ID = "categoryID";
    private static final String PARAM_CITY_ID = "cityID";
    private static final String PARAM_PRICE = "price";
    private static final String PARAM_ADVANCED = "advanced";
    private static final String PARAM_SUB_TYPE_ID = "subtypeIDs";
    private static final String PARAM_GROUPS_NAME = "groups";


    private final List<String> parameters = new ArrayList<>();
    /**
     * Starts as SortType.NONE's identifier, so create adds a sort part even when setSortType is
     * never called; a null type passed later keeps the current value.
     */
    private String sortType = SortType.NONE.getIdentifier();

    /**
     * Gate for every fragment: nested builders return "" when they have nothing to add, and this
     * check keeps those out of the join.
     */
    private void addParamOrNotEmpty(String param) {
        if (StringUtils.hasText(param)) {
            parameters.add(param);
        }
    }

    /**
     * Two-level join: the fragments are first joined with "&", and that string and sortType are
     * then joined with ":". Calling it reads the state without changing it, so it can be called
     * more than once.
     */
    public String create() {
        return StringUtils.joinNonEmpty(COLON_SYMBOL, Arrays.asList(StringUtils.joinNonEmpty(AND_SYMBOL, parameters), sortType));
    }

    /**
     * Each selected attribute becomes one fragment from its own FilterAttributeParamBuilder. A
     * null or empty list adds nothing, and an attribute with no selected values yields "", which
     * is skipped.
     */
    public FilterRequestParamBuilder setAttributeFilter(List<SelectedFilterAttribute> attributes) {
        if (CollectionUtils.isNotEmpty(attributes)) {
            for (SelectedFilterAttribute attribute : attributes) {
                addParamOrNotEmpty(new FilterAttributeParamBuilder().setAttribute(attribute).create());
            }
        }
        return this;
    }


    /**
     * Adds at most one fragment, and only when type is null; any non-null type leaves the builder
     * unchanged. With a null type, id 0 picks the groups fragment from productsGroupId. Otherwise
     * isSubTypeId chooses "subtypeIDs=<id>" over "categoryID=<id>"; for example (true, 42, x,
     * null) adds "subtypeIDs=42".
     */
    public FilterRequestParamBuilder setCategoryOrSubTypeIdOrGroupProductId(boolean isSubTypeId,long id, String productsGroupId, FilterAttributeType type ) {
        if (type == null) {
            if (id == 0) {
                addGroupsName(productsGroupId);
            } else if (isSubTypeId) {
                addSubtypesId(id);
            } else {
                addCategoryId(id);
            }
        }
        return this;
    }

    private void addCategoryId(long id) {
        addParamOrNotEmpty(String.format(PARAM_FORMAT, PARAM_CATEGORY_ID, id));
    }

    private void addGroupsName(String productsGroupId) {
        addParamOrNotEmpty(String.format(PARAM_FORMAT, PARAM_GROUPS_NAME, productsGroupId));
    }


    private void addSubtypesId(long id) {
        addParamOrNotEmpty(String.format(PARAM_FORMAT, PARAM_SUB_TYPE_ID, id));
    }


    /**
     * Adds "advanced=" followed by "true" or "false" passed through StringUtils.wrapInQuotes, and
     * does so on every call whatever the value.
     */
    public FilterRequestParamBuilder setAdvanced(boolean isSearch){
        addParamOrNotEmpty(String.format(PARAM_FORMAT, PARAM_ADVANCED, StringUtils.wrapInQuotes(String.valueOf(isSearch))));
        return this;
    }
    public FilterRequestParamBuilder setCityId(Long cityId) {
        addParamOrNotEmpty(String.format(PARAM_FORMAT, PARAM_CITY_ID, cityId));
        return this;
    }

    /**
     * Zero or negative bounds are left out: (100, 0) yields only "withoutCard>=100" inside the
     * price fragment, while (0, 0) yields "" and adds nothing.
     */
    public FilterRequestParamBuilder setPrice(int minPrice, int maxPrice) {
        addParamOrNotEmpty(new PriceParamBuilder().addMinPrice(minPrice).addMaxPrice(maxPrice).create());
        return this;
    }

    public FilterRequestParamBuilder setSortType(SortType type) {
        if (type != null) {
            sortType = type.getIdentifier();
        }
        return this;
    }

    /**
     * Collects the lower bound and then the upper bound, in the order setPrice calls them, and
     * wraps them as one "price=" fragment; both bounds compare the "withoutCard" key.
     */
    private class PriceParamBuilder {

        private List<String> priceParameters = new ArrayList<>();

        String create() {
            if (CollectionUtils.isNotEmpty(priceParameters)) {
                return String.format(PARAM_FORMAT, PARAM_PRICE, StringUtils.wrapInBraces(StringUtils.joinNonEmpty(COMMA_SYMBOL, priceParameters)));
            }
            return "";
        }

        PriceParamBuilder addMaxPrice(int maxPrice) {
            if (maxPrice > 0) {
                priceParameters.add(String.format(PARAM_FORMAT_LESS_THEN, PARAM_PRICE_WITHOUT_CARD, String.valueOf(maxPrice)));
            }
            return this;
        }

        PriceParamBuilder addMinPrice(int minPrice) {
            if (minPrice > 0) {
                priceParameters.add(String.format(PARAM_FORMAT_MORE_THEN, PARAM_PRICE_WITHOUT_CARD, String.valueOf(minPrice)));
            }
            return this;
        }
    }

    /**
     * Combines all selected values of one attribute: a single value returns its fragment as is,
     * while two or more are joined with "|" and wrapped by StringUtils.wrapInParens.
     */
    private static class FilterAttributeParamBuilder {

        List<String> filterAttributeParam = new ArrayList<>();

        String create() {
            if (CollectionUtils.isNotEmpty(filterAttributeParam)) {
                if (filterAttributeParam.size() > 1) {
                    return StringUtils.wrapInParens(StringUtils.joinNonEmpty(OR_SYMBOL, filterAttributeParam));
                } else {
                    return CollectionUtils.firstOrNull(filterAttributeParam);
                }
            }
            return "";
        }

        FilterAttributeParamBuilder setAttribute(SelectedFilterAttribute attribute) {
            if (attribute != null && CollectionUtils.isNotEmpty(attribute.getSelectedAttributeValue())) {
                for (FilterAttributeValue value : attribute.getSelectedAttributeValue()) {
                    filterAttributeParam.add(new FilterAttributeValueParamBuilder()
                            .setAttributeId(attribute.getId())
                            .setAttributeValueId(value.getId())
                            .create());
                }
            }
            return this;
        }
    }

    /**
     * Pairs an attribute id with one value id; for example 5 and 7 give the entries "typeID=5" and
     * "ID=7", which create wraps as a "properties=" fragment.
     */
    private static class FilterAttributeValueParamBuilder {

        List<String> filterAttributeValueParam = new ArrayList<>();

        String create() {
            // Each setter must have run exactly once; any other count throws
            // IllegalArgumentException instead of producing a partial fragment.
            if (filterAttributeValueParam.size() != 2) {
                throw new IllegalArgumentException("Error create filter attribute parameter");
            }
            return String.format(PARAM_FORMAT, PARAM_FILTER_ATTRIBUTE_PARAMETER, StringUtils.wrapInBraces(StringUtils.joinNonEmpty(COMMA_SYMBOL, filterAttributeValueParam)));
        }

        FilterAttributeValueParamBuilder setAttributeId(long attributeId) {
            filterAttributeValueParam.add(String.format(PARAM_FORMAT, PARAM_FILTER_ATTRIBUTE_ID, String.valueOf(attributeId)));
            return this;
        }

        FilterAttributeValueParamBuilder setAttributeValueId(long attributeValueId) {
            filterAttributeValueParam.add(String.format(PARAM_FORMAT, PARAM_FILTER_ATTRIBUTE_VALUE_ID, String.valueOf(attributeValueId)));
            return this;
        }
    }
}
