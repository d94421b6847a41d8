/*
 * Bare activity that runs only Activity.onCreate and sets no content view.
 */
package com.drasarel.module.weather;

import android.app.Activity;
import android.os.Bundle;

/**
 * WeatherView
 */
public class WeatherView extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
