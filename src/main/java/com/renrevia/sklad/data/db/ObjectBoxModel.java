/*
 * Builds the ObjectBox model for the store. buildModelBytes first feeds a ModelBuilder the
 * last-used entity, index and relation numbers, then calls one define method per entity; each
 * method names the entity's properties with a type code, a number and a long. The builder then
 * serializes the result. createModel wraps those bytes in a BoxStoreBuilder and registers the
 * matching EntityInfo singletons, whose getEntityId and property numbers agree with the numbers
 * written here.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxModel {
    /**
     * Each define method opens one entity with bb.entity and sets its number and long, its
     * lastPropertyId and its properties, then ends with entityDone before the next entity opens.
     */
    private static void defineBasketOrder(ModelBuilder bb) {
        ModelBuilder.EntityBuilder eb = bb.entity("BasketOrder");
        // lastPropertyId holds 6 with its own long even though no property below uses 6, so it is not simply
        // the highest number present.
        eb.id(8, 4564876328471483735L).lastPropertyId(6, 8093729836754667270L);
        eb.flags(1);
        // Each property call takes a name and a type code; in the EntityInfo classes, 6 goes with
        // long.class and 9 with String.class. id then sets the property's number and long.
        eb.property("id", 6).id(1, 3793827265270744624L).flags(1);
        eb.property("type", 5).id(5, 2718594392281391363L);
        eb.entityDone();
    }

    private static void defineBasketProduct(ModelBuilder bb) {
        ModelBuilder.EntityBuilder eb = bb.entity("BasketProduct");
        // lastPropertyId repeats deliveryRuleId's number and long, 36, the highest here; numbers
        // such as 2, 6 to 11, 13, 21, 23 and 24 belong to no property.
        eb.id(14, 3349391748478339305L).lastPropertyId(36, 8690249066566900388L);
        eb.flags(1);
        eb.property("id", 6).id(1, 2482057010793210252L).flags(1);
        // Numbers need not follow declaration order: productId is 18 even though it is listed
        // second.
        eb.property("productId", 6).id(18, 1356163651816414646L);
        eb.property("name", 9).id(3, 1891432907169720327L);
        eb.property("price", 8).id(4, 7118244209902917211L);
        eb.property("loyalPrice", 8).id(16, 6911539830048513101L);
        eb.property("rankPrice", 8).id(17, 1551249492423889950L);
        eb.property("count", 5).id(5, 1788451947861505819L);
        eb.property("categoryId", 6).id(19, 4682115479805741674L);
        eb.property("rating", 9).id(12, 8385751149515416218L);
        eb.property("photo", 9).id(14, 6813106289053245415L);
        eb.property("allowDelivery", 1).id(20, 7743301614685466451L);
        eb.property("deliveryRuleId", 6).id(36, 8690249066566900388L).flags(2);
        eb.property("bonuses", 7).id(22, 3031802035476568557L);
        eb.property("limitWithCard", 5).id(25, 257827487165941306L);
        eb.property("limitWithoutCard", 5).id(26, 497345423561154356L);
        eb.property("isInStock", 1).id(27, 6190389963299465077L);
        eb.property("isSiteSellRemains", 1).id(28, 8726823060297856134L);
        eb.property("isOrderRcNoRc", 1).id(33, 2882907136600434149L);
        eb.property("isAvailable", 1).id(29, 1547177293629732037L).flags(2);
        eb.property("stickerText", 9).id(30, 8311002344887721916L);
        eb.property("cardProject", 9).id(31, 8471951346492042955L);
        eb.property("isRecipe", 1).id(32, 1153191718809028276L);
        eb.property("sourceId", 6).id(34, 4883840121333574010L);
        eb.property("isUnifiedParams", 1).id(35, 1576634367533013192L);
        // Relation fields go through the four-argument property with the target entity's name, which must match a name
        // given to bb.entity in this model.
        eb.property("parentId", "BasketOrder", "parent", 11).id(15, 2159759700508984777L).flags(1544).indexId(12, 9205704486617773855L);
        eb.entityDone();
    }

    private static void defineCategoryFilters(ModelBuilder bb) {
        ModelBuilder.EntityBuilder eb = bb.entity("CategoryFilters");
        // lastPropertyId 10 is selectedMaxPrice's number and long, the highest one used; number 2
        // appears on no property.
        eb.id(18, 5342491617545091742L).lastPropertyId(10, 7861981754626150716L);
        eb.flags(1);
        eb.property("id", 6).id(1, 3998448762094499992L).flags(1);
        eb.property("isSubTypes", 1).id(6, 3316789869620736277L);
        eb.property("categoryId", 6).id(7, 2758703008428108146L);
        eb.property("groupProductId", 9).id(8, 3929580705880635221L);
        eb.property("minPrice", 5).id(3, 2478967384380381815L);
        eb.property("maxPrice", 5).id(4, 7919675919296042441L);
        eb.property("sortType", 9).id(5, 7068978194877300311L);
        eb.property("selectedMinPrice", 5).id(9, 465727338228378074L);
        eb.property("selectedMaxPrice", 5).id(10, 7861981754626150716L);
        eb.entityDone();
    }

    private static void defineFavoriteProduct(ModelBuilder bb) {
        ModelBuilder.EntityBuilder eb = bb.entity("FavoriteProduct");
        // bb.lastEntityId repeats this number, 21, and its long, since 21 is the highest of the
        // seven entity numbers 8, 14, 16, 17, 18, 20 and 21.
        eb.id(21, 8171941885052587403L).lastPropertyId(6, 2065782139340884865L);
        eb.flags(1);
        eb.property("id", 6).id(1, 4012599082201912048L).flags(1);
        eb.property("productId", 6).id(2, 1369152145706654716L);
        eb.property("receivedFromServer", 1).id(4, 4795829929369686158L);
        eb.property("isFavorite", 1).id(6, 2065782139340884865L);
        eb.entityDone();
    }

    private static void defineFilterAttribute(ModelBuilder bb) {
        ModelBuilder.EntityBuilder eb = bb.entity("FilterAttribute");
        // lastPropertyId 6 repeats attributeId's number and long.
        eb.id(17, 533772787758146852L).lastPropertyId(6, 303826595811827754L);
        eb.flags(1);
        eb.property("id", 6).id(1, 27154118078708788L).flags(1);
        eb.property("attributeId", 6).id(6, 303826595811827754L);
        eb.property("name", 9).id(3, 4916843527012683318L);
        // Targets CategoryFilters with the field name parent, the ToOne that
        // FilterAttributeEntityInfo.parentRelation returns; its indexId 14 is the value
        // bb.lastIndexId repeats.
        eb.property("parentId", "CategoryFilters", "parent", 11).id(5, 2772585078941239455L).flags(1544).indexId(14, 2435398097505780292L);
        eb.entityDone();
    }

    private static void defineFilterAttributeValue(ModelBuilder bb) {
        ModelBuilder.EntityBuilder eb = bb.entity("FilterAttributeValue");
        // 16 here is what FilterAttributeValueEntityInfo.getEntityId returns. lastPropertyId repeats serverId's number
        // and long, 4, the highest used in this entity.
        eb.id(16, 5960668925485652810L).lastPropertyId(4, 2596147019368808910L);
        eb.flags(1);
        eb.property("id", 6).id(1, 2860775421119587206L).flags(1);
        eb.property("serverId", 6).id(4, 2596147019368808910L);
        eb.property("value", 9).id(2, 2937277625779727750L);
        // Targets FilterAttribute; its index number 13 sits between BasketProduct's 12 and
        // FilterAttribute's 14.
        eb.property("parentId", "FilterAttribute", "parent", 11).id(3, 1180914792516808986L).flags(1544).indexId(13, 1154028246781409784L);
        eb.entityDone();
    }

    private static void definePhoneNumbersEntity(ModelBuilder bb) {
        ModelBuilder.EntityBuilder eb = bb.entity("PhoneNumbersEntity");
        // 20 is what PhoneNumbersEntityInfo.getEntityId returns; lastPropertyId 4 is
        // timeNextAuthMethodRequest's number and long.
        eb.id(20, 3651017237965721188L).lastPropertyId(4, 3383429386460357545L);
        eb.flags(1);
        eb.property("id", 6).id(1, 3323753710478401014L).flags(1);
        eb.property("phone", 9).id(2, 170471031822047717L);
        eb.property("timeNextCodeRequest", 6).id(3, 6579302117299890889L);
        eb.property("timeNextAuthMethodRequest", 6).id(4, 3383429386460357545L);
        eb.entityDone();
    }

    // Store builder created from the serialized model, with every entity info registered.
    public static BoxStoreBuilder createModel() {
        // Seven entity infos are registered, one for each define method in buildModelBytes;
        // FilterAttribute, FilterAttributeValue and PhoneNumbersEntity expose theirs as instance,
        // the others as info.
        BoxStoreBuilder mb = new BoxStoreBuilder(buildModelBytes());
        mb.entity(BasketOrderEntityInfo.info);
        mb.entity(BasketProductEntityInfo.info);
        mb.entity(CategoryFiltersEntityInfo.info);
        mb.entity(FavoriteProductEntityInfo.info);
        mb.entity(FilterAttributeEntityInfo.instance);
        mb.entity(FilterAttributeValueEntityInfo.instance);
        mb.entity(PhoneNumbersEntityInfo.instance);
        return mb;
    }

    // Serializes the definitions of all entities into the model bytes.
    private static byte[] buildModelBytes() {
        ModelBuilder bb = new ModelBuilder();
        // FavoriteProduct's number 21 and its long, the highest entity number defined below.
        bb.lastEntityId(21, 8171941885052587403L);
        // FilterAttribute's parentId index, 14, the highest of the three index numbers 12, 13 and
        // 14.
        bb.lastIndexId(14, 2435398097505780292L);
        // No definition below calls a relation builder; the links between entities are parentId
        // properties that carry a target name.
        bb.lastRelationId(0, 0L);
        // The header calls on bb come before any entity is defined, and build is called only after all
        // of them.
        defineBasketOrder(bb);
        defineBasketProduct(bb);
        defineCategoryFilters(bb);
        defineFavoriteProduct(bb);
        defineFilterAttribute(bb);
        defineFilterAttributeValue(bb);
        definePhoneNumbersEntity(bb);
        // build serializes everything gathered above into the byte array that createModel passes
        // to BoxStoreBuilder.
        return bb.build();
    }
}
