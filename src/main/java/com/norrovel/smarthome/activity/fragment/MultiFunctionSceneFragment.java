/*
 * Shows the fragment_relate_device layout; onViewCreated adds nothing beyond the superclass.
 */
package com.norrovel.smarthome.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norrovel.smarthome.R;

public class MultiFunctionSceneFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so root layout attributes that need a parent, such as
        // layout_width and layout_height, are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_relate_device, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
