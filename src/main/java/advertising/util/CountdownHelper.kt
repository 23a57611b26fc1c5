/*
 * Wraps an Android CountDownTimer so a countdown can be paused and resumed. start() builds a timer
 * from the remaining milliseconds, each tick stores the new remaining time and passes it to the
 * tick callback, and stop() cancels the timer without resetting that remaining time.
 */
package advertising.util

import android.os.CountDownTimer

class CountdownHelper(
  private val interval: Long = 1000L,
  private var millisRemaining: Long,
  private var tickCallback: ((Long) -> (Unit))? = null,
  private var finishCallback: (() -> (Unit))?
) {

  private var timer: CountDownTimer? = null
  private var running = false

  fun start() {
    if(running) return
    timer?.cancel()
    timer = object: CountDownTimer(millisRemaining, interval) {
      override fun onTick(millisUntilFinished: Long) {
        // With 10000 ms and a 1000 ms interval, stopping between the 9000 and 8000 ticks makes the
        // next start() run from 9000.
        millisRemaining = millisUntilFinished
        tickCallback?.also {
          it(millisRemaining)
        }
      }
      override fun onFinish() {
        finishCallback?.also { it() }
      }

    }.also { it.start() }
    running = true
  }

  fun stop() {
    timer?.cancel()
    timer = null
    running = false
  }

  protected fun finalize() {
    stop()
    tickCallback = null
    finishCallback = null
  }

}
