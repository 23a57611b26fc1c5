/*
 * Wraps the remote catalog calls that return categories, product types and sub types, and turns
 * each response into CategoryInfo objects on the io scheduler. Single-item lookups map only the
 * first element of the response list and wrap the result in Optional. List lookups skip any item
 * the mapper returns as null. fetchCategoryTree requests sub types and all categories in parallel,
 * then attaches each category to the sub types it references. The class keeps no state beyond the
 * API client, so its methods can be called in any order.
 */
package app.repository;

import app.api2.SkladApi;

import app.mapper.CategoryMapper;

import app.util.CollectionUtils;
import app.util.ErrorHandler;

import com.renrevia.sklad.data.entity.CategoryInfo;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.remote.dto.category.CategoryDto;
import com.renrevia.sklad.data.remote.dto.category.SubTypeProductDto;
import com.renrevia.sklad.data.remote.dto.category.TypeProductDto;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.rx.SchedulerProvider;

public class CategoryRepository {

    /**
     * API client behind every fetch; each request is made only when the returned stream is
     * subscribed.
     */
    private final SkladApi api;

    public CategoryRepository(SkladApi api) {
        this.api = api;
    }

    /**
     * Emits one Optional built from the first category of the body; for a body of three categories
     * only the first is mapped.
     */
    public Single<Optional<CategoryInfo>> fetchCategory(long categoryId) {
        return api
                .getCategories(categoryId)
                .map(CategoryRepository::parseCategory)
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Each request is moved to the io scheduler on its own, so both run at the same time. zip
     * waits for one response from each before linkSubCategories combines them, and an error from
     * either fails the whole stream.
     */
    public Observable<List<CategoryInfo>> fetchCategoryTree(long categoryId) {
        return Observable
                .zip(api
                                .getSubtypesByTypes(new long[]{categoryId})
                                .subscribeOn(SchedulerProvider.io()),
                        api
                                .getAllCategories()
                                .subscribeOn(SchedulerProvider.io()),
                        CategoryRepository::linkSubCategories
                )
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Optional<CategoryInfo>> fetchSubCategory(long subCategoryId) {
        return api
                .getSubtypes(subCategoryId)
                .map(CategoryRepository::parseSubCategory)
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Returns the whole mapped list as an Observable rather than a single Optional.
     */
    public Observable<List<CategoryInfo>> fetchAllTypeProducts() {
        return api
                .getAllProductTypes()
                .map(CategoryRepository::parseTypeProducts)
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<Optional<CategoryInfo>> fetchTypeProduct(long typeProductId) {
        return api
                .getProductTypes(typeProductId)
                .map(CategoryRepository::parseTypeProduct)
                .subscribeOn(SchedulerProvider.io());
    }

    private static List<CategoryInfo> parseTypeProducts(Response<List<TypeProductDto>> response) throws Exception {
        // A fresh list is built, so an empty or missing body gives an empty list.
        List<CategoryInfo> categories = new ArrayList<>();
        List<TypeProductDto> typeProducts = ErrorHandler.unwrapBody(response);
        if (CollectionUtils.isNotEmpty(typeProducts)) {
            for (TypeProductDto typeProduct : typeProducts) {
                CategoryInfo categoryInfo = CategoryMapper.toTypeCategoryInfo(typeProduct);
                if (categoryInfo != null) {
                    categories.add(categoryInfo);
                }
            }
        }
        return categories;
    }

    private static Optional<CategoryInfo> parseTypeProduct(Response<List<TypeProductDto>> response) throws Exception {
        // firstOrNull keeps the first product type of the body and ignores the rest.
        TypeProductDto typeProductDto = CollectionUtils.firstOrNull(ErrorHandler.unwrapBody(response));
        CategoryInfo categoryInfo = CategoryMapper.toTypeCategoryInfo(typeProductDto);
        return new Optional<>(categoryInfo);
    }


    private static Optional<CategoryInfo> parseSubCategory(Response<List<SubTypeProductDto>> response) throws Exception {
        SubTypeProductDto subTypeProductDto = CollectionUtils.firstOrNull(ErrorHandler.unwrapBody(response));
        CategoryInfo subCategoryInfo = CategoryMapper.toSubTypeCategoryInfo(subTypeProductDto);
        return new Optional<>(subCategoryInfo);
    }


    // Attaches each category to the sub categories listed in its subtype ids
    private static List<CategoryInfo> linkSubCategories(Response<List<SubTypeProductDto>> subCategoriesResponse,
                                                        Response<List<CategoryDto>> categoriesResponse) throws Exception {
        // Both bodies are unwrapped before any mapping. Sub types are mapped first because
        // categories can only be attached to sub categories that have already been collected.
        List<SubTypeProductDto> subCategories = ErrorHandler.unwrapBody(subCategoriesResponse);
        List<CategoryDto> categories = ErrorHandler.unwrapBody(categoriesResponse);

        List<CategoryInfo> subCategoryInfos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(subCategories)) {
            for (SubTypeProductDto subTypeProductDto : subCategories) {
                CategoryInfo subCategoryInfo = CategoryMapper.toSubTypeCategoryInfo(subTypeProductDto);
                if (subCategoryInfo != null) {
                    subCategoryInfos.add(subCategoryInfo);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(categories)) {
            for (CategoryDto categoryDto : categories) {
                CategoryInfo categoryInfo = CategoryMapper.toCategoryInfo(categoryDto);
                // A category that lists no subtype ids is attached nowhere and does not appear in
                // the result.
                if (CollectionUtils.isArrayNotEmpty(categoryDto.getSubtypeIds())) {
                    for (Long subTypeId : categoryDto.getSubtypeIds()) {
                        if (subTypeId != null) {
                            CategoryInfo searchInfo = new CategoryInfo();
                            searchInfo.setId(subTypeId);
                            // indexOf compares with equals against a probe that carries only the
                            // id, so matching depends on CategoryInfo equality. Ids with no
                            // fetched sub category are skipped. Example: subtype ids [5, 9] with
                            // only sub category 5 fetched puts the category under 5 alone.
                            int index = subCategoryInfos.indexOf(searchInfo);
                            if (index >= 0) {
                                CategoryInfo saveInfo = subCategoryInfos.get(index);
                                List<CategoryInfo> innerCategories = saveInfo.getSubCategories();
                                // The child list is created the first time a category is attached
                                // here. The same CategoryInfo instance is added to every sub
                                // category it references.
                                if (CollectionUtils.isEmpty(innerCategories)){
                                    innerCategories = new ArrayList<>();
                                    saveInfo.setSubCategories(innerCategories);
                                }
                                innerCategories.add(categoryInfo);
                            }
                        }
                    }
                }
            }
        }
        // Returns the sub categories, not the categories, in the order the sub type response
        // listed them.
        return subCategoryInfos;
    }

    private static Optional<CategoryInfo> parseCategory(Response<List<CategoryDto>> response) throws Exception {
        CategoryDto categoryDto = CollectionUtils.firstOrNull(ErrorHandler.unwrapBody(response));
        CategoryInfo categoryInfo = CategoryMapper.toCategoryInfo(categoryDto);
        return new Optional<>(categoryInfo);
    }
}
