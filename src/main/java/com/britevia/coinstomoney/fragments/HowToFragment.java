/*
 * Shows the fixed fragment_how_to layout and holds no state.
 */
package com.britevia.coinstomoney.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevia.coinstomoney.R;

/**
 * A static screen telling how the app works.
 */
public class HowToFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_how_to, container, false);
    }
}
