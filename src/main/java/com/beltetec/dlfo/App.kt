package com.beltetec.dlfo

import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import base.BaseApplication
import com.onesignal.OneSignal
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : BaseApplication(){
    override fun onCreate() {
        super.onCreate()
        OneSignal.initWithContext(applicationContext)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        ensureNotificationChannel(applicationContext)

    }

    private fun ensureNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = context.packageName
            val name = "Notification channel"
            val importance = android.app.NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(id, name, importance).apply {
                description = "Notification"
            }
            val nm = context.getSystemService(android.app.NotificationManager::class.java)
            nm?.createNotificationChannel(channel)
        }
    }
}
