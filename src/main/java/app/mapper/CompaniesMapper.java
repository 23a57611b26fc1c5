/*
 * Maps a company DTO, including its nested list of license DTOs, into CompaniesInfo and
 * LicensesInfo objects. toCompaniesInfo calls toLicensesInfo for each license and keeps only the
 * non-null results, so the licenses list it sets is never null.
 */
package app.mapper;

import app.util.CollectionUtils;

import com.renrevia.sklad.data.entity.companies.CompaniesInfo;
import com.renrevia.sklad.data.entity.companies.LicensesInfo;
import com.renrevia.sklad.data.remote.dto.companies.CompaniesDto;
import com.renrevia.sklad.data.remote.dto.companies.LicensesDto;

import java.util.ArrayList;
import java.util.List;

public class CompaniesMapper {

    public static CompaniesInfo toCompaniesInfo(CompaniesDto dto) {
        if (dto == null || dto.getId() == null) {
            return null;
        }
        // Despite the variable name, this holds the company being built.
        CompaniesInfo pharmacyId = new CompaniesInfo();
        pharmacyId.setId(dto.getId());
        pharmacyId.setName(dto.getName());
        pharmacyId.setFullName(dto.getFullName());
        pharmacyId.setAddress(dto.getAddress());
        pharmacyId.setInn(dto.getInn());
        pharmacyId.setOgrn(dto.getOgrn());
        // The list is created even when the DTO has no licenses, so callers get an empty list
        // rather than null.
        List<LicensesInfo> licenses = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dto.getLicenses())) {
            for (LicensesDto licensesDto : dto.getLicenses()) {
                LicensesInfo licensesInfo = toLicensesInfo(licensesDto);
                // Null license DTOs map to null and are dropped. For example, [a, null, b] gives
                // two entries.
                if (licensesInfo != null) {
                    licenses.add(licensesInfo);
                }
            }
        }
        pharmacyId.setLicenses(licenses);
        pharmacyId.setSlug(dto.getSlug());
        pharmacyId.setResolutionURL(dto.getResolutionURL());
        return pharmacyId;
    }

    /**
     * Only the name and url are copied, and a null DTO gives null.
     */
    public static LicensesInfo toLicensesInfo(LicensesDto dto) {
        if (dto == null) {
            return null;
        }
        LicensesInfo licensesInfo = new LicensesInfo();
        licensesInfo.setName(dto.getName());
        licensesInfo.setUrl(dto.getUrl());
        return licensesInfo;
    }
}
