/*
 * Returns MainActivity's class, the screen GateTest expects the gate to open after a refused or
 * failed check.
 */
package navigation

import android.app.Activity
import com.beltetec.dlfo.presentation.MainActivity

/** Where the gate screen goes when it shows no web page. */
object Destination {
  fun activityClass(): Class<out Activity> = MainActivity::class.java
}
