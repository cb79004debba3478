/*
 * Keeps picked picture paths in a fragment that retains its instance across configuration changes,
 * so the list survives when the screen is recreated. The list is changed in place, and getPictures
 * returns that same list object.
 */
package com.health.patient.askdoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the picked pictures (their file paths) while the screen is recreated.
 */
public class RetainFragment extends Fragment {
    private final ArrayList<String> pictures = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public void addPictures(List<String> list) {
        // A null list is ignored, and duplicate paths are kept.
        if (list != null) {
            pictures.addAll(list);
        }
    }

    public int getCount() {
        return pictures.size();
    }

    public String getPicture(int position) {
        return pictures.get(position);
    }

    public void deleteItemAt(int position) {
        pictures.remove(position);
    }
}
