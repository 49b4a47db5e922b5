/*
 * Exposes the main activity layout's root and its bottom navigation bar, found once when bound.
 */
package com.velvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvevia.R;

/** View binding of res/layout/activity_main.xml. */
public final class ActivityMainBinding {
  private final View root;
  public final BottomNavigationView bottomNavigation;

  /**
   * Only bind calls this constructor, so every instance comes from a view lookup.
   */
  private ActivityMainBinding(View root, BottomNavigationView bottomNavigation) {
    this.root = root;
    this.bottomNavigation = bottomNavigation;
  }

  public View getRoot() {
    return root;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent attaches nothing, and the root's layout_ attributes then have
    // no parent to apply to.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static ActivityMainBinding bind(View root) {
    return new ActivityMainBinding(root, root.findViewById(R.id.bottom_navigation));
  }
}
