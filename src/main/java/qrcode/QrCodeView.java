/*
 * Callbacks the QR code screen implements: showing online and offline QR codes with their progress
 * indicators, unauthorized, empty, blocked and error states, a confirm dialog, LoyalInfoModel
 * data, enabling offline buttons, and setting screen brightness to a maximum or saved value.
 */
package qrcode;

import android.graphics.drawable.Drawable;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

import moxy.MvpView;

public interface QrCodeView extends MvpView {
	void showUnauthorized();

	void showOfflineQrCode( Drawable qrImage , int width , int height , boolean enabled );

	void setSavedScreenBrightness();

	void showOnlineQrCode( Drawable qrImage );

	void showOnlineQrCodeView();

	void showOfflineQrCodeView();

	void showProgress( boolean visible );

	void setMaxScreenBrightness();

	void showErrorView( String message , int errorType , int titleResId , int messageResId , boolean cancelable , boolean retryable );

	void showOfflineQrCodeProgress( boolean visible );

	void setLoyalInfo( LoyalInfoModel loyalInfo );

	void showEmpty();

	void showBlock();

	void showConfirmDialog( int titleResId , int messageResId );

	void enableOfflineQrCodeButtons( boolean enabled );

	void showOnlineQrCodeProgress( boolean visible );
}
