package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: a plain
 * Activity with no renderer, so that the game's activity can run.
 */
public class Cocos2dxActivity extends Activity {
}
