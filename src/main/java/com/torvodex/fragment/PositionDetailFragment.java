/*
 * Shows one position as a page of its detail screen. It takes the Position from the fragment's
 * "position" argument, loads its picture and fills the name, strength and description. The name
 * uses the app's typeface and the other two texts use the regular one.
 */
package com.torvodex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

/**
 * One page of PositionActivity: the picture, name, strength and description of the "position"
 * argument.
 */
public class PositionDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position_detail, container, false);
        // Requires the "position" argument to be set on the fragment before it is shown.
        Position position = (Position) getArguments().getSerializable("position");
        // The image is stored as "type/name", e.g. "drawable/pos_1".
        String[] img = position.getImage().split("/");
        // The name part goes first and the type part second; in the example, "pos_1" and then
        // "drawable".
        Utils.setImageSmallURL(getActivity(), (ImageView) view.findViewById(R.id.position), img[1], img[0],
                Utils.getLoadingImage(getActivity()));
        TextView name = (TextView) view.findViewById(R.id.position_name);
        name.setText(position.getName());
        name.setTypeface(Utils.getTypeFace(getActivity()));
        TextView strength = (TextView) view.findViewById(R.id.position_strength);
        // Shows the strength after its label, for example the label then ": 3" for strength 3.
        strength.setText(String.format("%s: %s", getString(R.string.strength), position.getStrength()));
        strength.setTypeface(Utils.getTypeFaceRegular(getActivity()));
        TextView description = (TextView) view.findViewById(R.id.position_description);
        description.setText(position.getDescription());
        description.setTypeface(Utils.getTypeFaceRegular(getActivity()));
        return view;
    }
}
