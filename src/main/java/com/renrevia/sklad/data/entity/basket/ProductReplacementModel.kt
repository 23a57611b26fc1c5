/*
 * Groups display texts, sums and location ids with a list of replacements, from which the
 * substitute ids are derived.
 */
package com.renrevia.sklad.data.entity.basket

data class ProductReplacementModel
(
    val remarks: String? = null,
    val remarksHint: String? = null,
    val overallSum: Int? = null, //суммы
    val overallBenefit: Int? = null, //итоговая умма выгоды
    val cityId: Long? = null,
    val pharmacyId: Long? = null,
    val buttonTitle: String? = null,
    val title: String? = null,
    val replacements: List<ProductReplacement>? = null
){
    // Drops entries that have no substitute, then takes each substitute's id, using 0 for a null
    // id; a null list gives an empty list.
    val replacingIds:List<Long> get()=  replacements?.filter { it.replacing!=null }?.map{ it.replacing?.id?:0L } ?: listOf()
}
