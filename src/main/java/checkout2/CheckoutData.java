/*
 * Serializable holder for one checkout: a single product, a phone, a comment, a delivery address,
 * a profile card and a profile, each set and read through plain accessors. The two product getters
 * turn the single product into collection shapes, which are empty when no product is set.
 */
package checkout2;

import android.util.LongSparseArray;

import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.delivery.DeliveryAddressModel;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.profile.SmallInfoProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckoutData implements Serializable {
    /**
     * Defaults to 0 until setId is called.
     */
    private long id;

    private ProductInfo product;
    private String phone;
    private String comment;

    private DeliveryAddressModel deliveryAddress;
    private ProfileCard profileCard;
    private SmallInfoProfile profile;

    /**
     * Maps the product's id to its count, so the array holds at most one entry. For example, a
     * product with id 42 and count 3 gives {42: 3}, and a null product gives an empty array. A new
     * array is built on each call.
     */
    public LongSparseArray<Integer> getProductCounts() {
        LongSparseArray<Integer> result = new LongSparseArray<>();
        if (product != null) {
            result.put(product.getId(), product.getCount());
        }
        return result;
    }


    /**
     * Wraps the product in a fresh list of size 0 or 1, so callers can iterate without a null
     * check.
     */
    public List<ProductInfo> getProducts() {
        List<ProductInfo> result = new ArrayList<>();
        if (product != null) {
            result.add(product);
        }
        return result;
    }


    public DeliveryAddressModel getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getComment() {
        return comment;
    }

    public String getPhone() {
        return phone;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public long getId() {
        return id;
    }

    public ProfileCard getProfileCard() {
        return profileCard;
    }

    public SmallInfoProfile getProfile() {
        return profile;
    }

    public void setDeliveryAddress(DeliveryAddressModel deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProduct(ProductInfo product) {
        this.product = product;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProfileCard(ProfileCard profileCard) {
        this.profileCard = profileCard;
    }

    public void setProfile(SmallInfoProfile profile) {
        this.profile = profile;
    }

}
