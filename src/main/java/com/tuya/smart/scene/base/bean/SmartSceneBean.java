/*
 * Holds a scene in the form the scene pages pass around. It is Serializable so it can travel in a
 * Bundle, as SceneClickExecuteManager does with putSerializable. The from method copies the home
 * SDK's SceneBean field by field, and isSmartScene and isManual derive the scene's kind from the
 * conditions list alone. Code, the panel bindings, panel type, the local flags, preConditions and
 * coverIcon have getters but no setters, so from leaves them at their defaults.
 */
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.io.Serializable;
import java.util.List;

/**
 * A scene as the scene pages use it: a manual scene (no conditions) or an automation, own or recommended.
 */
public class SmartSceneBean implements Serializable {
    private String id;
    private String name;
    private List<SceneTask> actions;
    /**
     * This is a raw list; SceneUtil.isContainGeoFencing casts each element to SceneCondition.
     */
    private List conditions;
    private String background;
    private String code;
    private boolean enabled;
    private boolean top;
    private int matchType;
    private boolean boundForPanel;
    private boolean boundForWiFiPanel;
    private int panelType;
    private List preConditions;
    private boolean newLocalScene;
    private boolean localLinkage;
    private int hotCount;
    private String coverColor;
    private String coverIcon;
    private String recommandDes;
    private String color;

    /** Numeric for recommendations. */
    public String getId() {
        // SceneClickExecuteManager passes this id as extra_scene_id when it opens the editor.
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

    public List<SceneTask> getActions() {
        return actions;
    }

    public void setActions(List<SceneTask> actions) {
        this.actions = actions;
    }

    /** SceneCondition elements; none for a manual scene. */
    public List getConditions() {
        return conditions;
    }

    public void setConditions(List conditions) {
        this.conditions = conditions;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Pinned to the home page. */
    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public boolean isBoundForPanel() {
        return boundForPanel;
    }

    public boolean isBoundForWiFiPanel() {
        return boundForWiFiPanel;
    }

    public int getPanelType() {
        return panelType;
    }

    public List getPreConditions() {
        return preConditions;
    }

    public boolean isNewLocalScene() {
        return newLocalScene;
    }

    public boolean isLocalLinkage() {
        return localLinkage;
    }

    /** How many users took the recommendation. */
    public int getHotCount() {
        return hotCount;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public String getCoverColor() {
        return coverColor;
    }

    public void setCoverColor(String coverColor) {
        this.coverColor = coverColor;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    /** What a recommendation does. */
    public String getRecommandDes() {
        return recommandDes;
    }

    public void setRecommandDes(String recommandDes) {
        this.recommandDes = recommandDes;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /** An automation: it has conditions. */
    public boolean isSmartScene() {
        // Null and empty lists both count as no conditions, so a scene with conditions set to an
        // empty list is manual.
        return conditions != null && !conditions.isEmpty();
    }

    public boolean isManual() {
        // This is the exact complement of isSmartScene, so every scene is one kind or the other.
        return !isSmartScene();
    }

    /** The scene (or recommendation) the home SDK holds. */
    public static SmartSceneBean from(SceneBean scene) {
        // Fields this method does not set keep Java defaults: false, 0 or null.
        SmartSceneBean bean = new SmartSceneBean();
        bean.setId(scene.getId());
        bean.setName(scene.getName());
        bean.setBackground(scene.getBackground());
        bean.setTop(scene.isStickyOnTop());
        bean.setActions(scene.getActions());
        // setConditions keeps the reference it is given, without copying it.
        bean.setConditions(scene.getConditions());
        bean.setMatchType(scene.getMatchType());
        // The copy is always marked enabled; no enabled flag is read from the scene.
        bean.setEnabled(true);
        // The SDK's description becomes recommandDes, the text shown for a recommendation.
        bean.setRecommandDes(scene.getDescription());
        bean.setHotCount(scene.getHotCount());
        // The same display colour fills both color and coverColor.
        bean.setColor(scene.getDisplayColor());
        bean.setCoverColor(scene.getDisplayColor());
        return bean;
    }

    @Override
    public String toString() {
        // For example, name "Home", id "12", top true and 3 actions give "Home (12, pinned, 3
        // actions)"; null actions count as 0, and a null name prints as "null".
        return name + " (" + id + (top ? ", pinned" : "") + ", " + (actions == null ? 0 : actions.size()) + " actions)";
    }
}
