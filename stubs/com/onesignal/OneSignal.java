// Stand-in for the OneSignal push service: it keeps a device id and reports the permission as
// the device's own notification setting.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import java.util.UUID;

public class OneSignal {
    private static Context appContext;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        if (appContext == null)
            return null;
        boolean enabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled();
        SharedPreferences prefs = appContext.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            // Unlike OneSignal, the id is a random UUID made on the device and never registered
            // with a server.
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        return new OSPermissionSubscriptionState(new OSPermissionState(enabled), new OSSubscriptionState(enabled ? userId : null));
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public void init() {
            appContext = context;
        }
    }
}
