/*
 * Checks that starting the app under Robolectric sets up push notifications: a high-importance
 * channel whose id is the package name, and OneSignal holding this application and the expected
 * app id.
 */
package com.beltetec.dlfo

import android.app.NotificationManager
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startRegistersTheChannelAndStartsPushNotifications() {
        val app = RuntimeEnvironment.getApplication()
        // getNotificationChannel returns null for an unknown id, so a missing channel fails at
        // channel.importance below.
        val channel = app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel("com.beltetec.dlfo")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertSame(app, OneSignal.context)
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId)
    }
}
