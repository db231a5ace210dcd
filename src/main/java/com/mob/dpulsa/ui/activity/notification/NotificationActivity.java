package com.mob.dpulsa.ui.activity.notification;

import android.support.v7.app.AppCompatActivity;

/**
 * The notification screen: it opens with its title; the notifications are not in this code.
 */
public class NotificationActivity extends AppCompatActivity {
}
