package com.alterix.biju;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens.
 */
public class BijuActivity extends AppCompatActivity {
}
