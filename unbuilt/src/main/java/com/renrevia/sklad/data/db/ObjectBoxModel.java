package com.renrevia.sklad.data.db;

import io.objectbox.c_2;
import io.objectbox.g_2;

public class ObjectBoxModel {
    private static void defineBasketOrder(g_2 bb) {
        g_2.a_2 eb = bb.c("BasketOrder");
        // f holds 6 with its own long even though no property below uses 6, so it is not simply
        // the highest number present.
        eb.e(8, 4564876328471483735L).f(6, 8093729836754667270L);
        eb.d(1);
        eb.g("id", 6).d(1, 3793827265270744624L).c(1);
        eb.g("type", 5).d(5, 2718594392281391363L);
        eb.c();
    }

    private static void defineBasketProduct(g_2 bb) {
        g_2.a_2 eb = bb.c("BasketProduct");
        eb.e(14, 3349391748478339305L).f(36, 8690249066566900388L);
        eb.d(1);
        eb.g("id", 6).d(1, 2482057010793210252L).c(1);
        eb.g("productId", 6).d(18, 1356163651816414646L);
        eb.g("name", 9).d(3, 1891432907169720327L);
        eb.g("price", 8).d(4, 7118244209902917211L);
        eb.g("loyalPrice", 8).d(16, 6911539830048513101L);
        eb.g("rankPrice", 8).d(17, 1551249492423889950L);
        eb.g("count", 5).d(5, 1788451947861505819L);
        eb.g("categoryId", 6).d(19, 4682115479805741674L);
        eb.g("rating", 9).d(12, 8385751149515416218L);
        eb.g("photo", 9).d(14, 6813106289053245415L);
        eb.g("allowDelivery", 1).d(20, 7743301614685466451L);
        eb.g("deliveryRuleId", 6).d(36, 8690249066566900388L).c(2);
        eb.g("bonuses", 7).d(22, 3031802035476568557L);
        eb.g("limitWithCard", 5).d(25, 257827487165941306L);
        eb.g("limitWithoutCard", 5).d(26, 497345423561154356L);
        eb.g("isInStock", 1).d(27, 6190389963299465077L);
        eb.g("isSiteSellRemains", 1).d(28, 8726823060297856134L);
        eb.g("isOrderRcNoRc", 1).d(33, 2882907136600434149L);
        eb.g("isAvailable", 1).d(29, 1547177293629732037L).c(2);
        eb.g("stickerText", 9).d(30, 8311002344887721916L);
        eb.g("cardProject", 9).d(31, 8471951346492042955L);
        eb.g("isRecipe", 1).d(32, 1153191718809028276L);
        eb.g("sourceId", 6).d(34, 4883840121333574010L);
        eb.g("isUnifiedParams", 1).d(35, 1576634367533013192L);
        // Relation fields go through i with the target entity's name, which must match a name
        // given to bb.c in this model.
        eb.i("parentId", "BasketOrder", "parent", 11).d(15, 2159759700508984777L).c(1544).e(12, 9205704486617773855L);
        eb.c();
    }

    private static void defineCategoryFilters(g_2 bb) {
        g_2.a_2 eb = bb.c("CategoryFilters");
        eb.e(18, 5342491617545091742L).f(10, 7861981754626150716L);
        eb.d(1);
        eb.g("id", 6).d(1, 3998448762094499992L).c(1);
        eb.g("isSubTypes", 1).d(6, 3316789869620736277L);
        eb.g("categoryId", 6).d(7, 2758703008428108146L);
        eb.g("groupProductId", 9).d(8, 3929580705880635221L);
        eb.g("minPrice", 5).d(3, 2478967384380381815L);
        eb.g("maxPrice", 5).d(4, 7919675919296042441L);
        eb.g("sortType", 9).d(5, 7068978194877300311L);
        eb.g("selectedMinPrice", 5).d(9, 465727338228378074L);
        eb.g("selectedMaxPrice", 5).d(10, 7861981754626150716L);
        eb.c();
    }

