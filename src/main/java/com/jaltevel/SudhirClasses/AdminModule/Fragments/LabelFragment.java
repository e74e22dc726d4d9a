package com.jaltevel.SudhirClasses.AdminModule.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * An admin screen that only shows its drawer label. Subclasses pass the label from their
 * public no-argument constructor.
 */
public abstract class LabelFragment extends Fragment {
    private final String label;

    protected LabelFragment(String label) {
        this.label = label;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText(label);
        return view;
    }
}
