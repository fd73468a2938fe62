package com.torvodex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvodex.activity.PositionSliderNewActivity;
import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

/**
 * One slide of PositionSliderNewActivity: the picture and name of the "position" argument.
 */
public class PositionSlideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position_slide, container, false);
        Position position = (Position) getArguments().getSerializable("position");
        // The image is stored as "type/name", e.g. "drawable/pos_1".
        String[] img = position.getImage().split("/");
        Utils.setImageSmallURL(getActivity(), (ImageView) view.findViewById(R.id.slide_image), img[1], img[0],
                Utils.getLoadingImage(getActivity()));
        TextView name = (TextView) view.findViewById(R.id.slide_name);
        name.setText(position.getName());
        name.setTypeface(Utils.getTypeFace(getActivity()));
        // A tap on the slide brings back the control bar that play slid down.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PositionSliderNewActivity activity = (PositionSliderNewActivity) getActivity();
                if (activity.isSlideDown) {
                    activity.slideUp();
                }
            }
        });
        return view;
    }
}
