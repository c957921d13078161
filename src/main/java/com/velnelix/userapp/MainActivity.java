package com.velnelix.userapp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velnelix.userapp.ui.aboutus.SlideshowFragment;
import com.velnelix.userapp.ui.credits.GalleryFragment;
import com.velnelix.userapp.ui.home.HomeFragment;

/**
 * The start screen. It hosts every screen in nav_host_fragment, opens Home first, and its
 * action-bar menu opens Home, Credits and About us.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showScreen(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_home) {
            showScreen(new HomeFragment());
        } else if (item.getItemId() == R.id.nav_gallery) {
            showScreen(new GalleryFragment());
        } else if (item.getItemId() == R.id.nav_slideshow) {
            showScreen(new SlideshowFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A menu screen starts afresh: the screens opened from Home are dropped from the back stack.
     */
    private void showScreen(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }
}
