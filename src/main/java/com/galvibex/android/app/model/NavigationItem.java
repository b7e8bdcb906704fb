package com.galvibex.android.app.model;

/**
 * This class represent single item in navigation list
 */
public class NavigationItem {

    /**
     * Navigation item icon resource
     */
    private int icon;

    /**
     * Navigation item title
     */
    private String title;

    /**
     * -1 means no second icon. It stays -1 unless a three-or-more-argument constructor or
     * setSecondIcon changes it.
     */
    private int secondIcon = -1;

    /**
     * Hidden by default. Only the four- and five-argument constructors or setIsVisible change it.
     */
    private boolean isVisible = false;

    /**
     * Navigation items number/count
     */
    private int count;

    /**
     * Leaves icon and count at 0, title null, secondIcon at -1 and the item hidden.
     */
    public NavigationItem() {
    }

    /**
     * @param icon  icon id resource
     * @param title item title
     */
    public NavigationItem(int icon, String title) {
        // Leaves secondIcon at -1, the item hidden and count at 0.
        this.icon = icon;
        this.title = title;
    }

    /**
     * Navigation item constructor populate input values
     *
     * @param icon       int[id icon resource]
     * @param title      String[item title]
     * @param secondIcon int[second icon id resource]
     */
    public NavigationItem(int icon, String title, int secondIcon) {
        this.icon = icon;
        this.title = title;
        this.secondIcon = secondIcon;
    }

    /**
     * Navigation item constructor populate input values
     *
     * @param icon       int[id icon resource]
     * @param title      String[item title]
     * @param secondIcon int[second icon id resource]
     * @param isVisible  boolean[is visible or not]
     */
    public NavigationItem(int icon, String title, int secondIcon, boolean isVisible) {
        this.icon = icon;
        this.title = title;
        this.secondIcon = secondIcon;
        this.isVisible = isVisible;
    }

    /**
     * Navigation item constructor populate input values
     *
     * @param icon       int[id icon resource]
     * @param title      String[item title]
     * @param secondIcon int[second icon id resource]
     * @param isVisible  boolean[is visible or not]
     * @param count      int[item count]
     */
    public NavigationItem(int icon, String title, int secondIcon, boolean isVisible, int count) {
        // The only constructor that sets count. The others leave it at 0.
        this.icon = icon;
        this.title = title;
        this.secondIcon = secondIcon;
        this.isVisible = isVisible;
        this.count = count;
    }


    /**
     * Getter for navigation icon
     *
     * @return Icon id
     */
    public int getIcon() {
        return icon;
    }

    /**
     * Set icon
     *
     * @param icon Icon id
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Getter for title
     *
     * @return title String
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title
     *
     * @param title Title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getSecondIcon() {
        return secondIcon;
    }

    public void setSecondIcon(int secondIcon) {
        this.secondIcon = secondIcon;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
