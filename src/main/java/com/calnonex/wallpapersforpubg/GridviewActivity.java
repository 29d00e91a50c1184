/*
 * An empty AppCompatActivity subclass that declares no members or overrides.
 */
package com.calnonex.wallpapersforpubg;

import android.support.v7.app.AppCompatActivity;

public class GridviewActivity extends AppCompatActivity {
}
