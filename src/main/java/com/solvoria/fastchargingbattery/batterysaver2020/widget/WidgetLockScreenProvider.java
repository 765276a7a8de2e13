/*
 * Home-screen widget whose tap sends an implicit LOCK broadcast, the action
 * MyBroadcastRAMBoostReceiver handles by locking the screen.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

public class WidgetLockScreenProvider extends AppWidgetProvider {
	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the LOCK action across
	 * calls.
	 */
	public static PendingIntent createLockIntent(Context context) {
		Intent i = new Intent();
		i.setAction("LOCK");
		return PendingIntent.getBroadcast(context, 0, i,PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Targets the provider's ComponentName, so every placed instance of this widget gets the same
	 * views.
	 */
	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		ComponentName myWidget = new ComponentName(context,WidgetLockScreenProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget_lock_screen);
		remoteViews.setOnClickPendingIntent(R.id.btnlayout_widget, createLockIntent(context));
		pushWidgetUpdate(context, remoteViews);
	}
}
