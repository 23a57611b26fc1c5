/*
 * Moxy view interface whose four calls ProductDetailsView records as commands and forwards to
 * attached views.
 */
package product;

import moxy.MvpView;

public interface ProductDetailsViewContract extends MvpView {

    void setProductName(String name);

    void setEnabledSendButton(boolean enabled);

    void showSuccess();

    void showLoading(boolean isLoading);
}
