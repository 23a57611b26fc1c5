package tech.belbedex.advertisingsdk

import android.app.Application
import android.os.Build
import android.util.Log
import org.acra.data.StringFormat
import org.acra.sender.HttpSender
import reporting.HttpSenderConfig
import reporting.ReportingConfig
import reporting.httpSender
import sdkbase.SdkBuildInfo
import sdkbase.SdkContentProvider
import setup.initialize

/**
 * Accessor for the SDK application context.
 */
class AdvertisingSDKContextProvider : SdkContentProvider() {
  companion object {
    /**
     * Set only in onCreate, and only when the context is an Application; null until then.
     */
    private var appContext : Application? = null
    @JvmStatic
    val application: Application?
      get() = appContext
  }

  override fun onCreate(): Boolean {
    // Log process name; null when it cannot be determined.
    val processName = runCatching {
      // Application.getProcessName exists only from API 28; older versions log the package name
      // instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
      } else {
        context?.packageName
      }
    }.getOrNull()
    Log.d("SAContextProvider", "[AdvertisingSDKContextProvider] Attached process: $processName")

    // let also runs when context is null; the is-check then skips setup, leaving application null.
    context.let {
      if (it is Application) {
        appContext = it

        // Initialize the crash / event reporting library.
        initAcra()
      }
    }

    // Reports the provider as created even when setup was skipped.
    return true
  }

  private object AcraConfigurer : (ReportingConfig) -> Unit {

    private object HttpSenderConfigurer : (HttpSenderConfig) -> Unit {
      override fun invoke(httpSender: HttpSenderConfig) {
        httpSender.setBasicAuth("null")
        httpSender.setPassword("null")
        httpSender.setLogin("null")
        httpSender.setHttpMethod(HttpSender.Method.POST)
      }
    }

    override fun invoke(config: ReportingConfig)  {
      config.setBuildInfoClass(SdkBuildInfo::class.java)
      config.setReportFormat(StringFormat.JSON)
      config.setEnabled(true)
      // Reports go out as JSON over HTTP POST.
      httpSender(config, HttpSenderConfigurer)
    }

  }

  private fun initAcra() {
    appContext?.let { initialize(it, AcraConfigurer) }
  }

}
