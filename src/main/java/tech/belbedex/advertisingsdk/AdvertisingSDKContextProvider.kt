/*
 * Captures the host Application when the provider is created, exposes it through a static
 * accessor, and sets up ACRA crash reporting on it. onCreate must store the context before calling
 * initAcra, which reads that field, so reporting starts only when the context is an Application.
 */
package tech.belbedex.advertisingsdk

import android.app.Application
import android.os.Build
import android.util.Log
import org.acra.data.StringFormat
import org.acra.sender.HttpSender
import org.acra.config.CoreConfigurationBuilder as ReportingConfig
import org.acra.config.HttpSenderConfigurationBuilder as HttpSenderConfig
import org.acra.config.httpSender
import org.acra.ktx.initAcra
import sdkbase.SdkBuildInfo
import content.stub.StubContentProvider as SdkContentProvider

/**
 * Accessor for the SDK application context.
 */
class AdvertisingSDKContextProvider : SdkContentProvider() {
  companion object {
    /**
     * Stays null until onCreate runs with an Application context, so application returns null
     * before then.
     */
    private var appContext : Application? = null
    @JvmStatic
    val application: Application?
      get() = appContext
  }

  override fun onCreate(): Boolean {
    // Log process name; null when it cannot be determined.
    val processName = runCatching {
      // Application.getProcessName exists only from API 28, so earlier versions fall back to the
      // package name, and any exception yields null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
      } else {
        context?.packageName
      }
    }.getOrNull()
    Log.d("SAContextProvider", "[AdvertisingSDKContextProvider] Attached process: $processName")

    context.let {
      if (it is Application) {
        appContext = it

        // Initialize the crash / event reporting library.
        initAcra()
      }
    }

    return true
  }

  /**
   * Sets JSON reports, build info from SdkBuildInfo, and HTTP POST sending configured by
   * HttpSenderConfigurer.
   */
  private object AcraConfigurer : (ReportingConfig) -> Unit {

    private object HttpSenderConfigurer : (HttpSenderConfig) -> Unit {
      override fun invoke(httpSender: HttpSenderConfig) {
        httpSender.withUri("null")
        httpSender.withBasicAuthPassword("null")
        httpSender.withBasicAuthLogin("null")
        httpSender.withHttpMethod(HttpSender.Method.POST)
      }
    }

    override fun invoke(config: ReportingConfig)  {
      config.withBuildConfigClass(SdkBuildInfo::class.java)
      config.withReportFormat(StringFormat.JSON)
      config.httpSender(HttpSenderConfigurer)
    }

  }

  private fun initAcra() {
    appContext?.initAcra(AcraConfigurer)
  }

}
