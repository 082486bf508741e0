/*
 * Gets system callbacks for notifications posted on the device; for each posted notification it
 * reads the source package and ticker text, and removals are ignored.
 */
package com.selreto.driver.HelperClasses;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class MyNotificationListener extends NotificationListenerService {


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String notificationPackage = sbn.getPackageName();
        String messageText = "";
        // tickerText is optional, so messageText stays an empty string rather than null when it is
        // absent.
        if (sbn.getNotification().tickerText != null) {
            messageText = sbn.getNotification().tickerText.toString();

        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
