/*
 * Converts a search property hit into PropertiesInfo, attaching either a category filter key or a
 * one-value filter attribute according to the hit's type; null or id-less input gives null.
 */
package app.mapper;

import com.renrevia.sklad.data.db.FilterKey;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.remote.dto.search.InfoByPropertiesOnSearchDto;

import java.util.ArrayList;
import java.util.List;

public class PropertiesMapper {

	public static PropertiesInfo toPropertiesInfo(InfoByPropertiesOnSearchDto dto) {
		if (dto == null || dto.getId() == null) {
			return null;
		}

		PropertiesInfo info = new PropertiesInfo();
		info.setId(dto.getId());
		info.setName(dto.getName());
		info.setSlug(dto.getSlug());

		// The type must be non-null, because switching on a null enum throws NullPointerException;
		// any other type sets neither a category nor a filter attribute.
		switch (dto.getType()) {
			case CATEGORY:
				info.setCategory(new FilterKey(info.getId(), info.getName(), false));
				break;
			case SUB_CATEGORY:
				// Categories and sub-categories differ only in the third FilterKey argument.
				info.setCategory(new FilterKey(info.getId(), info.getName(), true));
				break;
			case BRAND:
			case DEISTVUYUSHEE_VESHESTVO:
				FilterAttributeType type = new FilterAttributeType();
				type.setId(dto.getTypeID());

				FilterAttributeValue value = new FilterAttributeValue();
				value.setId(dto.getId());
				value.setName(dto.getName());

				List<FilterAttributeValue> values = new ArrayList<>();
				values.add(value);

				type.setFilterAttributeValues(values);

				info.setFilterAttributeType(type);
				break;
		}

		info.setTypeRes(dto.getType().getNameTypeRes());
		info.setTypeId(dto.getTypeID());

		return info;
	}
}
