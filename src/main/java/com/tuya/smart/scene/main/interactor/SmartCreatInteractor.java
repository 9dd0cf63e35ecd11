package com.tuya.smart.scene.main.interactor;

/**
 * Whether the home may get one more scene.
 */
public interface SmartCreatInteractor {
    /** True when the home already has as many automations as allowed. */
    boolean checkSceneIsInLimit();

    /** True when the home already has as many manual scenes as allowed. */
    boolean checkMaunalIsInLimit();
}
