package com.mob.dpulsa.ui.activity.user;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the sign-in screen, which is not in this code: it only opens, with its title.
 */
public class LoginActivity extends AppCompatActivity {
}
