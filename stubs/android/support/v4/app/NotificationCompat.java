// Stand-in for the support library's NotificationCompat (android.support.v4.app.NotificationCompat) with the
// obfuscated Builder members the app calls: hands on to the platform android.app.Notification.Builder,
// on a notification channel where the platform needs one.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static class Builder {
        static final String CHANNEL_ID = "default";
        private final Notification.Builder builder;

        /**
         * Unlike the support library's builder, which creates no channel, on Android O and later
         * this stub makes a channel with id "default", named by the app's label, and builds on it.
         */
        public Builder(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                    CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
                }
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        /** setSmallIcon(int) */
        public Builder a(int icon) { builder.setSmallIcon(icon); return this; }

        /** setOngoing(boolean) */
        public Builder a(boolean ongoing) { builder.setOngoing(ongoing); return this; }

        /** setAutoCancel(boolean) */
        public Builder b(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        /** setPriority(int) */
        public Builder b(int priority) { builder.setPriority(priority); return this; }

        /** setContent(RemoteViews) */
        public Builder a(RemoteViews views) { builder.setContent(views); return this; }

        /** setContentIntent(PendingIntent) */
        public Builder a(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        /** build() */
        public Notification a() { return builder.build(); }
    }
}
