package product;

import yc.h_2;

/**
 * View operations for product details. ProductDetailsView forwards each one as a command to the
 * attached views.
 */
public interface ProductDetailsViewContract extends h_2 {

    void setProductName(String name);

    void setEnabledSendButton(boolean enabled);

    void showSuccess();

    void showLoading(boolean isLoading);
}
