/*
 * Stand-in for Unity's UnityPlayerActivity: the engine is not rebuilt here. A plain Activity
 * with an empty, black game view; the game's calls on MainActivity._current are made by whoever
 * plays its part (the README's start reads them from standard input).
 */
package com.pellatec.feedthecatlib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
    }
}
