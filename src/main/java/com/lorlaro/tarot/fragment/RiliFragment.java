package com.lorlaro.tarot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorlaro.tarot.R;

/**
 * 日历
 */
public class RiliFragment extends Fragment {
    /**
     * MainActivity passes two parameters, as it does to EatFragment; the calendar uses none.
     */
    public static RiliFragment newInstance(String param1, String param2) {
        return new RiliFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rili, container, false);
    }
}
