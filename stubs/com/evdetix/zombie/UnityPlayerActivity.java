package com.evdetix.zombie;

import android.app.Activity;

/**
 * Stand-in for the Unity player activity, which would show the game: a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
