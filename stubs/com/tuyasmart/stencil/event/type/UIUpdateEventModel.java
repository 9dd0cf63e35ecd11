// Stand-in for the vendor stencil's event: refresh what the type names (909: the scene lists).
package com.tuyasmart.stencil.event.type;

public class UIUpdateEventModel {
    private final int type;

    public UIUpdateEventModel(int type) {
        this.type = type;
    }

    public int getTpye() {
        return type;
    }
}
