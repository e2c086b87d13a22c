package com.jj.mm.model;

/**
 * One app on the app wall.
 */
public class AppInfo {

    private final String id;

    private final String name;

    private final String description;

    private final String iconUrl;

    private final String link;

    public AppInfo(String id, String name, String description, String iconUrl, String link) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
