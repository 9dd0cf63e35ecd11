// Stand-in for the vendor stencil's event: open the panel of this device group.
package com.tuyasmart.stencil.event.type;

public class GroupDeviceJumpEventModel {
    private final Long groupId;

    public GroupDeviceJumpEventModel(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }
}
