/*
 * Builds the app's network layer. createOkHttpClient assembles an OkHttpClient with persisted
 * cookies and two interceptors. Each of the three create*Api methods wraps a passed client in a
 * fresh Retrofit instance and returns an implementation of one API interface. The shop and general
 * APIs take their host from getBaseUrl when they are built, while the marketing API uses a fixed
 * host. isNetworkAvailable is a separate check of the device's active connection, made through the
 * application singleton. Callers build the client first and can pass the same instance to every
 * factory method so that all of them share its cookies and interceptors.
 */
package app.api2;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.basket2.UserPrefs;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.remote.cookie.CookiePersistence;

import okhttp3.OkHttpClient;

import api.ApiService;
import api2.ErrorInterceptor;
import auth.AuthInterceptor;
import converter.ResponseConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
	/**
	 * The shop server's address: the system property "sklad.api.url" when set, else the
	 * production server.
	 */
	public static String getBaseUrl() {
		return System.getProperty("sklad.api.url", "https://api.shop.example");
	}

	/**
	 * Where the push token is registered: the system property "sklad.push.url" when set, else the
	 * push service's address.
	 */
	public static String getPushUrl() {
		return System.getProperty("sklad.push.url", "https://notify.pharmacy.example/device");
	}

	/**
	 * Returns false at the first missing link: no application instance, no application context, no
	 * ConnectivityManager or no active network. Otherwise it reports whether the active network is
	 * connected, reading the state fresh on each call and caching nothing.
	 */
	public static boolean isNetworkAvailable() {
		Application app = AprilApp.getInstance();
		if (app == null) {
			return false;
		}
		Context appContext = app.getApplicationContext();
		if (appContext == null) {
			return false;
		}

		ConnectivityManager connectivityManager
				= (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			return activeNetworkInfo.isConnected();
		}
		return false;
	}

	/**
	 * The RxJava2 adapter lets SkladApi methods return RxJava 2 types. Retrofit asks converter
	 * factories in the order they were added, so Gson is consulted before
	 * ResponseConverterFactory.
	 */
	public static SkladApi createApiService(OkHttpClient okHttpClient) {
		// getBaseUrl() is read here, when the service is built, so setting the system property
		// afterwards affects only services created later, not this one.
		Retrofit retrofit = new Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.addConverterFactory(new ResponseConverterFactory())
				.baseUrl(getBaseUrl())
				.client(okHttpClient)
				.build();

		return retrofit.create(SkladApi.class);
	}

	/**
	 * No call adapter factory is added, unlike SkladApi and MarketingApi, so ApiService methods
	 * can only return types Retrofit handles without one, such as Call.
	 */
	public static ApiService createGeneralApi(OkHttpClient okHttpClient) {
		Retrofit retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.addConverterFactory(new ResponseConverterFactory())
				.baseUrl(getBaseUrl())
				.client(okHttpClient)
				.build();

		return retrofit.create(ApiService.class);
	}

	/**
	 * The host is fixed here rather than taken from getBaseUrl, so the "sklad.api.url" property
	 * does not redirect marketing calls.
	 */
	public static MarketingApi createMarketingApi(OkHttpClient okHttpClient) {
		Retrofit retrofit = new Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.addConverterFactory(new ResponseConverterFactory())
				.baseUrl("https://mc.shop.example/")
				.client(okHttpClient)
				.build();

		return retrofit.create(MarketingApi.class);
	}

	/**
	 * Each call makes a new client with its own CookiePersistence. OkHttp runs application
	 * interceptors in the order they are added, so AuthInterceptor sees an outgoing request before
	 * ErrorInterceptor does, and the response passes back through ErrorInterceptor first. context
	 * and userPrefs are used only by ErrorInterceptor.
	 */
	public static OkHttpClient createOkHttpClient(Context context, UserPrefs userPrefs) {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

		httpClientBuilder.cookieJar(new CookiePersistence());
		httpClientBuilder.addInterceptor(new AuthInterceptor());
		httpClientBuilder.addInterceptor(new ErrorInterceptor(context, userPrefs));

		return httpClientBuilder.build();
	}
}
