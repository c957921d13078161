/*
 * Shows a static screen: onCreateView inflates the gallery layout into the given container without
 * attaching it, leaving the fragment manager to add it.
 */
package com.velnelix.userapp.ui.credits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velnelix.userapp.R;

public class GalleryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }
}
