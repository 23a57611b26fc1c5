/*
 * Maps a coupon DTO to CouponInfo, turning a null active flag into inactive and a numeric barcode
 * into a text code.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.CouponInfo;
import com.renrevia.sklad.data.remote.dto.CouponDto;

public class CouponMapper {

    public static CouponInfo toCouponInfo(CouponDto dto) {
        if (dto == null) {
            return null;
        }
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.setActive(true);
        couponInfo.setActive(dto.getActive() != null && dto.getActive());
        // A null, zero or negative barcode leaves the code unset. A barcode of 12345 becomes
        // "12345".
        if (dto.getBarcode() != null && dto.getBarcode() > 0L) {
            couponInfo.setCode(dto.getBarcode().toString());
        }
        couponInfo.setDescription(dto.getDescription());
        couponInfo.setName(dto.getName());
        return couponInfo;
    }
}
