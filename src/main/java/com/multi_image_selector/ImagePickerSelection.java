package com.multi_image_selector;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked in the last MultiImageSelectorActivity, kept until the opening screen has
 * taken them and discards them.
 */
public class ImagePickerSelection {

    private static final ImagePickerSelection INSTANCE = new ImagePickerSelection();

    private final List<String> mList = new ArrayList<>();

    private ImagePickerSelection() {
    }

    public static ImagePickerSelection getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of the picked paths, in the order they were picked.
     */
    public synchronized List<String> getList() {
        // A copy, so callers can change it without touching the held selection.
        return new ArrayList<>(mList);
    }

    /**
     * Package-private, so only the picker fills it. It replaces the held paths rather than
     * appending to them.
     */
    synchronized void setList(List<String> list) {
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Taking the list doesn't clear it. Call this once the paths have been used.
     */
    public synchronized void discard() {
        mList.clear();
    }
}
