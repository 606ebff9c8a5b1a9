/*
 * Handles Firebase Cloud Messaging callbacks. A new token is registered with the Ixlera SDK client
 * and sent to the notifications repository. Each incoming message is first offered to the Ixlera
 * Injector, and messages it does not claim become a notification whose tap opens MainActivity with
 * the message's "action" value as the intent URI.
 */
package com.zenvalix.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.notifications.NotificationToken
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.repository.NotificationsRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.injector.Injector
import kotlin.random.Random
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

class BornMessagingService : FirebaseMessagingService() {

    /**
     * Looked up in the service's Koin scope on first access, not at construction; SYNCHRONIZED
     * lets concurrent first accesses share one resolved instance.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val notificationsRepository: NotificationsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<NotificationsRepository>()
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: %s", token)
        Timber.d("sendRegistrationToServer(token)")
        try {
            // An exception from building the call, from the repository or from execute skips the
            // remaining steps and jumps to the catch block, whose retry repeats all three,
            // including the repository request.
            val call = Client.registerForPush(token, true)
            notificationsRepository.setUserTokenDevice(
                NotificationToken(token = token)
            ).subscribeAzaResponse {
                onError {}
                onSuccess {}
            }
            // A failure reported through the second callback is only logged; the retry runs only
            // when an exception is thrown.
            call.execute(
                {
                    Timber.d("Register for Push succeed: $token")
                },
                {
                    Timber.w("Register for push failed: $token")
                }
            )
        } catch (exception: Exception) {
            // Start the analytics SDK and retry the registration once
            SunriseManager.applicationStart(Application.instance)
            // A failure of this second attempt is logged, not rethrown, so onNewToken never throws.
            try {
                val call = Client.registerForPush(token, true)
                notificationsRepository.setUserTokenDevice(
                    NotificationToken(token = token)
                ).subscribeAzaResponse {
                    onError {}
                    onSuccess {}
                }
                call.execute(
                    {
                        Timber.d("Register for Push succeed: $token")
                    },
                    {
                        Timber.w("Register for push failed: $token")
                    }
                )
            } catch (retryException: Exception) {
                Timber.e(retryException, "Register for push retry failed")
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Runs before any logging or display, and a true result suppresses the app notification
        // below.
        val isIxleraLibraryMessage = Injector.handlePushPayload(remoteMessage.data)
        Timber.d("From: %s", remoteMessage.from!!)
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: %s", remoteMessage.data)
            Timber.d("scheduleJob()")
        }
        if (!isIxleraLibraryMessage) {
            // Data-only messages have no notification part, so title and body are null and are
            // shown as empty strings; action is null when the data map has no "action" key.
            showNotificationNavigation(
                title = remoteMessage.notification?.title,
                body = remoteMessage.notification?.body,
                action = remoteMessage.data["action"]
            )
        }
        remoteMessage.notification?.let {
            Timber.d("Message Notification Body: %s", it.body)
        }
    }

    private fun showNotificationNavigation(title: String?, body: String?, action: String?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            // A null action leaves the intent without data, so a tap just opens MainActivity.
            data = action?.let { Uri.parse(it) }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // A random request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not rewrite the intent of earlier notifications unless two
        // codes collide; FLAG_IMMUTABLE is required on Android 12 and later.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            Random.nextInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "b2b_general"
        val channelName = "b2b_notifications"

        // Channels exist only from API 26; creating one whose id already exists leaves it
        // unchanged, so doing this for every message keeps the first settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title ?: "")
            .setContentText(body ?: "")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // A random id makes each message add a new notification instead of replacing the previous
        // one.
        notificationManager.notify(Random.nextInt(), notification)
    }

    companion object {

    }
}
