/*
 * Shows a vertical list whose adapter is built from the host activity, and hides the activity's
 * progress indicator when the view is created and on each resume. onCreateView sets the binding
 * and the activity that onViewCreated and onResume rely on.
 */
package com.torrorel.camtopdf.activities.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.BaseActivity;
import com.torrorel.camtopdf.activities.ui.adapters.MoresAdapter;
import com.torrorel.camtopdf.databinding.FragmentMoreBinding;

public class Frag_More extends Fragment {
    private BaseActivity activity;
    private FragmentMoreBinding mBinding;

    public Frag_More() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any progress left showing, such as the indicator Frag_Create raises while its ads
        // load.
        activity.hideProgress();
        mBinding.rvMore.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.rvMore.setAdapter(new MoresAdapter(this.activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding=DataBindingUtil.inflate(inflater,R.layout.fragment_more,container,false);
        // The host must extend BaseActivity or this cast throws ClassCastException.
        this.activity=(BaseActivity) getActivity();
        return mBinding.getRoot();
    }
}
