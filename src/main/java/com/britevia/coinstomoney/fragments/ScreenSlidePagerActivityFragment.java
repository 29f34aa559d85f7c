/*
 * Supplies a Fragment whose whole view is the fragment_screen_slide_pager layout, inflated each
 * time the view is created, with no arguments or saved state used.
 */
package com.britevia.coinstomoney.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevia.coinstomoney.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ScreenSlidePagerActivityFragment extends Fragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public ScreenSlidePagerActivityFragment() {
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_screen_slide_pager, container, false);
    }
}
