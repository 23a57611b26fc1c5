/*
 * Builds CategoryInfo objects from three kinds of server category DTO: a category, a product type
 * and a product sub-type. Each method returns null for a null DTO or a missing id, so callers must
 * skip nulls.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.CategoryInfo;
import com.renrevia.sklad.data.remote.dto.category.CategoryDto;
import com.renrevia.sklad.data.remote.dto.category.SubTypeProductDto;
import com.renrevia.sklad.data.remote.dto.category.TypeProductDto;

public class CategoryMapper {
    public static CategoryInfo toCategoryInfo(CategoryDto dto) {
        // Without an id there is nothing to key the category on, so no object is built.
        if (dto == null || dto.getId() == null) {
            return null;
        }
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.setId(dto.getId());
        categoryInfo.setName(dto.getName());
        // Of the three mappers, only this one copies a slug.
        categoryInfo.setSlug(dto.getSlug());
        return categoryInfo;
    }

    public static CategoryInfo toSubTypeCategoryInfo(SubTypeProductDto dto) {
        if (dto == null || dto.getId() == null) {
            return null;
        }
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.setId(dto.getId());
        categoryInfo.setName(dto.getName());
        return categoryInfo;
    }

    public static CategoryInfo toTypeCategoryInfo(TypeProductDto dto) {
        if (dto == null || dto.getId() == null) {
            return null;
        }
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.setId(dto.getId());
        categoryInfo.setName(dto.getName());
        // Only the type mapper fills an image: the DTO's icon text goes into imageBase64
        // unchanged.
        categoryInfo.setImageBase64(dto.getIcon());
        return categoryInfo;
    }
}
