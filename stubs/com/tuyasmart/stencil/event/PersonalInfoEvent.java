// Stand-in for the vendor stencil's event-bus subscriber to a change of the user's profile.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.PersonalInfoEventModel;

public interface PersonalInfoEvent {
    void onEvent(PersonalInfoEventModel model);
}
