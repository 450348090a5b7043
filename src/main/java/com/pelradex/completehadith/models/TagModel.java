package com.pelradex.completehadith.models;

/**
 * One row of tbl_tagDetails; the selection is what the tag dialog's check box shows.
 */
public final class TagModel {

    private final int id;
    private final String name;
    private boolean selected;

    public TagModel(int id, String name, int isSelected) {
        this.id = id;
        this.name = name;
        this.selected = isSelected != 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