    private static void defineFavoriteProduct(g_2 bb) {
        g_2.a_2 eb = bb.c("FavoriteProduct");
        eb.e(21, 8171941885052587403L).f(6, 2065782139340884865L);
        eb.d(1);
        eb.g("id", 6).d(1, 4012599082201912048L).c(1);
        eb.g("productId", 6).d(2, 1369152145706654716L);
        eb.g("receivedFromServer", 1).d(4, 4795829929369686158L);
        eb.g("isFavorite", 1).d(6, 2065782139340884865L);
        eb.c();
    }

    private static void defineFilterAttribute(g_2 bb) {
        g_2.a_2 eb = bb.c("FilterAttribute");
        eb.e(17, 533772787758146852L).f(6, 303826595811827754L);
        eb.d(1);
        eb.g("id", 6).d(1, 27154118078708788L).c(1);
        // attributeId got number 6 while 2 and 4 are unused here. FilterAttributeEntityInfo passes
        // the same 6 for it.
        eb.g("attributeId", 6).d(6, 303826595811827754L);
        eb.g("name", 9).d(3, 4916843527012683318L);
        eb.i("parentId", "CategoryFilters", "parent", 11).d(5, 2772585078941239455L).c(1544).e(14, 2435398097505780292L);
        eb.c();
    }

    private static void defineFilterAttributeValue(g_2 bb) {
        g_2.a_2 eb = bb.c("FilterAttributeValue");
        // 16 here is what FilterAttributeValueEntityInfo.f0 returns. f repeats serverId's number
        // and long, 4, the highest used in this entity.
        eb.e(16, 5960668925485652810L).f(4, 2596147019368808910L);
        eb.d(1);
        eb.g("id", 6).d(1, 2860775421119587206L).c(1);
        eb.g("serverId", 6).d(4, 2596147019368808910L);
        eb.g("value", 9).d(2, 2937277625779727750L);
        eb.i("parentId", "FilterAttribute", "parent", 11).d(3, 1180914792516808986L).c(1544).e(13, 1154028246781409784L);
        eb.c();
    }

    private static void definePhoneNumbersEntity(g_2 bb) {
        g_2.a_2 eb = bb.c("PhoneNumbersEntity");
        eb.e(20, 3651017237965721188L).f(4, 3383429386460357545L);
        eb.d(1);
        eb.g("id", 6).d(1, 3323753710478401014L).c(1);
        eb.g("phone", 9).d(2, 170471031822047717L);
        eb.g("timeNextCodeRequest", 6).d(3, 6579302117299890889L);
        eb.g("timeNextAuthMethodRequest", 6).d(4, 3383429386460357545L);
        eb.c();
    }

    // Store builder created from the serialized model, with every entity info registered.
    public static c_2 createModel() {
        // Each entity needs both a define call in buildModelBytes and a registration here. One
        // without the other leaves the model bytes and the registered entity infos out of step.
        c_2 mb = new c_2(buildModelBytes());
        mb.f(BasketOrderEntityInfo.instance);
        mb.f(BasketProductEntityInfo.instance);
        mb.f(CategoryFiltersEntityInfo.instance);
        mb.f(FavoriteProductEntityInfo.instance);
        mb.f(FilterAttributeEntityInfo.instance);
        mb.f(FilterAttributeValueEntityInfo.instance);
        mb.f(PhoneNumbersEntityInfo.instance);
        return mb;
    }

    // Serializes the definitions of all entities into the model bytes.
    private static byte[] buildModelBytes() {
        g_2 bb = new g_2();
        // Repeats the highest entity number and long in the model, FavoriteProduct's 21.
        bb.d(21, 8171941885052587403L);
        // Repeats the second number and long of FilterAttribute.parentId, 14, the largest of 12,
        // 13 and 14.
        bb.e(14, 2435398097505780292L);
        bb.f(0, 0L);
        // The header calls on bb come before any entity is defined, and a is called only after all
        // of them.
        defineBasketOrder(bb);
        defineBasketProduct(bb);
        defineCategoryFilters(bb);
        defineFavoriteProduct(bb);
        defineFilterAttribute(bb);
        defineFilterAttributeValue(bb);
        definePhoneNumbersEntity(bb);
        return bb.a();
    }
}
