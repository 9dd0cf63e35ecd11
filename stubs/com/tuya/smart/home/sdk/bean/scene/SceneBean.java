// Stand-in for the vendor home SDK's scene bean: name, background, actions; an automation also has
// conditions (and how they combine, matchType).
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneBean {
    private String id;
    private String name;
    private String background;
    private boolean stickyOnTop;
    private List<SceneTask> actions;
    private List<?> conditions;
    private int matchType;
    // What a recommended scene carries besides (the stand-in cloud keeps the above of a scene).
    private String displayColor, description;
    private int hotCount;

    public void setCode(String code) {
    }

    /** What a recommendation does, in a sentence. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public int getHotCount() {
        return hotCount;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public void setCoverIcon(String coverIcon) {
    }

    /** SceneCondition elements; none for a manual scene. */
    public List<?> getConditions() {
        return conditions;
    }

    public void setConditions(List<?> conditions) {
        this.conditions = conditions;
    }

    public void setPreConditions(List<?> preConditions) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setBoundForPanel(boolean boundForPanel) {
    }

    public void setNewLocalScene(boolean newLocalScene) {
    }

    public void setLocalLinkage(boolean localLinkage) {
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public boolean isStickyOnTop() {
        return stickyOnTop;
    }

    public void setStickyOnTop(boolean stickyOnTop) {
        this.stickyOnTop = stickyOnTop;
    }

    public List<SceneTask> getActions() {
        return actions;
    }

    public void setActions(List<SceneTask> actions) {
        this.actions = actions;
    }
}
